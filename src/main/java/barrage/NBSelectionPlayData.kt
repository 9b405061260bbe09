/*
 * Carries video, clip and plId ids with an optional list of template modules.
 */
package barrage

import app.info.ModuleItem

data class NBSelectionPlayData(
    val videoId: String?,
    val clipId: String?,
    val plId: String?,
    val templateModules: List<ModuleItem>?
) {
}
