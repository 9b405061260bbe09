/*
 * Audio player control strip: a frame layout holding a seek bar, a loading indicator, a play icon
 * and a seek preview panel, kept in step with the player. The player pushes position through
 * updateVideoProgress and status through updatePlayIcon, which toggles the loading indicator and
 * with it the seek bar. Drags on the seek bar, or mostly sideways touches on its container passed
 * on by forwardTouchToSeekBar, reach AudioControlView$1, which sets isDragging, posts preview
 * messages to InternalHandler and reports the final position through AudioSeekListener. Wrapped
 * operations build a JoinPoint and call LibTryCatchRuntimeAspect.excuteWithTryCatch, with their
 * logic in static methods that take the view first and the JoinPoint last.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.MGLinearLayout;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;

import aopconvert.ArgConverter;
import aopfactory.JoinPointFactory;

public class AudioControlView extends SkinnableFrameLayout {

    /**
     * Static descriptions of the wrapped methods, built once by initJoinPoints when the class
     * loads and reused to make a JoinPoint on every call.
     */
    public static JoinPoint.StaticPart initStaticPart;
    public static JoinPoint.StaticPart touchListenerStaticPart;
    public static JoinPoint.StaticPart showSeekPreviewStaticPart;
    public static JoinPoint.StaticPart updateVideoProgressStaticPart;
    public static JoinPoint.StaticPart resetVideoProgressStaticPart;
    public static JoinPoint.StaticPart resetStaticPart;
    public static JoinPoint.StaticPart updatePlayIconStaticPart;
    public static JoinPoint.StaticPart updateSeekBarVisibleStaticPart;
    public static JoinPoint.StaticPart showLoadingStaticPart;
    public static JoinPoint.StaticPart loadingAnimationSetStaticPart;
    public static JoinPoint.StaticPart hideSeekPreviewStaticPart;

    public static final String TAG = "AudioControlView";

    /**
     * Message codes understood by InternalHandler: MSG_SHOW_PREVIEW is posted 200 ms after a drag
     * starts, MSG_HIDE_PREVIEW immediately when it stops.
     */
    public static final int MSG_SHOW_PREVIEW = 0x1001;
    public static final int MSG_HIDE_PREVIEW = 0x1002;

    public MGLinearLayout previewSeekContainer;
    public TextView previewCurPosText, previewDurationText;
    public ViewGroup seekBarContainer;
    public AppCompatSeekBar seekBar;
    public ViewGroup loadingContainer;

    public View loadingView;


    /**
     * Last duration given to updateVideoProgress, in milliseconds; it converts seek bar progress
     * to a time in AudioControlView$1 and fills the preview duration text. It is 0 until the first
     * update, so a seek made before then maps to position 0.
     */
    public int durationMs;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch. While set, player progress no
     * longer moves the thumb, a pending show-preview message is honoured, and
     * forwardTouchToSeekBar passes UP and CANCEL to the seek bar.
     */
    public boolean isDragging = false;

    /**
     * Mirrors whether the loading indicator is shown so doShowLoading can ignore repeated requests
     * for the same state.
     */
    public boolean isLoading = false;

    public boolean reserved;


    /**
     * Receives preview visibility changes and the final seek position; it may be null, and every
     * use checks for that.
     */
    public AudioSeekListener seekListener;
    /**
     * Created in doInit; messages sent to it reach the view only through a weak reference.
     */
    public Handler handler;

    public ImageView playIcon;

    static {
        initJoinPoints();
    }

    public AudioControlView(@NonNull Context context) throws Throwable {
        this(context, null);
    }

    public AudioControlView(@NonNull Context context, @Nullable AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so init runs once, after super returns; field
     * initializers such as seekBarChangeListener have already run by then.
     */
    public AudioControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        init();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AudioControlView.java", AudioControlView.class);
        initStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("2", "init", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView", "", "", "", "void"), 97);
        touchListenerStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("2", "doSeekBarContainerOnTouchListener",
                        "com.rallerel.oversea.ralnotix.feed.view.AudioControlView", "", "", "", "void"), 115);
        showSeekPreviewStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("2", "showSeekPreviewWindow", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView", "", "",
                        "", "void"), 327);
        updateVideoProgressStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("1", "updateVideoProgress", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView",
                        "long:int", "currentPositionMs:durationMs", "", "void"), 148);
        resetVideoProgressStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("2", "resetVideoProgress", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView", "", "", "",
                        "void"), 163);
        resetStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("1", "reset", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView", "", "", "", "void"),
                170);
        updatePlayIconStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("1", "updatePlayIcon", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView", "int",
                        "playStatus", "", "void"), 175);
        updateSeekBarVisibleStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("1", "updateSeekBarVisible", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView",
                        "boolean", "isShow", "", "void"), 192);
        showLoadingStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("1", "showLoadingOrNot", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView", "boolean",
                        "isShow", "", "void"), 199);
        loadingAnimationSetStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("1", "getLoadingAnimationSet", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView", "", "",
                        "", "android.view.animation.AnimationSet"), 219);
        hideSeekPreviewStaticPart = factory.createStaticPart("method-execution",
                factory.createMethodSignature("2", "hideSeekPreviewWindow", "com.rallerel.oversea.ralnotix.feed.view.AudioControlView", "", "",
                        "", "void"), 298);
    }

    @WithTryCatchRuntime
    private void init() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new AudioControlViewInitCall(args).build(69648));
    }

    public static final void doInit(AudioControlView view, JoinPoint joinPoint) throws Throwable {
        // attachToRoot is true, so the inflated views become children of this view and
        // findViewById below can locate them.
        LayoutInflater.from(view.getContext()).inflate(AppResources.LayoutRes2.layout_jbp_audio_control, view, true);
        view.previewSeekContainer = view.findViewById(AppResources.IdRes2.preview_seek_container);
        view.previewCurPosText = view.findViewById(AppResources.IdRes2.preview_seek_cur_pos_tv);
        view.previewDurationText = view.findViewById(AppResources.IdRes2.preview_seek_duration);
        view.seekBarContainer = view.findViewById(AppResources.IdRes2.seek_bar_container);
        view.seekBar = view.findViewById(AppResources.IdRes2.seek_bar);
        view.loadingContainer = view.findViewById(AppResources.IdRes2.loading_container);
        view.loadingView = view.findViewById(AppResources.IdRes2.loading);
        view.playIcon = view.findViewById(AppResources.IdRes2.jbp_play_icon);

        // seekBarChangeListener is a field initializer, which Java runs before the constructor
        // body calls init, so it is non-null here.
        view.seekBar.setOnSeekBarChangeListener(view.seekBarChangeListener);

        // Made on the thread running the constructor, so its messages are handled on that thread's
        // looper.
        view.handler = new InternalHandler(view);

        // The indicator starts hidden to agree with isLoading false; otherwise doShowLoading's
        // equality check could skip the first show or hide.
        view.loadingContainer.setVisibility(INVISIBLE);

        view.isLoading = false;

        // Runs last because it needs seekBarContainer, found above.
        view.doSeekBarContainerOnTouchListener();

    }

    @WithTryCatchRuntime
    private void doSeekBarContainerOnTouchListener() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(touchListenerStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new AudioControlViewTouchCall(args).build(69648));
    }

    /**
     * If seekBarContainer is null nothing is installed. Otherwise each touch on the container goes
     * to forwardTouchToSeekBar, whose return value tells the container whether the event was
     * consumed.
     */
    public static final void doSetSeekBarContainerTouchListener(AudioControlView view, JoinPoint joinPoint) {
        View container = view.seekBarContainer;
        if (container != null) {
            container.setOnTouchListener((touchedView, event) -> view.forwardTouchToSeekBar(touchedView, event));
        }
    }


    /**
     * Where the last ACTION_DOWN landed on the container; MOVE and UP measure their displacement
     * from it.
     */
    public float downX, downY;


    public final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new AudioControlView$1(this);

    /**
     * Removes pending preview messages so the handler does nothing after the view is torn down,
     * and clears any view animation on the seek bar and loading view. The handler and listener
     * themselves are kept.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeMessages(MSG_SHOW_PREVIEW);
            handler.removeMessages(MSG_HIDE_PREVIEW);
        }
        if (seekBar != null) {
            seekBar.clearAnimation();
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
    }

    /**
     * 外面的View收到touch事件后需要把事件转给当前控制器
     */
    public final boolean forwardTouchToSeekBar(View view, MotionEvent event) {
        // Both stay 0 for ACTION_DOWN and for any other action. Since 0 > 0 is false, those events
        // reach the seek bar only as the cancel that ends a drag in progress.
        float dx = 0;
        float dy = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                dx = event.getX() - downX;
                dy = event.getY() - downY;
                break;
            default:
                break;
        }
        // The event goes to the seek bar when the finger moved more sideways than up or down, e.g.
        // dx 30 and dy 10 but not dx 5 and dy 20, or when a drag is under way and the gesture
        // ends, so the seek bar can finish it.
        if ((Math.abs(dx) > Math.abs(dy) || (isDragging && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL))) && this.seekBar != null) {

            // A new event is built from the same times, action, position and meta state, and the
            // seek bar's own onTouchEvent decides whether it is consumed.
            MotionEvent newEvent = MotionEvent.obtain(event.getDownTime(),
                    event.getEventTime(),
                    event.getAction(),
                    event.getX(),
                    event.getY(),
                    event.getMetaState());

            return this.seekBar.onTouchEvent(newEvent);
        } else {
            // Otherwise this view's inherited onTouchEvent handles the original event, even though
            // the touch landed on the container.
            return super.onTouchEvent(event);
        }
    }

    @WithTryCatchRuntime
    public void updateVideoProgress(long currentPositionMs, int durationMs) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(updateVideoProgressStaticPart, this, this,
                    ArgConverter.longObject(currentPositionMs), ArgConverter.intObject(durationMs));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Boxed as Long and Integer to fit the args array, ordered as in
            // doUpdateVideoProgress.
            Object[] args = new Object[]{this, ArgConverter.longObject(currentPositionMs), ArgConverter.intObject(durationMs), joinPoint};
            aspect.excuteWithTryCatch(new AudioControlViewProgressCall(args).build(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void doUpdateVideoProgress(AudioControlView view, long currentPositionMs, int durationMs, JoinPoint joinPoint) {
        if (view.seekBar == null) {
            return;
        }
        // Stored even while dragging, so the preview and the final seek use the newest duration.
        view.durationMs = durationMs;
        // While dragging the thumb belongs to the finger, so player updates are skipped; a
        // durationMs of 0 or less is skipped to avoid dividing by zero.
        if (!view.isDragging && durationMs > 0) {
            // Computed in long because currentPositionMs is long; with position 45000, max 1000
            // and duration 180000 the progress is 250.
            int progress = (int) (currentPositionMs * view.seekBar.getMax() / durationMs);

            view.seekBar.setProgress(progress);
        }
    }

    @WithTryCatchRuntime
    public void reset() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch(new AudioControlViewResetCall(args).build(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void doReset(AudioControlView view, JoinPoint joinPoint) throws Throwable {
        // Only the seek bar position is reset; durationMs, the icon and the loading state stay as
        // they were.
        view.resetVideoProgress();
    }

    @WithTryCatchRuntime
    private void resetVideoProgress() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetVideoProgressStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new AudioControlViewResetProgressCall(args).build(69648));
    }

    public static final void doResetVideoProgress(AudioControlView view, JoinPoint joinPoint) {
        if (view.seekBar != null) {
            // setProgress from code reports fromUser false, so the preview text is not touched.
            view.seekBar.setProgress(0);
        }
    }

    @WithTryCatchRuntime
    public void updatePlayIcon(int status) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(updatePlayIconStaticPart, this, this, ArgConverter.intObject(status));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, ArgConverter.intObject(status), joinPoint};
            aspect.excuteWithTryCatch(new AudioControlIntProceeder(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void updateSeekBarVisible(boolean b) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(updateSeekBarVisibleStaticPart, this, this, ArgConverter.booleanObject(b));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, ArgConverter.booleanObject(b), joinPoint};
        aspect.excuteWithTryCatch(new AudioControlBoolProceeder(args).linkClosureAndJoinPoint(69648));
    }


    /**
     * Status 1 shows the loading indicator and hides the play icon; 0 and 3 show the icon and hide
     * the indicator; any other value, e.g. 2, hides both.
     */
    public static final void doUpdatePlayIcon(AudioControlView view, final int status, final JoinPoint joinPoint) {

        boolean shouldShowLoading = false;

        boolean shouldShowPlayIcon = false;

        if (status == 1) {

            shouldShowLoading = true;

            shouldShowPlayIcon = false;

        } else if (status == 0 || status == 3) {

            shouldShowLoading = false;

            shouldShowPlayIcon = true;
        }

        if (view.playIcon != null) {

            // GONE removes the icon from layout, unlike the INVISIBLE used for the seek bar and
            // loading containers.
            view.playIcon.setVisibility(shouldShowPlayIcon ? VISIBLE : GONE);
        }

        // Goes through the wrapped showLoadingOrNot, which also shows or hides the seek bar when
        // the loading state changes.
        view.showLoadingOrNot(shouldShowLoading);
    }

    public static final void doUpdateSeekBarVisible(AudioControlView view, boolean show, JoinPoint joinPoint) {
        if (view.seekBarContainer != null) {
            // INVISIBLE keeps the container's space in the layout so the strip does not shift
            // while loading.
            view.seekBarContainer.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    @WithTryCatchRuntime
    public void showLoadingOrNot(boolean b) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showLoadingStaticPart, this, this, ArgConverter.booleanObject(b));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, ArgConverter.booleanObject(b), joinPoint};
            aspect.excuteWithTryCatch(new AudioControlViewLoadingCall(args).build(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void doShowLoading(AudioControlView view, boolean show, JoinPoint joinPoint) throws Throwable {
        if (view.loadingView == null) {
            return;
        }


        // Repeated requests for the current state return here, so the animation is not restarted
        // and the seek bar is not toggled again.
        if (show == view.isLoading) {
            return;
        }

        view.isLoading = show;

        // Showing makes the container visible before starting the animation; hiding clears the
        // animation before making it invisible.
        if (show) {
            view.loadingContainer.setVisibility(VISIBLE);
            view.loadingView.startAnimation(view.getLoadingAnimationSet());
        } else {
            view.loadingView.clearAnimation();
            view.loadingContainer.setVisibility(INVISIBLE);
        }

        // The seek bar container is hidden while loading and shown once loading ends.
        view.updateSeekBarVisible(!view.isLoading);
    }

    @WithTryCatchRuntime
    public AnimationSet getLoadingAnimationSet() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(loadingAnimationSetStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        // The aspect's result comes back as Object and is cast to AnimationSet.
        return (AnimationSet) aspect.excuteWithTryCatch(new AudioControlViewAnimationCall(args).build(69648));
    }

    /**
     * Created on first use by createLoadingAnimationSet and reused for every later show.
     */
    public AnimationSet loadingAnimationSet;

    public static final AnimationSet createLoadingAnimationSet(AudioControlView view, JoinPoint joinPoint) {
        if (view.loadingAnimationSet == null) {
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the 0.1 to 1 horizontal stretch grows
            // from the centre of the view; the vertical scale stays 1.
            Animation scale = (Animation) (new ScaleAnimation(0.1F, 1F, 1F, 1F, 1, 0.5F, 1, 0.5F));
            Animation alpha = (Animation) (new AlphaAnimation(1F, 0.2F));
            // ValueAnimator.INFINITE is -1, the same value Animation uses for endless repetition.
            scale.setRepeatCount(ValueAnimator.INFINITE);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            // true makes the children share the set's interpolator; the 600 ms duration set on the
            // group is also applied to both children.
            view.loadingAnimationSet = new AnimationSet(true);
            view.loadingAnimationSet.addAnimation(scale);
            view.loadingAnimationSet.addAnimation(alpha);
            view.loadingAnimationSet.setDuration(600L);
        }
        return view.loadingAnimationSet;
    }

    public static final void doShowSeekPreview(AudioControlView view, JoinPoint joinPoint) {
        // The message arrives 200 ms after the drag starts; if the drag already ended, nothing is
        // shown.
        if (!view.isDragging) {
            return;
        }

        if (view.seekListener != null) {
            // false tells the listener the preview is now visible.
            view.seekListener.onPreviewHiddenChanged(false);
        }

        if (view.seekBar != null) {
            // Stretches the seek bar vertically 12 times over 500 ms; doHideSeekPreview animates
            // it back from 12 to 1.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view.seekBar, "scaleY", 1f, 12f);
            animator.setDuration(500);
            animator.start();
        }

        view.previewSeekContainer.setVisibility(VISIBLE);

        // Duration text is filled once per show; the current position text is updated as the drag
        // moves, in doProgressChanged.
        view.previewDurationText.setText(PlayerUtil.stringForTime2(view.durationMs));
    }

    @WithTryCatchRuntime
    private void showSeekPreviewWindow() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSeekPreviewStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new AudioControlViewShowPreviewCall(args).build(69648));
    }

    public static final void doHideSeekPreview(AudioControlView view, JoinPoint joinPoint) {
        if (view.previewSeekContainer == null) return;

        // An already hidden preview returns here, so the listener is not told twice and the bar is
        // not animated from 12 back to 1 when it was never stretched.
        if (view.previewSeekContainer.getVisibility() == GONE) return;

        if (view.seekListener != null) {

            view.seekListener.onPreviewHiddenChanged(true);
        }

        if (view.seekBar != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view.seekBar, "scaleY", 12f, 1f);
            animator.setDuration(500);
            animator.start();
        }

        // Both texts are cleared so the next show starts without stale values.
        view.previewDurationText.setText("");
        view.previewCurPosText.setText("");

        view.previewSeekContainer.setVisibility(GONE);
    }

    @WithTryCatchRuntime
    private void hideSeekPreviewWindow() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideSeekPreviewStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = new Object[]{this, joinPoint};
        aspect.excuteWithTryCatch(new AudioControlViewHidePreviewCall(args).build(69648));
    }

    public void setOnAudioSeekBarChangeListener(AudioSeekListener seekListener) {
        // Only one listener is kept; a new call replaces the old one and null removes it.
        this.seekListener = seekListener;
    }

    // Lets checked exceptions from the aspect pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by the owner of the player: it is told when the preview appears or disappears
     * and where to seek when a drag ends.
     */
    public interface AudioSeekListener {


        /**
         * 预览界面隐藏状态变化回调
         */
        void onPreviewHiddenChanged(boolean hidden);

        /**
         * Receives the drag's end position in milliseconds, computed from progress and durationMs
         * and cut to int.
         */
        void doSeekTo(int position);
    }

    /**
     * Turns preview messages into calls on the view. It holds the view through a WeakReference, so
     * messages still queued do not keep a discarded view alive.
     */
    public static class InternalHandler extends Handler {
        public static JoinPoint.StaticPart handleMessageStaticPart;
        public WeakReference<AudioControlView> viewRef;

        static {
            initHandlerJoinPoints();
        }

        public InternalHandler(AudioControlView view) {
            this.viewRef = new WeakReference<>(view);
        }

        public static void initHandlerJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("AudioControlView.java", InternalHandler.class);
            handleMessageStaticPart = factory.createStaticPart("method-execution",
                    factory.createMethodSignature("1", "handleMessage",
                            "com.rallerel.oversea.ralnotix.feed.view.AudioControlView$InternalHandler", "android.os.Message",
                            "msg", "", "void"), 358);
        }

        public static final void doHandleMessage(InternalHandler handler, Message msg, JoinPoint joinPoint) throws Throwable {

            // The base Handler method runs first for every message, including codes not handled
            // below.
            handler.callSuperHandleMessage(msg);

            // If the view has been garbage collected the message is dropped.
            if (handler.viewRef == null || handler.viewRef.get() == null) {
                return;
            }
            AudioControlView view = handler.viewRef.get();

            // Codes other than the two preview messages are ignored.
            switch (msg.what) {
                case MSG_SHOW_PREVIEW:

                    view.showSeekPreviewWindow();
                    break;

                case MSG_HIDE_PREVIEW:
                    view.hideSeekPreviewWindow();
                    break;
            }
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMessageStaticPart, this, this, msg);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = new Object[]{this, msg, joinPoint};
                aspect.excuteWithTryCatch(new AudioControlViewHandlerCall(args).build(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * A static method cannot call super, so this instance method exposes Handler.handleMessage
         * to doHandleMessage.
         */
        private void callSuperHandleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
