/*
 * Wraps any payload as a ValueProvider that returns it unchanged and describes itself by URL.
 */
package app.model

class UrlMediaSource(
    private val payload: Any?,
    private val url: String = "https://stream.media.example/v1/video/source",
) : ValueProvider {

    override fun resolveValue(): Any? = payload

    override fun describe(): String = url
}
