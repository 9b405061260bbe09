/*
 * Handles a tag being selected in the channel library's filter indicator. onItemSelected hands its
 * arguments, with ints boxed, and the static join point to the aspect, which calls
 * handleItemSelected. The handler reads the Tag stored on the chosen view, records it under its
 * group name in the fragment's selected-tag map, scrolls the list back to the top, turns paging
 * back on and posts messages 1 and 7.
 */
package com.rallerel.oversea.inventory.ui;

import android.view.View;

import com.rallerel.oversea.inventory.bean.Tag;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import com.rallerel.imgo.widget.indicator.Indicator;
import app.common.feature.library.closure.ItemSelectedClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds the owning fragment, whose views and maps the handler updates.
 */
public class ChannelLibraryHomeFragment$4 implements Indicator.OnItemSelectedListener {
    private static JoinPoint.StaticPart joinPoint = null;
    public final ChannelLibraryHomeFragment fragment;

    public ChannelLibraryHomeFragment$4(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, new Object[]{selectItemView, Conversions.intObject(select), Conversions.intObject(preSelect)});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, selectItemView, Conversions.intObject(select), Conversions.intObject(preSelect), point};
            // Runs handleItemSelected through the crash-guard aspect.
            aspectOf.excuteWithTryCatch(new ItemSelectedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs once from the static block, so the join point part is ready before the first selection.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("ChannelLibraryHomeFragment.java", ChannelLibraryHomeFragment$4.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemSelected", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment$4", "android.view.View:int:int", "selectItemView:select:preSelect", "", "void"), 663);
    }

    static {
        initJoinPoint();
    }

    /**
     * A view with no Tag is ignored, and preSelect is not read.
     */
    public static final void handleItemSelected(ChannelLibraryHomeFragment$4 own, View selectItemView, int select, int preSelect, JoinPoint joinPoint) {
        Tag tag = (Tag) selectItemView.getTag();
        if (tag != null) {
            // The key is the tag's eName, so choosing another tag with the same eName takes the
            // place of the earlier tagId.
            ChannelLibraryHomeFragment.getSelectedTagMap(own.fragment).put(tag.eName, tag.tagId);
            if (ChannelLibraryHomeFragment.getRecyclerView(own.fragment) != null) {
                ChannelLibraryHomeFragment.getRecyclerView(own.fragment).smoothScrollToPosition(0);
            }
            // A new filter starts a fresh listing, so a "no more data" state left over from the
            // previous filter has to be cleared before load-more can fire again.
            ChannelLibraryHomeFragment.getRefreshLayout(own.fragment).setNoMoreData(false);
            ChannelLibraryHomeFragment.getRefreshLayout(own.fragment).setEnableLoadMore(true);
            ChannelLibraryHomeFragment.queueMessage(own.fragment, 1, tag);
            ChannelLibraryHomeFragment.sendMessageOf(own.fragment, 7);
        }
    }

    /**
     * Rethrows any Throwable unchanged; the declared return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
