/*
 * Danmaku view that can limit its drawing to a path built from an SVG mask. setMask stores the
 * mask and parses its image. It then calls getPathFromSvg, which runs inside
 * LibTryCatchRuntimeAspect through MaskPathInvoker and ends in getPathFromSvgBody. That body
 * scales and centers the path into the view and adds the margin bands. onDraw clips to clipPath
 * while the user setting allows it. setMask and seekTo clear the path. Drawing, seeking and
 * building share the instance lock, so the path never changes during a draw.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.graphics.PathParser;

import aopfactory.JoinPointFactory;
import com.rallerel.oversea.lansaza.barrage.entity.MaskListEntity;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.rallerel.oversea.lansaza.entity.svg.SVG;
import com.rallerel.oversea.lansaza.entity.svg.SVGParseException;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.barrage3.BarrageHelper;
import app.util7.ScreenUtil;
import app.brightness.PlayerConstants;
import app.vod.VodPlayerState;
import screen.ScreenSizeUtils;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.aspectj.lang.JoinPoint;

public class MaskDanmakuView extends DanmakuView {
    /**
     * Built once in the static block, then reused for every getPathFromSvg join point.
     */
    public static JoinPoint.StaticPart pathFromSvgStaticPart;
    /**
     * Paint filled over the clip path on top of the danmaku when strokeMask is set.
     */
    public Paint clipPaint;
    /**
     * A null value means onDraw draws unclipped.
     */
    public Path clipPath;
    /**
     * Reused for each build; getPathFromSvgBody resets it first.
     */
    public Matrix clipMatrix;
    public boolean strokeMask;
    /**
     * The last mask given to setMask, kept so reapplyMask can rebuild from it.
     */
    public MaskListEntity.Mask mask;

    static {
        initStaticParts();
    }

    public MaskDanmakuView(Context context) {
        super(context);
        initPaint();
    }

    public MaskDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MaskDanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * 为 getPathFromSvg 创建切面静态连接点
     */
    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("MaskDanmakuView.java", MaskDanmakuView.class);
        // The signature describes getPathFromSvg with one SVG parameter named svg returning void.
        // The remaining literals are passed as they stand.
        pathFromSvgStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("22", "getPathFromSvg", "com.rallerel.oversea.play.vod.barrage.ui.special.MaskDanmakuView",
                        "com.rallerel.oversea.lansaza.entity.svg.SVG", "svg", "", "void"), 130);
    }

    private void initPaint() {
        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The color is translucent black, with alpha 0x80.
        clipPaint.setColor(Color.parseColor("#80000000"));
        clipMatrix = new Matrix();

        // This single device model is switched to a software layer.
        if ("SM-G9500".equals(Build.MODEL)) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

    }

    /**
     * 判斷當前是否全屏
     */
    public final boolean isFullScreenMode() {
        // Both must hold: the fullscreen flag in player state, and a video size value of 1.
        return VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN")
                && PlayerConstants.getVideoSize() == 1;
    }

    /**
     * 从svg获取路径，由 WithTryCatchRuntime 切面包裹执行，逻辑见 getPathFromSvgBody
     *
     * @param svg svg 数据
     */
    @WithTryCatchRuntime
    private synchronized void getPathFromSvg(SVG svg) {
        try {
            // The join point uses this view as both this and target, with svg as its argument. The
            // aspect then runs the invoker built from view, svg and join point.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(pathFromSvgStaticPart, this, this, svg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, svg, joinPoint};
            aspect.excuteWithTryCatch(new MaskPathInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same throwable unchanged, even a checked one.
            throw sneakyThrow(thrown);
        }
    }

    public static final void getPathFromSvgBody(MaskDanmakuView view, SVG svg, JoinPoint joinPoint) {
        float viewWidth, viewHeight;
        float viewX, viewY;
        float scale;
        float svgWidth = svg.getWidth();
        float svgHeight = svg.getHeight();
        // While paused, the size comes from the screen according to the video mode. Otherwise it
        // is the parent's current size. In the default mode a 1080 px wide screen gives a height
        // of 1080 * 9 / 16 = 607.5.
        if (view.isPaused()) {
            switch (VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE")) {
                case 1:
                    int[] screens = ScreenSizeUtils.getScreenSize(view.getContext());
                    viewWidth = screens[0];
                    viewHeight = screens[1];
                    break;
                case 3:
                    viewWidth = ScreenUtil.getScreenWidth(view.getContext());
                    viewHeight = ScreenUtil.getScreenHeight(view.getContext());
                    break;
                case 2:
                    viewWidth = ScreenUtil.getScreenWidth(view.getContext());
                    viewHeight = ScreenUtil.getScreenHeight(view.getContext()) * .6F;
                    break;
                default:
                    viewWidth = ScreenUtil.getScreenWidth(view.getContext());
                    viewHeight = viewWidth * 9F / 16F;
                    break;
            }
        } else {
            // The parent must be a ViewGroup here, or the cast throws.
            viewWidth = ((ViewGroup) view.getParent()).getWidth();
            viewHeight = ((ViewGroup) view.getParent()).getHeight();
        }
        // Example: a view of 1080x810 and an SVG of 1920x1080 give horRatio 0.5625 and verRatio
        // 0.75.
        float horRatio = viewWidth / svgWidth;
        float verRatio = viewHeight / svgHeight;

        // Fullscreen covers the view using the larger ratio. With the example, scale 0.75 gives
        // viewX = (1080 - 1440) / 2 = -180 and viewY 0. Otherwise it fits using the smaller ratio:
        // scale 0.5625 gives viewX 0 and viewY = (810 - 607.5) / 2 = 101.25.
        if (view.isFullScreenMode()) {
            scale = Math.max(horRatio, verRatio);
            if (horRatio <= verRatio) {
                viewX = (viewWidth - svgWidth * scale) / 2;
                viewY = 0;
            } else {
                viewX = 0;
                viewY = (viewHeight - svgHeight * scale) / 2;
            }
        } else {
            scale = Math.min(horRatio, verRatio);
            if (horRatio <= verRatio) {
                viewX = 0;
                viewY = (viewHeight - svgHeight * scale) / 2;
            } else {
                viewX = (viewWidth - svgWidth * scale) / 2;
                viewY = 0;
            }
        }

        String pathString = svg.getPathData();
        //0、路径数据为空时不创建Path
        if (TextUtils.isEmpty(pathString)) {
            return;
        }
        //1、根据路径数据创建新的Path
        view.clipPath = PathParser.createPathFromPathData(pathString);
        if (view.clipPath == null) {
            return;
        }
        //2、恢复转换矩阵为默认矩阵
        view.clipMatrix.reset();
        view.clipMatrix.postScale(scale, scale);
        view.clipMatrix.postTranslate(viewX, viewY);
        view.clipPath.transform(view.clipMatrix);

        //3、左右两侧留白区域加入裁剪路径
        if (viewX > 0) {
            view.clipPath.addRect(0, 0, viewX, viewHeight, Path.Direction.CW);
            view.clipPath.addRect(viewWidth - viewX, 0, viewWidth, viewHeight, Path.Direction.CW);
        }
        //4、上下两侧留白区域加入裁剪路径
        if (viewY > 0) {
            view.clipPath.addRect(0, 0, viewWidth, viewY, Path.Direction.CW);
            view.clipPath.addRect(0, viewHeight - viewY, viewWidth, viewHeight, Path.Direction.CW);
        }
    }

    public void reapplyMask() {
        // The mask is rebuilt only while paused, from the stored mask.
        if (isPaused()) {
            setMask(mask);
        }
    }

    @Override
    public void showFPS(boolean isStroke) {
        super.showFPS(isStroke);
        // Whether onDraw paints the translucent overlay follows the flag passed to showFPS.
        this.strokeMask = isStroke;
    }

    @Override
    public synchronized void seekTo(Long startTime) {
        super.seekTo(startTime);
        // Drops the clip after super.seekTo runs, so drawing is unclipped until setMask builds a new
        // path.
        clipPath = null;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // With masking switched off by the user, the view draws as usual even if a path exists.
        if (!SettingsManager.getInstance().isMaskUserEnabled()) {
            super.onDraw(canvas);
            return;
        }
        if (clipPath == null) {
            super.onDraw(canvas);
            return;
        }

        // save and restore keep the clip from affecting anything drawn after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // The overlay fills the mask area on top of the danmaku already drawn.
        if (strokeMask) {
            canvas.drawPath(clipPath, clipPaint);
        }
        canvas.restore();
    }

    public synchronized void setMask(@Nullable MaskListEntity.Mask mask) {
        // The old path is cleared first, so every early return below leaves drawing unclipped.
        this.clipPath = null;
        this.mask = mask;
        if (mask == null || TextUtils.isEmpty(mask.image)) {
            return;
        }

        // With the setting off, the mask is still stored but no path is built.
        if (!SettingsManager.getInstance().isMaskUserEnabled()) {
            return;
        }

        SVG svg = null;
        try {
            // A parse failure is logged, and svg stays null.
            svg = SVG.parse(mask.image);
        } catch (SVGParseException e) {
            BarrageHelper.logError("MaskDanmakuView.setMask: \n" + e.getMessage());
        }

        if (null == svg) {
            return;
        }

        // The timing here only feeds the log lines.
        final long begin = System.currentTimeMillis();
        getPathFromSvg(svg);
        BarrageHelper.logInfo("MaskDanmakuView.setMask: create path cost " + (System.currentTimeMillis() - begin) + "ms");
        BarrageHelper.logInfo("BarrageLayer.MaskDanmakuView.setMask: m_pts=" + mask.ptsTime + ", time=" + System.currentTimeMillis());
    }

    // 原样抛出切面执行中的受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
