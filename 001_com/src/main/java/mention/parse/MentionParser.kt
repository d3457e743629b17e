package mention.parse

object MentionParser {

    fun findMentionRanges(text: String, useComplexPlaceholder: Boolean): List<IntRange> {
        val result = mutableListOf<IntRange>()
        if (text.isEmpty()) return result

        if (useComplexPlaceholder) {
            // Placeholders look like '\uFFF3' followed by at least one digit and closed by '\uFFF0'
            var i = 0
            while (i < text.length) {
                if (text[i] == '\uFFF3') {
                    var j = i + 1
                    val start = j
                    while (j < text.length && text[j].isDigit()) {
                        j++
                    }
                    if (j < text.length && text[j] == '\uFFF0' && j > start) {
                        result.add(IntRange(i, j))
                        i = j + 1
                        continue
                    }
                }
                i++
            }
        } else {
            // Mentions run from '@' up to the closing '\u2005'
            for (i in text.indices) {
                if (text[i] == '\u2005') {
                    var k = i - 1
                    while (k >= 0 && text[k] != '@') {
                        k--
                    }
                    if (k >= 0) {
                        result.add(IntRange(k, i))
                    }
                }
            }
        }

        return result
    }

    fun splitByMentions(text: String, mentions: List<String>): List<String>? {
        val parts = mutableListOf<String>()
        var cursor = 0
        for (mention in mentions) {
            val pos = text.indexOf(mention, cursor)
            // Mentions must occur in list order, and a single missing one makes the whole result
            // null; n mentions yield n+1 parts, some possibly empty.
            if (pos == -1) return null
            parts.add(text.substring(cursor, pos))
            cursor = pos + mention.length
        }
        parts.add(text.substring(cursor))
        return parts
    }
}
