/*
 * Hosts a lyric view inside a horizontally draggable panel. It forwards playback time to the
 * LrcView and switches that view between full height and a compact height on each tap. A drag that
 * ends 30dp or more to one side becomes a PlayerActionListener call. Touch events run through the
 * try-catch aspect into interceptTouch and handleTouch. interceptTouch records the down position
 * in lastX, lastY and rawStartX, and handleTouch then reads and advances rawStartX. The expanded
 * flag picks the compact height, and listener hears each height change.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import app.core.AppContext;
import aspectreflect.JoinPointFactory;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.clip.music.data.BooleanCallback;
import com.rallerel.oversea.ralnotix.clip.music.data.PlayerActionListener;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.util7.ScreenUtil;

public class LrcViewContainer extends SkinnableLinearLayout {

    public static org.aspectj.lang.JoinPoint.StaticPart onInterceptTouchEventPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart onTouchEventPoint;
    /**
     * View-local position of the last event that interceptTouch let pass, used to judge whether
     * the next move is mostly horizontal.
     */
    public int lastX;
    public int lastY;
    /**
     * Screen x of the previous event. interceptTouch sets it on down and handleTouch advances it
     * on each move, so every move's distance is only the step since the last event.
     */
    public int rawStartX;
    /**
     * Picks the compact height: 255dp when true, 144dp when false.
     */
    public boolean expanded;
    public LrcView lrcView;
    /**
     * Gets onPrepared when a drag ends scrolled at least 30dp after the finger moved left, and
     * onCompletion after it moved right. It may be null.
     */
    public PlayerActionListener callback;
    /**
     * inflate with attachToRoot true returns the root, so this field holds the container itself
     * and its scroll is the container's scroll.
     */
    public View inflatedView;
    /**
     * Gets true when the lyric view goes to full height and false when it goes compact. It may be
     * null.
     */
    public BooleanCallback listener;

    static {
        initJoinPoints();
    }

    public LrcViewContainer(Context context) {
        this(context, null);
    }

    public LrcViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This is the only constructor that calls initView; the other two delegate here with null
     * attributes and style 0.
     */
    public LrcViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        inflatedView = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.layout_lrc_view_container, this, true);
        lrcView = inflatedView.findViewById(AppResources.IdRes2.lrc_view);
        // tapListener is already assigned here, since instance field initializers run as soon as
        // super returns and before initView.
        lrcView.setOnTapListener(tapListener);
    }

    /**
     * Does nothing when the lyric view is null.
     */
    public void updateTime(long currentTimeMillis) throws Throwable {
        LrcView lrcView = this.lrcView;
        if (lrcView != null) {
            lrcView.updateTime(currentTimeMillis);
        }
    }

    public LrcView getView() {
        return lrcView;
    }

    // Toggles the lyric view between full height and its compact height.
    public final LrcView.OnTapListener tapListener = new LrcView.OnTapListener() {
        @Override
        public void onTap(LrcView view) {
            // The lyric view's params must be LinearLayout params, or this cast throws
            // ClassCastException.
            LayoutParams params = (LayoutParams) lrcViewOf(LrcViewContainer.this).getLayoutParams();
            // Full height becomes the compact height with no bottom margin. Any other height
            // becomes full height with a 100dp bottom margin, so taps alternate between the two.
            if (params.height == LayoutParams.MATCH_PARENT) {
                params.height = ScreenUtil.toPixelsFromDp(AppContext.getContext(), isExpanded(LrcViewContainer.this) ? 255.0F : 144.0F);
                params.bottomMargin = 0;
                if (listenerOf(LrcViewContainer.this) != null) {
                    listenerOf(LrcViewContainer.this).onChanged(false);
                }
            } else {
                params.height = LayoutParams.MATCH_PARENT;
                params.bottomMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 100.0F);
                if (listenerOf(LrcViewContainer.this) != null) {
                    listenerOf(LrcViewContainer.this).onChanged(true);
                }
            }
            // Setting the params back is what makes the new height take effect.
            lrcViewOf(LrcViewContainer.this).setLayoutParams(params);
        }
    };

    public static LrcView lrcViewOf(LrcViewContainer container) {
        return container.lrcView;
    }

    public static boolean isExpanded(LrcViewContainer container) {
        return container.expanded;
    }

    public static BooleanCallback listenerOf(LrcViewContainer container) {
        return container.listener;
    }

    /**
     * Packs this, the event and a join point into an array, runs LrcViewContainerInterceptTask
     * through the aspect and unboxes the boolean. Throwables pass out unchanged through rethrow.
     */
    @Override
    @WithTryCatchRuntime
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onInterceptTouchEventPoint, this, this, ev);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ev, joinPoint};
            return aspectinternal.ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new LrcViewContainerInterceptTask(args).linkJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes the same path as onInterceptTouchEvent, ending in handleTouch through
     * LrcViewContainerTouchTask.
     */
    @Override
    @WithTryCatchRuntime
    public boolean onTouchEvent(MotionEvent event) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onTouchEventPoint, this, this, event);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, event, joinPoint};
            return aspectinternal.ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new LrcViewContainerTouchTask(args).linkJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("LrcViewContainer.java", LrcViewContainer.class);
        onInterceptTouchEventPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onInterceptTouchEvent", "com.rallerel.oversea.ralnotix.clip.music.widget.LrcViewContainer", "android.view.MotionEvent", "ev", "", "boolean"), 77);
        onTouchEventPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onTouchEvent", "com.rallerel.oversea.ralnotix.clip.music.widget.LrcViewContainer", "android.view.MotionEvent", "event", "", "boolean"), 100);
    }

    // Intercepts mostly horizontal moves so the container can handle the swipe itself.
    public static final boolean interceptTouch(LrcViewContainer receiver, MotionEvent ev, org.aspectj.lang.JoinPoint joinPoint) {
        int newX = (int) ev.getX();
        int newY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                receiver.lastX = newX;
                receiver.lastY = newY;
                receiver.rawStartX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The horizontal step, integer-divided by 3, must beat the vertical step. A move
                // of 30px across and 5px down gives 10 > 5 and intercepts; 8px across and 2px down
                // gives 2, which does not. On interception lastX and lastY are left unchanged.
                if (Math.abs(newX - receiver.lastX) / 3 > Math.abs(newY - receiver.lastY)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        // The current point becomes the reference for the next move, so the test compares
        // consecutive events, not the down point.
        receiver.lastX = newX;
        receiver.lastY = newY;
        return receiver.superOnInterceptTouchEvent(ev);
    }

    // Drags the container horizontally and reports a swipe past the margin on release.
    public static final boolean handleTouch(LrcViewContainer receiver, MotionEvent event, org.aspectj.lang.JoinPoint joinPoint) {
        int newX = (int) event.getRawX();
        int margin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30.0F);
        // Positive when the finger moved left since the previous event, negative when it moved
        // right.
        int distance = receiver.rawStartX - newX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Inside the margin, the content follows a quarter of the finger's motion. At
                // density 3 the margin is 90px, so a 40px move scrolls 10px. Past the margin, the
                // scroll is pinned to exactly +margin or -margin by the sign of the current
                // scroll plus this move.
                if (Math.abs(receiver.getScrollX() + distance) < Math.abs(margin)) {
                    receiver.scrollBy(distance / 4, 0);
                } else if (receiver.getScrollX() + distance < 0) {
                    receiver.scrollTo(-margin, 0);
                } else {
                    receiver.scrollTo(margin, 0);
                }
                // Advancing the start here keeps distance a per-event step.
                receiver.rawStartX = newX;
                break;
            case MotionEvent.ACTION_UP:
                if (receiver.callback != null) {
                    // Uses the same 30dp as the margin, so a drag pinned at an edge fires on
                    // release; with a positive margin at most one branch fires. Example at density
                    // 3: a scroll of 80 plus a 15px move left gives 95, which pins to 90, and
                    // release calls onPrepared.
                    if (receiver.inflatedView.getScrollX() >= ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30.0F)) {
                        receiver.callback.onPrepared();
                    }
                    if (receiver.inflatedView.getScrollX() <= -ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30.0F)) {
                        receiver.callback.onCompletion();
                    }
                }
                // The panel returns to 0 after every release, whether or not a callback ran.
                receiver.inflatedView.scrollTo(0, 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel returns the panel to 0 without any callback.
                receiver.inflatedView.scrollTo(0, 0);
                break;
            default:
                break;
        }
        // Returns true for every action, including down, so the container receives the rest of the
        // gesture.
        return true;
    }

    public void setCallback(PlayerActionListener callback) {
        this.callback = callback;
    }

    public void setListener(BooleanCallback listener) {
        this.listener = listener;
    }

    /**
     * Recomputes the compact height from expanded and tells listener false, but only when the view
     * is compact. At full height the params are set again unchanged.
     */
    public final void resetLayoutHeight() {
        LayoutParams params = (LayoutParams) lrcView.getLayoutParams();
        if (params.height != LayoutParams.MATCH_PARENT) {
            params.height = ScreenUtil.toPixelsFromDp(AppContext.getContext(), expanded ? 255.0F : 144.0F);
            params.bottomMargin = 0;
            BooleanCallback listener = this.listener;
            if (listener != null) {
                listener.onChanged(false);
            }
        }
        lrcView.setLayoutParams(params);
    }

    /**
     * Takes effect at once when the view is compact; at full height it applies on the next tap
     * back to compact.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        resetLayoutHeight();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static interceptTouch access to LinearLayout's default, which it cannot reach
     * through super.
     */
    private boolean superOnInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
