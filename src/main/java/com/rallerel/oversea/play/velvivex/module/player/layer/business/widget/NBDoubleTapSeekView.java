/*
 * Overlay that shows double-tap seek feedback: a ripple at each tap, an animated row of three
 * arrows on the forward or reverse side, and a signed tip of the tap count times ten.
 * doubleTapAction runs through LibTryCatchRuntimeAspect, shows the ripple and posts a runnable
 * that calls updateSeek. updateSeek adds the ripple, reads the direction from SeekRippleView's
 * state, sizes the views, starts the arrow animator if idle and sets the text. When the ripple
 * view reports its ripples finished, stopDraw resets the views, reports the signed tap count to
 * the DismissListener and zeroes it.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aspect.JoinPointFactory;
import boxing.ValueBoxing;
import app.res.ResourceIds;
import app.util7.ScreenUtil;

import com.rallerel.oversea.play.vod.views.SeekRippleView;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

public class NBDoubleTapSeekView extends MgFrameLayout {

    /**
     * These describe doubleTapAction, startDraw and stopDraw for the aspect; initJoinPoints sets
     * them once from the static block.
     */
    public static JoinPoint.StaticPart doubleTapActionJoinPoint;
    public static JoinPoint.StaticPart startDrawJoinPoint;
    public static JoinPoint.StaticPart stopDrawJoinPoint;

    public SeekRippleView seekRipple;

    public LinearLayout reverseArrowContainer;

    /**
     * Copied from seekRipple.getState() on each tap: 0 ends the gesture, 2 selects the forward
     * views, and any other value selects the reverse views.
     */
    public int seekState;

    public TextView reverseTip;

    public LinearLayout forwardArrowContainer;

    public TextView forwardTip;

    public View reverseIcon;
    public View reverseIconTwo;
    public View reverseIconThree;

    public View forwardIcon;
    public View forwardIconTwo;
    public View forwardIconThree;
    /**
     * Signed: positive for forward, negative for reverse. stopDrawBody reports it to
     * dismissListener and then resets it to 0.
     */
    public int tapCount = 0;
    /**
     * Repeats without end until resetViews cancels it; the field is not cleared, so updateSeek
     * replaces a stopped animator on the next tap.
     */
    public ValueAnimator arrowAnimator;

    static {
        initJoinPoints();
    }

    public NBDoubleTapSeekView(@NonNull Context context) {
        this(context,null);
    }

    public NBDoubleTapSeekView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NBDoubleTapSeekView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating here means every child view is found before any tap can reach updateSeek.
        init();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("NBDoubleTapSeekView.java", NBDoubleTapSeekView.class);
        doubleTapActionJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "doubleTapAction",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBDoubleTapSeekView",
                "float:float:boolean:int", "x:y:fullsreen:tapCount", "", "void"), 114);
        startDrawJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "startDraw",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBDoubleTapSeekView", "", "", "",
                "void"), 213);
        stopDrawJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "stopDraw",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBDoubleTapSeekView", "", "", "",
                "void"), 268);
    }

    /**
     * Entry point used by NBDoubleTapSeekView$2.invokeSeek so the posted runnable reaches
     * updateSeek.
     */
    public static void runUpdateSeek(NBDoubleTapSeekView view, float x, float y, boolean fullScreen, int tapCount) throws Throwable {
        view.updateSeek(x, y, fullScreen, tapCount);
    }

    /**
     * Lets NBDoubleTapSeekView$3 update the ripples on each arrow frame.
     */
    public static SeekRippleView getSeekRipple(NBDoubleTapSeekView view) {
        return view.seekRipple;
    }

    // Body of doubleTapAction, run inside the try-catch aspect.
    public static final void doubleTapActionBody(NBDoubleTapSeekView view, float x, float y, boolean fullScreen, int tapCount, JoinPoint joinPoint) {
        view.seekRipple.setVisibility(VISIBLE);
        // Posting defers updateSeek until the view's queue runs it on the UI thread, after the
        // current call returns.
        view.post(new NBDoubleTapSeekView$2(view, x, y, fullScreen, tapCount));
    }

    // Body of startDraw, run inside the try-catch aspect.
    public static final void startDrawBody(NBDoubleTapSeekView view, JoinPoint joinPoint) {
        View indicatorOne;
        View indicatorTwo;
        View indicatorThree;
        // Forward arrows are passed first-to-third and reverse arrows third-to-first, so the lit
        // arrow walks each row in opposite index order.
        if (view.seekState == 2) {
            indicatorOne = view.forwardIcon;
            indicatorTwo = view.forwardIconTwo;
            indicatorThree = view.forwardIconThree;
        } else {
            indicatorOne = view.reverseIconThree;
            indicatorTwo = view.reverseIconTwo;
            indicatorThree = view.reverseIcon;
        }

        // Keyframes 3, 2, 1, 0 give three arrow hand-offs per 900 ms cycle in
        // NBDoubleTapSeekView$3.
        view.arrowAnimator = ValueAnimator.ofFloat(3f, 2f, 1f,0f);
        view.arrowAnimator.setDuration(900);
        view.arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        view.arrowAnimator.setRepeatMode(ValueAnimator.RESTART);
        // A fresh listener is bound to the chosen trio each time, so the direction stays fixed for
        // the life of this animator.
        view.arrowAnimator.addUpdateListener(new NBDoubleTapSeekView$3(view, indicatorOne, indicatorTwo, indicatorThree));
        view.arrowAnimator.start();
    }

    // Body of stopDraw, run inside the try-catch aspect.
    public static final void stopDrawBody(NBDoubleTapSeekView view, JoinPoint joinPoint) {
        // The views are reset first, then the listener sees the final signed count, and only then
        // is the count zeroed.
        view.resetViews();
        if(view.dismissListener!=null)view.dismissListener.onDismiss(view.tapCount);
        view.tapCount = 0;
    }

    private void init() {
        // attachToRoot true makes the inflated layout's views children of this frame, so
        // findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.layout_double_tap_seek_view, this,true);

        seekRipple = findViewById(ResourceIds.ViewIds.view_seek_ripple);
        // When the ripple view reports its ripples finished, the gesture ends through stopDraw.
        seekRipple.setStateChangeListener(new SeekRippleView.RippleStateListener() {
            @Override
            public void onRipplesFinished() {
                NBDoubleTapSeekView.this.stopDraw();
            }
        });
        reverseIcon = findViewById(ResourceIds.ViewIds.iv_reverse);
        reverseIconTwo = findViewById(ResourceIds.ViewIds.iv_reverse_two);
        reverseIconThree = findViewById(ResourceIds.ViewIds.iv_reverse_three);

        forwardIcon = findViewById(ResourceIds.ViewIds.iv_forward);
        forwardIconTwo = findViewById(ResourceIds.ViewIds.iv_forward_two);
        forwardIconThree = findViewById(ResourceIds.ViewIds.iv_forward_three);

        forwardTip = findViewById(ResourceIds.ViewIds.tv_forward_tip);
        reverseTip = findViewById(ResourceIds.ViewIds.tv_reverse_tip);

        forwardArrowContainer = findViewById(ResourceIds.ViewIds.ll_forward_arrow_container);
        reverseArrowContainer = findViewById(ResourceIds.ViewIds.ll_reverse_arrow_container);
    }

    /**
     * Unlike the public wrappers, this one has no catch; a throwable passes to updateSeek, which
     * declares Throwable.
     */
    @WithTryCatchRuntime
    private void startDraw() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(startDrawJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new StartDrawInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Fullscreen uses a 90dp container margin, 16.5 by 18dp arrows and 20dip tip text; otherwise
     * it uses 30dp, 13.5 by 15dp and 16dip.
     */
    public final void applyLayoutSize(boolean fullscreen){
        int offset = getContext().getResources().getDimensionPixelSize(ResourceIds.DimenIds.dp_90);
        int arrowWidth = ScreenUtil.toPixelsFromDp(getContext(), 16.5f);
        int arrowHeight = getContext().getResources().getDimensionPixelSize(ResourceIds.DimenIds.dp_18);
        float tipTextSize = 20f;
        if (!fullscreen) {
            offset = getContext().getResources().getDimensionPixelSize(ResourceIds.DimenIds.dp_30);
            arrowWidth = ScreenUtil.toPixelsFromDp(getContext(), 13.5f);
            arrowHeight = getContext().getResources().getDimensionPixelSize(ResourceIds.DimenIds.dp_15);
            tipTextSize = 16f;
        }
        forwardTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tipTextSize);
        reverseTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tipTextSize);

        // Setting the params back on each view requests a new layout with the changed size.
        ViewGroup.LayoutParams fowardIconLp = forwardIcon.getLayoutParams();
        fowardIconLp.width = arrowWidth;
        fowardIconLp.height = arrowHeight;
        forwardIcon.setLayoutParams(fowardIconLp);

        ViewGroup.LayoutParams fowardIconTwoLp = forwardIconTwo.getLayoutParams();
        fowardIconTwoLp.width = arrowWidth;
        fowardIconTwoLp.height = arrowHeight;
        forwardIconTwo.setLayoutParams(fowardIconTwoLp);

        ViewGroup.LayoutParams fowardIconThreeLp = forwardIconThree.getLayoutParams();
        fowardIconThreeLp.width = arrowWidth;
        fowardIconThreeLp.height = arrowHeight;
        forwardIconThree.setLayoutParams(fowardIconThreeLp);

        ViewGroup.LayoutParams reverseIconLp = reverseIcon.getLayoutParams();
        reverseIconLp.width = arrowWidth;
        reverseIconLp.height = arrowHeight;
        reverseIcon.setLayoutParams(reverseIconLp);

        ViewGroup.LayoutParams reverseIconTwoLp = reverseIconTwo.getLayoutParams();
        reverseIconTwoLp.width = arrowWidth;
        reverseIconTwoLp.height = arrowHeight;
        reverseIconTwo.setLayoutParams(reverseIconTwoLp);

        ViewGroup.LayoutParams reverseIconThreeLp = reverseIconThree.getLayoutParams();
        reverseIconThreeLp.width = arrowWidth;
        reverseIconThreeLp.height = arrowHeight;
        reverseIconThree.setLayoutParams(reverseIconThreeLp);

        // The cast requires the containers' parent to give them margin layout params; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams forwardArrowParams = (ViewGroup.MarginLayoutParams) forwardArrowContainer.getLayoutParams();
        forwardArrowParams.setMarginStart(offset);
        forwardArrowContainer.setLayoutParams(forwardArrowParams);

        ViewGroup.MarginLayoutParams reverseArrowParams = (ViewGroup.MarginLayoutParams) reverseArrowContainer.getLayoutParams();
        reverseArrowParams.setMarginEnd(offset);
        reverseArrowContainer.setLayoutParams(reverseArrowParams);
    }
    public DismissListener dismissListener;
    public final void updateSeek(float x,float y,boolean fullScreen,int tapCount) throws Throwable {
        // The ripple is added before the state is read, so seekState reflects this tap.
        seekRipple.addRipple(x, y);

        seekState = seekRipple.getState();
        if (seekState == 0) {
            // State 0 ends the gesture at once; stopDraw resets the views and reports the current
            // count before any layout work.
            stopDraw();
            return;
        }

        applyLayoutSize(fullScreen);

        // A running animator is left alone, so repeated taps do not restart the arrow sweep; an
        // idle one is cancelled and replaced.
        if (arrowAnimator == null || !arrowAnimator.isRunning()) {
            if (arrowAnimator != null) {
                arrowAnimator.cancel();
            }
            startDraw();
        }

        seekRipple.setVisibility(VISIBLE);

        forwardArrowContainer.setVisibility(seekState == 2 ? VISIBLE : INVISIBLE);
        reverseArrowContainer.setVisibility(seekState == 1 ? VISIBLE : INVISIBLE);

        // Example: a forward tap with tapCount 3 stores 3 and shows +30; a reverse tap with
        // tapCount 2 stores -2 and shows -20.
        if(seekState == 2){
            this.tapCount = tapCount;
            forwardTip.setText("+"+this.tapCount*10);
        }else {
            this.tapCount = -tapCount;
            reverseTip.setText(""+this.tapCount*10);
        }
    }


    @WithTryCatchRuntime
    public void doubleTapAction(float x, float y, boolean fullSreen, int tapCount) {
        try {
            // The arguments are boxed for the join point and again for the invoker's array, where
            // the join point comes last.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(doubleTapActionJoinPoint, this, this,
                    new Object[]{ValueBoxing.boxFloat(x), ValueBoxing.boxFloat(y), ValueBoxing.boxBoolean(fullSreen), ValueBoxing.boxInt(tapCount)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, ValueBoxing.boxFloat(x), ValueBoxing.boxFloat(y), ValueBoxing.boxBoolean(fullSreen), ValueBoxing.boxInt(tapCount), joinPoint};
            aspect.excuteWithTryCatch(new DoubleTapActionInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect lets through without wrapping it.
            throw rethrowUnchecked(thrown);
        }
    }

    @WithTryCatchRuntime
    public void stopDraw() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(stopDrawJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch(new StopDrawInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * stopDrawBody calls this with the signed tap count before zeroing it; that also happens when
     * updateSeek sees state 0.
     */
    public interface DismissListener{
        public void onDismiss(int tapCount);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Every step is null-checked so this can run from onDetachedFromWindow at any point. It hides
     * the views but leaves tapCount and dismissListener untouched.
     */
    public final void resetViews(){
        if (arrowAnimator != null){
            arrowAnimator.cancel();
        }

        if (seekRipple != null) {
            seekRipple.setVisibility(GONE);
            seekRipple.reset();
        }

        if (reverseArrowContainer != null) {
            reverseArrowContainer.setVisibility(GONE);
        }

        if (forwardArrowContainer != null) {
            forwardArrowContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only resetViews runs here, so the infinite animator stops, but the dismiss listener is
        // not notified and tapCount keeps its value.
        resetViews();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape without a throws clause.
        throw (T) thrown;
    }
}
