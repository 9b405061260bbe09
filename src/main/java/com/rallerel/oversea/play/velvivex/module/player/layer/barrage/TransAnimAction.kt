/*
 * Plays a fly-to-dialog effect for a danmaku item. It creates a bold 15dp text view at the item's
 * position, offset by 10dp and 5dp, and adds it to the barrage layer. Over 300 ms it animates the
 * view to the feedback dialog's location. When the animation ends, the dialog's dismiss timer
 * restarts and the view is removed. Nothing happens if the item or the dialog is null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.TypedValue
import com.rallerel.imgo.nightmode.view.SkinnableTextView
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.utils.ViewUtils
import app.thread.MainThreadRunner
import app.device.ScreenUtils

class TransAnimAction(
    private val info: MgtvDanmakusEntity.ItemInfo?,
    private val dialog: BarrageFeedbackDialog?,
    private val layer: NBBarrageLayer
) : Function0<Unit> {

    override fun invoke() {
        if (info != null && dialog != null) {
            val view = SkinnableTextView(layer.activity)
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            SetTextWithInfoColorAction(info, view, layer).invoke()
            view.paint.isFakeBoldText = true
            // The dp offsets are turned into pixels before being added to info.left and info.top;
            // for example, 10dp is 30px at density 3.
            view.x = info.left + ScreenUtils.dpToPx(layer.activity, 10f)
            view.y = info.top + ScreenUtils.dpToPx(layer.activity, 5f)
            view.text = info.content
            layer.dataBinding.barrageLayer.addView(view)
            // The property names "X" and "y" differ in case, but ObjectAnimator capitalises the
            // first letter to find setX and setY, so both axes animate.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("X", view.x, dialog.getLocationX()),
                PropertyValuesHolder.ofFloat("y", view.y, dialog.getLocationY())
            )
            animator.duration = 300
            animator.start()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // The dialog's dismiss timer restarts on the main thread first. Removing the view is posted to
                // barrageLayer, so it runs on a later pass of the layer's queue rather than inside
                // the animator callback.
                override fun onAnimationEnd(animation: Animator) {
                    MainThreadRunner.run {
                        dialog.restartDismissTimer()
                        layer.dataBinding.barrageLayer.post {
                            ViewUtils.removeViewIfPresent(layer.dataBinding.barrageLayer, view)
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }
}
