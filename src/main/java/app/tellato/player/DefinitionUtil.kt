/*
 * Saves and reads the chosen video definition level in TellaToPrefs under one key when mobile data
 * is available and another otherwise. Reads fall back to level 3 when nothing parsable is saved,
 * and saves are clamped to 0..4.
 */
package app.tellato.player

import app.util7.NetworkUtils

object DefinitionUtil {
    const val minDefinition = 0
    const val maxDefinition = 4
    const val fallbackDefinition = 4
    const val defaultDefinition = 3
    const val wifiKey = "definition_wifi"
    const val flowKey = "definition_flow"
    private val definitionLabels = mapOf(
        0 to "360P", 1 to "480P", 2 to "576P", 3 to "720P", 4 to "1080P", 9 to "4K",
    )

    fun labelOf(level: Int): String = definitionLabels[level] ?: level.toString()
    fun getDefaultDefinition(): Int = savedDefinition
    val storageKey get() = if (NetworkUtils.isMobileAvailable()) flowKey else wifiKey
    val savedDefinitionKey get() = readSavedDefinition()?.toString().orEmpty()
    val savedDefinition get() = readSavedDefinition() ?: defaultDefinition

    fun readSavedDefinition(): Int? = TellaToPrefs.getString(storageKey)?.toIntOrNull()

    /**
     * If the level is missing, takes the last lower entry in iteration order, else the first
     * entry; e.g. [1,3,4] with level 2 gives 1, and with level 0 also gives 1.
     */
    fun findClosestAvailable(available: Collection<Int>, level: Int): Int? = when {
        available.isEmpty() -> null
        available.contains(level) -> level
        else -> available.filter { it < level }.lastOrNull() ?: available.firstOrNull()
    }

    fun saveDefinition(level: Int) {
        TellaToPrefs.putString(storageKey, level.coerceIn(minDefinition, maxDefinition).toString())
    }
}
