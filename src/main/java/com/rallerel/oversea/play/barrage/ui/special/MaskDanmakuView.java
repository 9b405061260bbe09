/*
 * Clips danmaku drawing to a shape taken from an SVG mask, so comments show only inside that shape
 * and inside any letterbox bars around it. setMask parses the mask's SVG, getPathFromSvg scales
 * and offsets the SVG path into the video area, and onDraw clips the parent's drawing to the
 * resulting maskPath. maskPath is the shared state: setMask and seekTo clear it, and while it is
 * null or masking is off in settings, onDraw draws without clipping. The path-building, seeking
 * and drawing methods are synchronized on the view, so the path cannot be replaced in the middle
 * of a draw.
 */
package com.rallerel.oversea.play.barrage.ui.special;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.graphics.PathParser;

import com.rallerel.oversea.lansaza.barrage.entity.MaskListEntity;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.rallerel.oversea.lansaza.entity.svg.SVG;
import com.rallerel.oversea.lansaza.entity.svg.SVGParseException;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ec.GlobalDataStore;

import l3.DisplayUtil;

import master.flame.danmaku.ui.widget.DanmakuView;

import q3.DensityUtil;

import zf.CircleImageUrlProceed;

import rd.AppLogger;

public class MaskDanmakuView extends DanmakuView {

    /**
     * Last mask given to setMask, kept even when no path is built so refreshMask can try again
     * with it.
     */
    public MaskListEntity.Mask mask;

    /**
     * Clip region in view pixels; null means onDraw draws everything unclipped.
     */
    public Path maskPath;
    /**
     * Allocated once in initView and reset before each path build.
     */
    public Matrix maskMatrix;
    public Paint maskPaint;
    /**
     * Set only through showFPS; when true onDraw also fills the clip region with maskPaint.
     */
    public boolean strokeMask;

    public MaskDanmakuView(Context context) {
        super(context);
        initView();
    }

    public MaskDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaskDanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * True only when the global KEY_IS_FULLSCREEN flag is set and getMode returns 1;
     * getPathFromSvg uses this to choose cover scaling over fit scaling.
     */
    public final boolean isFullscreenMode() {
        boolean isFullScreen = GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN");
        if (isFullScreen) {
            int mode = CircleImageUrlProceed.getMode();
            if (mode == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds maskPath by mapping SVG coordinates onto the video area with one uniform scale plus a
     * centring offset, then adding a rectangle for each letterbox bar. It is only called from
     * setMask, which has already set maskPath to null, so each early return leaves no clipping.
     */
    @WithTryCatchRuntime
    private synchronized void getPathFromSvg(SVG svg) {
        float svgWidth = svg.getWidth();
        float svgHeight = svg.getHeight();
        float scaleInScreen;
        float offsetX;
        float offsetY;
        float videoWidth;
        float videoHeight;
        // When l() returns true the area size comes from the stored video mode; otherwise it is
        // the parent's current size.
        if (l()) {
            // video area size depends on the current video mode
            int videoMode = GlobalDataStore.getInstance().getInt("KEY_VIDEO_MODE");
            if (videoMode == 1) {
                int[] videoSize = DisplayUtil.getDisplaySize(getContext());
                videoWidth = videoSize[0];
                videoHeight = videoSize[1];
            } else if (videoMode == 2) {
                videoWidth = DensityUtil.getScreenWidth(getContext());
                videoHeight = DensityUtil.getScreenHeight(getContext()) * 0.6f;
            } else if (videoMode == 3) {
                videoWidth = DensityUtil.getScreenWidth(getContext());
                videoHeight = DensityUtil.getScreenHeight(getContext());
            } else {
                // Any other mode uses a 16:9 area at full screen width, for example width 1080
                // gives height 607.5.
                videoWidth = DensityUtil.getScreenWidth(getContext());
                videoHeight = 9f * videoWidth / 16f;
            }
        } else {
            // Requires a ViewGroup parent; before layout its size is 0, which makes both scales 0.
            videoWidth = ((ViewGroup) getParent()).getWidth();
            videoHeight = ((ViewGroup) getParent()).getHeight();
        }
        float scale1 = videoWidth / svgWidth;
        float scale2 = videoHeight / svgHeight;
        // Cover: the larger scale fills the area and the overflowing axis gets a negative offset,
        // so it is cropped equally on both sides. For a 1080x810 area and a 160x90 SVG, scale1 is
        // 6.75 and scale2 is 9, so scale is 9, offsetX is (1080 - 1440) / 2 = -180 and offsetY is
        // 0.
        if(isFullscreenMode()){
           scaleInScreen = Math.max(scale1, scale2);
            if (scale1 <= scale2) {
                offsetY = 0;
                offsetX = (videoWidth - svgWidth * scaleInScreen) / 2f;
            } else {
                offsetX = 0;
                offsetY = (videoHeight - svgHeight * scaleInScreen) / 2f;
            }
        }else {
            scaleInScreen = Math.min(scale1, scale2);
            if (scale1 <= scale2) {
                offsetX = 0;
                offsetY = (videoHeight - svgHeight * scaleInScreen) / 2f;
            } else {
                offsetY = 0;
                offsetX = (videoWidth - svgWidth * scaleInScreen) / 2f;
            }
        }
        String d = svg.getPathData();
        if (TextUtils.isEmpty(d)) {
            return;
        }
        maskPath = PathParser.createPathFromPathData(d);
        if(maskPath == null) {
            return;
        }
        // The scale is applied before the translation, so the offsets stay in screen pixels and
        // are not scaled.
        maskMatrix.reset();
        maskMatrix.postScale(scaleInScreen, scaleInScreen);
        maskMatrix.postTranslate(offsetX, offsetY);
        maskPath.transform(maskMatrix);

        // Only a positive offset means there are bars; adding them to the clip region lets danmaku
        // show over the bars, such as two 101.25-pixel strips at top and bottom in the fit
        // example. A negative cover offset adds nothing.
        if (offsetX > 0) {
            // 左侧空白区域
            maskPath.addRect(0f, 0f, offsetX, videoHeight, Path.Direction.CW);
            // 右侧空白区域
            maskPath.addRect(videoWidth - offsetX, 0f, videoWidth, videoHeight, Path.Direction.CW);
        }
        if (offsetY > 0) {
            // 上侧空白区域
            maskPath.addRect(0f, 0f, videoWidth, offsetY, Path.Direction.CW);
            // 下侧空白区域
            maskPath.addRect(0f, videoHeight - offsetY, videoWidth, videoHeight, Path.Direction.CW);
        }
    }

    /**
     * Rebuilds the path from the stored mask against the current area, and only when l() returns
     * true.
     */
    public void refreshMask() {
        if (l()) {
            setMask(mask);
        }
    }

    /**
     * The flag passed to showFPS also decides whether onDraw shades the masked area.
     */
    @Override
    public void showFPS(boolean show) {
        super.showFPS(show);
        this.strokeMask = show;
    }

    private void initView() {
        // Paint used to fill the clip region when strokeMask is on.
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.parseColor("#80000000"));
        maskMatrix = new Matrix();
        String phoneModel = Build.MODEL;
        // One specific device model is switched to a software layer.
        if ("SM-G9500".equals(phoneModel)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Drops the current path after super.seekTo, so an old mask never clips at the new start time.
     */
    @Override
    public synchronized void seekTo(Long startTime) {
        super.seekTo(startTime);
        maskPath = null;
    }

    /**
     * Holds the same lock as setMask and seekTo, so the path is read only while no other thread is
     * replacing it.
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (!SettingsManager.getInstance().isMaskEnabled()) {
            super.onDraw(canvas);
            return;
        }
        if (maskPath == null) {
            super.onDraw(canvas);
            return;
        }
        // save and restore limit the clip to this draw, so drawing after this view is not clipped.
        canvas.save();
        canvas.clipPath(maskPath);
        // The parent draws the danmaku, and only the part inside maskPath appears.
        super.onDraw(canvas);
        if (strokeMask) {
            // This fill is drawn while the clip is still active, so it covers only the visible
            // region.
            canvas.drawPath(maskPath, maskPaint);
        }
        canvas.restore();
    }

    /**
     * Stores the mask and clears the old path first, so every early return leaves the view
     * unclipped. If masking is disabled, the mask is still stored. A parse failure is only logged
     * and leaves the path null.
     */
    public synchronized void setMask(@Nullable MaskListEntity.Mask mask){
        this.mask = mask;
        maskPath = null;
        if (mask == null || TextUtils.isEmpty(mask.image)) {
            return;
        }
        if (!SettingsManager.getInstance().isMaskEnabled()) {
            return;
        }
        SVG svg = null;
        try {
            svg = SVG.parse(mask.image);
        } catch (SVGParseException e) {
            AppLogger.debug("MaskDanmakuView.setMask: \n" + e.getMessage());
        }
        if (svg == null) {
            return;
        }
        // The elapsed time logged next covers only getPathFromSvg.
        long time = System.currentTimeMillis();
        getPathFromSvg(svg);
        AppLogger.info("MaskDanmakuView.setMask: create path cost " + (System.currentTimeMillis() - time) + "ms");
        AppLogger.info("BarrageLayer.MaskDanmakuView.setMask: m_pts="+mask.ptsTime+", time="+System.currentTimeMillis());
    }
}
