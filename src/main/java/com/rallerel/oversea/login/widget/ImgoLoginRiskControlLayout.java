/*
 * Shows a slide-puzzle check: a background image, a puzzle piece that a seek bar moves sideways,
 * and error and success overlays. setData validates the server data, resets the slider, sets the
 * size fields, loads both images, then resizes the piece once the background is laid out and binds
 * the seek bar. Releasing the slider turns the progress into a fraction of the background width
 * and passes it to RiskControlListener.onSlideFinished, which also gets close and refresh events.
 * Each annotated method builds an AspectJ join point and runs through LibTryCatchRuntimeAspect;
 * the static ...Body methods hold the work on the layout passed to them.
 */
package com.rallerel.oversea.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.LoadPriority;

import org.aspectj.lang.JoinPoint;

import conversions.ArgConverter;
import joinpoints.JoinPointFactory;
import login.AppResources;

public class ImgoLoginRiskControlLayout extends SkinnableFrameLayout {

    /**
     * Progress is divided by this to get a 0..1 fraction of the slide range; a progress of 500
     * means halfway.
     */
    public static final float PROGRESS_MAX = 1000f;
    public static final float DEFAULT_BG_WIDTH = 200;       // 背景宽高默认值
    public static final float DEFAULT_BG_HEIGHT = 120;
    public static final float DEFAULT_VERIFY_SIZE = 25;// 拼图宽高默认值


    /**
     * onStopTrackingTouch fills position as a fraction of the shown background width; see
     * progressToPosition.
     */
    public static class SlideResult {
        public float position;
    }

    public interface RiskControlListener {
        void onClose();

        void onRefresh();

        void onSlideFinished(SlideResult slideResult);
    }

    public ImageView bgImage, verifyImage, refreshButton, closeButton;
    public View title;
    public View layer, okContainer;
    public TextView errorText;
    public SeekBar seekBar;
    /**
     * Size of the server's images in their own pixels; the defaults stay in place until
     * setOriginImgSizeBody replaces them.
     */
    public float originBgWidth = DEFAULT_BG_WIDTH, originBgHeight = DEFAULT_BG_HEIGHT, originVerifyWidth = DEFAULT_VERIFY_SIZE, originVerifyHeight = DEFAULT_VERIFY_SIZE;
    /**
     * The scaled sizes below are in screen pixels, computed by resizeVerifyImgBody from the
     * original sizes and the measured background width.
     */
    public float scaledBgHeight;
    public float scaledVerifyWidth;
    public float scaledVerifyHeight;
    /**
     * How far the piece's start margin can move: the background width minus the scaled piece
     * width.
     */
    public int maxSlideDistance;
    public float viewBgWidth, scale;
    public RiskControlListener listener;

    public ImgoLoginRiskControlLayout(Context context) {
        this(context, null);
    }

    public ImgoLoginRiskControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgoLoginRiskControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this view as the parent, so the layout's views become its children and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_login_risk_control, this);
        verifyImage = findViewById(AppResources.IdRes2.img_verify);
        bgImage = findViewById(AppResources.IdRes2.img_bg);
        seekBar = findViewById(AppResources.IdRes2.seekBar);
        refreshButton = findViewById(AppResources.IdRes2.img_refresh);
        closeButton = findViewById(AppResources.IdRes2.img_close);
        title = findViewById(AppResources.IdRes2.title);
        layer = findViewById(AppResources.IdRes2.img_layer);
        errorText = findViewById(AppResources.IdRes2.txt_error);
        okContainer = findViewById(AppResources.IdRes2.container_ok);
        // Close and refresh work from construction on; the seek bar gets its listener only when
        // setListener runs from setDataBody.
        closeButton.setOnClickListener(v -> onClose());
        refreshButton.setOnClickListener(v -> hideVerifyAndRefresh());
    }

    public final boolean isControlViewMissing() {
        // True when any of the three controls setListener and clearListenerBody touch was not
        // found in the inflated layout.
        return closeButton == null || refreshButton == null || seekBar == null;
    }

    private void setListener() {
        // Skips binding all listeners if any control is missing, so none are half set.
        if (isControlViewMissing()) {
            return;
        }
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVerifyAndRefresh();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change moves the piece at once, whether from the user or from
                // setProgress.
                refreshVerifyImagePosi(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SlideResult slideResult = new SlideResult();
                float progress = seekBar.getProgress();
                // Example: progress 500, maxSlideDistance 525 and viewBgWidth 600 give 525 × 0.5 /
                // 600 = 0.4375.
                slideResult.position = progressToPosition(progress / PROGRESS_MAX);
                notifySlideEnd(slideResult);
                // The seek bar is locked after one release; resetPositionBody, run through
                // setData, enables it again.
                setSeekBarEnable(false);
            }
        });
    }

    public final float progressToPosition(float progress) {
        // Turns a 0..1 slide fraction into pixels, then divides by the shown background width, so
        // the result is a fraction of that width. Before resizeVerifyImgBody runs, both fields are
        // 0 and the float result is NaN.
        return maxSlideDistance * progress / viewBgWidth;
    }

    public final void notifySlideEnd(SlideResult slideResult) {
        if (listener != null) {
            listener.onSlideFinished(slideResult);
        }
    }

    public final void hideVerifyAndRefresh() {
        // The piece is hidden at once so the old image is not shown while the listener fetches new
        // data.
        verifyImage.setVisibility(GONE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    public void setOnRiskControlListener(RiskControlListener listener) {
        this.listener = listener;
    }

    public void setSeekBarEnable(boolean enable) {
        if (seekBar == null) {
            return;
        }
        seekBar.setEnabled(enable);
    }

    static {
        initJoinPoints();
    }

    public static JoinPoint.StaticPart setDataJoinPoint;
    public static JoinPoint.StaticPart showErrorLayoutJoinPoint;
    public static JoinPoint.StaticPart resetPositionJoinPoint;
    public static JoinPoint.StaticPart showSuccessStateJoinPoint;
    public static JoinPoint.StaticPart setOriginImgSizeJoinPoint;
    public static JoinPoint.StaticPart resizeVerifyImgJoinPoint;
    public static JoinPoint.StaticPart clearListenerJoinPoint;
    public static JoinPoint.StaticPart refreshVerifyImagePosiJoinPoint;

    /**
     * Builds one static signature per wrapped method (modifier code, name, declaring type,
     * parameter type and name, return type), for the join points the wrappers create on each call.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory1 = new JoinPointFactory("ImgoLoginRiskControlLayout.java", ImgoLoginRiskControlLayout.class);
        setDataJoinPoint = factory1.makeStaticPart("method-execution", factory1.makeMethodSignature("1", "setData", "com.rallerel.oversea.login.widget.ImgoLoginRiskControlLayout", "com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo", "info", "", "void"), 118);
        showErrorLayoutJoinPoint = factory1.makeStaticPart("method-execution", factory1.makeMethodSignature("1", "showErrorLayout", "com.rallerel.oversea.login.widget.ImgoLoginRiskControlLayout", "java.lang.String", "desc", "", "void"), 148);
        resetPositionJoinPoint = factory1.makeStaticPart("method-execution", factory1.makeMethodSignature("1", "resetPosition", "com.rallerel.oversea.login.widget.ImgoLoginRiskControlLayout", "", "", "", "void"), 166);
        showSuccessStateJoinPoint = factory1.makeStaticPart("method-execution", factory1.makeMethodSignature("1", "showSuccessState", "com.rallerel.oversea.login.widget.ImgoLoginRiskControlLayout", "", "", "", "void"), 185);
        setOriginImgSizeJoinPoint = factory1.makeStaticPart("method-execution", factory1.makeMethodSignature("2", "setOriginImgSize", "com.rallerel.oversea.login.widget.ImgoLoginRiskControlLayout", "com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo", "info", "", "void"), 202);
        resizeVerifyImgJoinPoint = factory1.makeStaticPart("method-execution", factory1.makeMethodSignature("2", "resizeVerifyImg", "com.rallerel.oversea.login.widget.ImgoLoginRiskControlLayout", "com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo", "info", "", "void"), 225);
        clearListenerJoinPoint = factory1.makeStaticPart("method-execution", factory1.makeMethodSignature("2", "clearListener", "com.rallerel.oversea.login.widget.ImgoLoginRiskControlLayout", "", "", "", "void"), 296);
        refreshVerifyImagePosiJoinPoint = factory1.makeStaticPart("method-execution", factory1.makeMethodSignature("2", "refreshVerifyImagePosi", "com.rallerel.oversea.login.widget.ImgoLoginRiskControlLayout", "int", "progress", "", "void"), 306);
    }

    public static final void setDataBody(ImgoLoginRiskControlLayout layout, ImgoLoginRiskControlVerifyInfo info, JoinPoint joinPoint) throws Throwable {
        // Null data, or data that badImageData rejects, shows the error overlay instead of loading
        // anything.
        if (info == null || info.data == null || info.badImageData()) {
            layout.showErrorLayout(layout.getContext().getString(AppResources.LoginStringRes.string_login_risk_control_request_data_error));
        } else {
            layout.resetPosition();
            layout.setOriginImgSize(info);
            // One options object is used for both the background load and the puzzle piece load.
            ImageRequestOptions options = new ImageRequestOptions.OptionsBuilder()
                    .withWidth(2)
                    .withDiskCache(false)
                    .withDiskPolicy(DiskPolicy.SOURCE)
                    .withCacheAll(true)
                    .withPriority(LoadPriority.HIGH)
                    .build();
            ImageLoader.loadImage(layout.bgImage, info.data.shadeImage, options, null);
            // Posted so the background has been laid out and getWidth is set before
            // resizeVerifyImgBody uses it to scale the piece; the piece is loaded only after it is
            // sized.
            layout.bgImage.post(() -> {
                layout.resizeVerifyImg(info);
                layout.verifyImage.setVisibility(VISIBLE);
                ImageLoader.loadImage(layout.verifyImage, info.data.cutoutImage, options, null);
            });
            // Old listeners are removed first, then bound again, so the seek bar has a listener
            // only after valid data arrives.
            layout.clearListener();
            layout.setListener();
        }
    }

    @WithTryCatchRuntime
    public void setData(ImgoLoginRiskControlVerifyInfo info) {
        try {
            // Packs this, info and the join point into the args array and hands an invoker built
            // from it to the aspect's excuteWithTryCatch. A throwable that comes back out is
            // rethrown unchanged through sneakyThrow.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setDataJoinPoint, this, this, info);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, info, joinPoint};
            libTryCatchRuntimeAspect.excuteWithTryCatch(new RiskControlVerifyRetryInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void showErrorLayoutBody(ImgoLoginRiskControlLayout layout, String desc, JoinPoint joinPoint) {
        layout.layer.setVisibility(VISIBLE);
        layout.errorText.setVisibility(VISIBLE);
        layout.errorText.setText(desc);
        layout.okContainer.setVisibility(GONE);
        layout.setSeekBarEnable(false);
        // While the error overlay shows, tapping it hides the piece and asks the listener for a
        // refresh.
        layout.layer.setOnClickListener(new LayerRefreshListener(layout));
    }

    @WithTryCatchRuntime
    public void showErrorLayout(String desc) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showErrorLayoutJoinPoint, this, this, desc);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, desc, joinPoint};
            libTryCatchRuntimeAspect.excuteWithTryCatch(new RiskControlMessageInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void resetPositionBody(ImgoLoginRiskControlLayout layout, JoinPoint joinPoint) {
        if (layout.seekBar != null) {
            // The progress is reset here before setListener binds the seek bar listener in
            // setDataBody, so the piece position is set by the direct refreshVerifyImagePosi call
            // below.
            layout.seekBar.setProgress(0);
        }
        layout.setSeekBarEnable(true);
        layout.layer.setVisibility(GONE);
        layout.refreshVerifyImagePosi(0);
    }

    // 重置位置
    @WithTryCatchRuntime
    public void resetPosition() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetPositionJoinPoint, this, this);
        LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        libTryCatchRuntimeAspect.excuteWithTryCatch(new RiskControlRefreshInvoker(args).linkClosureAndJoinPoint(69648));
    }

    public static final void showSuccessStateBody(ImgoLoginRiskControlLayout layout, JoinPoint joinPoint) {
        if (layout.okContainer == null || layout.title == null) {
            return;
        }
        // Shows the layer with the success box instead of the error text, locks the slider, and
        // removes the close and refresh click handlers.
        layout.layer.setVisibility(VISIBLE);
        layout.okContainer.setVisibility(VISIBLE);
        layout.errorText.setVisibility(GONE);
        layout.setSeekBarEnable(false);
        layout.closeButton.setOnClickListener(null);
        layout.refreshButton.setOnClickListener(null);
    }

    @WithTryCatchRuntime
    public void showSuccessState() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSuccessStateJoinPoint, this, this);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            libTryCatchRuntimeAspect.excuteWithTryCatch(new RiskControlResetInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void setOriginImgSizeBody(ImgoLoginRiskControlLayout layout, ImgoLoginRiskControlVerifyInfo info, JoinPoint joinPoint) {
        if (info != null) {
            ImgoLoginRiskControlVerifyInfo.Data data = info.data;
            if (data != null) {
                float originBgWidth = data.originBgWidth;
                float originBgHeight = data.originBgHeight;
                float originVerifyWidth = data.originVerifyWidth;
                float originVerifyHeight = data.originVerifyHeight;
                // If any of the four sizes is zero, all four fall back to the defaults together.
                // Example: width 300 with height 0 gives 200 × 120 and a 25 × 25 piece, so the
                // piece stays in proportion to the background.
                if (originBgWidth == 0 || originBgHeight == 0 || originVerifyWidth == 0 || originVerifyHeight == 0) {

                    originBgWidth = 200;
                    originBgHeight = 120;
                    originVerifyWidth = 25;
                    originVerifyHeight = 25;
                }
                // When info or its data is null, the fields keep the values they already had.
                layout.originBgWidth = originBgWidth;
                layout.originBgHeight = originBgHeight;
                layout.originVerifyWidth = originVerifyWidth;
                layout.originVerifyHeight = originVerifyHeight;
            }
        }
    }

    @WithTryCatchRuntime
    private void setOriginImgSize(ImgoLoginRiskControlVerifyInfo info) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setOriginImgSizeJoinPoint, this, this, info);
        LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, info, joinPoint};
        libTryCatchRuntimeAspect.excuteWithTryCatch(new RiskControlVerifyShowInvoker(args).linkClosureAndJoinPoint(69648));
    }

    public static final void resizeVerifyImgBody(ImgoLoginRiskControlLayout layout, ImgoLoginRiskControlVerifyInfo info, JoinPoint joinPoint) {
        if (layout.verifyImage == null) {
            return;
        }
        ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) layout.bgImage.getLayoutParams();
        ConstraintLayout.LayoutParams verifyLayoutParams = (ConstraintLayout.LayoutParams) layout.verifyImage.getLayoutParams();
        layout.viewBgWidth = (float) layout.bgImage.getWidth();
        // Example: a 600 px view over a 200 × 120 original gives scale 3, a background height of
        // 360 px, a 75 × 75 piece, and maxSlideDistance 600 - 75 = 525.
        layout.scale = layout.viewBgWidth / layout.originBgWidth;
        layout.scaledBgHeight = layout.originBgHeight * layout.scale;
        bgLayoutParams.height = (int) layout.scaledBgHeight;
        layout.bgImage.setLayoutParams(bgLayoutParams);
        layout.scaledVerifyWidth = (int) (layout.originVerifyWidth * layout.scale);
        layout.scaledVerifyHeight = (int) (layout.originVerifyHeight * layout.scale);
        layout.maxSlideDistance = (int) (layout.bgImage.getWidth() - layout.originVerifyWidth * layout.scale);
        verifyLayoutParams.width = (int) layout.scaledVerifyWidth;
        verifyLayoutParams.height = (int) layout.scaledVerifyHeight;
        // The piece's vertical position comes from the server as a fraction of the background
        // height; percentageY 0.25 on a 360 px background gives a top margin of 90. This reads
        // info.data without a null check, relying on the checks in setDataBody.
        verifyLayoutParams.topMargin = (int) (layout.scaledBgHeight * info.data.percentageY);
        layout.verifyImage.setLayoutParams(verifyLayoutParams);
    }

    @WithTryCatchRuntime
    private void resizeVerifyImg(ImgoLoginRiskControlVerifyInfo info) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(resizeVerifyImgJoinPoint, this, this, info);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, info, joinPoint};
            libTryCatchRuntimeAspect.excuteWithTryCatch(new RiskControlVerifyInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void clearListenerBody(ImgoLoginRiskControlLayout layout, JoinPoint joinPoint) {
        if (layout.isControlViewMissing()) {
            return;
        }
        layout.closeButton.setOnClickListener(null);
        layout.refreshButton.setOnClickListener(null);
        // Removes the seek bar listener so later progress changes no longer move the piece or
        // report a slide.
        layout.seekBar.setOnSeekBarChangeListener(null);
    }

    @WithTryCatchRuntime
    private void clearListener() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clearListenerJoinPoint, this, this);
        LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        libTryCatchRuntimeAspect.excuteWithTryCatch(new RiskControlSetupInvoker(args).linkClosureAndJoinPoint(69648));
    }

    public static final void refreshVerifyImagePosiBody(ImgoLoginRiskControlLayout layout, int progress, JoinPoint joinPoint) {
        if (layout.verifyImage == null) {
            return;
        }
        // Example: maxSlideDistance 525 and progress 500 give 262.5, which becomes a start margin
        // of 262 px.
        float translation = layout.maxSlideDistance * (progress / PROGRESS_MAX);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.verifyImage.getLayoutParams();
        layoutParams.setMarginStart((int) (translation));
        layout.verifyImage.setLayoutParams(layoutParams);
    }

    @WithTryCatchRuntime
    private void refreshVerifyImagePosi(int progress) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(refreshVerifyImagePosiJoinPoint, this, this, ArgConverter.intToObject(progress));
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intToObject(progress), joinPoint};
            libTryCatchRuntimeAspect.excuteWithTryCatch(new RiskControlTokenInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked at run time, so the original throwable
        // propagates as it is. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)", so the compiler knows the method does not return.
        throw (T) thrown;
    }

}
