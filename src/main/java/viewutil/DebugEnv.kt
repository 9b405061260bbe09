/*
 * Reports the build type from GlobalSettings, and uses "release" when reading it throws or gives
 * null or empty.
 */
package viewutil

import app.core.GlobalSettings

object DebugEnv {
    const val BETA_TYPE = "beta"
    const val DEBUG_TYPE = "debug"
    val buildType get() = buildTypeOrNull?.takeIf { it.isNotEmpty() } ?: "release"

    private val buildTypeOrNull get() = runCatching { GlobalSettings.buildType }.getOrNull()

    fun isDebugOrBeta() = (buildType == DEBUG_TYPE) || (buildType == BETA_TYPE)
    /**
     * Case-insensitive prefix match, unlike isDebugOrBeta's exact comparison.
     */
    fun isDebugBuild() = buildType.startsWith(DEBUG_TYPE, true)
}
