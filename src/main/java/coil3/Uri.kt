/*
 * Builds and parses Uri values and derives path forms from them. parseUri scans the input once to
 * find the scheme, authority, path, query and fragment boundaries, then percent-decodes the
 * scheme, authority and path with one shared scratch buffer. pathSegments splits the stored path
 * on '/', and normalizedPath rejoins those segments with the separator.
 */
package coil3

import okio.Path

@Suppress("NOTHING_TO_INLINE")
internal inline fun fileUri(path: String?): Uri {
    val separator = Path.DIRECTORY_SEPARATOR
    // The text is file: plus the raw path with no percent-encoding; the scheme is file and the
    // authority is null.
    val data = buildString {
        append("file")
        append(':')
        if (path != null) {
            append(path)
        }
    }
    return Uri(data, separator, "file", null, path)
}

internal fun Uri.normalizedPath(): String? {
    val segments = pathSegments()
    if (segments.isEmpty()) return null
    // pathSegments() returned segments, so path is non-null here. A leading separator is kept, so "/a//b/"
    // with "/" gives "/a/b".
    val start = if (path!!.startsWith(separator)) separator else ""
    return segments.joinToString(separator, start)
}

internal fun Uri.pathSegments(): List<String> {
    val path = this.path ?: return emptyList()
    val segments = mutableListOf<String>()
    // Starting at -1 lets each pass read from just past the previous '/'. Empty pieces from
    // doubled, leading or trailing slashes are dropped, so a//b/ yields [a, b].
    var start = -1
    while (start < path.length) {
        val i = start + 1
        val end = path.indexOf('/', i).let { if (it == -1) path.length else it }
        path.substring(i, end).let { segment ->
            if (segment.isNotEmpty()) segments += segment
        }
        start = end
    }
    return segments
}

/** Percent-decodes [input], using [buffer] as scratch space for the decoded bytes. */
internal fun percentDecode(input: String, buffer: ByteArray): String {
    // i reads input and j writes buffer, so i == j means nothing has been decoded yet. Escapes are
    // recognized only below length - 2, so a trailing %4 is copied literally. Unescaped input
    // returns itself after writing at most length - 2 bytes, and each decoded escape shortens the
    // output by two, which is why parseUri sizes the buffer at length - 2.
    var i = 0
    var j = 0
    val highIndex = maxOf(0, input.length - 2)
    while (true) {
        if (i >= highIndex) {
            // No escaping needed.
            if (i == j) return input

            // The whole input has been consumed, decode the collected bytes.
            if (i >= input.length) return buffer.decodeToString(endIndex = j)
        } else if (input[i] == '%') {
            try {
                // Two characters that aren't hex make toInt throw; the catch falls through and the
                // '%' is copied as an ordinary byte.
                buffer[j] = input.substring(i + 1, i + 3).toInt(16).toByte()
                j++
                i += 3
                continue
            } catch (nfe: NumberFormatException) {
            }
        }
        buffer[j++] = input[i++].code.toByte()
    }
}

/**
 * Parses [input] into a [Uri], percent-decoding its scheme, authority and path.
 */
internal fun parseUri(
    input: String,
): Uri {
    val sep = Path.DIRECTORY_SEPARATOR
    // Normalize separators.
    val string = if (sep != "/") {
        input.replace(sep, "/")
    } else {
        input
    }

    var isSchemeChar = true
    var fragmentIndex = -1
    var firstSlashIndex = -1
    var queryIndex = -1
    var authorityStart = -1
    var schemeEnd = -1

    var i = 0
    while (i < string.length) {
        when (string[i]) {
            '#' -> {
                if (fragmentIndex == -1) fragmentIndex = i + 1
            }
            '/' -> {
                // Start of the path.
                if (firstSlashIndex == -1 && queryIndex == -1 && fragmentIndex == -1) {
                    // With no scheme found yet, the path starts at index 0, so a relative a/b
                    // keeps its first segment.
                    firstSlashIndex = if (authorityStart == -1) 0 else i
                    isSchemeChar = false
                }
            }
            ':' -> {
                // Possible end of the scheme.
                if (isSchemeChar && queryIndex == -1 && fragmentIndex == -1) {
                    if (i + 2 < input.length && input[i + 1] == '/' && input[i + 2] == '/') {
                        authorityStart = i + 3
                        isSchemeChar = false
                        schemeEnd = i
                        i += 2
                    } else if (string == input) {
                        firstSlashIndex = i + 1
                        schemeEnd = i
                        i = firstSlashIndex
                        authorityStart = i
                    }
                }
            }
            '?' -> {
                if (queryIndex == -1 && fragmentIndex == -1) queryIndex = i + 1
            }
        }
        i++
    }

    // Each end steps back one from a stored start to land on its delimiter, and falls back to the
    // string length when that part is absent.
    val queryEnd = minOf(
        if (fragmentIndex == -1) Int.MAX_VALUE else fragmentIndex - 1,
        string.length,
    )
    val pathEnd = minOf(
        if (queryIndex == -1) Int.MAX_VALUE else queryIndex - 1,
        queryEnd,
    )

    val scheme: String?
    val authority: String?
    if (authorityStart != -1) {
        scheme = string.substring(0, schemeEnd)
        authority = string.substring(
            authorityStart,
            minOf(if (firstSlashIndex != -1) firstSlashIndex else Int.MAX_VALUE, pathEnd),
        )
    } else {
        scheme = null
        authority = null
    }
    val path = if (firstSlashIndex != -1) string.substring(firstSlashIndex, pathEnd) else null
    val query = if (queryIndex != -1) string.substring(queryIndex, queryEnd) else null
    val fragment = if (fragmentIndex != -1) string.substring(fragmentIndex, string.length) else null

    // Calculate the max possible length of a decoded segment.
    val maxSegmentLength = listOf(scheme, authority, path, query, fragment)
        .maxOf { it?.length ?: 0 }
    val segmentBuffer = ByteArray(maxOf(0, maxSegmentLength - 2))
    val decodedScheme = scheme?.let { percentDecode(it, segmentBuffer) }
    val decodedAuthority = authority?.let { percentDecode(it, segmentBuffer) }
    val decodedPath = path?.let { percentDecode(it, segmentBuffer) }
    query?.let { percentDecode(it, segmentBuffer) }
    fragment?.let { percentDecode(it, segmentBuffer) }

    // The Uri keeps the separator-normalized string rather than the raw input.
    return Uri(
        string,
        sep,
        decodedScheme,
        decodedAuthority,
        decodedPath,
    )
}
