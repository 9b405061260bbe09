/*
 * Supplies tab header views for a SmartTabLayout: position 0 inflates the info tab and any other
 * position the comment tab, whose badge shows commentCount and is hidden unless the count is above
 * 0. Created views are cached by position in tabViews, so count and refreshTab can update headers
 * already shown, and createTabView returns the same view until clear empties the cache. Each
 * public method only builds a join point from a static part made at class load and passes a
 * closure over this, its arguments and that join point to LibTryCatchRuntimeAspect; the matching
 * static Impl method holds the logic.
 */
package com.cyvenor.ui.player;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class VodTabProvider implements SmartTabLayout.TabProvider {
    private static JoinPoint.StaticPart countStaticPart = null;
    private static JoinPoint.StaticPart createTabViewStaticPart = null;
    private static JoinPoint.StaticPart clearStaticPart = null;
    private static JoinPoint.StaticPart refreshTabStaticPart = null;

    /**
     * Last value given to count, kept even when no tab view is cached so that a later
     * createTabView for position 1 shows it.
     */
    private int commentCount;
    private final LayoutInflater inflater;
    /**
     * Tab views keyed by pager position; only createTabView adds entries and only clear removes
     * them.
     */
    private SparseArray<View> tabViews;

    static {
        initStaticParts();
    }

    /**
     * One static part per wrapped method, built once in the static block; each call then only
     * makes a dynamic join point carrying this and its arguments.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("VodTabProvider.java", VodTabProvider.class);
        countStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "count", "com.cyvenor.ui.player.VodTabProvider", "int", "count", "", "void"), 42);
        createTabViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createTabView", "com.cyvenor.ui.player.VodTabProvider",
                        "android.view.ViewGroup:int:androidx.viewpager.widget.PagerAdapter", "container:position:adapter", "",
                        "android.view.View"), 55);
        clearStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clear", "com.cyvenor.ui.player.VodTabProvider", "", "", "", "void"), 78);
        refreshTabStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refreshTab", "com.cyvenor.ui.player.VodTabProvider", "int", "position", "", "void"), 88);
    }

    public VodTabProvider(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
        tabViews = new SparseArray<>(2);
    }

    static final void countImpl(VodTabProvider provider, int count, JoinPoint joinPoint) {
        // Stored before the view lookup, so the value survives even when tab 1 has not been
        // created yet.
        provider.commentCount = count;
        View view = provider.tabViews.get(1, null);
        if (view != null) {
            TextView countView = (TextView) view.findViewById(R.id.tv_vod_tab_comment_count);
            countView.setText(String.valueOf(provider.commentCount));
            // The badge is hidden for zero or negative counts: count(0) sets the text "0" but
            // GONE, while count(5) shows "5".
            countView.setVisibility(provider.commentCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @WithTryCatchRuntime
    public void count(int count) {
        try {
            JoinPoint joinPoint = Factory.makeJP(countStaticPart, this, this, Conversions.intObject(count));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Order must match countImpl's parameters: provider, boxed count, join point.
            Object[] args = {this, Conversions.intObject(count), joinPoint};
            aspect.excuteWithTryCatch(new VodTabProviderCountClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final View createTabViewImpl(VodTabProvider provider, ViewGroup container, int position, PagerAdapter adapter, JoinPoint joinPoint) {
        // A cache hit skips inflation; on a miss position 0 gets the info layout and any other
        // position the comment layout, inflated without attaching to container.
        View view = provider.tabViews.get(position, null);
        if (view == null) {
            if (position == 0) {
                view = provider.inflater.inflate(R.layout.layout_tab_item_vod_info, container, false);
            } else {
                view = provider.inflater.inflate(R.layout.layout_tab_item_vod_comment, container, false);
            }
            provider.tabViews.put(position, view);
        }
        // Only position 1 has its badge refreshed from commentCount, so a cached or re-inflated
        // comment tab reflects count calls made while it was not cached.
        if (position == 1 && view != null) {
            TextView countView = (TextView) view.findViewById(R.id.tv_vod_tab_comment_count);
            countView.setText(String.valueOf(provider.commentCount));
            countView.setVisibility(provider.commentCount <= 0 ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    @Override
    @WithTryCatchRuntime
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        try {
            JoinPoint joinPoint = Factory.makeJP(createTabViewStaticPart, this, this,
                    new Object[]{container, Conversions.intObject(position), adapter});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, container, Conversions.intObject(position), adapter, joinPoint};
            // The aspect's result is cast back to View, so anything else returned there throws
            // ClassCastException.
            return (View) aspect.excuteWithTryCatch(new VodTabProviderCreateTabViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void clearImpl(VodTabProvider provider, JoinPoint joinPoint) {
        // After this, count only stores its value and refreshTab loops zero times until
        // createTabView fills the cache again.
        provider.tabViews.clear();
    }

    @WithTryCatchRuntime
    public void clear() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clearStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new VodTabProviderClearClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void refreshTabImpl(VodTabProvider provider, int position, JoinPoint joinPoint) {
        // Looks views up by key rather than by slot, so it expects keys 0 to size-1 to be present;
        // with both tabs cached, refreshTab(1) selects tab 1's title and deselects tab 0's, while
        // a position outside that range deselects all.
        for (int index = 0; index < provider.tabViews.size(); index++) {
            ((TextView) provider.tabViews.get(index).findViewById(R.id.tv_vod_tab_title)).setSelected(index == position);
        }
    }

    @WithTryCatchRuntime
    public void refreshTab(int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(refreshTabStaticPart, this, this, Conversions.intObject(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(position), joinPoint};
            aspect.excuteWithTryCatch(new VodTabProviderRefreshTabClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Lets the checked Throwable of the aspect call pass without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
