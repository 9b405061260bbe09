/*
 * Receives jump clicks from the recommend list adapter. handleJump branches on the jump kind. A
 * search-result kind runs a search in the parent SearchFragment with type 4 and reports the
 * action. Any other kind records the search source, reports the URL and action, and navigates
 * through Jumper. onClick passes its three arguments and a join point to the try-catch aspect in a
 * closure whose contents match handleJump's parameters.
 */
package com.cyvenor.ui.search;

import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.search.adapter.SearchRecommendAdaper;
import com.cyvenor.ui.search.bean.SearchJumpInfo;
import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.StringPair;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchEntranceFragment$2 implements SearchRecommendAdaper.OnJumpClickListener {
    private static JoinPoint.StaticPart CLICK_POINT;
    final SearchEntranceFragment fragment;

    SearchEntranceFragment$2(SearchEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(SearchJumpKind jumpkind, SearchJumpInfo param, StringPair reportParams) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CLICK_POINT, this, this, new Object[]{jumpkind, param, reportParams});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new EntranceFragmentJumpClosure(new Object[]{this, jumpkind, param, reportParams, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleJump(SearchEntranceFragment$2 listener, SearchJumpKind jumpkind, SearchJumpInfo param, StringPair reportParams, JoinPoint joinPoint) {
        // Both branches cast getParentFragment() to SearchFragment, so this fragment must sit
        // under a SearchFragment.
        if (jumpkind == SearchJumpKind.KIND_SEARCH_RESULT) {
            ((SearchFragment) listener.fragment.getParentFragment()).performSearch(param.keyword, 4);
            // The action is reported only when report data came with the click;
            // reportParams.second holds the action value.
            if (param != null && reportParams != null) {
                listener.fragment.statsHelper.reportAction(param.keyword, reportParams.second);
            }
            return;
        }
        ((SearchFragment) listener.fragment.getParentFragment()).reportSearchFromType(param.keyword, 4);
        // For other kinds, first is reported as the URL and second as the action.
        if (reportParams != null) {
            listener.fragment.statsHelper.reportSearchUrl(reportParams.first);
            listener.fragment.statsHelper.reportAction(null, reportParams.second);
        }
        // Navigation runs after reporting, from the fragment's activity.
        Jumper.getInstance().jumpFormSearch(listener.fragment.getActivity(), jumpkind, param);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchEntranceFragment.java", SearchEntranceFragment$2.class);
        CLICK_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "com.cyvenor.ui.search.bean.SearchJumpKind:com.cyvenor.ui.search.bean.SearchJumpParam:com.cyvenor.ui.search.bean.SearchReportParam", "jumpkind:param:reportParams", "", "void"), 212);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
