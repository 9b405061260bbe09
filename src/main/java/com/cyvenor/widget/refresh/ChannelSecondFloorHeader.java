/*
 * A SmartRefresh two-level header that shows an ad area on pull-down and can open a web page
 * fragment once the user has pulled through to the second floor. Refresh state changes drive it.
 * Pulling down makes the presenter render a fresh ad. Reaching TwoLevelReleased sets a flag that
 * showWebView requires. TwoLevelFinish reports a page view, restores the ad area, removes the web
 * fragment and notifies the presenter. Several methods pass their arguments, with a JoinPoint
 * built from a static part created in a static initializer, to LibTryCatchRuntimeAspect's
 * excuteWithTryCatch, while static methods taking the instance as first parameter hold the actual
 * logic.
 */
package com.cyvenor.widget.refresh;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.h5.callback.H5Callback2;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.channel.refresh.RefreshAdPresenter;
import com.cyvenor.ui.channel.selected.ChannelIndexFragment;
import com.cyvenor.ui.channel.selected.SelectedFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 频道二楼头部
 */
public class ChannelSecondFloorHeader extends TwoLevelHeader {
    /**
     * Supplies ad views, expose and close notifications, and the channel fragment that hosts the
     * web page. It is null until setAdPresenter runs, and each use checks it, so without a
     * presenter those paths quietly do nothing.
     */
    @Nullable
    private RefreshAdPresenter adPresenter;

    /**
     * Container the presenter renders ad views into; getFloorView returns it.
     */
    private FrameLayout adArea;
    private ChannelTitleHeader titleHeader;
    /**
     * Web fragment currently added to the webView container, or null when none is shown; replaced
     * on each successful open and cleared by hideWebViewFragment.
     */
    private WebViewFragment webViewFragment;
    /**
     * True from TwoLevelReleased until TwoLevelFinish; showWebView refuses to open a page while it
     * is false.
     */
    private boolean twoLevelReleased;

    public ChannelSecondFloorHeader(@NonNull Context context) {
        this(context, null);
    }

    public ChannelSecondFloorHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelSecondFloorHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The inflated layout must contain these ids. adArea and titleHeader are null-checked
        // later, but webView is used at once, so a layout without R.id.webView throws here.
        adArea = findViewById(R.id.adArea);
        titleHeader = findViewById(R.id.channelTitleHeader);
        View webView = findViewById(R.id.webView);
        // Status-bar-height top padding makes the web content start below the status bar.
        webView.setPadding(0, ScreenUtil.getStatusBarHeight(getContext()), 0, 0);
    }

    public void setAdPresenter(@NonNull RefreshAdPresenter adPresenter) {
        this.adPresenter = adPresenter;
    }

    public View getFloorView() {
        return adArea;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-applied on every attach, so a style set through setSpinnerStyle lasts only until the
        // view is next attached.
        mSpinnerStyle = SpinnerStyle.FixedBehind;
    }

    public void setSpinnerStyle(SpinnerStyle spinnerStyle) {
        mSpinnerStyle = spinnerStyle;
    }

    /**
     * Join-point descriptor for onStateChanged, built once by the static block below and shared by
     * every call.
     */
    private static JoinPoint.StaticPart onStateChangedPoint = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("ChannelSecondFloorHeader.java", ChannelSecondFloorHeader.class);
        onStateChangedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStateChanged", "com.cyvenor.widget.refresh.ChannelSecondFloorHeader", "com.scwang.smartrefresh.layout.api.RefreshLayout:com.scwang.smartrefresh.layout.constant.RefreshState:com.scwang.smartrefresh.layout.constant.RefreshState", "refreshLayout:oldState:newState", "", "void"), 107);

    }

    @WithTryCatchRuntime
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        try {
            // The instance, the three arguments and the join point are packed into a closure
            // object and handed to the aspect's excuteWithTryCatch; a Throwable that still escapes
            // is rethrown unchanged through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(onStateChangedPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnStateChangedClosure(new Object[]{this, refreshLayout, oldState, newState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The base class handles the state first, then this header reacts. A typical pass:
     * PullDownToRefresh renders an ad, TwoLevelReleased sets the flag, and TwoLevelFinish tears
     * the floor down.
     */
    static final void handleStateChanged(ChannelSecondFloorHeader refresh, RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState, JoinPoint joinPoint) {
        refresh.superOnStateChanged(refreshLayout, oldState, newState);
        if (newState == RefreshState.TwoLevelReleased) {
            refresh.twoLevelReleased = true;
        } else if (newState == RefreshState.TwoLevelFinish) {
            refresh.twoLevelReleased = false;
            // Must run before resetFloor, because reportPageView reads webViewFragment and
            // hideWebViewFragment sets it to null; in the other order no page view would ever be
            // reported.
            refresh.reportPageView();
            refresh.resetFloor();
            if (refresh.adPresenter != null) {
                refresh.adPresenter.notifyClose();
            }
        } else if (newState == RefreshState.PullDownToRefresh) {
            if (refresh.adPresenter != null) {
                refresh.adPresenter.onExpose();
                refresh.setAdVisible(true);
                // Old ad views are removed before rendering, so repeated pulls do not stack ads in
                // the container.
                refresh.adArea.removeAllViews();
                refresh.adPresenter.renderView(refresh.adArea);
            }
        }
    }

    /**
     * 重置二楼
     */
    private void resetFloor() {
        resetAdArea();
        hideWebViewFragment();
    }

    /**
     * 隐藏内容fragment
     */
    private void hideWebViewFragment() {
        // hideFragment returns at once for null, so with no page open this only leaves the field
        // null.
        hideFragment(webViewFragment);
        webViewFragment = null;
    }

    /**
     * 重置广告区域
     */
    private void resetAdArea() {
        if (adArea == null) {
            return;
        }
        // Makes the area visible again and returns every direct child to full opacity, so the next
        // pull starts from an unfaded ad.
        adArea.setVisibility(View.VISIBLE);
        // 恢复广告View的透明度
        for (int i = 0, childCount = adArea.getChildCount(); i < childCount; i++) {
            View childAt = adArea.getChildAt(i);
            if (childAt != null) {
                childAt.setAlpha(1);
            }
        }
    }

    /**
     * 判断是否下拉到二楼全部显示
     */
    public boolean isTwoLevelReleased() {
        return twoLevelReleased;
    }

    /**
     * Both fields hold the last color passed to setPrimaryColor; primaryColorValue stays null
     * until the first call.
     */
    protected int primaryColor;
    protected Integer primaryColorValue;
    private static JoinPoint.StaticPart setPrimaryColorPoint = null;
    static {
        initSetPrimaryColorPoint();
    }
    private static void initSetPrimaryColorPoint() {
        Factory factory = new Factory("ChannelSecondFloorHeader.java", ChannelSecondFloorHeader.class);
        setPrimaryColorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPrimaryColor", "com.cyvenor.widget.refresh.ChannelSecondFloorHeader", "int", "primaryColor", "", "void"), 174);

    }
    @WithTryCatchRuntime
    public void setPrimaryColor(@ColorInt int primaryColor) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setPrimaryColorPoint, this, this, Conversions.intObject(primaryColor));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetPrimaryColorClosure(new Object[]{this, Conversions.intObject(primaryColor), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void applyPrimaryColor(ChannelSecondFloorHeader refresh, int primaryColor, JoinPoint joinPoint) {
        // The chained assignment boxes the int into primaryColorValue and unboxes it back into
        // primaryColor. The kernel is told only when mRefreshKernel is set.
        refresh.primaryColor = refresh.primaryColorValue = primaryColor;
        if (refresh.mRefreshKernel != null) {
            refresh.mRefreshKernel.updatePrimaryColor(refresh, refresh.primaryColorValue.intValue());
        }
    }

    private static JoinPoint.StaticPart showWebViewFragmentPoint = null;
    static {
        initShowWebViewFragmentPoint();
    }
    private static void initShowWebViewFragmentPoint() {
        Factory factory = new Factory("ChannelSecondFloorHeader.java", ChannelSecondFloorHeader.class);
        showWebViewFragmentPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showWebViewFragment", "com.cyvenor.widget.refresh.ChannelSecondFloorHeader", "java.lang.String", "url", "", "boolean"), 187);

    }

    @WithTryCatchRuntime
    private boolean showWebViewFragment(String url) {
        try {
            JoinPoint joinPoint = Factory.makeJP(showWebViewFragmentPoint, this, this, url);
            // The aspect returns an Object, which Conversions.booleanValue unboxes into this
            // method's result.
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowWebViewFragmentClosure(new Object[]{this, url, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns false and changes nothing when there is no presenter, no index fragment, or that
     * fragment has no attached activity. Otherwise it replaces any open page with a new web
     * fragment and returns true.
     */
    static final boolean showWebViewFragmentBody(ChannelSecondFloorHeader refresh, String url, JoinPoint joinPoint) {
        if (refresh.adPresenter == null) {
            return false;
        }
        ChannelIndexFragment indexFragment = refresh.adPresenter.getFragment();
        if (indexFragment == null || indexFragment.getAttachedActivity() == null) {
            return false;
        }

        FragmentManager fragmentManager = indexFragment.getChildFragmentManager();
        // The previous web fragment is removed first, so this path never leaves two pages in the
        // container.
        refresh.hideWebViewFragment();
        GlobalConfig3.getInstance().pageTag = "chfloor2";
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle args = new Bundle();

        args.putInt("", 1);
        // Arguments for the page: transparent web view, title bar not forced hidden, marked as an
        // ad, the target url, and the presenter's away-app-type ordinal, or 0 when there is no
        // presenter.
        args.putBoolean("webview_transparent", true);
        args.putBoolean("force_hide_titlebar", false);
        args.putBoolean("", true);
        args.putBoolean("isad", true);
        args.putString("url", url);
        args.putInt("away_app_type", refresh.adPresenter != null ? refresh.adPresenter.getAwayAppTypeOrdinal() : 0);

        refresh.webViewFragment = new WebViewFragment();
        refresh.webViewFragment.setArguments(args);
        // Ads are turned off inside the page itself.
        refresh.webViewFragment.setAdEnabled(false);
        refresh.webViewFragment.setCloseH5Callback(new H5Callback2() {
            @Override
            public void closeEntrance() {
            }

            // Closing the page finishes the second floor and, when the index fragment sits inside
            // a SelectedFragment, reports a channel page view.
            @Override
            public void onCloseH5() {
                super.onCloseH5();
                refresh.finishTwoLevel();
                if (indexFragment.getParentFragment() instanceof SelectedFragment) {
                    ((SelectedFragment) indexFragment.getParentFragment()).reportChannelPagePV();
                }
            }
        });
        // Named with the channel id; putting the add on the back stack lets Back undo it, and
        // removeFragmentBody pops this entry.
        ft.addToBackStack(indexFragment.getChannelId());
        ft.add(R.id.webView, refresh.webViewFragment);
        // commitAllowingStateLoss still runs if the activity state has been saved, at the cost
        // that the change may be lost on restore.
        ft.commitAllowingStateLoss();

        return true;
    }

    private static JoinPoint.StaticPart hideFragmentPoint = null;
    static {
        initHideFragmentPoint();
    }
    private static void initHideFragmentPoint() {
        Factory factory = new Factory("ChannelSecondFloorHeader.java", ChannelSecondFloorHeader.class);
        hideFragmentPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "hideFragment", "com.cyvenor.widget.refresh.ChannelSecondFloorHeader", "com.rallerel.imgo.base.RootFragment", "fragment", "", "void"), 234);

    }

    @WithTryCatchRuntime
    private void hideFragment(RootFragment fragment) {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideFragmentPoint, this, this, fragment);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HideFragmentClosure(new Object[]{this, fragment, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes no action for a null fragment, a missing presenter or a detached index fragment.
     * Otherwise it removes the fragment and pops the back stack entry added when it was shown.
     */
    static final void removeFragmentBody(ChannelSecondFloorHeader v, RootFragment fragment, JoinPoint joinPoint) {
        if (fragment == null) {
            return;
        }
        if (v.adPresenter == null) {
            return;
        }
        ChannelIndexFragment indexFragment = v.adPresenter.getFragment();
        if (indexFragment == null || indexFragment.getAttachedActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = indexFragment.getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
        // An exception from popping is printed and swallowed, so the committed removal stands.
        try {
            fragmentManager.popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean showWebView(String url) {
        // Short-circuits: before the second floor is released this returns false without touching
        // any fragment.
        return isTwoLevelReleased() && showWebViewFragment(url);
    }

    public void setAdVisible(boolean visible) {
        if (adArea != null) {
            adArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setAdTitle(String text) {
        if (titleHeader != null) {
            titleHeader.setAdTitle(text);
        }
    }

    public void setTitleHeaderTop(int topMargin) {
        if (titleHeader != null) {
            // Assumes titleHeader sits in a RelativeLayout; any other parent's params would fail
            // this cast.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleHeader.getLayoutParams();
            if (params != null) {
                params.topMargin = topMargin;
                titleHeader.setLayoutParams(params);
            }
        }
    }

    @Nullable
    public CharSequence getAdTitle() {
        if (titleHeader != null) {
            return titleHeader.getAdTitle();
        }
        return null;
    }

    private static JoinPoint.StaticPart onMovingPoint = null;
    static {
        initOnMovingPoint();
    }
    private static void initOnMovingPoint() {
        Factory factory = new Factory("ChannelSecondFloorHeader.java", ChannelSecondFloorHeader.class);
        onMovingPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMoving", "com.cyvenor.widget.refresh.ChannelSecondFloorHeader", "boolean:float:int:int:int", "isDragging:percent:offset:height:maxDragHeight", "", "void"), 314);

    }

    @Override
    @WithTryCatchRuntime
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onMovingPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnMovingClosure(new Object[]{this, Conversions.booleanObject(isDragging), Conversions.floatObject(percent), Conversions.intObject(offset), Conversions.intObject(height), Conversions.intObject(maxDragHeight), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * An exception from the base handling is printed and ignored, so the visibility update below
     * still runs.
     */
    static final void onMovingBody(ChannelSecondFloorHeader v, boolean isDragging, float percent, int offset, int height, int maxDragHeight, JoinPoint joinPoint) {
        try {
            v.superOnMoving(isDragging, percent, offset, height, maxDragHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With percent 0, such as fully collapsed, the header becomes INVISIBLE. With 0.3 mid-pull
        // it is VISIBLE.
        v.setVisibility(percent == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void reportPageView() {
        // Reports only when a web fragment exists and is currently visible, meaning the page was
        // actually on screen when the floor closed.
        boolean isShownH5 = webViewFragment != null && webViewFragment.isFragmentVisible();

        if (adPresenter != null && adPresenter.getFragment() != null && isShownH5) {
            ChannelIndexFragment indexFragment = adPresenter.getFragment();
            if (indexFragment.getParentFragment() instanceof SelectedFragment) {
                ((SelectedFragment) indexFragment.getParentFragment()).reportChannelPagePV();
            }
        }
    }

    /**
     * 将受检异常原样抛出而无需声明
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown without
        // wrapping; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Gives the static logic methods a way to reach the base implementation, which they cannot
     * call through super.
     */
    private void superOnStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
    }

    private void superOnMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }
}
