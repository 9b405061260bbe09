/*
 * Tab listener that switches the fragment between its news-feed list and its channel list.
 * onTabSelect hands LibTryCatchRuntimeAspect a closure of the listener, the boxed position and a
 * join point, and onTabSelectBody holds the switching work. A news-feed tab shows cachedRenderList
 * in discover mode, and any other tab shows renderDataList. An empty list asks for a refresh, and
 * each selection that passes the checks reports exposure.
 */
package com.cyvenor.ui.channel.selected;

import com.cyvenor.common.jump.JumpKind;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.widget.tablayout.SegmentTabLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ChannelIndexFragment$13 implements SegmentTabLayout.OnTabSelectListener {
    final ChannelIndexFragment fragment;

    ChannelIndexFragment$13(ChannelIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselect(int position) {
    }

    @WithTryCatchRuntime
    @Override
    public void onTabSelect(int position) {
        try {
            // The position is boxed with Conversions.intObject because the join point and the args
            // array hold objects.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(position), joinPoint};
            aspect.excuteWithTryCatch(new TabSelectClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onTabSelectBody(ChannelIndexFragment$13 listener, int position, JoinPoint joinPoint) {
        // An empty naviList or a position past its end makes the selection do nothing: with 3
        // tabs, position 3 is ignored.
        if (listener.fragment.naviList != null && !listener.fragment.naviList.isEmpty() && position < listener.fragment.naviList.size()) {
            if (listener.fragment.layoutManager != null) {
                // The list is scrolled to the top and the tab state reset before the other data
                // set is swapped in.
                listener.fragment.layoutManager.scrollToPosition(0);
            }
            listener.fragment.resetTabState();
            ChannelIndexEntity.NaviBean naviBean = listener.fragment.naviList.get(position);
            if (JumpKind.KIND_NEWS_FEED.equals(JumpKind.from(naviBean.jumpKind))) {
                // The tab's pageUrl is kept as lastChannelId for the feed.
                listener.fragment.lastChannelId = naviBean.pageUrl;
                listener.fragment.isDiscoverMode = true;
                if (listener.fragment.adapter != null) {
                    listener.fragment.adapter.setData(listener.fragment.cachedRenderList);
                }
                // An empty feed marks a first load and asks for an automatic refresh; if
                // autoRefresh returns false, ChannelIndexFragment$13$1 retries it once 300 ms
                // later.
                if (listener.fragment.cachedRenderList.isEmpty()) {
                    listener.fragment.firstLoad = true;
                    // 手动调用下拉刷新
                    if (listener.fragment.mChannelRefreshLayout != null && !listener.fragment.mChannelRefreshLayout.autoRefresh()) {
                        listener.fragment.mChannelRefreshLayout.postDelayed(new ChannelIndexFragment$13$1(listener), 300L);
                    }
                }
            } else {
                // Other tabs leave discover mode and refresh only when renderDataList is empty;
                // here a false return from autoRefresh is not retried.
                listener.fragment.isDiscoverMode = false;
                if (listener.fragment.adapter != null) {
                    listener.fragment.adapter.setData(listener.fragment.renderDataList);
                }
                if (listener.fragment.renderDataList.isEmpty()) {
                    if (listener.fragment.mChannelRefreshLayout != null) {
                        listener.fragment.mChannelRefreshLayout.autoRefresh();
                    }
                }
            }
            listener.fragment.reportExposure(false);
        }
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static void ajc$preClinit() {
        Factory e = new Factory("ChannelIndexFragment.java", ChannelIndexFragment$13.class);
        // Static description of onTabSelect with its int position parameter, built once in the
        // static initializer before any selection.
        ajc$tjp_0 = e.makeSJP("method-execution", e.makeMethodSig("1", "onTabSelect", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$13", "int", "position", "", "void"), 1842);
    }

    static {
        ajc$preClinit();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
