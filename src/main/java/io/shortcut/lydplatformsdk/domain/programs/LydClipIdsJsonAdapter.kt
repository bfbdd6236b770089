/*
 * Converts LydClipIds to and from a flat JSON object with Moshi. fromJson matches keys against
 * options, keeps the values in locals, and builds the object after endObject, so required keys are
 * checked only once the whole object has been read. toJson writes the four keys in a fixed order.
 */
package io.shortcut.lydplatformsdk.domain.programs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LydClipIdsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LydClipIds>() {
  /**
   * The key order sets the indices that selectName returns, and the when branches in fromJson
   * depend on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("programId", "programSlug",
      "clipId", "clipSlug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "programId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "programSlug")

  override fun fromJson(reader: JsonReader): LydClipIds {
    var programId: String? = null
    var programSlug: String? = null
    var clipId: String? = null
    var clipSlug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit null for programId, clipId or
      // clipSlug fails at once, while programSlug may be null.
      when (reader.selectName(options)) {
        0 -> programId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programId",
            "programId", reader)
        1 -> programSlug = nullableStringAdapter.fromJson(reader)
        2 -> clipId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clipId",
            "clipId", reader)
        3 -> clipSlug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clipSlug",
            "clipSlug", reader)
        -1 -> {
          // Unknown keys return -1 and are skipped with their values. For example,
          // {"programId":"p","clipId":"c","clipSlug":"s","x":1} ignores x and gives programSlug
          // null.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here with missingProperty.
    return LydClipIds(programId ?: throw Util.missingProperty("programId", "programId", reader),
        programSlug, clipId ?: throw Util.missingProperty("clipId", "clipId", reader), 
        clipSlug ?: throw Util.missingProperty("clipSlug", "clipSlug", reader))
  }

  override fun toJson(writer: JsonWriter, value: LydClipIds?) {
    // Callers holding a nullable LydClipIds must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("programId")
    stringAdapter.toJson(writer, value.programId)
    writer.name("programSlug")
    nullableStringAdapter.toJson(writer, value.programSlug)
    writer.name("clipId")
    stringAdapter.toJson(writer, value.clipId)
    writer.name("clipSlug")
    stringAdapter.toJson(writer, value.clipSlug)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {

        append("GeneratedJsonAdapter(LydClipIds)")
    }
}
