package app.vip

/**
 * What the remind layer's loading view shows: its text (loadingText(), empty for none) and the kind of
 * loading the sender gives.
 */
class NBLoadingViewParams(private val text: String?, val type: Int) {
    fun loadingText(): String? = text
}
