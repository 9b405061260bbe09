package app.feed2

/**
 * Splits a creator's authority text into its title and the rest: the text up to the first blank
 * and what follows it ("" when there is no blank), the two lines the creator page shows.
 */
object TextSplitUtils {

    @JvmStatic
    fun splitStringByUnits(text: String): Array<String> {
        val trimmed = text.trim()
        val blank = trimmed.indexOfFirst { it.isWhitespace() }
        if (blank < 0) {
            return arrayOf(trimmed, "")
        }
        return arrayOf(trimmed.substring(0, blank), trimmed.substring(blank).trim())
    }
}
