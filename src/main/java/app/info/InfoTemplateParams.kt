/*
 * Mutable parameters for an info template; only the three constructor properties count in the
 * generated equals, hashCode, copy and toString.
 */
package app.info

import playinfo.PlayInfoSectionListener

data class InfoTemplateParams(
    var moduleId: String? = null,
    var dataType: Int = 0,
    var url: String? = null
) {
    var title: String? = null
    var subtitle: String? = null
    var label: String? = null
    var enabled = false
    var count = 0
    var tag: String? = null
    var payload: PlayInfoSectionListener? = null
}
