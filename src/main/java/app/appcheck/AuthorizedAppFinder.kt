/*
 * Builds a fixed checker list, TikTok before Trill, and returns the first that reports enabled, or
 * null. Each call creates new checkers and queries the package manager again.
 */
package app.appcheck

import android.content.Context

object AuthorizedAppFinder {
    fun getCheckers(context: Context): ArrayList<ValueInfo> {
        val result = ArrayList<ValueInfo>()
        result += TikTokAuthChecker(context)
        result += TrillAuthChecker(context)
        return result
    }
    fun findAuthorized(context: Context): ValueInfo? {
        val checkers = getCheckers(context)
        checkers.forEach {
            if (it.isEnabled()) return it
        }
        return null
    }

    fun isAuthorized(context: Context):Boolean {
       return findAuthorized(context)!=null
    }
}
