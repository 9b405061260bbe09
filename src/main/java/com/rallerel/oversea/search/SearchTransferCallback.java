/*
 * Handles the response to a search request made by SearchTransferActivity. Both outcomes stop the
 * refresh and load-more indicators, then show either the empty view or the results. success does
 * not handle the entity itself: it builds a join point from successStaticPart and hands a
 * SearchTransferSuccessInvoker to LibTryCatchRuntimeAspect, and deliverSuccess holds the actual
 * handling. failed does the same cleanup with a null entity and then reports the error. The static
 * block must build successStaticPart before any success call, because every call reuses it.
 */
package com.rallerel.oversea.search;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.data.ErrorInfo;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aopreflect.JoinPointFactory;

import errorreport.ErrorReporter;

/**
 * 搜索中转页面的请求回调
 */
class SearchTransferCallback extends ImgoHttpCallBack<SearchResultEntity> {


    /**
     * Describes the execution of success; it is built once in the static block and shared by all
     * instances.
     */
    public static JoinPoint.StaticPart successStaticPart;
    public final SearchTransferActivity activity;
    /**
     * Passed unchanged to both the empty-result check and showResults on each response.
     */
    public final boolean replaceContent;

    static {
        // Runs at class load, so successStaticPart is set before any instance can receive success.
        initStaticParts();
    }

    public SearchTransferCallback(SearchTransferActivity activity, boolean replaceContent) {
        this.activity = activity;
        this.replaceContent = replaceContent;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("SearchTransferActivity.java", SearchTransferCallback.class);
        // The signature names a method success that takes one SearchResultEntity argument named
        // entity and returns void.
        successStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "success", "com.rallerel.oversea.search.SearchTransferActivity$2",
                        "com.rallerel.oversea.search.bean.SearchResultEntity", "entity", "", "void"), 177);
    }

    @Override
    public void previewCache(SearchResultEntity searchResultEntity) {

    }

    @Override
    public void failed(@Nullable SearchResultEntity errResponse, int errNo, int httpCode, @Nullable String message, @Nullable Throwable cause) {
        // Runs the base handling first, then stops both indicators so the list does not stay in a
        // loading state after an error.
        super.failed(errResponse, errNo, httpCode, message, cause);
        SearchTransferActivity.accessRefreshLayout(activity).finishRefresh();
        SearchTransferActivity.accessRefreshLayout(activity).finishLoadMore();
        // Passes null because no result arrived; if the check reports empty, the empty view is
        // shown.
        if (SearchTransferActivity.accessIsEmptyResult(activity, replaceContent, null)) {
            SearchTransferActivity.accessShowEmptyView(activity);
        }
        // Reports the error number, HTTP code, message and final request URL; a null cause becomes
        // an empty detail string.
        ErrorReporter.report(new ErrorInfo(errNo, httpCode, message, this.getTraceObject().getFinalUrl()), cause == null ? "" : cause.getMessage());
    }

    @WithTryCatchRuntime
    @Override
    public void success(SearchResultEntity entity) {
        // Any Throwable from the aspect is rethrown as is through sneakyThrow, so even a checked
        // exception escapes a method that declares none.
        try {
            // 通过 LibTryCatchRuntimeAspect 执行 deliverSuccess
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(successStaticPart, this, this, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The callback, the entity and the join point are handed to the invoker in this order.
            Object[] args = {this, entity, joinPoint};
            aspect.excuteWithTryCatch(new SearchTransferSuccessInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stops both indicators, then either shows the empty view or passes entity.data with
     * replaceContent to showResults, depending on the activity's empty check.
     */
    public static final void deliverSuccess(SearchTransferCallback callback, SearchResultEntity entity, JoinPoint joinPoint) {
        SearchTransferActivity.accessRefreshLayout(callback.activity).finishRefresh();
        SearchTransferActivity.accessRefreshLayout(callback.activity).finishLoadMore();
        if (SearchTransferActivity.accessIsEmptyResult(callback.activity, callback.replaceContent, entity)) {
            SearchTransferActivity.accessShowEmptyView(callback.activity);
            // Returning here keeps showResults from running on an empty result.
            return;
        }

        callback.activity.showResults(callback.replaceContent, entity.data);
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown without wrapping;
     * the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
