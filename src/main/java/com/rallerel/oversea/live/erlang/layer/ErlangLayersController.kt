/*
 * Builds the layered live-room screen and fans events out to each layer. initLayer must run first:
 * it adds a full-size root FrameLayout to the given view, then creates the layers. Each layer gets
 * its own full-size FrameLayout, is attached to the fragment and observes its lifecycle. All
 * layers share one random topic string, and requestSource posts on that topic through the stored
 * messenger. The camera-stand and orientation callbacks are forwarded to the layers in the order
 * they were added, and onDestroy detaches each layer again.
 */
package com.rallerel.oversea.live.erlang.layer

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.beacon.LayersMessage
import com.rallerel.oversea.live.erlang.layer.player.BusinessSource
import com.rallerel.oversea.live.erlang.layer.player.ErlangLivePlayLayer
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconDispatcher
import com.cyvenor.mgfp.beacon.BeaconSender
import app.log4.LogController
import app.brightness.ViewHelper
import java.util.UUID

/**
 * 层级管理
 */
class ErlangLayersController {
    /**
     * Kept from initLayer so that onDestroy can unregister the layers from the same fragment's
     * lifecycle.
     */
    private var fragment: Fragment? = null
    /**
     * The list order is the order in which the layers are attached, stacked and notified.
     */
    val layers = mutableListOf<ErlangLiveScreenLayer>()
    /**
     * Null until initRootView runs, and passed to every layer by attachToFragment.
     */
    var rootLayout: ViewGroup? = null
    /**
     * Null until initLayers runs, so calling requestSource earlier posts nothing.
     */
    private var messenger: BeaconSender<LayersMessage>? = null

    /**
     * Marks the refresh message with the switch-camera business source.
     */
    private fun buildSwitchCameraMessage(builder: BeaconMessage.Builder<*>) {
        builder.setData(BusinessSource.BUSINESS_SWITCH_CAMERA)
    }

    @RunCatching
    private fun initLayers(innerContainer: ViewGroup?, fragment: Fragment, viewModelStoreOwner: ViewModelStoreOwner) {
        // A new topic is made on each call, and the messenger and every layer get that same
        // string.
        val topic = UUID.randomUUID().toString()
        messenger = BeaconDispatcher.get(topic, LayersMessage::class.java)
        // When the container is null, the messenger is still created but no layers are added.
        innerContainer?.let {
            layers.apply {
                add(ErlangLivePlayLayer(topic))
                add(ErlangLiveBarrageLayer(topic))
                add(ErlangLiveSpecialIconLayer(topic))
                add(ErlangLiveControlLayer(topic))
                add(ErlangEffectLayer(topic))
                add(ErlangLiveRemindLayer(topic))
                add(ErlangLiveDlnaLayer(topic))

                // addView appends each frame after the earlier ones, so later layers draw on top;
                // here the play layer is lowest and the DLNA layer highest.
                forEach {
                    val layout = FrameLayout(innerContainer.context)
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    innerContainer.addView(layout, params)
                    it.attachToFragment(rootLayout, layout, fragment, viewModelStoreOwner, fragment.childFragmentManager)
                    // Each layer then gets the fragment's lifecycle callbacks until onDestroy
                    // removes it.
                    fragment.lifecycle.addObserver(it)
                }
            }
        }
    }

    @RunCatching
    private fun initRootView(outerContainer: ViewGroup) {
        rootLayout = FrameLayout(outerContainer.context)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootLayout?.let { ViewHelper.addViewWithParams(outerContainer, it, params) }
    }

    @RunCatching
    fun initLayer(rootView: ViewGroup, fragment: Fragment, viewModelStoreOwner: ViewModelStoreOwner) {
        this.fragment = fragment
        // The root layout must exist first, because initLayers passes it to every layer.
        initRootView(rootView)
        initLayers(rootView, fragment, viewModelStoreOwner)
    }

    @RunCatching
    fun onDestroy() {
        for (layer in layers) {
            layer.remove()
            fragment?.lifecycle?.removeObserver(layer)
        }
    }

    /**
     * 切换辅助摄像头
     **/
    @RunCatching
    fun onSetAssistantCameraStand() {
        for (layer in layers) {
            layer.onSetAssistantCameraStand()
        }
    }

    /**
     * 切换主镜头
     **/
    @RunCatching
    fun onSetMainCameraStand() {
        for (layer in layers) {
            layer.onSetMainCameraStand()
        }
    }

    /**
     * 屏幕朝向改变
     **/
    @RunCatching
    fun onStateChange(isPortrait: Boolean, screenState: ScreenState) {
        for (layer in layers) {
            layer.onStateChange(isPortrait, screenState)
        }
    }

    /**
     * 用户信息变化了
     **/
    @RunCatching
    fun userInfoChange() {

    }

    @RunCatching
    fun requestSource() {
        // Only the refresh request is sent here; each layer that listens on the topic decides how
        // to handle it.
        LogController.logDebug("170", "[ErlangLivePlayLayer]", " requestSource : MSG_REFRESH_SOURCE cause LayerController request")
        messenger
            ?.post(
                BeaconBuilder.obtain(
                    LayersMessage::class.java,
                    "MSG_REFRESH_SOURCE"
                )!!.apply { buildSwitchCameraMessage(this) }.build()
            )
    }
}
