/*
 * View model that requests hot search words and exposes them in hotWords. requestHotWords wraps
 * the work in a join point and a HotWordsRequestInvoker, so the try-catch aspect runs
 * requestHotWordsImpl. That method builds the query parameters and sends the request with a
 * SearchHotWordViewModel$1 callback, which fills hotWords on success.
 */
package com.rallerel.oversea.search.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.search.bean.SearchHotWordsEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import org.aspectj.lang.JoinPoint;

import java.util.List;

import joinpoint.JoinPointFactory;
import weaving.BoxConversions;

public class SearchHotWordViewModel extends BaseSearchViewModel {
    /**
     * Set by the static initializer before any instance is created.
     */
    public static JoinPoint.StaticPart requestHotWordsStaticPart;
    public MutableLiveData<List<SearchHotWordsEntity.HotWord>> hotWords = new MutableLiveData<>();

    static {
        initJoinPoints();
    }

    public SearchHotWordViewModel(@NonNull Application application) {
        super(application);
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SearchHotWordViewModel.java", SearchHotWordViewModel.class);
        requestHotWordsStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestHotWords", "com.rallerel.oversea.search.viewmodel.SearchHotWordViewModel",
                        "int:java.lang.String", "currentTabIndex:currentSearchHintText", "", "void"), 48);
    }

    public static final void requestHotWordsImpl(SearchHotWordViewModel viewModel, int fstlvlId, String lastQuery,
            JoinPoint joinPoint) {
        if (viewModel.getHttpClient() == null) {
            return;
        }

        HttpParams imgoHttpParams = new ImgoHttpParams();
        // fstlvlId is sent as the constant string "0".
        imgoHttpParams.put("fstlvlId", "0");
        // lastquery is added only for a non-empty string; null or "" leaves it out.
        if (!TextUtils.isEmpty(lastQuery)) {
            imgoHttpParams.put("lastquery", lastQuery);
        }
        imgoHttpParams.put("platform", "mobile");

        // SearchHotWordsEntity is the whole answer (data, seqid), so the whole answer is asked for.
        viewModel.getHttpClient().setFlag(true)
                .request("https://search-api.example/mobile/recommend/v3", imgoHttpParams,
                        new SearchHotWordViewModel$1(viewModel));
    }

    @WithTryCatchRuntime
    public void requestHotWords(int fstlvlId, @Nullable String lastQuery) {
        try {
            // 经切面包装后在 try-catch 中执行请求
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(requestHotWordsStaticPart, this, this,
                    BoxConversions.box(fstlvlId), lastQuery);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order must match the indexes read in HotWordsRequestInvoker.run: view model,
            // boxed int, query, join point.
            Object[] args = {this, BoxConversions.box(fstlvlId), lastQuery, joinPoint};
            aspect.excuteWithTryCatch(new HotWordsRequestInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect, checked ones included, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without a throws clause.
        throw (T) thrown;
    }
}
