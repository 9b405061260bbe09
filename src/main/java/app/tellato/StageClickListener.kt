/*
 * Turns a View click into a call on PlayerActionDialogs.onOptionClick, so the option handling
 * lives there and this class only carries the arguments captured at construction.
 */
package app.tellato

import android.content.Context
import android.view.View
import com.mirevio.tellato.player.ui.PlayerActionDialogs
import kotlin.jvm.internal.Ref

/**
 * 选项点击监听：把捕获的参数连同被点击的视图转交给 [PlayerActionDialogs.onOptionClick]。
 */
class StageClickListener(
    @JvmField val selection: Ref.IntRef,
    @JvmField val stageIndex: Int,
    @JvmField val onChange: Function1<*, *>?,
    @JvmField val stages: ArrayList<*>,
    @JvmField val context: Context
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The same IntRef holder is passed on every click, so a value written into it stays there
        // for later clicks.
        PlayerActionDialogs.onOptionClick(selection, stageIndex, onChange, stages, context, v)
    }
}
