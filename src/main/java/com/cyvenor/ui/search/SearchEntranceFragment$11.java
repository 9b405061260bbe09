/*
 * Handles a tab change on the hot key indicator and shows the chosen group of hot keys.
 * onItemSelected passes the call to LibTryCatchRuntimeAspect.excuteWithTryCatch in a closure that
 * carries the view, the boxed positions and a join point, which match handleItemSelected's
 * parameters. handleItemSelected calls showHotKeys with the selected index and true. That swaps
 * the grid's data without rebuilding the tabs.
 */
package com.cyvenor.ui.search;

import android.view.View;

import com.rallerel.imgo.widget.indicator.IndicatorContract;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class SearchEntranceFragment$11 implements IndicatorContract.OnItemSelectListener {
    private static JoinPoint.StaticPart ITEM_SELECTED_POINT;
    final SearchEntranceFragment fragment;
    /**
     * The same group list the tabs were built from, so the selected index points into it.
     */
    final List list;

    SearchEntranceFragment$11(SearchEntranceFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    @WithTryCatchRuntime
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ITEM_SELECTED_POINT, this, this, new Object[]{selectItemView, Conversions.intObject(select), Conversions.intObject(preSelect)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SearchEntranceFragment11ViewAspect(new Object[]{this, selectItemView, Conversions.intObject(select), Conversions.intObject(preSelect), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleItemSelected(SearchEntranceFragment$11 listener, View selectItemView, int select, int preSelect, JoinPoint joinPoint) {
        listener.fragment.showHotKeys(listener.list, select, true);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchEntranceFragment.java", SearchEntranceFragment$11.class);
        // The signature lists the three parameters of onItemSelected in the order they are boxed
        // into the join point.
        ITEM_SELECTED_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemSelected", "", "android.view.View:int:int", "selectItemView:select:preSelect", "", "void"), 503);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
