/*
 * Scroll listener for the channel library list. Once scrolling settles, it collects the ads or
 * library items in the visible rows into the fragment's exposed set and posts message 17. This
 * step runs through the aspect, which calls handleScrollStateChanged. On each scroll step, it
 * fades or hides the tag bar by comparing the scroll offset with the measured tag bar height,
 * tracks the scroll direction past the touch slop, and starts hiding the filter layer when
 * scrolling down.
 */
package com.rallerel.oversea.inventory.ui;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.common.feature.library.closure.ScrollStateClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * One instance per fragment; the scrollingUp flag is kept across scroll events.
 */
public class ChannelLibraryHomeFragment$5 extends RecyclerView.OnScrollListener {
    private static JoinPoint.StaticPart joinPoint = null;
    /**
     * Flips only when movement is larger than the touch slop and the fragment has data.
     */
    private boolean scrollingUp;
    public final ChannelLibraryHomeFragment fragment;

    public ChannelLibraryHomeFragment$5(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static join point part for onScrollStateChanged, built once when the class loads.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("ChannelLibraryHomeFragment.java", ChannelLibraryHomeFragment$5.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onScrollStateChanged", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment$5", "androidx.recyclerview.widget.RecyclerView:int", "recyclerView:newState", "", "void"), 733);
    }

    static {
        initJoinPoint();
    }

    /**
     * The superclass call comes first, and every other state is ignored.
     */
    public static final void handleScrollStateChanged(ChannelLibraryHomeFragment$5 own, RecyclerView recyclerView, int newState, JoinPoint joinPoint) {
        own.superOnScrollStateChanged(recyclerView, newState);
        // Only the idle state collects exposure.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The stat type "2" is set before the items are collected.
            ChannelLibraryHomeFragment.setStatType(own.fragment, "2");
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // With any other layout manager, no items are collected and message 17 is not sent.
            if (layoutManager instanceof LinearLayoutManagerWrapper) {
                LinearLayoutManagerWrapper linearMgr = (LinearLayoutManagerWrapper) layoutManager;
                int endPos = linearMgr.findLastVisibleItemPosition();
                int startPos = linearMgr.findFirstVisibleItemPosition();
                // The find calls return negative when nothing is laid out, and those values are
                // clamped to 0.
                startPos = startPos < 0 ? 0 : startPos;
                endPos = endPos < 0 ? 0 : endPos;
                // Keeps the end inside the list: with 5 beans and a last visible position of 7,
                // endPos becomes 4. With an empty list it becomes -1, so the loop does not run.
                endPos = ChannelLibraryHomeFragment.getLibraryBeans(own.fragment).size() > endPos ? endPos : ChannelLibraryHomeFragment.getLibraryBeans(own.fragment).size() - 1;
                for (int i = startPos; i <= endPos; i++) {
                    ChannelLibraryBean channelLibraryBean = (ChannelLibraryBean) ChannelLibraryHomeFragment.getLibraryBeans(own.fragment).get(i);
                    // An ad row adds its ad bean; otherwise a non-empty libraryList adds all of
                    // its entries, and a row with neither adds nothing.
                    if (channelLibraryBean.isUseAd) {
                        ChannelLibraryHomeFragment.getExposedItems(own.fragment).add(channelLibraryBean.adBean);
                    } else if (channelLibraryBean.libraryList != null && channelLibraryBean.libraryList.size() != 0) {
                        ChannelLibraryHomeFragment.getExposedItems(own.fragment).addAll(channelLibraryBean.libraryList);
                    }
                }
                // Message 17 is cleared and then sent again after the collection, so its handler
                // sees the items just added.
                ChannelLibraryHomeFragment.clearPendingMessage(own.fragment, 17);
                Message message = new Message();
                message.what = 17;
                ChannelLibraryHomeFragment.sendMessageOf(own.fragment, message);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, recyclerView, Conversions.intObject(newState));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, recyclerView, Conversions.intObject(newState), point};
            // Runs handleScrollStateChanged through the crash-guard aspect.
            aspectOf.excuteWithTryCatch(new ScrollStateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Exposure tracking is switched off on every scroll step, before any layout work is done.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        ChannelLibraryHomeFragment.setExposureTracking(this.fragment, false);
        super.onScrolled(recyclerView, dx, dy);
        int scrollDistance = recyclerView.computeVerticalScrollOffset();
        // The gap between the tag bar height and the scroll offset; it is negative once the list
        // has scrolled past the bar.
        int dDy = ChannelLibraryHomeFragment.getTagBarHeight(this.fragment) - scrollDistance;
        // At the top, the filter layer and the filter bottom are hidden.
        if (scrollDistance <= 0) {
            ChannelLibraryHomeFragment.getFilterLayer(this.fragment).setVisibility(View.GONE);
            ChannelLibraryHomeFragment.getTagsBottomView(this.fragment).setVisibility(View.GONE);
        }
        // Past the bar, alpha is held at 1 while the tag layout is visible.
        if (dDy < 0 && ChannelLibraryHomeFragment.getTagLayout(this.fragment).getVisibility() == View.VISIBLE) {
            ChannelLibraryHomeFragment.applyTagAlpha(this.fragment, 1.0f);
        } else if (dDy > 0) {
            // Alpha is offset divided by bar height; for example, an offset of 50 with a height of
            // 200 gives 0.25.
            float minusRate = ((float) (1.0d * ((double) scrollDistance))) / ((float) ChannelLibraryHomeFragment.getTagBarHeight(this.fragment));
            ChannelLibraryHomeFragment.applyTagAlpha(this.fragment, minusRate);
            // At 0.05 or below (an offset of 10 or less with a height of 200) the tag layout is
            // hidden; a higher rate shows it again only while scrolling down.
            if (minusRate <= 0.05f) {
                if (ChannelLibraryHomeFragment.getTagLayout(this.fragment).getVisibility() != View.GONE) {
                    ChannelLibraryHomeFragment.getTagLayout(this.fragment).setVisibility(View.GONE);
                }
            } else if (dy > 0 && ChannelLibraryHomeFragment.getTagLayout(this.fragment).getVisibility() != View.VISIBLE) {
                ChannelLibraryHomeFragment.getTagLayout(this.fragment).setVisibility(View.VISIBLE);
            }
        }
        // With a slop of 8, dy of -12 sets scrollingUp, dy of 12 clears it, and any dy from -8 to
        // 8 leaves it as it was.
        int absDy = Math.abs(dy);
        if (absDy > ChannelLibraryHomeFragment.getTouchSlop(this.fragment) && this.fragment.hasData()) {
            if (this.scrollingUp && dy > ChannelLibraryHomeFragment.getTouchSlop(this.fragment)) {
                this.scrollingUp = false;
            }
            if (!this.scrollingUp && dy < (-ChannelLibraryHomeFragment.getTouchSlop(this.fragment))) {
                this.scrollingUp = true;
            }
        }
        // Scrolling down while the filter layer is shown starts the fragment's hide animation.
        if (dy > 0 && ChannelLibraryHomeFragment.getFilterLayer(this.fragment).getVisibility() == View.VISIBLE) {
            ChannelLibraryHomeFragment.runAnimateHide(this.fragment);
        }
    }

    /**
     * Rethrows any Throwable unchanged through an unchecked cast.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Lets the static handler reach the superclass implementation.
    private void superOnScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
