/*
 * Draws the comment layer through a mask. setMask turns a mask's SVG image into a Path sized to
 * the video area, and draw clips all comments to that path, with optional translucent shading on
 * top. draw and the methods that change the path all lock on the view itself, so a frame never
 * sees a path that is only half rebuilt. screenState is read only while the path is built, so it
 * should be set before setMask; a later state change does not rebuild the path until the next
 * setMask. Whenever maskPath is null, draw paints comments without clipping.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.PathParser
import app.barrage3.BarrageHelper
import app.util7.ScreenUtil
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.barrage.entity.MaskListEntity
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager
import com.rallerel.oversea.lansaza.entity.svg.SVG
import com.rallerel.oversea.lansaza.entity.svg.SVGParseException
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import com.cyvenor.danmaku.render.engine.DanmakuView
import app.brightness.PlayerConstants
import screen.ScreenSizeUtils

class NBMaskDanmakuView : DanmakuView {

    @JvmField
    var maskPath: Path? = null
    @JvmField
    var maskPaint: Paint? = null
    @JvmField
    var maskMatrix: Matrix? = null
    @JvmField
    var mask: MaskListEntity.Mask? = null
    @JvmField
    var maskEnabled = false
    @JvmField
    var screenState: ScreenState? = null

    /**
     * Shared by all three constructors. The paint and matrix are created once here and reused for
     * every mask.
     */
    private fun init() {
        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        maskPaint!!.color = Color.parseColor("#80000000")
        maskMatrix = Matrix()
        // Only this one device model is forced to a software layer; every other device keeps the
        // default layer type.
        if ("SM-G9500" == Build.MODEL) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    override fun draw(canvas: Canvas) {
        synchronized(this) {
            // The user setting is checked on every frame, so turning masks off shows all comments
            // at once, even while a path is still held.
            if (!SettingsManager.getInstance().isMaskUserEnabled()) {
                super.draw(canvas)
                return
            }
            val path = maskPath
            if (path != null) {
                canvas.save()
                canvas.clipPath(path)
                super.draw(canvas)
                // Fills the kept region over the comments just drawn; maskEnabled affects only
                // this shading, never the clipping.
                if (maskEnabled) {
                    val paint = maskPaint
                    if (paint != null) {
                        canvas.drawPath(path, paint)
                    }
                }
                canvas.restore()
            } else {
                super.draw(canvas)
            }
        }
    }

    fun isFullScreenPortrait(): Boolean {
        // True only when screenState is FULL_STATE and getVideoSize() returns 1. A null
        // screenState counts as false, which leads to fit scaling in getPathFromSvg.
        return screenState == ScreenState.FULL_STATE && PlayerConstants.getVideoSize() == 1
    }

    @Synchronized
    fun resetPath(delayUs: Long?) {
        // delayUs is not read. With the path gone, draw shows comments unclipped until the next
        // setMask.
        maskPath = null
    }

    @WithTryCatchRuntime
    @Synchronized
    private fun getPathFromSvg(svg: SVG) {
        var screenWidth = 0f
        var screenHeight = 0f
        val svgWidth = svg.width
        val svgHeight = svg.height
        // While the comments are paused, the target size comes from screen metrics chosen by
        // orientation and screen state. Otherwise it is the parent's current size, and the parent
        // must be a ViewGroup.
        if (!controller.isPlaying) {
            if (!VideoOrientationContainer.isPortraitVideoFlag() && screenState == ScreenState.FULL_STATE) { // 全屏模式，横屏
                val screenFullSize = ScreenSizeUtils.getScreenSize(context)
                screenWidth = screenFullSize[0].toFloat()
                screenHeight = screenFullSize[1].toFloat()
            } else if (VideoOrientationContainer.isPortraitVideoFlag()
                && screenState == ScreenState.FULL_STATE
            ) { // 全屏模式，竖屏
                screenWidth = ScreenUtil.getScreenWidth(context).toFloat()
                screenHeight = ScreenUtil.getScreenHeight(context).toFloat()
            } else if (VideoOrientationContainer.isPortraitVideoFlag()
                && screenState == ScreenState.HALF_STATE
            ) { // 小屏模式，竖屏
                screenWidth = ScreenUtil.getScreenWidth(context).toFloat()
                screenHeight = 0.6f * ScreenUtil.getScreenHeight(context)
            } else { // 小屏模式，横屏，默认16:9
                screenWidth = ScreenUtil.getScreenWidth(context).toFloat()
                screenHeight = screenWidth * 9 / 16
            }
        } else {
            val parent = parent as ViewGroup
            screenWidth = parent.width.toFloat()
            screenHeight = parent.height.toFloat()
        }
        val wRatio = screenWidth / svgWidth
        val hRatio = screenHeight / svgHeight
        var ratio: Float
        var dx = 0f
        var dy = 0f
        // Cover scaling: the larger ratio fills the whole area, so the offset on the overflowing
        // axis is zero or negative, and no side bands are added below.
        if (isFullScreenPortrait()) {
            ratio = Math.max(wRatio, hRatio)
            if (wRatio <= hRatio) {
                dx = (screenWidth - svgWidth * ratio) / 2
            } else {
                dy = (screenHeight - svgHeight * ratio) / 2
            }
        } else {
            // Fit scaling with centering. For example, a 1000x1000 SVG in a 1920x1080 area gives
            // wRatio 1.92 and hRatio 1.08, so ratio is 1.08 and dx is (1920 - 1080) / 2 = 420.
            ratio = Math.min(wRatio, hRatio)
            if (wRatio <= hRatio) {
                dy = (screenHeight - svgHeight * ratio) / 2
            } else {
                dx = (screenWidth - svgWidth * ratio) / 2
            }
        }
        val pathData = svg.pathData
        // setMask has already cleared maskPath, so empty path data leaves it null and draw runs
        // unclipped.
        if (TextUtils.isEmpty(pathData)) {
            return
        }
        maskPath = PathParser.createPathFromPathData(pathData)
        if (maskPath != null) {
            if (maskMatrix != null) {
                // The matrix is reused across masks, so it is reset first. The scale is applied
                // before the offset so that dx and dy stay in screen pixels.
                maskMatrix!!.reset()
                maskMatrix!!.postScale(ratio, ratio)
                maskMatrix!!.postTranslate(dx, dy)
                maskPath!!.transform(maskMatrix!!)
            }
            // The empty bands beside a centered mask join the path, so comments still show there.
            // In the example above, these are full-height rects from 0 to 420 and from 1500 to
            // 1920.
            if (dx > 0) {
                maskPath!!.addRect(0f, 0f, dx, screenHeight, Path.Direction.CW)
                maskPath!!.addRect(screenWidth - dx, 0f, screenWidth, screenHeight, Path.Direction.CW)
            }
            if (dy > 0) {
                maskPath!!.addRect(0f, 0f, screenWidth, dy, Path.Direction.CW)
                maskPath!!.addRect(0f, screenHeight - dy, screenWidth, screenHeight, Path.Direction.CW)
            }
        }
    }

    fun refreshController() {
        controller.refresh()
    }

    /**
     * Controls only the shading in draw; the clipping stays on while a path exists.
     */
    fun setMaskEnabled(enabled: Boolean) {
        maskEnabled = enabled
    }


    fun setCurrentState(screenState: ScreenState) {
        this.screenState = screenState
    }

    @Synchronized
    fun setMask(mask: MaskListEntity.Mask?) {
        this.mask = mask
        // Cleared before any early return, so a null mask, an empty image, the setting turned off
        // or a parse failure all leave comments unclipped.
        maskPath = null
        if (mask == null || TextUtils.isEmpty(mask.image)) {
            return
        }
        if (!SettingsManager.getInstance().isMaskUserEnabled()) {
            return
        }
        var svg: SVG? = null
        try {
            svg = SVG.parse(mask.image)
        } catch (e: SVGParseException) {
            BarrageHelper.logError(
                """
                MaskDanmakuView.setMask: 
                ${e.message}
                """.trimIndent()
            )
        }
        if (svg == null) {
            return
        }
        // The logged cost covers only building the path, not parsing the SVG.
        val start = System.currentTimeMillis()
        getPathFromSvg(svg)
        BarrageHelper.logInfo("MaskDanmakuView.setMask: create path cost " + (System.currentTimeMillis() - start) + "ms")
        BarrageHelper.logInfo("BarrageLayer." + "MaskDanmakuView" + ".setMask: m_pts=" + mask.ptsTime + ", time=" + System.currentTimeMillis())
    }


}
