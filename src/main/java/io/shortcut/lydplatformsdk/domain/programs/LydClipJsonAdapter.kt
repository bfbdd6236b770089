/*
 * Converts between JSON objects and LydClip with Moshi, in both directions. fromJson walks the
 * object key by key and matches each name against the options table. It reads each value through
 * the adapter for its type into a local nullable variable, and once the object closes it builds
 * the LydClip, failing if any required field never appeared. toJson writes the same sixteen keys
 * back in the options order. The type adapters are fetched from Moshi once at construction and
 * shared by every field of that type, so one instance serves many reads and writes.
 */
package io.shortcut.lydplatformsdk.domain.programs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LydClipJsonAdapter(moshi: Moshi) : JsonAdapter<LydClip>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep the same numbering; adding or moving a key means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "episodeNumber", "seasonCount", "seasonNumber", "programId", "programSlug", "programTitle", "publishedAt", "description", "durationSeconds", "slug", "accessRequirement", "publicationType", "isPublished")

    /**
     * One String adapter serves every required string field, not only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Looked up with the primitive int type and shared by episodeNumber, seasonCount, seasonNumber
     * and durationSeconds.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "episodeNumber")

    /**
     * Same String type as stringAdapter, but typed nullable so programSlug and programTitle may
     * hold a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "programSlug")

    private val accessRequirementAdapter: JsonAdapter<LydAccessRequirement> =
        moshi.adapter(LydAccessRequirement::class.java, emptySet(), "accessRequirement")

    private val publicationTypeAdapter: JsonAdapter<PublicationType> =
        moshi.adapter(PublicationType::class.java, emptySet(), "publicationType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isPublished")

    /**
     * Capacity 29 is the exact length of the result: 20 characters of prefix, 7 for LydClip and 2
     * for the parentheses.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter").append('(').append("LydClip").append(')')
    }

    override fun fromJson(reader: JsonReader): LydClip {
        // The input must be a JSON object; beginObject fails on anything else before any field is
        // read.
        reader.beginObject()

        // Each field starts as null, so after the loop a null means the key never appeared, which
        // is how missing required fields are detected.
        var id: String? = null
        var title: String? = null
        var image: String? = null
        var episodeNumber: Int? = null
        var seasonCount: Int? = null
        var seasonNumber: Int? = null
        var programId: String? = null
        var programSlug: String? = null
        var programTitle: String? = null
        var publishedAt: String? = null
        var description: String? = null
        var durationSeconds: Int? = null
        var slug: String? = null
        var accessRequirement: LydAccessRequirement? = null
        var publicationType: PublicationType? = null
        var isPublished: Boolean? = null
        while (reader.hasNext()) {
            // Key order in the JSON does not matter; if a key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields in
                    // the JSON are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A required field given as JSON null throws at once through unexpectedNull,
                    // naming the field and the reader's path; every non-nullable field below
                    // follows this pattern.
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    image =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                }

                3 -> {
                    episodeNumber =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeNumber", "episodeNumber",
                            reader)
                }

                4 -> {
                    seasonCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasonCount", "seasonCount", reader)
                }

                5 -> {
                    seasonNumber =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasonNumber", "seasonNumber", reader)
                }

                6 -> {
                    programId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programId", "programId", reader)
                }

                7 -> {
                    // No null check here: an explicit null and an absent key both leave
                    // programSlug null, and the constructor accepts that.
                    programSlug = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    programTitle = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    publishedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt",
                        "publishedAt", reader)
                }

                10 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                }

                11 -> {
                    durationSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationSeconds",
                        "durationSeconds", reader)
                }

                12 -> {
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                }

                13 -> {
                    accessRequirement = accessRequirementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessRequirement", "accessRequirement", reader)
                }

                14 -> {
                    publicationType = publicationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicationType", "publicationType", reader)
                }

                15 -> {
                    isPublished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPublished", "isPublished", reader)
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader after this object for whatever
        // the caller reads next.
        reader.endObject()

        // Required fields still null here were absent from the JSON. The first absent one in this
        // argument order is reported through missingProperty; for example, an object lacking only
        // slug fails at slug.
        return LydClip(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            episodeNumber = episodeNumber ?: throw Util.missingProperty("episodeNumber", "episodeNumber", reader),
            seasonCount = seasonCount ?: throw Util.missingProperty("seasonCount", "seasonCount", reader),
            seasonNumber = seasonNumber ?: throw Util.missingProperty("seasonNumber", "seasonNumber", reader),
            programId = programId ?: throw Util.missingProperty("programId", "programId", reader),
            programSlug = programSlug,
            programTitle = programTitle,
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            durationSeconds = durationSeconds ?: throw Util.missingProperty("durationSeconds", "durationSeconds", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            accessRequirement = accessRequirement ?: throw Util.missingProperty("accessRequirement", "accessRequirement", reader),
            publicationType = publicationType ?: throw Util.missingProperty("publicationType", "publicationType", reader),
            isPublished = isPublished ?: throw Util.missingProperty("isPublished", "isPublished", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LydClip?) {
        // Null is rejected instead of being written as JSON null; callers that need nulls wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order, however they were ordered in any JSON that
        // produced the value.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("episodeNumber")
        intAdapter.toJson(writer, value.episodeNumber)
        writer.name("seasonCount")
        intAdapter.toJson(writer, value.seasonCount)
        writer.name("seasonNumber")
        intAdapter.toJson(writer, value.seasonNumber)
        writer.name("programId")
        stringAdapter.toJson(writer, value.programId)
        writer.name("programSlug")
        nullableStringAdapter.toJson(writer, value.programSlug)
        writer.name("programTitle")
        nullableStringAdapter.toJson(writer, value.programTitle)
        writer.name("publishedAt")
        stringAdapter.toJson(writer, value.publishedAt)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("durationSeconds")
        intAdapter.toJson(writer, value.durationSeconds)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("accessRequirement")
        accessRequirementAdapter.toJson(writer, value.accessRequirement)
        writer.name("publicationType")
        publicationTypeAdapter.toJson(writer, value.publicationType)
        writer.name("isPublished")
        booleanAdapter.toJson(writer, value.isPublished)
        writer.endObject()
    }
}
