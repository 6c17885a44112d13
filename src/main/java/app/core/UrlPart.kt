package app.core

/**
 * One typed part of a URL as SqlStatementBinder(HttpUrl) splits it: [value] is the part's UTF-8
 * bytes, [kind] 1 for the "r" prefix, 2 the scheme, 4 the host, 8 a path segment.
 */
class UrlPart(@JvmField val value: ByteArray, @JvmField val kind: Int)

/**
 * Percent-encodes input[pos, limit) as OkHttp's HttpUrl.canonicalize does: control characters,
 * non-ASCII, those in encodeSet, and '%' unless alreadyEncoded; in a query '+' becomes "%20"
 * (alreadyEncoded) or "%2B"; when alreadyEncoded, tab, LF, FF and CR are dropped.
 */
internal fun canonicalize(input: String, pos: Int, limit: Int, encodeSet: String, alreadyEncoded: Boolean, query: Boolean): String {
    val out = StringBuilder()
    var i = pos
    while (i < limit) {
        val codePoint = input.codePointAt(i)
        when {
            alreadyEncoded && (codePoint == 0x09 || codePoint == 0x0a || codePoint == 0x0c || codePoint == 0x0d) -> {}
            query && codePoint == '+'.code -> out.append(if (alreadyEncoded) "%20" else "%2B")
            codePoint < 0x20 || codePoint >= 0x7f || encodeSet.indexOf(codePoint.toChar()) != -1 ||
                (codePoint == '%'.code && !alreadyEncoded) ->
                for (b in String(Character.toChars(codePoint)).toByteArray(Charsets.UTF_8)) {
                    out.append('%').append("%02X".format(b.toInt() and 0xff))
                }
            else -> out.appendCodePoint(codePoint)
        }
        i += Character.charCount(codePoint)
    }
    return out.toString()
}
