/*
 * Sits above a ViewPager2 and splits touch gestures between the pager, the current card and a
 * slide-back arrow. Each intercept and touch wrapper packs its arguments for
 * LibTryCatchRuntimeAspect in the order of a matching static do* method. Those methods record the
 * down point, then take upward vertical drags to move the current card through
 * RalnotixContentAdapter and leftward horizontal drags to start a back gesture. During a back
 * gesture the CornuSlideBackView follows the finger. On release it animates back to 0, and if the
 * drag reached slideBackThreshold its end callback asks PagerHost to exit the page.
 */
package com.rallerel.oversea.ralnotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixContentAdapter;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;
import aopruntime.ArgConverter;
import app.ralnotix.ui.ArrowSlideView;
import cornuview.BannerScrollEndInvoker;
import cornuview.BannerScrollStartInvoker;
import cornuview.InitSlideBackViewInvoker;
import cornuview.InterceptByBannerInvoker;
import cornuview.InterceptByCardInvoker;
import cornuview.InterceptTouchEventInvoker;
import cornuview.MoveEndInvoker;
import app.ralnotix.ui.PagerHost;
import cornuview.TouchEventInvoker;
import util.DensityUtils;

import org.aspectj.lang.JoinPoint;

/**
 * 包裹 ViewPager2，拦截竖向滑动以移动卡片，拦截横向滑动以手势退出页面
 */
public class CornuViewPagerContainer extends SkinnableFrameLayout
        implements CornuSlideBackView.BackAnimationEndListener {

    /**
     * The host notified on each down and when the pager's touchability should change, and the
     * target of exitPage. It may be null, and every use checks it.
     */
    public PagerHost operateCallback;
    /**
     * The first ViewPager2 child found in onFinishInflate; it stays null if there is none, and
     * every pager-dependent method checks it.
     */
    public ViewPager2 viewPager;

    /**
     * Down coordinates from the last ACTION_DOWN, set by both the intercept and touch handlers;
     * every dx and dy is measured from them.
     */
    public float downY;
    public float downX;
    /**
     * The horizontal distance in pixels that a back drag must reach for its release to finish the
     * page; addSlideBackView sets it to a quarter of 100 dp.
     */
    public int slideBackThreshold;
    public boolean supportBack;
    /**
     * Set when the intercept handler accepts a leftward drag and cleared in the release branch of
     * doTouchEvent; while it is set, moves drive the arrow instead of the card.
     */
    public boolean slideBackActive;
    public boolean interceptPending;
    public long touchDownTime;
    public CornuSlideBackView slideBackView;
    public boolean cardMoveStarted;
    /**
     * Set whenever a gesture moves the card; on release it makes doTouchEvent call moveEnd instead
     * of the back logic.
     */
    public boolean cardDragging;

    public CornuViewPagerContainer(@NonNull Context context) {
        super(context);
    }

    public CornuViewPagerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CornuViewPagerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CornuViewPagerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 手势退出页面的支持
     *
     * @param supportBack 是否支持
     */
    public void setSupportBack(boolean supportBack) {
        this.supportBack = supportBack;
    }

    /**
     * 事件处理实现回调
     *
     * @param operateCallback 触发返回的回调
     */
    public void setCornuOperateCallback(PagerHost operateCallback) {
        this.operateCallback = operateCallback;
    }

    /**
     * 动画结束回调
     */
    @Override
    public void onBackAnimationEnd(boolean finishPage) {
        // finishPage comes from the release distance in doTouchEvent; an animation that ends short
        // of the threshold leaves the page open.
        if (operateCallback != null && finishPage) {
            operateCallback.exitPage();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 查找ViewPager
        for (int i = 0; i < getChildCount(); i++) {
            // Takes the first ViewPager2 among direct children only; a pager nested deeper is not
            // found.
            View child = getChildAt(i);
            if (child instanceof ViewPager2) {
                viewPager = (ViewPager2) child;
                break;
            }
        }

        if (viewPager == null) {
            // A missing pager is reported, not thrown, so inflation goes on; the pager queries
            // then return false and no card logic runs.
            MgtvCrashHandler.getInstance().sendCustomError(new IllegalStateException("The " +
                    "CornuViewPagerContainer root child of ViewPager2Container must contains a ViewPager2"));
        }
        // Runs after the pager search. Its argument array matches addSlideBackView, which appends
        // the arrow after the inflated children, so FrameLayout draws it above them.
        initSlideBackView();
    }

    @WithTryCatchRuntime
    private void initSlideBackView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initSlideBackViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Laid out as this and joinPoint, matching the parameters of addSlideBackView.
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitSlideBackViewInvoker(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    public static JoinPoint.StaticPart initSlideBackViewJoinPoint;

    static {
        // Runs before any wrapper can be called. The join point fields declared further down have
        // no initializers, so the values assigned here are kept.
        initJoinPoints();
    }

    public static final void addSlideBackView(CornuViewPagerContainer _this, JoinPoint joinPoint) {
        DefaultSlideView arrowSlideView = new ArrowSlideView(_this.getContext());
        arrowSlideView.setColor(AppResources.ColorRes2.color_FF4500_80);
        arrowSlideView.setDrawable(AppResources.Drawable2.ic_ralnotix_back_arrow);

        // Pixel sizes converted from dp: where 100 dp is 300 px, the arrow is 300 by 900 px and
        // maxImageSpread is 300 px.
        int width = DensityUtils.toPixelsFromDp(_this.getContext(), 100);
        int height = DensityUtils.toPixelsFromDp(_this.getContext(), 300);
        int maxImageSpread = DensityUtils.toPixelsFromDp(_this.getContext(), 100);

        // With a maxImageSpread of 300 px the threshold is 75 px; the release compares the
        // absolute horizontal drag with it.
        _this.slideBackThreshold = maxImageSpread / 4;
        arrowSlideView.setSize(width, height, maxImageSpread);
        // Being mirrored makes isSlideViewShown true, so every animated rate change on this view
        // also starts its fade.
        arrowSlideView.setMirrored(true);

        _this.slideBackView = new CornuSlideBackView(_this.getContext(), arrowSlideView);
        // The container receives the back animation's end and turns finishPage into exitPage.
        _this.slideBackView.setBackAnimationEnd(_this);

        // Either branch pins the view to the end edge, centered vertically.
        if (_this.slideBackView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) _this.slideBackView.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(arrowSlideView.getWidth(), arrowSlideView.getHeight());
            layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            _this.slideBackView.setLayoutParams(layoutParams);
        }

        // The view stays hidden until the first back-drag move in doTouchEvent makes it visible;
        // rate is still 0 here, so the reset that setVisibility triggers returns early.
        _this.slideBackView.setVisibility(View.GONE);
        _this.addView(_this.slideBackView);

        boolean layoutChange = false;
        if (_this.slideBackView.getLayoutParams() != null) {
            // Only a width mismatch requests layout; the height is written either way without a
            // layout request of its own.
            layoutChange = _this.slideBackView.getLayoutParams().width != width;
            _this.slideBackView.getLayoutParams().width = width;
            _this.slideBackView.getLayoutParams().height = height;
        }

        if (layoutChange) {
            _this.slideBackView.requestLayout();
        }

        // postInvalidate schedules a redraw and may also be called off the UI thread.
        _this.slideBackView.postInvalidate();
    }

    private static final void initJoinPoints() {
        JoinPointFactory f = new JoinPointFactory("CornuViewPagerContainer.java",
                CornuViewPagerContainer.class);
        initSlideBackViewJoinPoint = f.makeStaticPart("method-execution", f.makeMethodSignature("2", "initSlideBackView",
                "com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer", "",
                "", "", "void"), 102);
        onInterceptTouchEventJoinPoint = f.makeStaticPart("method-execution", f.makeMethodSignature("1", "onInterceptTouchEvent",
                "com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer", "android.view.MotionEvent",
                "ev", "", "boolean"), 162);
        onTouchEventJoinPoint = f.makeStaticPart("method-execution", f.makeMethodSignature("1", "onTouchEvent", "com" +
                ".rallerel.oversea.ralnotix.view.CornuViewPagerContainer", "android.view.MotionEvent",
                "ev", "", "boolean"), 268);
        isBannerScrollEndJoinPoint = f.makeStaticPart("method-execution", f.makeMethodSignature("2", "isBannerScrollEnd", "com" +
                ".rallerel.oversea.ralnotix.view.CornuViewPagerContainer", "", "", "", "boolean"), 336);
        isBannerScrollStartJoinPoint = f.makeStaticPart("method-execution", f.makeMethodSignature("2", "isBannerScrollStart",
                "com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer", "", "", "", "boolean"),
                353);
        shouldInterceptByBannerJoinPoint = f.makeStaticPart("method-execution", f.makeMethodSignature("2", "shouldInterceptByBanner",
                "com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer", "", "", "", "boolean"),
                370);
        shouldInterceptByCardJoinPoint = f.makeStaticPart("method-execution", f.makeMethodSignature("2", "shouldInterceptByCard",
                "com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer", "", "", "", "boolean"),
                387);
        moveEndJoinPoint = f.makeStaticPart("method-execution", f.makeMethodSignature("2", "moveEnd", "com" +
                ".rallerel.oversea.ralnotix.view.CornuViewPagerContainer", "", "", "", "void"), 417);
    }

    @WithTryCatchRuntime
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onInterceptTouchEventJoinPoint, this,
                    this, ev);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ev, joinPoint};
            // The aspect returns a boxed result, and unboxBoolean turns it back into the handler's
            // answer.
            return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new InterceptTouchEventInvoker(args).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    public static JoinPoint.StaticPart onInterceptTouchEventJoinPoint;

    public static final boolean doInterceptTouchEvent(CornuViewPagerContainer
                                                               _this, MotionEvent ev, JoinPoint joinPoint) throws Throwable {

        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here because children usually receive the down, so
                // this container's onTouchEvent may never see it.
                _this.touchDownTime = System.currentTimeMillis();
                _this.downY = ev.getY();
                _this.downX = ev.getX();

                if (_this.operateCallback != null) {
                    _this.operateCallback.notifyPagerState();
                }

                // When the card can take gestures, the stream is taken at down only while the
                // pager is settling after a fling; otherwise the children get the down.
                if (_this.shouldInterceptByCard()) {
                    return _this.viewPager != null && _this.viewPager.getScrollState() == ViewPager2.SCROLL_STATE_SETTLING;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - _this.downY;
                float dx = ev.getX() - _this.downX;
                boolean shouldInterceptByCard = _this.shouldInterceptByCard();
                boolean shouldInterceptByBanner = _this.shouldInterceptByBanner();

                // Upward-drag thresholds in pixels: with a banner, dy must be below -20, otherwise
                // below -8. For example, a dy of -12 moves the card without a banner but not with
                // one.
                int Y_MOVE_THREAD = shouldInterceptByBanner ? -20 : -8;

                // The larger displacement picks the axis, and a tie counts as horizontal.
                if (Math.abs(dy) > Math.abs(dx)) {
                    Log.v("xxxxhh", "竖向滑动");
                    if (shouldInterceptByCard) {

                        if (dy < Y_MOVE_THREAD) {
                            // The card is moved once here with the intercepting dy; later moves
                            // arrive in doTouchEvent.
                            _this.moveCardView((int) dy);
                            _this.cardDragging = true;
                            Log.v("xxxxhh", "移动卡片");
                            return true;
                        }
                    }
                } else {
                    Log.v("xxxxhh", "横向滑动");
                    // Only leftward drags of more than 5 px can start a back gesture: a dx of -12
                    // with a dy of 4 qualifies, a dx of 12 does not.
                    if (dx < -5) {
                        // When the current card has a banner, back is allowed only once the banner
                        // reports it has scrolled to its end, so earlier leftward drags stay with
                        // the banner.
                        if (shouldInterceptByBanner && _this.isBannerScrollEnd()) {
                            if (_this.supportBack) {
                                // Setting slideBackActive makes doTouchEvent show and update the
                                // arrow for the rest of the gesture.
                                _this.slideBackActive = true;
                                if (_this.operateCallback != null) {
                                    _this.operateCallback.requestVpTouchable(true);
                                }
                                Log.v("xxxxhh", "需要退出11111");
                                return true;
                            }
                        } else if (!shouldInterceptByBanner) {
                            if (_this.supportBack) {
                                _this.slideBackActive = true;
                                if (_this.operateCallback != null) {
                                    _this.operateCallback.requestVpTouchable(true);
                                }
                                Log.v("xxxxhh", "需要退出2222");
                                return true;
                            }
                        }

                    }
                }
            // Moves that neither branch claims fall through to here and defer to FrameLayout's own
            // interception.
            default:
                return _this.superOnInterceptTouchEvent(ev);
        }
    }

    @WithTryCatchRuntime
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onTouchEventJoinPoint, this, this, event);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, event, joinPoint};
            return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new TouchEventInvoker(args).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    public static JoinPoint.StaticPart onTouchEventJoinPoint;

    public static final boolean doTouchEvent(CornuViewPagerContainer _this, MotionEvent event, JoinPoint joinPoint) throws Throwable {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.v("xxxxhh", "CornuViewPagerContainer onTouchEvent ACTION_DOWN 11111");
                // There is no break: after recording the down point this falls into the move logic
                // with a dy of 0, which is above both thresholds, so the card is not moved.
                _this.touchDownTime = System.currentTimeMillis();
                _this.downY = event.getY();
                _this.downX = event.getX();

            case MotionEvent.ACTION_MOVE:
                Log.v("xxxxhh", "CornuViewPagerContainer onTouchEvent ACTION_MOVE 22222");
                boolean shouldInterceptByCard = _this.shouldInterceptByCard();

                // dy is truncated to whole pixels before the threshold test, so -8.6 becomes -8
                // and does not pass the -8 test.
                int dy = (int) (event.getY() - _this.downY);

                boolean dx = _this.shouldInterceptByBanner();
                int Y_MOVE_THREAD = dx ? -20 : -8;

                // The card moves only while no back gesture is active.
                if (!_this.slideBackActive && !_this.cardMoveStarted && shouldInterceptByCard) {

                    if (dy < Y_MOVE_THREAD) {
                        _this.moveCardView(dy);
                        _this.cardDragging = true;
                        return true;
                    }
                }

                if (_this.slideBackActive && _this.supportBack) {
                    // The horizontal offset from the down point is passed as the rate without
                    // animation; a leftward drag gives a negative rate, which the upper clamp in
                    // doUpdateRate leaves unchanged.
                    int move = (int) (event.getX() - _this.downX);
                    // This is repeated on each move; the setVisibility override resets rate only
                    // for values other than VISIBLE, so here it changes nothing else.
                    _this.slideBackView.setVisibility(VISIBLE);
                    _this.slideBackView.updateRate(move, false, false);

                    if (_this.operateCallback != null) {
                        _this.operateCallback.requestVpTouchable(true);
                    }

                    return true;
                }
                return _this.superOnTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                Log.v("xxxxhh", "CornuViewPagerContainer onTouchEvent ACTION_UP 33333");

                float up = event.getY();
                float distance = Math.abs(_this.downY - up);

                // The signed horizontal offset at release; only its absolute value is compared
                // with slideBackThreshold.
                float move = event.getX() - _this.downX;

                // A card drag ends here: moveEnd tells the adapter the current item's drag is
                // over, and the return skips the back and reset steps below.
                if (_this.cardDragging) {
                    _this.cardMoveStarted = false;
                    _this.cardDragging = false;
                    _this.moveEnd();
                    return true;
                }

                if (_this.slideBackActive && _this.supportBack) {
                    // Animates the arrow back to 0. With a 75 px threshold, a release at -80 px
                    // gives finishPage true, so the page exits when the animation ends; a release
                    // at -40 px gives false.
                    _this.slideBackView.updateRate(0f, true, Math.abs(move) >= _this.slideBackThreshold);
                }

                if (_this.operateCallback != null) {
                    _this.operateCallback.requestVpTouchable(false);
                }
                _this.cardMoveStarted = false;
                _this.cardDragging = false;
                // Clears the gesture state. ACTION_CANCEL takes the same path, so an interrupted
                // back drag still animates back.
                _this.slideBackActive = false;
            // Falls through so the release also reaches FrameLayout's own handling.
            default:
                return _this.superOnTouchEvent(event);
        }
    }

    /**
     * Built like the public wrappers, but throwables from the aspect leave through the declared
     * throws Throwable instead of sneakyThrow.
     */
    @WithTryCatchRuntime
    private boolean isBannerScrollEnd() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isBannerScrollEndJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new BannerScrollEndInvoker(args).linkJoinPoint(69648)));
    }
    public static JoinPoint.StaticPart isBannerScrollEndJoinPoint;

    /**
     * This query and the three after it use the holder of the current item. Each returns false for
     * a null pager, an adapter that isn't RalnotixContentAdapter, or a null holder.
     */
    public static final boolean doIsBannerScrollEnd(CornuViewPagerContainer _this, JoinPoint joinPoint) {
        if (_this.viewPager == null) return false;
        RecyclerView.Adapter adapter = _this.viewPager.getAdapter();
        if (adapter instanceof RalnotixContentAdapter) {
            // The holder is looked up by the pager's current item position and is null-checked
            // before use.
            RalnotixBaseHolder holder = ((RalnotixContentAdapter) adapter).getHolder(_this.viewPager.getCurrentItem());
            if (holder != null && holder.isBannerScrollEnd()) {
                return true;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean isBannerScrollStart() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isBannerScrollStartJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new BannerScrollStartInvoker(args).linkJoinPoint(69648)));
    }
    public static JoinPoint.StaticPart isBannerScrollStartJoinPoint;

    public static final boolean doIsBannerScrollStart(CornuViewPagerContainer _this, JoinPoint joinPoint) {
        if (_this.viewPager == null) return false;
        RecyclerView.Adapter adapter = _this.viewPager.getAdapter();
        if (adapter instanceof RalnotixContentAdapter) {
            RalnotixBaseHolder holder = ((RalnotixContentAdapter) adapter).getHolder(_this.viewPager.getCurrentItem());
            if (holder != null && holder.isBannerScrollStart()) {
                return true;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean shouldInterceptByBanner() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(shouldInterceptByBannerJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new InterceptByBannerInvoker(args).linkJoinPoint(69648)));
    }
    public static JoinPoint.StaticPart shouldInterceptByBannerJoinPoint;

    /**
     * A true result selects the -20 threshold and allows back gestures only once the banner has
     * scrolled to its end.
     */
    public static final boolean doShouldInterceptByBanner(CornuViewPagerContainer _this, JoinPoint joinPoint) {
        if (_this.viewPager == null) return false;
        RecyclerView.Adapter adapter = _this.viewPager.getAdapter();
        if (adapter instanceof RalnotixContentAdapter) {
            RalnotixBaseHolder holder = ((RalnotixContentAdapter) adapter).getHolder(_this.viewPager.getCurrentItem());
            if (holder != null && holder.interceptByBanner()) {
                return true;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean shouldInterceptByCard() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(shouldInterceptByCardJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new InterceptByCardInvoker(args).linkJoinPoint(69648)));
    }
    public static JoinPoint.StaticPart shouldInterceptByCardJoinPoint;

    /**
     * A true result lets upward drags move the card and lets a down during settling be
     * intercepted.
     */
    public static final boolean doShouldInterceptByCard(CornuViewPagerContainer _this, JoinPoint joinPoint) {
        if (_this.viewPager == null) return false;
        RecyclerView.Adapter adapter = _this.viewPager.getAdapter();
        if (adapter instanceof RalnotixContentAdapter) {
            RalnotixBaseHolder holder = ((RalnotixContentAdapter) adapter).getHolder(_this.viewPager.getCurrentItem());
            if (holder != null && holder.interceptByCard()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Precondition: the adapter is a RalnotixContentAdapter. Unlike the queries, the cast is
     * unchecked and throws ClassCastException for other types.
     */
    public final void moveCardView(int move) throws Throwable {
        if (viewPager != null) {
            RalnotixContentAdapter adapter = (RalnotixContentAdapter) viewPager.getAdapter();
            if (adapter != null) {
                adapter.showCardView(viewPager.getCurrentItem(), move);
            }
        }
    }

    @WithTryCatchRuntime
    private void moveEnd() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(moveEndJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new MoveEndInvoker(args).linkJoinPoint(69648));
    }
    public static JoinPoint.StaticPart moveEndJoinPoint;

    public static final void doMoveEnd(CornuViewPagerContainer _this, JoinPoint joinPoint) throws Throwable {
        if (_this.viewPager != null) {
            // This has the same precondition as moveCardView, because the adapter cast is
            // unchecked here too.
            RalnotixContentAdapter adapter = (RalnotixContentAdapter) _this.viewPager.getAdapter();
            if (adapter != null) {
                adapter.moveEnd(_this.viewPager.getCurrentItem());
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static handlers reach FrameLayout's own event handling, which a static method
     * cannot call through super.
     */
    private boolean superOnInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    private boolean superOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
