/*
 * Base for values that depend on locale: get reads the current locale from AreaManager and passes
 * it to resolve.
 */
package com.rallerel.oversea.play.velvivex.module.utils

import com.rallerel.oversea.business.manager.area.AreaManager
import java.util.Locale

abstract class LocalizedValue<out R> {

    fun get(): R {
        // The !! throws if AreaManager has no current locale.
        val locale = AreaManager.getInstance().getCurrentLocale()!!
        return resolve(locale)
    }

    abstract fun resolve(locale: Locale): R
}
