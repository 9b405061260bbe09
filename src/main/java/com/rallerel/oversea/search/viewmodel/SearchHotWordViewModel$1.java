/*
 * HTTP callback for the hot words request. success builds a join point from the static part made
 * once in the class initializer and hands a HotWordsSuccessInvoker closure to the try-catch
 * aspect, which runs handleHotWordsImpl. That method posts the hot word list to the view model's
 * hotWords LiveData. failed does nothing, so hotWords keeps its last value.
 */
package com.rallerel.oversea.search.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.search.bean.SearchHotWordsEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import joinpoint.JoinPointFactory;
import app.util7.CollectionUtils;

class SearchHotWordViewModel$1 extends ImgoHttpCallBack<SearchHotWordsEntity> {
    /**
     * Built once by initJoinPoints in the static block, so it is set before any success call.
     */
    public static JoinPoint.StaticPart successStaticPart;
    public final SearchHotWordViewModel viewModel;

    static {
        initJoinPoints();
    }

    public SearchHotWordViewModel$1(SearchHotWordViewModel cls) {
        this.viewModel = cls;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SearchHotWordViewModel.java", SearchHotWordViewModel$1.class);
        successStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "success", "com.rallerel.oversea.search.viewmodel.SearchHotWordViewModel$1", "com.rallerel.oversea.search.bean.SearchHotWordsEntity", "resultData", "", "void"), 62);
    }

    public static final void handleHotWordsImpl(SearchHotWordViewModel$1 callback, @Nullable SearchHotWordsEntity obj, JoinPoint joinPoint) {
        // A null entity, data or sobox, or an empty list, leaves hotWords unchanged. postValue
        // lets this run off the main thread.
        if (obj != null && obj.data != null && obj.data.sobox != null && !CollectionUtils.isEmpty(obj.data.sobox.hotWords)) {
            callback.viewModel.hotWords.postValue(obj.data.sobox.hotWords);
        }
    }

    @Override
    public void failed(@Nullable SearchHotWordsEntity obj, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable t) {
    }

    @Override
    @WithTryCatchRuntime
    public void success(SearchHotWordsEntity obj) {
        try {
            // 经切面包装后在 try-catch 中处理结果
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(successStaticPart, this, this, obj);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, obj, joinPoint};
            // The argument order must match the indexes read in HotWordsSuccessInvoker.run.
            aspect.excuteWithTryCatch(new HotWordsSuccessInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable, including checked ones, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception pass without a throws clause; the
        // method never returns normally.
        throw (T) thrown;
    }
}
