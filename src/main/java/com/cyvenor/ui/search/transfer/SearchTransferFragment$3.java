/*
 * Handles load-more requests: a successful page with items is appended to the fragment's existing
 * adapter and sets the next moreUrl, while anything else clears moreUrl so paging stops. As in the
 * first-page callback, success goes through a try-catch aspect and a closure into the static
 * handleSuccess. Failures only reach the base callback, so no views change and nothing is
 * reported.
 */
package com.cyvenor.ui.search.transfer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchTransferResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchTransferFragment$3 extends ImgoHttpCallBack<SearchTransferResultEntity> {
    private static JoinPoint.StaticPart successJoinPoint = null;
    final SearchTransferFragment fragment;

    static {
        Factory factory = new Factory("SearchTransferFragment.java", SearchTransferFragment$3.class);
        successJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.cyvenor.ui.search.transfer.SearchTransferFragment$3", "com.cyvenor.net.entity.SearchTransferResultEntity", "entity", "", "void"), 226);
    }

    SearchTransferFragment$3(SearchTransferFragment searchTransferFragment) {
        this.fragment = searchTransferFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void success(SearchTransferResultEntity entity) {
        JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, this, entity);
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new SearchTransferFragmentResultClosure(new Object[]{this, entity, joinPoint}).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static final void handleSuccess(SearchTransferFragment$3 fragment$3, SearchTransferResultEntity entity, JoinPoint jp) {
        // The adapter check matters because a further page can only be appended once bindResults
        // has created it.
        if (fragment$3.fragment.adapter != null && entity != null && entity.data != null
                && entity.data.contents != null && entity.data.contents.size() > 0){
            // Example: hasMore true with a moreUrl keeps paging from that URL; hasMore false
            // stores null, so requestMore returns early on the next scroll.
            fragment$3.fragment.moreUrl = entity.data.hasMore ? entity.data.moreUrl : null;
            fragment$3.fragment.adapter.setMoreData(entity.data.contents);
        } else {
            // A null adapter or a missing or empty page also ends paging.
            fragment$3.fragment.moreUrl = null;
        }
    }

    @Override
    public void previewCache(SearchTransferResultEntity entity) {

    }

    @Override
    public void failed(@Nullable SearchTransferResultEntity result, int errorType, int code, @Nullable String error,
                       @Nullable Throwable tr) {
        // Only the base handling runs; moreUrl keeps its old value, so a later scroll can request
        // the same URL again.
        super.failed(result, errorType, code, error, tr);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
