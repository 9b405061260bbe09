/*
 * A skinnable frame layout that holds the camera-stand list and passes calls on to it.
 * initCameraStandList must run first: it creates the list, adds it as a full-width child 233dp
 * high and sets up the main camera. Until then, updateCameraStand, applyLiveMode and onStateChange
 * do nothing, because the list is null.
 */
package com.rallerel.oversea.live.erlang.layer

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.annotation.Keep
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.oversea.live.erlang.camera.ErlangCameraStandList
import com.rallerel.oversea.live.erlang.camera.ErlangMgCameraStand
import com.rallerel.oversea.live.erlang.constants.LiveMode
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.cyvenor.erlang.widget.orientation.ScreenState
import util.DensityUtils

/**
 * 摄像头容器
 */
class ErlangLiveCloudContainer : SkinnableFrameLayout {
    /**
     * Set only by initCameraStandList and read by every other method.
     */
    private var cameraStandList: ErlangCameraStandList? = null

    /**
     * Used when the view is built in code, so no XML attributes are passed.
     */
    @Keep
    constructor(context: Context) : this(context, null)

    @Keep
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 更新摄像头信息
     */
    fun updateCameraStand(erlangCameraInfoEntity: ErlangCameraInfoEntity, standIndex: Int, fragment: Fragment) {
        val erlangCameraStand = ErlangMgCameraStand(erlangCameraInfoEntity)
        // Index 0 replaces the main camera and index 1 adds a secondary stand. Any other index is
        // ignored, but the stand object is still created.
        when (standIndex) {
            0 -> {
                // 更新主摄像头
                cameraStandList?.updateMainCameraByUser(erlangCameraStand, fragment, erlangCameraInfoEntity)
            }
            1 -> {
                // 更新副摄像头
                cameraStandList?.addCameraStand(erlangCameraStand, fragment)
            }
        }
    }

    /**
     * 初始化相机列表
     */
    fun initCameraStandList(fragment: Fragment, viewModel: ErlangLiveViewModel?) {
        val standList = ErlangCameraStandList(context = fragment.requireContext(), viewModel = viewModel)
        cameraStandList = standList
        // Converts 233dp to pixels, for example 699px on a screen with density 3.
        val p = DensityUtils.toPixelsFromDp(fragment.requireContext(), 233F)
        addView(standList, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, p))
        //主镜头
        cameraStandList?.initMainCamera(fragment)
    }

    fun applyLiveMode(fragment: Fragment, mode: LiveMode) {
        cameraStandList?.setLiveMode(fragment, mode)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun onStateChange(screenState: ScreenState) {
        cameraStandList?.onStateChange(screenState)
    }

}
