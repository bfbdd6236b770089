/*
 * Converts the front-page query response between JSON and the generated FrontpageQuery model
 * types. Data reads its single "list" key and hands each element to List, which fills one local
 * per field and then builds the article. Both readers dispatch on the index that selectName
 * returns from their responseKeys, so keys may arrive in any order and each index must stay
 * aligned with its when branch. Writers emit every field in a fixed order, nulls included, and
 * neither side opens or closes the object itself.
 */
package dk.eb.android.app.news.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import dk.eb.android.app.news.FrontpageQuery

/**
 * Adapters for serialization and deserialization of Data, Objects instances related to Data instances
 */
object FrontpageQuery_ResponseAdapter {
  /**
   * Adapter for deserializing Data object from JSON
   */
  object Data : Adapter<FrontpageQuery.Data> {
    /**
     * Position in this list is the branch index in fromJson; only "list" is recognised.
     */
    val responseKeys: kotlin.collections.List<String> = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FrontpageQuery.Data {
      var _list: kotlin.collections.List<FrontpageQuery.List>? = null

      while (true) {
        // Keeps reading names until selectName returns an index with no branch, which ends the
        // object.
        when (reader.selectName(responseKeys)) {
          // Items are read as non-null articles, as Data declares them, and the list itself is required.
          0 -> _list = ListAdapter(List.obj()).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if the response had no "list" key, since _list is then still
      // null.
      return FrontpageQuery.Data(
        list = _list!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FrontpageQuery.Data) {
      // The key is written before its value, as JsonWriter expects inside an object.
      writer.name("list")
      ListAdapter(List.obj().nullable()).toJson(writer, customScalarAdapters, value.list)
    }
  }

  /**
   * Adapter for deserializing List object from JSON
   */
  object List : Adapter<FrontpageQuery.List> {
    /**
     * Index order here fixes which branch below handles each key, e.g. "premium" is 5 and
     * "topSection" is 8.
     */
    val responseKeys: kotlin.collections.List<String> = listOf("id", "title", "publishedDate", "url", "imageUrl", "premium", "breaking", "homeSection", "topSection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FrontpageQuery.List {
      var _id: Int? = null
      var _title: String? = null
      var _publishedDate: String? = null
      var _url: String? = null
      var _imageUrl: String? = null
      var _premium: Boolean? = null
      var _breaking: Boolean? = null
      var _homeSection: String? = null
      var _topSection: String? = null

      // Keys can come in any order: for {"title":"A","id":3} the title branch (1) runs before the
      // id branch (0), and any index outside 0 to 8 ends the loop.
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Nullable fields stay null both when the value is JSON null and when the key never
          // appears.
          2 -> _publishedDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _premium = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _breaking = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _homeSection = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _topSection = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, title, url, premium and breaking are required: a missing key leaves its local null and
      // the !! throws NullPointerException.
      return FrontpageQuery.List(
        id = _id!!,
        title = _title!!,
        publishedDate = _publishedDate,
        url = _url!!,
        imageUrl = _imageUrl,
        premium = _premium!!,
        breaking = _breaking!!,
        homeSection = _homeSection,
        topSection = _topSection
      )
    }

    /**
     * Emits all nine keys in responseKeys order, writing null values explicitly rather than
     * omitting them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FrontpageQuery.List) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("publishedDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedDate)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("premium")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.premium)
      writer.name("breaking")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.breaking)
      writer.name("homeSection")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.homeSection)
      writer.name("topSection")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.topSection)
    }
  }
}
