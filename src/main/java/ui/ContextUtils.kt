/*
 * Finds the Activity behind a possibly wrapped Context by following baseContext links.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {

    /**
     * 从ContextWrapper中获取Activity
     */
    @JvmStatic
    fun findActivity(rawContext: Context): Context? {
        var tempContext = rawContext

        // The walk ends at the first context that is not a ContextWrapper, and the method then
        // returns null.
        while ((tempContext is ContextWrapper)) {
            if (tempContext is Activity) {
                return tempContext
            }
            tempContext = tempContext.baseContext
        }

        return null
    }

}
