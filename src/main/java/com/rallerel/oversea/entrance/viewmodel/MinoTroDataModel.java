package com.rallerel.oversea.entrance.viewmodel;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.search.bean.SearchMinoTroEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import aopclosure.MinoTroLoadInvoker;
import aopreflect.JoinPointFactory;
import aopruntime.ArgConverter;

import java.util.List;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;

import org.aspectj.lang.JoinPoint;

/**
 * 搜索大框中片库页面的数据加载
 */
public class MinoTroDataModel {

    public static final String LIST_URL = "https://minotro.api.example/rider/abroad/column/v1";
    public static JoinPoint.StaticPart loadJoinPoint;
    public ReservedStub request;
    public HttpClient httpClient;
    public MinoTroLoadListener listener;

    static {
        // loadJoinPoint must exist before any instance calls loadMinoTroData, which builds its join
        // point from it.
        initJoinPoints();
    }

    public MinoTroDataModel(MinoTroLoadListener listener) {
        this.listener = listener;
    }

    public interface MinoTroLoadListener {
        void onDataLoaded(List<SearchMinoTroEntity> list, int page);
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MinoTroDataModel.java", MinoTroDataModel.class);
        // The name and parameter strings must match loadMinoTroData(int pageNumber) so the aspect
        // sees the right signature.
        loadJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "loadMinoTroData", "com.rallerel.oversea.entrance.viewmodel.MinoTroDataModel", "int",
                        "pageNumber", "", "void"), 40);
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Created lazily once per model and then reused, so isRunning and cancel act on the
     * client that sent the request.
     */
    public HttpClient getHttpClient() {
        if (httpClient == null) {
            CollectCallExecutor executor = new CollectCallExecutor(
                    ThreadManager.getNetWorkExecutorService(),
                    false
            );
            httpClient = new HttpClient(AppContext.getContext(), executor, null);
        }
        return httpClient;
    }

    @WithTryCatchRuntime
    public void loadMinoTroData(int pageNumber) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(loadJoinPoint, this, this, ArgConverter.boxInt(pageNumber));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The state order (model, boxed page, join point) must match the parameters of
            // fetchMinoTroPage.
            Object[] state = {this, ArgConverter.boxInt(pageNumber), joinPoint};
            aspect.excuteWithTryCatch(new MinoTroLoadInvoker(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the Throwable unchanged, without wrapping it or declaring it.
            throw sneakyThrow(throwable);
        }
    }

    // 方法体，由切面在try-catch中执行
    public static final void fetchMinoTroPage(MinoTroDataModel model, int pageNumber, JoinPoint joinPoint) {
        // At most one request per model stays in flight: an earlier active one is cancelled before
        // the new page is sent.
        if (model.request != null) {
            if (model.getHttpClient().isRunning(model.request, true)) {
                model.getHttpClient().cancel(model.request);
            }
        }

        HttpParams params = new ImgoHttpParams();
        params.put("platform", "mobile");
        params.put("_support", "10000000");
        // pn carries the requested page. MinoTroViewModel always asks for 1.
        params.put("pn", Integer.valueOf(pageNumber));
        model.request = model.getHttpClient().request(
                LIST_URL,
                params,
                new MinoTroLoadCallback(model, pageNumber)
        );
    }

    /**
     * The cast to T is erased, so any Throwable escapes as if unchecked. The return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
