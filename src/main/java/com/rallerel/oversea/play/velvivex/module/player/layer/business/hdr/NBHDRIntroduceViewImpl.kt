/*
 * Shows a full-size HDR introduction view inside the player container and forwards its button
 * events to the host passed in the constructor, which acts as the HdrIntroduceListener. updateData
 * must come before openUI, because openUI builds the view from the stored HDRIntroduceInfo, and
 * closeUI removes that view from the container saved by openUI.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr

import android.content.Context
import android.view.ViewGroup
import app.ads.PlayerControlHost
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching

public class NBHDRIntroduceViewImpl(d: PlayerControlHost?) : PlayerWidget, HdrIntroduceListener {


    private var listener: HdrIntroduceListener?=null

    init {
        // The host is used here only through its HdrIntroduceListener methods.
        listener = d
    }

    private var container:ViewGroup?=null

    private var data:HDRIntroduceInfo?=null
    var introduceView:NBHDRIntroduceView?=null
    /**
     * Null when no HDRIntroduceInfo has been supplied.
     */
    fun getDataFlag():Boolean?{
        return data?.isPlaying
    }

    @RunCatching
    override fun closeUI() {
        introduceView?.let {
            container?.removeView(it)
        }
    }
    override fun getName(): String {
        return getViewName()
    }

    @RunCatching
   override  fun hideHdrIntroduceView() {
      listener?.hideHdrIntroduceView()
    }

    @RunCatching
     override fun msgChangeToHDR() {
        listener?.msgChangeToHDR()
    }

    @RunCatching
    override fun openUI(context: Context, container: ViewGroup) {
        this.container = container;
        introduceView = NBHDRIntroduceView(context,false, data?.hdrEntity)
       introduceView?.updateBtnTxt(data)

       // Registering itself means taps in the view reach this widget, which relays them to the
       // host.
       introduceView?.setListener(this)

        ViewUtils.addFullView(container, introduceView)
    }

    @RunCatching
    override fun updateData(o: Any?) {
        // Other data types are ignored and leave any earlier data in place.
        if (o is HDRIntroduceInfo) {
            data = o
        }
    }
     companion object{

         public fun getViewName():String{
             return "HDRIntroduceView"
         }
     }
}
