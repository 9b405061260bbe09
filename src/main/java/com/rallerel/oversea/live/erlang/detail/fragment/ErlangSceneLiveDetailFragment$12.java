/*
 * Reacts to page selection in the fragment's ViewPager. Each selected position is converted with
 * toTabIndex; the tab provider then refreshes that index, and the fragment's current tab and tab
 * key are updated. onPageSelected does not do this inline. It boxes the position into both a
 * JoinPoint and an argument array and hands them to LibTryCatchRuntimeAspect. The static
 * initializer must set pageSelectedStaticPart before that happens. Scroll callbacks do nothing.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import androidx.viewpager.widget.ViewPager;

import com.rallerel.oversea.live.erlang.detail.adapter.ErlangDetailTabProvider;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspectrt.ArgConverter;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class ErlangSceneLiveDetailFragment$12 implements ViewPager.OnPageChangeListener {
    public static JoinPoint.StaticPart pageSelectedStaticPart;
    public final ErlangSceneLiveDetailFragment this$0;

    static {
        initJoinPoints();
    }

    public ErlangSceneLiveDetailFragment$12(ErlangSceneLiveDetailFragment fragment) {
        this$0 = fragment;
    }

    // Join point of the method wrapped by the crash handler aspect
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangSceneLiveDetailFragment.java", ErlangSceneLiveDetailFragment$12.class);
        pageSelectedStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onPageSelected",
                "com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$12", "int", "position",
                "", "void"), 1353);
    }

    /**
     * The position is mapped by toTabIndex before any use, so the provider, the current tab and
     * the tabs list are all indexed by tab index, not pager position. setCurrentTab runs even when
     * the tabs list is null, empty or too short; only the key update is skipped then.
     */
    public static final void handlePageSelected(ErlangSceneLiveDetailFragment$12 listener, int position, JoinPoint joinPoint) throws Throwable {
        int tabIndex = listener.this$0.toTabIndex(position);
        ErlangDetailTabProvider tabProvider = listener.this$0.tabProvider;
        if (tabProvider != null) {
            tabProvider.refreshView(tabIndex);
        }
        ErlangSceneLiveDetailFragment.setCurrentTab(listener.this$0, tabIndex);
        // Guards the get call. With 3 tabs, a tabIndex of 3 fails the size test and leaves the
        // current key unchanged.
        if (ErlangSceneLiveDetailFragment.getTabs(listener.this$0) != null && !ErlangSceneLiveDetailFragment.getTabs(listener.this$0).isEmpty()
                && tabIndex < ErlangSceneLiveDetailFragment.getTabs(listener.this$0).size()) {
            LiveConfigEntity.TabsBean bean = (LiveConfigEntity.TabsBean) ErlangSceneLiveDetailFragment.getTabs(listener.this$0)
                    .get(tabIndex);
            // The key is stored on the fragment first, then the same key is passed to
            // handleTabKeyChanged.
            ErlangSceneLiveDetailFragment.setCurrentTabKey(listener.this$0, bean.key);
            ErlangSceneLiveDetailFragment.handleTabKeyChanged(listener.this$0, bean.key);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    @WithTryCatchRuntime
    public void onPageSelected(int position) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(pageSelectedStaticPart, this, this, ArgConverter.boxInt(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The position is boxed twice: once as the JoinPoint's argument, and once in the args
            // array. That array is ordered (receiver, position, join point) to match
            // handlePageSelected's parameters.
            Object[] args = {this, ArgConverter.boxInt(position), joinPoint};
            aspect.excuteWithTryCatch(new PageSelectedInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws its argument unchecked, because T is inferred as RuntimeException at the call in
     * onPageSelected.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
