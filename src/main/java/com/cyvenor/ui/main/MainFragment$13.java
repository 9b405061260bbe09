/*
 * Listener for the fragment's tab host covering tab changes, tab clicks and the shouldInterceptTab
 * check. onTabChange and onTabClick build AspectJ join points and hand MainFragment13Advice and
 * MainFragment13BAdvice closures to LibTryCatchRuntimeAspect, while handleTabChange and
 * handleTabClick hold the logic; shouldInterceptTab runs directly. The handlers read the
 * fragment's tab position fields and float flags, and handleTabChange is what updates
 * currentTabPosition, the value handleTabClick and MainFragment$1 compare against.
 */
package com.cyvenor.ui.main;

import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.widget.TopScrollable;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.noah.pro_framework.service.background.BackgroundActionManager;
import com.cyvenor.personalcenter.main.MessagePollManager;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.widget.MgFragmentTabHost;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * tab 状态改变
 */
class MainFragment$13 implements MgFragmentTabHost.OnTabChangeListener {
    private static JoinPoint.StaticPart staticPartTabChange = null;
    private static JoinPoint.StaticPart staticPartTabClick = null;
    final MainFragment fragment;

    static {
        initStaticParts();
    }

    MainFragment$13(MainFragment mainFragment) {
            this.fragment = mainFragment;
        }

        @Override
        @WithTryCatchRuntime
        public void onTabChange(int position, String msg) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartTabChange, this, this, Conversions.intObject(position), msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment13Advice(new Object[]{this, Conversions.intObject(position), msg, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        }

    static final void handleTabChange(MainFragment$13 fragment$13, int position, String msg, JoinPoint joinPoint) {
        if (fragment$13.fragment.getTabChangeCallback() != null) {
            fragment$13.fragment.getTabChangeCallback().onTabChanged();
        }
        int i = position;
        String str = msg;
        fragment$13.fragment.sendPv(i);
        fragment$13.fragment.requestHotWord();
        // Read before currentTabPosition is overwritten below; moving this after the assignment
        // would look up the newly selected tab instead of the one being left.
        MgFragmentTabHost.TabInfo oldTabInfo = fragment$13.fragment.mTabHost.getTabInfo(fragment$13.fragment.currentTabPosition);
        // Leaving the tab tagged YouLiaoVideoFramgment stops BackgroundActionManager reporting;
        // the tag has to match this string exactly.
        if (oldTabInfo != null && "YouLiaoVideoFramgment".equals(oldTabInfo.tag)) {
            BackgroundActionManager.stopReporting();
        }
        fragment$13.fragment.currentTabPosition = i;
        // Clears the notify state of the tab just selected, except when that tab is the notice
        // tab.
        if (i != fragment$13.fragment.noticeTabPosition) {
            fragment$13.fragment.updateTabNotifyState(i, false, false);
        }
        // The ticket check runs only when the activity is attached, a session is logged in and the
        // account tab was selected; any false condition skips it.
        if (!(fragment$13.fragment.getActivity() == null || !SessionManager.isLoggedInNow() || i != fragment$13.fragment.accountTabPosition)) {
            MainActivity.checkTicketState(fragment$13.fragment.getActivity());
        }
        // showVipFloat is called for every tab; the check that follows then hides a float that is
        // showing whenever the selected tab is not the VIP tab.
        fragment$13.fragment.showVipFloat(i);
        if (fragment$13.fragment.vipFloatShowing && i != fragment$13.fragment.vipTabPosition) {
            fragment$13.fragment.hideVipFloat();
        }
        fragment$13.fragment.getPromotionData(i);
        // Same pattern for the promotion float, also keyed to vipTabPosition.
        if (fragment$13.fragment.promotionFloatShowing && i != fragment$13.fragment.vipTabPosition) {
            fragment$13.fragment.hideVipPromotionFloat();
        }
        // When another tab is selected and the unread count for key "5" is above zero, the notice
        // tab is marked again; a count of 2 re-marks it, a count of 0 leaves it.
        if (!(i == fragment$13.fragment.noticeTabPosition || MessagePollManager.getInstance().getUnreadCount("5") <= 0)) {
            fragment$13.fragment.updateTabNotifyState(fragment$13.fragment.noticeTabPosition, true, true);
        }
        fragment$13.fragment.onChildFragmentChange(str);
    }

    @Override
    @WithTryCatchRuntime
    public void onTabClick(int position, String msg) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartTabClick, this, this, Conversions.intObject(position), msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment13BAdvice(new Object[]{this, Conversions.intObject(position), msg, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleTabClick(MainFragment$13 fragment$13, int position, String msg, JoinPoint joinPoint) {
        // A click acts only when it lands on the tab that is already current, and only scrolls a
        // fragment that implements TopScrollable; clicks on other tabs do nothing here.
        if (fragment$13.fragment.currentTabPosition == position) {
            MgFragmentTabHost.TabInfo info = fragment$13.fragment.mTabHost.getCurrentTab();
            if (info == null) {
                return;
            }
            if (info.fragment instanceof TopScrollable) {
                ((TopScrollable) info.fragment).scrollToTop();
            }
        }
    }

    @Override
    public boolean shouldInterceptTab(int position, String msg) {
        // Returns true for the notice tab and both limited tabs after a toast, and for the account
        // tab after routing to AgeModeTeenActivity with age_mode_teen_key_from set to 1; any other
        // tab, and every tab outside teen mode, gets false.
        if (AgeDataModel.getInstance().isTeenMode()) {
            if (position == this.fragment.noticeTabPosition || position == this.fragment.limitedTabPosition || position == this.fragment.otherLimitedTabPosition) {
                ToastUtil.show(R.string.age_mode_unavailable_teen);
                return true;
            } else if (position == this.fragment.accountTabPosition) {
                new RouterBuilder().withPath("/mgtv/AgeModeTeenActivity").withInt("age_mode_teen_key_from", 1).build().navigateFrom(this.fragment.context);
                return true;
            }
        }
        return false;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$13.class);
        staticPartTabChange = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTabChange", "com.cyvenor.ui.main.MainFragment$13", "int:java.lang.String", "position:tag", "", "void"), 1140);
        staticPartTabClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTabClick", "com.cyvenor.ui.main.MainFragment$13", "int:java.lang.String", "position:tag", "", "void"), 1187);
}

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
