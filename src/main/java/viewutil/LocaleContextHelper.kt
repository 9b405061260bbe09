/*
 * Builds a Context that copies the given configuration but uses the JVM default Locale for both
 * language and layout direction, so a right-to-left locale also flips the layout direction.
 */
package viewutil

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * 本地化 Context 帮助类。
 */
object LocaleContextHelper {
    /**
     * 根据当前系统默认语言创建本地化 Context。
     */
    @JvmStatic
    fun createLocalizedContext(context: Context): Context =
        Locale.getDefault().let { locale ->
            Configuration(context.resources.configuration).apply {
                setLocale(locale)
                setLayoutDirection(locale)
            }.let(context::createConfigurationContext)
        }
}
