/*
 * Listens to MgFragmentTabHost tab events for MainFragment. onTabPreSelect reports the click
 * directly, and onInterceptTabSelect always returns false. onTabChange and onTabClick each build a
 * join point from a static part, pack their arguments into TabChangeAction or TabClickAction, and
 * hand it to LibTryCatchRuntimeAspect, which runs handleTabChange or handleTabClick.
 * handleTabChange stores the new index in MainFragment, and handleTabClick compares against that
 * stored index to detect a click on the already-current tab.
 */
package com.rallerel.oversea.main;

import androidx.fragment.app.Fragment;

import com.rallerel.imgo.widget.LazyLoadable;
import com.rallerel.oversea.business.update.notice.UpdateNoticeManager;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import internal.BoxingUtils;
import reflect.JoinPointFactory;

class MainFragment$3 implements MgFragmentTabHost.TabHostListener {
    /**
     * Static descriptions of onTabChange and onTabClick, built once in the static block before any
     * join point is made.
     */
    public static JoinPoint.StaticPart tabChangePart;
    public static JoinPoint.StaticPart tabClickPart;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("MainFragment.java", MainFragment$3.class);
        // Both signatures describe public void methods taking an int position and a String tag.
        tabChangePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onTabChange", "com.rallerel.oversea.main.MainFragment$3", "int:java.lang.String",
                "position:tag", "", "void"), 182);
        tabClickPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onTabClick", "com.rallerel.oversea.main.MainFragment$3", "int:java.lang.String",
                "position:tag", "", "void"), 206);
    }

    /**
     * Stores the index, tells MainFragment the new child tag, handles the Me tab, then updates
     * gray state for the index; joinPoint is not read.
     */
    public static final void handleTabChange(MainFragment$3 listener, int tabIndex, String fragmentTag, JoinPoint joinPoint) throws Throwable {
        MainFragment.accessSetCurrentTabIndex(listener.fragment, tabIndex);
        MainFragment.accessOnChildFragmentChange(listener.fragment, fragmentTag);
        if (tabIndex == MainFragment.accessTabDataProvider(listener.fragment).getMeTabIndex()) {
            // Ticket state is checked only when a host activity exists, but the metab update
            // notice is cleared on every switch to the Me tab.
            if (listener.fragment.getHostActivity() != null) {
                MainActivity.checkTicketState(listener.fragment.getHostActivity());
            }
            UpdateNoticeManager.getInstance().clearNotice("metab");
        }
        MainFragment.accessUpdateGrayState(listener.fragment, tabIndex);
    }

    /**
     * Only a repeat click on the current tab acts. Example: current index 2 and a click on 2 calls
     * refresh(false) on a LazyLoadable fragment; a click on 3 does nothing here.
     */
    public static final void handleTabClick(MainFragment$3 listener, int tabIndex, String fragmentTag, JoinPoint joinPoint) {
        if (MainFragment.accessCurrentTabIndex(listener.fragment) == tabIndex) {
            MgFragmentTabHost.TabInfo currentTab = MainFragment.accessTabHost(listener.fragment).getCurrentTab();
            // No current tab yet, so there is no fragment to refresh.
            if (null == currentTab) {
                return;
            }
            Fragment tabFragment = currentTab.fragment;
            if (tabFragment instanceof LazyLoadable) {
                ((LazyLoadable) tabFragment).refresh(false);
            }
        }
    }

    @Override
    public void onTabPreSelect(int i) {
        // Reported before selection, for every tab index.
        MainFragment.accessReportTabClickEvent(fragment, i);
    }

    @Override
    public boolean onInterceptTabSelect(int tabIndex, String tag) {
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public void onTabChange(int tabIndex, String fragmentTag) {
        try {
            // 交由切面捕获异常后执行 handleTabChange
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(tabChangePart, this, this, BoxingUtils.intObject(tabIndex), fragmentTag);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order must match the casts in TabChangeAction.run: listener, boxed index, tag,
            // join point.
            Object[] args = {this, BoxingUtils.intObject(tabIndex), fragmentTag, joinPoint};
            aspect.excuteWithTryCatch(new TabChangeAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onTabClick(int tabIndex, String s) {
        try {
            // 交由切面捕获异常后执行 handleTabClick
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(tabClickPart, this, this, BoxingUtils.intObject(tabIndex), s);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Same layout as onTabChange, handed to TabClickAction instead.
            Object[] args = {this, BoxingUtils.intObject(tabIndex), s, joinPoint};
            aspect.excuteWithTryCatch(new TabClickAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Owning fragment that every handler reads and updates through MainFragment's access methods.
     */
    public final MainFragment fragment;

    public MainFragment$3(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Rethrows any Throwable unchecked so the listener methods need not declare it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
