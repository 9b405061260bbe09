package app.tellato

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * 一次背景模糊更新的位置快照与像素质量参数。
 *
 * - [capture]：按给定宽高截取底图。
 * - [videoScreenRect]：视频在屏幕上的显示区域。
 * - [playbackScreenRect]：完整播放区域，默认与 [videoScreenRect] 相同。
 * - [downscale] / [blurRadius]：降采样倍数与模糊半径，默认均为 0。
 */
internal class BlurRequest(
    val capture: (captureWidth: Int, captureHeight: Int) -> Bitmap,
    val videoScreenRect: () -> Rect?,
    val playbackScreenRect: () -> Rect? = videoScreenRect,
    val downscale: () -> Int = { 0 },
    val blurRadius: () -> Int = { 0 }
)
