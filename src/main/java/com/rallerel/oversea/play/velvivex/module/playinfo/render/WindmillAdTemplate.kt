/*
 * Drives a native ad slot inside a container view by posting beacon messages instead of touching
 * the ad directly. Render acts only on a Module whose nativeAd has type 702. It asks for the ad to
 * be attached or detached based on canRender and on whether the container already has children,
 * collapsing the container to zero height on detach. When needPlayAnim is set, it asks for an
 * animation with optional size values, restores wrap-content height and clears the flag so the
 * request happens once per ad object.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.view.ViewGroup
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.res.ResourceIds
import app.util7.Logger2

class WindmillAdTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>) :
    NBBaseTemplate(holder, beacon) {
    /**
     * Looked up again on each render of a type-702 ad. The container is the payload of every
     * message posted here.
     */
    private var adContainer: ViewGroup? = null
    override fun render(inbDataBase: ModuleItem) {
        super.render(inbDataBase)
        Logger2.error("ADAPTER_AD", "windmill")
        // A non-Module, a null nativeAd or any other ad type leaves the container untouched.
        if (inbDataBase is Module) {
            inbDataBase.nativeAd?.let { ad ->
                when (ad.type) {
                    702 -> {
                        adContainer = holder.findView<ViewGroup>(ResourceIds.ViewIds.cl_ad_container)
                        adContainer?.let { vg ->
                            ad.canRender?.let {
                                if (it) {
                                    // The child count guard stops a second attach request while
                                    // the container already holds a view. The else branch has a
                                    // matching guard for detach.
                                    if (vg.childCount <= 0) {
                                        Logger2.error("ADAPTER_AD", "windmill :  add");
                                        beacon.post(BeaconBuilder.of(PlayerMessages::class.java, "MSG_ATTACH_WINDMILL_AD")
                                                .withData(vg)
                                                .build())
                                    }
                                } else {
                                    if (vg.childCount > 0) {
                                        Logger2.error("ADAPTER_AD", "windmill :  remove");
                                        beacon.post(BeaconBuilder.of(PlayerMessages::class.java, "MSG_DETACH_WINDMILL_AD")
                                                .withData(vg)
                                                .build())
                                        // After the detach request, the container's height is set
                                        // to 0 and its layout params are reassigned so it
                                        // collapses.
                                        val lp = vg.layoutParams
                                        lp?.apply {
                                            height = 0
                                            vg.layoutParams = lp
                                        }
                                    }
                                }
                            }
                            // The animation check is separate from canRender. Example: width 300
                            // and height 200 give the floats [300f, 200f]. If either is missing,
                            // an empty array is passed.
                            if (inbDataBase.nativeAd?.needPlayAnim == true) {
                                beacon.post(BeaconBuilder.of(PlayerMessages::class.java, "MSG_START_WINDMILL_ANIM")
                                        .withData(vg)
                                        .withFloats(*(inbDataBase.nativeAd?.width?.let { width ->
                                            inbDataBase.nativeAd?.let {
                                                // The floats are [width, height] only when both are
                                                // present. Otherwise none are passed.
                                                it.height?.let { height ->
                                                    floatArrayOf(width.toFloat(), height.toFloat())
                                                }
                                            }
                                        } ?: floatArrayOf()))
                                        .build())
                                // Height returns to WRAP_CONTENT, undoing any earlier zero height
                                // from a detach.
                                val lp = vg.layoutParams
                                lp?.apply {
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    vg.layoutParams = lp
                                }
                                // Clearing the flag on the ad object means later renders of the
                                // same ad do not ask for the animation again.
                                inbDataBase.nativeAd?.needPlayAnim = false
                            }
                        }

                    }
                }
            }
        }
    }
}
