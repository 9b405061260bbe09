/*
 * Both functions return the given URL unchanged.
 */
package app.tellato.player

object UrlProcessor {

    fun normalizeUrl(url: String): String = url

    fun resolveUrl(url: String): String = url
}
