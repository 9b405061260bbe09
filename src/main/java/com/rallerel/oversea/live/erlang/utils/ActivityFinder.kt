package com.rallerel.oversea.live.erlang.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityFinder {

    /**
     * Finds the activity context within the specified context.
     * <p/>
     * The context specified may be an activity or a wrapper around an activity.
     */
    @JvmStatic
    fun findActivity(rawContext: Context): Context? {
        var foundContext: Context = rawContext
        // Unwraps baseContext until an Activity turns up; a chain that ends in a plain Context
        // yields null.
        while (foundContext is ContextWrapper) {
            if (foundContext is Activity) {
                return foundContext
            }
            foundContext = foundContext.baseContext
        }
        return null
    }

}
