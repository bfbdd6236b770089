/*
 * Reads and writes a ClipProgress as a JSON object with four fields. fromJson starts from a
 * default-constructed instance and overwrites each field whose name the reader matches, then
 * builds the result once the object ends. toJson writes all four names in a fixed order, each
 * through the adapter for its type.
 */
package io.shortcut.lydplatformsdk.data.progress

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.shortcut.lydplatformsdk.domain.programs.LydClipIds

/**
 * Moshi adapter for ClipsProgressApi.ClipProgress. An absent field keeps its default value; an
 * explicit null fails.
 */
class ClipsProgressApi_ClipProgressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClipsProgressApi.ClipProgress>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order; -1 means no name matched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ids", "secondsProgressed",
      "timeLeftSeconds", "isPlaying")

  private val lydClipIdsAdapter: JsonAdapter<LydClipIds> = moshi.adapter(LydClipIds::class.java,
      emptySet(), "ids")

  /**
   * This one Int adapter serves both secondsProgressed and timeLeftSeconds.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "secondsProgressed")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isPlaying")

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("ClipsProgressApi.ClipProgress").append(')')
  }

  override fun fromJson(reader: JsonReader): ClipsProgressApi.ClipProgress {
    // The starting values come from ClipProgress's no-argument constructor, so input
    // {"isPlaying":true} yields the default ids and counts with only isPlaying set.
    val defaults = ClipsProgressApi.ClipProgress()
    var ids: LydClipIds = defaults.ids
    var secondsProgressed: Int = defaults.secondsProgressed
    var timeLeftSeconds: Int = defaults.timeLeftSeconds
    var isPlaying: Boolean = defaults.isPlaying
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, it is read again and the last value wins.
      when (reader.selectName(options)) {
        0 -> ids = lydClipIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
            reader)
        1 -> secondsProgressed = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("secondsProgressed", "secondsProgressed", reader)
        2 -> timeLeftSeconds = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timeLeftSeconds", "timeLeftSeconds", reader)
        3 -> isPlaying = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlaying",
            "isPlaying", reader)
        -1 -> {
          // Unknown names are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClipsProgressApi.ClipProgress(ids, secondsProgressed, timeLeftSeconds, isPlaying)
  }

  override fun toJson(writer: JsonWriter, value: ClipsProgressApi.ClipProgress?) {
    // A null value is rejected here; writing JSON null needs the adapter wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    lydClipIdsAdapter.toJson(writer, value.ids)
    writer.name("secondsProgressed")
    intAdapter.toJson(writer, value.secondsProgressed)
    writer.name("timeLeftSeconds")
    intAdapter.toJson(writer, value.timeLeftSeconds)
    writer.name("isPlaying")
    booleanAdapter.toJson(writer, value.isPlaying)
    writer.endObject()
  }
}
