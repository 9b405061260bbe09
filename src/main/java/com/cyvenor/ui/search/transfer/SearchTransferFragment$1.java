/*
 * Handles the first-page search request: on success it fills the owning fragment's list or shows
 * the empty view, and on failure it shows the empty view and reports the load failure. success
 * builds an AspectJ join point and passes a closure to a try-catch aspect, which calls back into
 * the static handleSuccess, so the real work happens there. The fragment reference is shared
 * state; this class writes its resultData and switches its list and empty view.
 */
package com.cyvenor.ui.search.transfer;

import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchTransferResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchTransferFragment$1 extends ImgoHttpCallBack<SearchTransferResultEntity> {
    /**
     * Static description of success, built once in the static block and reused for each call's
     * join point.
     */
    private static JoinPoint.StaticPart successJoinPoint = null;
    final SearchTransferFragment fragment;

    static {
        Factory factory = new Factory("SearchTransferFragment.java", SearchTransferFragment$1.class);
        successJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.cyvenor.ui.search.transfer.SearchTransferFragment$1", "com.cyvenor.net.entity.SearchTransferResultEntity", "response", "", "void"), 93);
    }

    SearchTransferFragment$1(SearchTransferFragment searchTransferFragment) {
        this.fragment = searchTransferFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void success(SearchTransferResultEntity result) {
        // The join point carries this as both this and target plus the response, so the aspect
        // sees the original call.
        JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, this, result);
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new SearchTransferFragmentSuccessClosure(new Object[]{this, result, joinPoint}).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Static body of success, reached through SearchTransferFragmentSuccessClosure; jp is not used
     * here.
     */
    static final void handleSuccess(SearchTransferFragment$1 fragment$1, SearchTransferResultEntity result, JoinPoint jp) {
        // Only a non-null response with at least one content item counts as data; an empty
        // contents list takes the else branch just like a null response.
        if (result != null && result.data != null && result.data.contents != null && result.data.contents.size() != 0){
            fragment$1.fragment.resultData = result.data;
            // resultData is set first because bindResults reads it to build the adapter.
            fragment$1.fragment.bindResults();

            fragment$1.fragment.mLlEmptyView.setVisibility(View.GONE);
            fragment$1.fragment.mLvSearchResults.setVisibility(View.VISIBLE);
        } else {
            fragment$1.fragment.mLvSearchResults.setVisibility(View.GONE);
            fragment$1.fragment.mLlEmptyView.setVisibility(View.VISIBLE);
            // With no response object there is no server code, so 200 and an empty message are
            // reported instead.
            int code = result != null ? result.code : 200;
            String msg = result != null ? result.msg : "";
            fragment$1.fragment.reportUeecPageLoadFailed(code, msg, fragment$1.getTraceObject());
        }
    }

    /**
     * Cached previews are ignored; only live responses change the list.
     */
    @Override
    public void previewCache(SearchTransferResultEntity result) {

    }

    @Override
    public void failed(@Nullable SearchTransferResultEntity result, int errorType, int code, @Nullable String error,
                       @Nullable Throwable tr) {
        super.failed(result, errorType, code, error, tr);
        fragment.mLvSearchResults.setVisibility(View.GONE);
        fragment.mLlEmptyView.setVisibility(View.VISIBLE);
        // Mirrors the empty branch of handleSuccess but reports the callback's own code and error
        // text.
        fragment.reportUeecPageLoadFailed(code, error, getTraceObject());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this unchecked cast throws the original throwable, checked or
        // not, unchanged.
        throw (T) thrown;
    }
}
