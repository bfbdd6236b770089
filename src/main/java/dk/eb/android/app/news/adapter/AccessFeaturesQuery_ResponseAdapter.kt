/*
 * Converts the JSON response of AccessFeaturesQuery into its Data object and back. Data reads the
 * accessFeatures array and hands each element to AccessFeature, which reads one id string. toJson
 * walks the same path in reverse, writing field names in a fixed order.
 */
package dk.eb.android.app.news.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import dk.eb.android.app.news.AccessFeaturesQuery

class AccessFeaturesQuery_ResponseAdapter {
  object Data : Adapter<AccessFeaturesQuery.Data> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AccessFeaturesQuery.Data {
      var _accessFeatures: List<AccessFeaturesQuery.AccessFeature>? = null
      while (true) {
        // selectName gives the index of the field name within RESPONSE_NAMES, so branch 0 means
        // accessFeatures; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessFeatures = ListAdapter(AccessFeature.obj()).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without accessFeatures leaves the variable null and the !! throws
      // NullPointerException; an empty array is accepted as an empty list.
      return AccessFeaturesQuery.Data(
        accessFeatures = _accessFeatures!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccessFeaturesQuery.Data
    ) {
      writer.name("accessFeatures")
      ListAdapter(AccessFeature.obj()).toJson(writer, customScalarAdapters, value.accessFeatures)
    }

    /**
     * Order matters: each position must match its when branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("accessFeatures")
  }

  object AccessFeature : Adapter<AccessFeaturesQuery.AccessFeature> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AccessFeaturesQuery.AccessFeature {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AccessFeaturesQuery.AccessFeature(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccessFeaturesQuery.AccessFeature
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf("id")
  }
}
