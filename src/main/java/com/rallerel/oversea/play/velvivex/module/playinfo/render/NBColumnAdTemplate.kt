/*
 * Manages one ad slot (cl_ad_container) inside the play-info list for a module's nativeAd,
 * handling type 701 as a banner and type 702 as a windmill ad. The actual loading, attaching and
 * animation are delegated by posting PlayerMessages beacons that carry the container view.
 * needReset, needPlayAnim and needScale act as one-shot requests: each is set back to false after
 * it is handled, so a later render does not repeat it. Collapsing the slot always means removing
 * its children, zeroing its vertical margins when they are RecyclerView margins, and setting the
 * height to 0.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.util7.Logger2
import app.util7.ScreenUtil
import com.rallerel.imgo.widget.ViewHelper
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

class NBColumnAdTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>) :
    NBBaseTemplate(holder, beacon) {
    /**
     * Looked up again from the holder on every render that reaches a lookup, so the field only
     * reflects the latest lookup.
     */
    var adContainer: ViewGroup? = null;
    @RunCatching
    override fun render(inbDataBase: ModuleItem) {
        Logger2.error("ADAPTER_AD","column")
        super.render(inbDataBase)
        if (inbDataBase is PlayInfoData.Template.Module) {
            val module: PlayInfoData.Template.Module = inbDataBase
            // A null nativeAd skips both branches and falls through to the collapse at the end of
            // render.
            val ad = module.nativeAd;
            if(null!=ad){
                // 容器存在时处理完毕直接返回，否则走下面的清理逻辑
                val shownContainer = when(ad.type){
                    701 -> {//横幅
                        adContainer =holder.findView<ViewGroup>(ResourceIds.ViewIds.cl_ad_container);
                        adContainer?.also {v ->
                            if(ad.needReset == true){//重置
                                // The flag is cleared before the views are removed, so the reset
                                // runs only once per request; the container is then collapsed.
                                Logger2.error("ADAPTER_AD","windmill :  remove2")
                                module.nativeAd?.needReset = false
                                v.removeAllViews()
                                // Margins are reset only for RecyclerView.LayoutParams; any other
                                // params type only has its height set to 0. Assigning layoutParams
                                // back makes the view pick up the changed values.
                                v.layoutParams?.run {
                                    when (this) {
                                        is RecyclerView.LayoutParams -> {
                                            topMargin = 0
                                            bottomMargin = 0
                                        }
                                    }
                                    height = 0
                                    v.layoutParams = this
                                }

                            }
                            // A null canRender changes nothing here; only an explicit true or
                            // false affects the container.
                            ad.canRender?.let{
                                if(it){
                                    // Restores 8dp top and bottom margins and wrap_content height
                                    // before posting MSG_LOAD_BANNER_AD, so the container can grow
                                    // to fit the loaded banner.
                                    v.layoutParams?.run {
                                        when (this) {
                                            is RecyclerView.LayoutParams -> {
                                                topMargin = ScreenUtil.dp2px(context, 8f)
                                                bottomMargin = ScreenUtil.dp2px(context, 8f)
                                            }
                                        }
                                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        v.layoutParams = this
                                    }
                                    Logger2.error("ADAPTER_AD","column  add")
                                    beacon.post(
                                        BeaconBuilder.create(PlayerMessages::class.java, "MSG_LOAD_BANNER_AD")
                                            .setView(v)
                                            .build()
                                    )
                                }else{
                                    // canRender false collapses the slot the same way a reset
                                    // does.
                                    v.removeAllViews()
                                    v.layoutParams?.run {
                                        when (this) {
                                            is RecyclerView.LayoutParams -> {
                                                topMargin = 0
                                                bottomMargin = 0
                                            }
                                        }
                                        height = 0
                                        v.layoutParams = this
                                    }
                                }
                            }
                            /**********************动画******************************************************/
                            if(module.nativeAd?.needPlayAnim == true){
                                // Starts the banner animation on the container and makes its
                                // height wrap_content, then clears needPlayAnim so the next render
                                // does not run it again.
                                beacon.post(
                                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_START_BANNER_ANIM")
                                        .setView(v)
                                        .build()
                                )
                                v.layoutParams?.run {
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    v.layoutParams = this
                                }
                                module.nativeAd?.needPlayAnim = false
                            }

                            /**********************动画******************************************************/
                        }
                    }
                    // The windmill path uses the same reset and collapse as the banner, but on
                    // canRender true it only posts MSG_ATTACH_WINDMILL_AD and leaves the margins
                    // and height as they are.
                    702 -> {//风车
                        adContainer =holder.findView<ViewGroup>(ResourceIds.ViewIds.cl_ad_container);
                        adContainer?.also { v ->
                            if(ad.needReset == true){//重置
                                Logger2.error("ADAPTER_AD","windmill :  remove2")
                                module.nativeAd?.needReset = false
                                v.removeAllViews()
                                v.layoutParams?.run {
                                    when (this) {
                                        is RecyclerView.LayoutParams -> {
                                            topMargin = 0
                                            bottomMargin = 0
                                        }
                                    }
                                    height = 0
                                    v.layoutParams = this
                                }
                            }
                            ad.canRender?.let{
                                if(it){
                                    Logger2.error("ADAPTER_AD","windmill :  add")
                                    beacon.post(
                                        BeaconBuilder.create(PlayerMessages::class.java, "MSG_ATTACH_WINDMILL_AD")
                                            .setView(v)
                                            .build()
                                    )
                                }else{
                                    Logger2.error("ADAPTER_AD","windmill :  remove")
                                    v.removeAllViews()
                                    v.layoutParams?.run {
                                        when (this) {
                                            is RecyclerView.LayoutParams -> {
                                                topMargin = 0
                                                bottomMargin = 0
                                            }
                                        }
                                        height = 0
                                        v.layoutParams = this
                                    }
                                }
                            }

                            /**********************动画******************************************************/
                            if(module.nativeAd?.needPlayAnim == true){
                                // The ad size is sent as floats only when both are present: width
                                // 320 and height 50 give [320f, 50f], and a null in either gives
                                // an empty array.
                                beacon.post(
                                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_START_WINDMILL_ANIM")
                                        .setView(v)
                                        .setFloatArray(*(module.nativeAd?.width?.toFloat()?.let { w ->
                                            module.nativeAd?.height?.toFloat()?.let { h -> floatArrayOf(w, h) }
                                        } ?: floatArrayOf()))
                                        .build()
                                )
                                v.layoutParams?.run {
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    v.layoutParams = this
                                }
                                module.nativeAd?.needPlayAnim = false
                            }
                            /**********************动画******************************************************/
                            /**********************缩小******************************************************/
                            if(module.nativeAd?.needScale == true){
                                // The scale request carries no view, and needScale is cleared once
                                // the message is posted.
                                beacon.post(
                                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_START_WINDMILL_SCALE")
                                        .build()
                                )
                                module.nativeAd?.needScale = false
                            }

                            /**********************缩小******************************************************/
                        }
                    }
                    else -> return
                }
                // The slot was found and handled, so the fallback collapse below must not run.
                if (shownContainer != null) {
                    return
                }
            }
            // Reached when nativeAd is null or the type branch got no container. It fetches
            // cl_ad_container again and collapses it if present.
            Logger2.error("ADAPTER_AD","windmill :  remove2")
            adContainer =holder.findView<ViewGroup>(ResourceIds.ViewIds.cl_ad_container);
            adContainer?.let {
                it.removeAllViews()
                it.layoutParams?.run {
                    when (this) {
                        is RecyclerView.LayoutParams -> {
                            topMargin = 0
                            bottomMargin = 0
                        }
                    }
                    height = 0
                    it.layoutParams = this
                }
            }
        }
    }
}
