/*
 * Represents one camera's position (a "stand") in a live room. It holds the camera's info entity,
 * a stand layout and the ErlangLivePlayView built over that layout. bindCameraView must run first.
 * Until then the layout, play view and listener are null, so the layout and player calls do
 * nothing. The layout reports clicks back through UIListener, and they are forwarded to the
 * Callback2 listener. There are three exits: an immediate removal, a temporary detach that keeps
 * the player, and an animated collapse that releases the player at the end.
 */
package com.rallerel.oversea.live.erlang.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rallerel.oversea.live.erlang.layer.ErlangLivePlayView
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState

/**
 * The stand registers itself as the layout's UIListener, so close, exchange and assistant clicks
 * come back here.
 */
class ErlangMgCameraStand(private var cameraInfo: ErlangCameraInfoEntity) : CameraStand, ErlangCameraStandLayout.UIListener {
    private var layout: ErlangCameraStandLayout? = null
    private var livePlayView: ErlangLivePlayView? = null
    private var listener: ErlangCameraStandList.Callback2? = null

    /**
     * 获取活动id
     */
    override fun getStandId(): String {
        return cameraInfo.activityId
    }

    override fun getCameraInfo(): ErlangCameraInfoEntity {
        return cameraInfo
    }

    fun getCameraInfoEntity(): ErlangCameraInfoEntity {
        return cameraInfo
    }

    fun setCameraInfo(cameraInfo: ErlangCameraInfoEntity) {
        this.cameraInfo = cameraInfo
    }

    @RunCatching
    override fun bindCameraView(layout: ErlangCameraStandLayout?, listener: ErlangCameraStandList.Callback2, baseFragment: Fragment, hasEnableDolby: Boolean) {
        // A null layout leaves the stand unbound. The layout, player and listener stay null and
        // the later calls that go through them do nothing.
        if (layout != null) {
            this.layout = layout
            val playView = ErlangLivePlayView(cameraInfo.activityId, cameraInfo.cameraId,
                    hasEnableDolby, cameraInfo.payIcon).apply {
                setOnSourceGetListener(object : ErlangLivePlayView.OnSourceGetListener{
                    override fun onSourceGet(serverCameraId: String) {
                        // The server's camera id fills cameraId only when it is empty, so an id
                        // that is already set is never overwritten. Reading through
                        // getCameraInfoEntity writes into the current entity, even one swapped in
                        // later by updateCameraInfo.
                        if (TextUtils.isEmpty(getCameraInfoEntity().cameraId)) {
                            getCameraInfoEntity().cameraId = serverCameraId
                        }
                    }
                })
            }
            // The layout field was assigned from the non-null parameter just above.
            playView.initLayers(this.layout!!, baseFragment)
            livePlayView = playView
            this.listener = listener
            // Click callbacks are wired only after the player layers and the listener are in
            // place.
            this.layout?.setUIListener(this)
        }
    }

    override fun relayoutStand(screenState: ScreenState, sw: Int, sh: Int, outOfControl: Boolean) {
        layout?.setToMainCamera(screenState, sw, sh, outOfControl)
    }

    override fun resizeStand(screenState: ScreenState, sw: Int, sh: Int, outOfControl: Boolean) {
        layout?.setToAssistantCamera(screenState, sw, sh, outOfControl)
    }

    override fun getCameraId(): String {
        return cameraInfo.cameraId
    }

    override fun attachStand() {
        layout?.hideGuidAnimation()
    }

    @RunCatching
    override fun removeImmediately() {
        val parent = layout?.parent
        if (parent is ViewGroup) {
            // The view is detached with no animation, and then the player is released straight
            // away.
            parent.removeView(layout)
        }
        livePlayView?.onRemove()
    }

    /**
     * 暂时从父布局移除，不释放播放器
     */
    @RunCatching
    override fun removeForWhile() {
        val parent = layout?.parent
        if (parent is ViewGroup) {
            // Animation is stopped before the detach, and the player is left untouched.
            layout?.forbidAnimate()
            parent.removeView(layout)
        }
    }

    @RunCatching
    override fun remove() {
        layout?.apply {
            remove()
            // Collapses the height from its current value to 0 over 400 ms. For example, a height
            // of 300 shrinks to 0.
            val valueAnimator = ValueAnimator.ofInt(layoutParams.height, 0)
                    .setDuration(400L)
            valueAnimator.addUpdateListener {
                val params = layoutParams
                params.height = it.animatedValue as Int
                // Assigning the params back makes the view pick up the new height.
                layoutParams = layoutParams
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                @RunCatching
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The parent is looked up when the animation ends, not when it starts.
                    val parent = parent
                    if (parent is ViewGroup) {
                        parent.removeView(this@apply)
                    }
                    // The player is released only after the collapse has finished.
                    livePlayView?.onRemove()
                }
            })
            valueAnimator.start()
        }
    }

    override fun getCameraInfoSnapshot(): ErlangCameraInfoEntity {
        return cameraInfo
    }

    override fun hideStand() {
        layout?.forbidAnimate()
        livePlayView?.onSetMainCameraStand()
    }

    @RunCatching
    override fun updateInAssistantStand() {
        livePlayView?.onSetAssistantCameraStand()
    }

    @RunCatching
    override fun updateCameraInfo(cameraInfo: ErlangCameraInfoEntity) {
        // The entity is replaced first, so later getCameraId calls and onSourceGet work on the new
        // info.
        this.cameraInfo = cameraInfo
        livePlayView?.updateCameraInfo(cameraInfo.activityId, cameraInfo.cameraId, cameraInfo.payIcon)
        livePlayView?.onSetMainCameraStand()
    }

    override fun isStandRemoved(): Boolean {
        return layout != null && livePlayView != null
    }

    override fun getLayout(): ErlangCameraStandLayout? {
        return layout
    }

    @RunCatching
    override fun onStateChange(isPortrait: Boolean, screenState: ScreenState) {
        livePlayView?.onStateChange(isPortrait, screenState)
    }

    override fun setStandVisible(visible: Boolean) {
        layout?.switchIcon(visible)
    }

    override fun releaseStand() {
        layout?.showGuidAnimation()
    }

    override fun onCloseClick() {
        // Uses the current camera id, which onSourceGet may have filled in.
        listener?.onRemoveCamera(getCameraId())
    }

    override fun onExchangeClick() {
        listener?.onAutoShowControl()
    }

    /**
     * The assistant click asks for an exchange, while the exchange click only asks to show the
     * controls.
     */
    override fun onAssistantClick() {
        listener?.onExchangeCamera(getCameraId())
    }
}
