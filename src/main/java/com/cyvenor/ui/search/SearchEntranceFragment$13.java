/*
 * Handles a tap on a search history word. Each word view carries its text as its tag. handleClick
 * reads that tag, and for a non-empty word asks the parent SearchFragment to search with type 1
 * and saves search_key_ext3 as "1" through SearchEventReporter. The keyboard is hidden in every
 * case. onClick reaches handleClick's parameters through a try-catch aspect closure.
 */
package com.cyvenor.ui.search;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.mpdt.statistics.bigdata.SearchEventReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.imgo.AppContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchEntranceFragment$13 implements View.OnClickListener {
    private static JoinPoint.StaticPart CLICK_POINT;
    final SearchEntranceFragment fragment;

    SearchEntranceFragment$13(SearchEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CLICK_POINT, this, this, view);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SearchEntranceFragment13ViewAspect(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleClick(SearchEntranceFragment$13 listener, View view, JoinPoint joinPoint) {
        // renderHistory sets this tag to the word; a view whose tag is not a String would fail
        // this cast.
        String searchkey = (String) view.getTag();
        if (!TextUtils.isEmpty(searchkey)) {
            ((SearchFragment) listener.fragment.getParentFragment()).performSearch(searchkey, 1);
            SearchEventReporter.create(AppContext.getContext()).saveExtValue("search_key_ext3", "1");
        }
        listener.fragment.hideKeyboard();
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchEntranceFragment.java", SearchEntranceFragment$13.class);
        CLICK_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 591);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
