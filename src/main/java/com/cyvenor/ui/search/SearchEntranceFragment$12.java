/*
 * Handles a tap on a hot key cell and starts a search for that word. renderHotKeys builds a new
 * listener on each call, so index is the tab position that was shown when the grid was filled.
 * onItemClick passes the click arguments and a join point to the try-catch aspect in a closure
 * that matches handleItemClick.
 */
package com.cyvenor.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchHotkeyEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class SearchEntranceFragment$12 implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart ITEM_CLICK_POINT;
    final SearchEntranceFragment fragment;
    /**
     * Tab position of the group in list whose items currently fill the grid.
     */
    final int index;
    final List list;

    SearchEntranceFragment$12(SearchEntranceFragment fragment, List list, int i) {
        this.fragment = fragment;
        this.list = list;
        this.index = i;
    }

    @Override
    @WithTryCatchRuntime
    public void onItemClick(AdapterView<?> adapterView, View view, int p, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ITEM_CLICK_POINT, this, this, new Object[]{adapterView, view, Conversions.intObject(p), Conversions.longObject(id)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SearchEntranceFragment12ItemAspect(new Object[]{this, adapterView, view, Conversions.intObject(p), Conversions.longObject(id), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Picks group index, then item p of its items, and asks the parent SearchFragment to search it
     * with type 3; the parent must be a SearchFragment or the cast throws. Example: index 1 and p
     * 2 search list.get(1).items.get(2).
     */
    static final void handleItemClick(SearchEntranceFragment$12 listener, AdapterView adapterView, View view, int p, long id, JoinPoint joinPoint) {
        ((SearchFragment) listener.fragment.getParentFragment()).performSearch(((SearchHotkeyEntity.DataBean.RecommendBean.ListBean) listener.list.get(listener.index)).items.get(p), 3);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchEntranceFragment.java", SearchEntranceFragment$12.class);
        ITEM_CLICK_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 519);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
