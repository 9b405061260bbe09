package com.rallerel.oversea.search.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.search.bean.SearchHotRecommendEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import joinpoint.JoinPointFactory;

/**
 * Callback for the hot recommendation request; success and failure are routed through the try-catch aspect to
 * successImpl and failedImpl.
 */
class SearchHotRecommendViewModel$1 extends ImgoHttpCallBack<SearchHotRecommendEntity> {
    public static JoinPoint.StaticPart successStaticPart;
    public static JoinPoint.StaticPart failedStaticPart;
    public final SearchHotRecommendViewModel viewModel;

    static {
        initJoinPoints();
    }

    public SearchHotRecommendViewModel$1(SearchHotRecommendViewModel cls) {
        this.viewModel = cls;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SearchHotRecommendViewModel.java", SearchHotRecommendViewModel$1.class);
        successStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "success", "com.rallerel.oversea.search.viewmodel.SearchHotRecommendViewModel$1", "com.rallerel.oversea.search.bean.SearchHotRecommendEntity", "resultData", "", "void"), 41);
        failedStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "failed", "com.rallerel.oversea.search.viewmodel.SearchHotRecommendViewModel$1", "com.rallerel.oversea.search.bean.SearchHotRecommendEntity:int:int:java.lang.String:java.lang.Throwable", "resultData:httpStatus:code:message:throwable", "", "void"), 51);
    }

    /**
     * Posts a result that carries data; a null body or one without data leaves the previous value
     * in place and notifies no observer.
     */
    public static final void successImpl(SearchHotRecommendViewModel$1 callback, @Nullable SearchHotRecommendEntity obj, JoinPoint joinPoint) {
        if (obj != null && obj.data != null) {
            // postValue can be called from any thread.
            callback.viewModel.hotRecommend.postValue(obj);
        }
    }

    /**
     * A failed request leaves the last value in place, so the page keeps what it shows.
     */
    public static final void failedImpl(SearchHotRecommendViewModel$1 callback, @Nullable SearchHotRecommendEntity obj, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable, JoinPoint joinPoint) {
    }

    @Override
    @WithTryCatchRuntime
    public void success(SearchHotRecommendEntity obj) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(successStaticPart, this, this, obj);
            // The order must match HotRecommendSuccessInvoker: callback, result, join point.
            Object[] args = {this, obj, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HotRecommendSuccessInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void failed(@Nullable SearchHotRecommendEntity obj, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(failedStaticPart, this, this, new Object[]{obj, httpStatus, code, message, throwable});
            // The order must match HotRecommendFailedInvoker: callback, result, both codes, message, throwable, join point.
            Object[] args = {this, obj, httpStatus, code, message, throwable, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HotRecommendFailedInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable2) {
            throw sneakyThrow(throwable2);
        }
    }

    /**
     * Rethrows any Throwable unchecked; it never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
