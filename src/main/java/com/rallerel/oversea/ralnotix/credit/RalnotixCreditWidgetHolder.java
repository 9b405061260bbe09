/*
 * Singleton that owns the credit widget view, its tip bubble, a request switcher and a page
 * manager, and keeps a click flag in preferences that resets on each new day. initView inflates
 * the layout and builds widget, loader and bubble; attachTo moves that view into a page's
 * container; release destroys them and nulls the fields, which is why many methods guard on null.
 * Wrapped methods build a join point, pack their state into an invoker and pass it to the
 * try-catch aspect, which calls the matching static body. checkDate and clearCount keep the stored
 * flag tied to the current day.
 */
package com.rallerel.oversea.ralnotix.credit;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import aopreflect.JoinPointFactory;
import aopruntime.ArgConverter;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.credit.bubble.RalnotixCreditBubble;
import com.rallerel.oversea.ralnotix.credit.switcher.RalnotixCreditSwitcher;
import com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget;
import com.rallerel.oversea.lansaza.widget.LoadingAnimationView;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Date;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.util7.PrefsKeys;
import app.util7.TimeUtil;
import org.aspectj.lang.JoinPoint;
import credit.CreditReporter;

public class RalnotixCreditWidgetHolder {
    /**
     * Join-point descriptions for the wrapped methods, built once by initStaticParts when the
     * class loads, before the singleton's constructor can call checkDate.
     */
    public static JoinPoint.StaticPart enterPagePart;
    public static JoinPoint.StaticPart showCardBubbleTipAnimaPart;
    public static JoinPoint.StaticPart showCarBubbleTipPart;
    public static JoinPoint.StaticPart showBubbleTipPart;
    public static JoinPoint.StaticPart destroyPart;
    public static JoinPoint.StaticPart checkDatePart;
    public static JoinPoint.StaticPart clearCountPart;

    /**
     * Tracks which pages are entered; enterPage and destroy delegate to it.
     */
    public final RalnotixCreditPageManager pageManager = new RalnotixCreditPageManager();

    public final RalnotixCreditSwitcher switcher = new RalnotixCreditSwitcher();
    /**
     * Preferences key for the click flag; clicked mirrors the value stored under it.
     */
    public final String clickKey = "ralnotix_widget_click";
    public boolean clicked;

    /**
     * Passed this holder so login changes can reload its bubble; initView registers it and
     * releaseWidget removes it.
     */
    public final SessionManager.LoginStateListener loginListener = new CreditWidgetLoginListener(this);

    static {
        initStaticParts();
    }

    public static RalnotixCreditWidgetHolder getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Static accessor through which CreditWidgetLoginListener reaches the switcher.
     */
    public static RalnotixCreditSwitcher getSwitcher(RalnotixCreditWidgetHolder holder) {
        return holder.switcher;
    }

    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixCreditWidgetHolder.java",
                RalnotixCreditWidgetHolder.class);
        enterPagePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "enterPage",
                "com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder",
                "java.lang.Object", "page", "", "void"), 100);
        showCardBubbleTipAnimaPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "showCardBubbleTipAnima",
                "com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder", "", "", "", "void"), 293);
        showCarBubbleTipPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showCarBubbleTip",
                "com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder", "",
                "", "", "void"), 303);
        showBubbleTipPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "showBubbleTip",
                "com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder",
                "java.lang.String", "text", "", "void"), 316);
        destroyPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "destroy",
                "com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder",
                "java.lang.Object", "page", "", "void"), 329);
        checkDatePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "checkDate",
                "com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder", "", "", "",
                "boolean"), 452);
        clearCountPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "clearCount",
                "com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder", "", "",
                "", "void"), 468);
    }

    /**
     * Lazy holder: instance is created when SingletonHolder is first initialized, on the first
     * getInstance call, and class initialization runs once, so the constructor runs once.
     */
    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final RalnotixCreditWidgetHolder instance = new RalnotixCreditWidgetHolder();

        public static RalnotixCreditWidgetHolder getInstance() {
            return instance;
        }
    }

    /**
     * Null until initView and again after releaseWidget; loader follows the same life cycle.
     */
    public RalnotixCreditWidget widget;
    public View view;
    public HttpClient loader;

    private RalnotixCreditWidgetHolder() {
        // Field initializers, the keys included, run before this body. When checkDate finds a new
        // day it has already cleared the flag and stored false, so the stored value is read only
        // on a day already seen.
        if (!checkDate()) {
            clicked = PrefsKeys.getBoolean(clickKey, false);
        }
    }

    public void loadAll() {
        // loader is created and nulled together with widget, so it is non-null whenever widget is.
        if (widget != null) {
            widget.load(loader);
        }
        loadBubble();
    }

    public void hide() {
        if (widget != null) {
            widget.setVisibility(View.GONE);
        }
    }

    /**
     * The widget comes back after hide() (the incentive ad closed): visible again when it holds
     * a mission.
     */
    public void onAttached() {
        if (widget != null && widget.mission != null) {
            widget.setVisibility(View.VISIBLE);
        }
    }

    public boolean isVisible() {
        // False before initView and after release, because widget is null then.
        return widget != null && widget.getVisibility() == View.VISIBLE;
    }

    public void loadBubble() {
        if (bubble != null) {
            bubble.load(loader);
        }
    }

    /**
     * Preferences key for the time, in milliseconds, at which checkDateBody last saw a new day.
     */
    public final String dateKey = "ralnotix_widget_date";

    @WithTryCatchRuntime
    private boolean checkDate() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(checkDatePart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The aspect returns the invoker's boxed result, and booleanValue unboxes it for the
            // caller.
            return ArgConverter.booleanValue(
                    aspect.excuteWithTryCatch(new CheckDateInvoker(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Body of checkDate: resets the click state once a new day has started.
    public static final boolean checkDateBody(RalnotixCreditWidgetHolder holder, JoinPoint joinPoint)
            throws Throwable {
        long dateLong = System.currentTimeMillis();
        // The stored time defaults to 0, the epoch, so the first call ever counts as a new day.
        // Example: stored time from yesterday afternoon, now this morning; the days differ, so the
        // flag is cleared, now is stored and true is returned, and a second call today returns
        // false.
        if (!TimeUtil.isSameDay(new Date(dateLong), new Date(PrefsKeys.getLong(holder.dateKey, 0L)))) {
            holder.clearCount();
            PrefsKeys.putLong(holder.dateKey, dateLong);
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private void clearCount() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clearCountPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new ClearCountInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Body of clearCount.
    public static final void clearCountBody(RalnotixCreditWidgetHolder holder, JoinPoint joinPoint) {
        // Both memory and preferences are cleared so isClicked and a freshly built holder agree.
        holder.clicked = false;
        PrefsKeys.putBoolean(holder.clickKey, false);
    }

    public void animateWidget() {
        if (widget != null) {
            widget.notifyAnim();
        }
    }

    public void show() {
        initView();
    }

    public void markClicked() {
        // checkDate runs first so a pending day rollover is applied before the flag is set;
        // otherwise a later check on the same day would clear today's click.
        checkDate();
        clicked = true;
        PrefsKeys.putBoolean(clickKey, true);
    }

    public void attachTo(CreditReporter reporter, View historyView, boolean isResume) {
        if (isResume) {
            // Only a ViewGroup can host the widget view; anything else is ignored.
            if (!(historyView instanceof ViewGroup)) {
                return;
            }
            if (view != null) {
                // Already hosted by this container, so the widget is only resumed; addView would
                // reject a view that still has a parent.
                if (historyView == view.getParent()) {
                    resetWidget();
                } else {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                        if (widget != null) {
                            widget.stopFrameAnim();
                        }
                    }
                    if (widget != null) {
                        // The reporter is switched to the current page's before the view is shown
                        // there.
                        widget.setReporter(reporter);
                    }
                    ((ViewGroup) historyView).addView(view);
                    if (historyView instanceof ConstraintLayout) {
                        // The cast relies on the view holding ConstraintLayout params once added.
                        // The view is sized to its content and pinned to the parent's right edge
                        // and to the top of the navigation container.
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                        lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        lp.topToTop = AppResources.IdRes2.ll_container_top_navigation;
                        view.setLayoutParams(lp);
                    }
                }
            }
        } else {
            // When isResume is false the view stays where it is and only the mission is paused for
            // a while.
            pauseMissionForWhile();
        }
    }

    public void pauseMission() {
        if (widget != null) {
            widget.notifyMissionPause();
        }
    }

    public final void resetWidget() {
        if (widget != null) {
            widget.resumeFromPause();
        }
    }

    public final void pauseMissionForWhile() {
        if (widget != null) {
            widget.notifyMissionPauseForWhile();
        }
    }

    public void startMission(String name, String trackTo, int points) {
        if (widget != null) {
            widget.notifyMissionStart(name, trackTo, points);
        }
    }

    public void stopMission(String name, String trackTo, int points) {
        if (widget != null) {
            widget.notifyMissionStop(name, trackTo, points);
        }
    }

    public void startSwitcher() {
        switcher.cancelRequest();
    }

    public final void stopSwitcher() {
        switcher.startRequest();
    }

    @WithTryCatchRuntime
    public void showBubbleTip(String tip) {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showBubbleTipPart, this, this, tip);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, tip, joinPoint};
        aspect.excuteWithTryCatch(new ShowBubbleTipInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of showBubbleTip.
    public static final void showBubbleTipBody(RalnotixCreditWidgetHolder holder, String tip, JoinPoint joinPoint)
            throws Throwable {
        // Shown only while the widget is visible and the bubble exists, so calls before initView
        // or after release do nothing.
        if (holder.isVisible() && holder.bubble != null) {
            holder.bubble.showBubbleTip(tip);
        }
    }

    @WithTryCatchRuntime
    public void showCardBubbleTipAnima() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showCardBubbleTipAnimaPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowCardBubbleTipAnimaInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Body of showCardBubbleTipAnima.
    public static final void showCardBubbleTipAnimaBody(RalnotixCreditWidgetHolder holder, JoinPoint joinPoint)
            throws Throwable {
        // Gated on the switcher's canShowTip; the widget animates just before the card tip
        // appears.
        if (holder.canShowTip() && holder.bubble != null) {
            holder.animateWidget();
            holder.bubble.showCardBubbleTip();
        }
    }

    public void pauseSwitcher() {
        switcher.markReady();
    }

    public void resumeWidget() {
        switcher.clearReady();
        if (widget != null) {
            widget.refreshVisibility();
        }
        if (bubble != null) {
            bubble.release();
        }
    }

    public boolean isWidgetActive() {
        if (widget != null) {
            return widget.isPaused();
        }
        return false;
    }

    public boolean isSwitcherEnabled() {
        return switcher.isRequesting();
    }

    public boolean isClicked() {
        checkDate();
        return clicked;
    }

    public void addPoints(int points) {
        // Points accumulate only while the bubble is locked, and the running total, not the
        // increment, goes to checkStayTime: with 30 stored and 20 added, checkStayTime receives
        // 50.
        if (bubble != null && bubble.isLocked()) {
            this.points += points;
            bubble.checkStayTime(this.points);
        }
    }

    /**
     * Running total across calls; no method of this class resets it.
     */
    public long points;

    public int count;

    public void setCount(String count) {
        try {
            // Any parse failure, such as null, "abc" or "3000000000" beyond the int range, logs
            // the trace and leaves count at 0.
            this.count = Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
            this.count = 0;
        }
    }

    public final void updateSwitcher(String text) {
        switcher.setSource(text);
    }

    public final void refreshSwitcher() {
        switcher.reset();
    }

    public int getCount() {
        return count;
    }

    public final boolean canShowTip() {
        return switcher.canShowTip();
    }

    public String getSwitcherText() {
        return switcher.getSource();
    }

    public HttpClient getLoader() {
        return loader;
    }

    public void switchToUnLogon() {
        if (widget != null) {
            widget.switchToUnLogon();
        }
    }

    public void hideWidget() {
        // The widget is switched to its logged-out state before it is hidden.
        switchToUnLogon();
        if (widget != null) {
            widget.setVisibility(View.GONE);
        }
    }

    // Intentionally empty.
    public void noop() {}

    public RalnotixCreditBubble bubble;

    public final void initView() {
        // Registered on each call; releaseWidget is where it is removed.
        SessionManager.getInstance().addListener(loginListener);
        LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
        // Inflated without a parent, so the view has no layout params until attachTo adds it to a
        // container.
        view = inflater.inflate(AppResources.LayoutRes2.layout_ralnotix_widget, null, false);
        widget = view.findViewById(AppResources.IdRes2.jbp_credit_view);
        LoadingAnimationView imageView = view.findViewById(AppResources.IdRes2.jbp_credit_imageView);
        widget.setImageIcon(imageView);
        loader = new HttpClient(AppContext.getContext());
        bubble = new RalnotixCreditBubble((ViewGroup) view.findViewById(AppResources.IdRes2.jbp_credit_tip));
        // The switcher is reset each time a new view is built.
        refreshSwitcher();
        new ImgoHttpParams();
    }

    public void release() {
        // Widget first, since releaseWidget also detaches the view, then the bubble; both leave
        // their fields null, so the null guards elsewhere turn later calls into no-ops.
        releaseWidget();
        releaseBubble();
    }

    public final void releaseBubble() {
        if (bubble != null) {
            bubble.destroy();
        }
        bubble = null;
    }

    public final void releaseWidget() {
        SessionManager.getInstance().removeListener(loginListener);
        // The view leaves its page container before the widget is destroyed.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (widget != null) {
            widget.destroy();
        }
        widget = null;
        view = null;
        loader = null;
    }

    @WithTryCatchRuntime
    public void enterPage(Object page) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(enterPagePart, this, this, page);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, page, joinPoint};
            aspect.excuteWithTryCatch(new HolderEnterPageInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Body of enterPage.
    public static final void enterPageBody(RalnotixCreditWidgetHolder holder, Object page, JoinPoint joinPoint)
            throws Throwable {
        // Goes through the page manager's own wrapper, so the first page entered triggers the init
        // manager's init.
        RalnotixCreditPageManager pageManager = holder.pageManager;
        if (pageManager != null) {
            pageManager.enterPager(page);
        }
    }

    @WithTryCatchRuntime
    public void destroy(Object page) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(destroyPart, this, this, page);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, page, joinPoint};
            aspect.excuteWithTryCatch(new HolderDestroyInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Body of destroy.
    public static final void destroyBody(RalnotixCreditWidgetHolder holder, Object page, JoinPoint joinPoint)
            throws Throwable {
        // Destroying the last tracked page shuts the init manager down, as
        // RalnotixCreditPageManager.destroyBody does.
        RalnotixCreditPageManager pageManager = holder.pageManager;
        if (pageManager != null) {
            pageManager.destroy(page);
        }
    }

    @WithTryCatchRuntime
    private void showCarBubbleTip() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showCarBubbleTipPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowCarBubbleTipInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Body of showCarBubbleTip.
    public static final void showCarBubbleTipBody(RalnotixCreditWidgetHolder holder, JoinPoint joinPoint)
            throws Throwable {
        if (holder.isVisible()) {
            holder.showCarBubbleTip();
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(...), so the
        // compiler sees the catch block end; the call itself always throws.
        throw (T) thrown;
    }

    /**
     * Lets a checked Throwable escape a woven method that declares none: the cast to T is erased,
     * so the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
