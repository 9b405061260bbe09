/*
 * Reads the layout direction from the context's current configuration. applyTextDirection then
 * sets both the layout direction and the text direction of a TextView explicitly to match, RTL or
 * LTR, instead of leaving the view to inherit them.
 */
package app.feed2

import android.content.Context
import android.view.View
import android.widget.TextView

object RtlHelper {
    fun isRtl(context: Context): Boolean {
        val config = context.resources.configuration
        return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
    
    fun applyTextDirection(context: Context, tv: TextView) {
        val config = context.resources.configuration
        if (config.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            tv.layoutDirection = View.LAYOUT_DIRECTION_RTL
            tv.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            tv.layoutDirection = View.LAYOUT_DIRECTION_LTR
            tv.textDirection = View.TEXT_DIRECTION_LTR
        }
    }
}
