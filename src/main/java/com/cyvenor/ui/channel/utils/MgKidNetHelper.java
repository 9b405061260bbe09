/*
 * Sends two HTTP requests through a caller-supplied HttpTask and appends device parameters to a
 * schema string, running each public method through LibTryCatchRuntimeAspect. A static initializer
 * builds one join-point descriptor per public method. Each public method packs its arguments plus
 * a fresh join point into an array, wraps it in a closure and hands that to the aspect, and the
 * closure then calls the matching package-private Impl method. The Impl methods do the real work,
 * and each closure reads the array in the order built here.
 */
package com.cyvenor.ui.channel.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.VoidCallBack;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class MgKidNetHelper {

    static {
        // Must run before any public method, because each one passes its static join-point field
        // to makeJP.
        initJoinPoints();
    }

    // 初始化切面所需的静态连接点
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MgKidNetHelper.java", MgKidNetHelper.class);
        // Each signature's parameter types and names must match the real method, so changing a
        // parameter list means updating the strings here.
        requestPetInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "requestPetInfo", "com.cyvenor.ui.channel.utils.MgKidNetHelper",
                "com.cyvenor.task.HttpTask:java.lang.String:java.lang.String:com.rallerel.imgo.net.ImgoHttpCallBack",
                "starter:cntp:page:callBack", "", "void"), 30);
        reportMgKidJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "reportMgKid", "com.cyvenor.ui.channel.utils.MgKidNetHelper",
                "com.cyvenor.task.HttpTask:java.lang.String", "starter:url", "", "void"), 41);
        mapSchemaJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "mapSchema", "com.cyvenor.ui.channel.utils.MgKidNetHelper", "java.lang.String", "schema", "",
                "java.lang.String"), 46);
    }

    /**
     * Set once by the static initializer and only read afterwards.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart requestPetInfoJoinPoint;

    /**
     * 请求宠物信息
     *
     * @param cpn      cpn参数
     * @param page     页面，可为空
     * @param callBack 回调
     */
    @WithTryCatchRuntime
    public static void requestPetInfo(@NonNull com.cyvenor.task.HttpTask starter, @NonNull String cpn, @Nullable String page, @NonNull ImgoHttpCallBack callBack) {
        try {
            // The method is static, so both this and target are null; the argument array mirrors
            // the call.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(requestPetInfoJoinPoint, null, null, new Object[]{ starter,cpn,page,callBack});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order matters: MgKidRequestClosure reads indexes 0 to 4 as starter, cpn, page,
            // callBack and joinPoint.
            Object[] args = new Object[]{ starter,cpn,page,callBack,joinPoint};
            aspect.excuteWithTryCatch(new MgKidRequestClosure(args).linkClosureAndJoinPoint(65536));
        } catch(Throwable throwable) {
            // rethrow never returns; the throw keyword only tells the compiler the method ends
            // here.
            throw rethrow(throwable);
        }
    }
    static final void requestPetInfoImpl(com.cyvenor.task.HttpTask starter, String cpn, String page, ImgoHttpCallBack callBack, org.aspectj.lang.JoinPoint thisJoinPoint) {
        String url = "https://service.example/api/petInfo";
        ImgoHttpParams imgoParams = new ImgoHttpParams();
        imgoParams.put("cpn", cpn);
        // did is always sent, while page is added only when it is non-null and non-empty, so
        // passing null or "" leaves it out.
        imgoParams.put("did", DeviceInfo.getDid());
        if (!TextUtils.isEmpty(page)) {
            imgoParams.put("page", page);
        }
        // The flag is set on the same task just before the GET, and the response goes straight to
        // the caller's callBack.
        starter.setFlag(true).get(url, imgoParams, callBack);
    }


    private static org.aspectj.lang.JoinPoint.StaticPart reportMgKidJoinPoint;
    /**
     * 上报url
     *
     * @param url  上报url
     */
    @WithTryCatchRuntime
    public static void reportMgKid(@NonNull com.cyvenor.task.HttpTask starter, @NonNull String url) {
        try {
            // The starter and url are passed as the join point's two arguments, and the array
            // below must keep them at indexes 0 and 1 for MgKidReportClosure.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(reportMgKidJoinPoint, null, null, starter, url);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{ starter, url,joinPoint};
            aspect.excuteWithTryCatch(new MgKidReportClosure(args).linkClosureAndJoinPoint(65536));
        } catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static final void reportMgKidImpl(com.cyvenor.task.HttpTask starter, String url, org.aspectj.lang.JoinPoint thisJoinPoint) {
        ImgoHttpParams imgoParams = new ImgoHttpParams();
        // Sends a GET with no parameters and a VoidCallBack, so the response is not used here.
        starter.get(url, imgoParams, new VoidCallBack());
    }




    private static org.aspectj.lang.JoinPoint.StaticPart mapSchemaJoinPoint;
    /**
     * 在schema后追加uuid和ticket参数
     *
     * @param schema 需要处理的schema
     * @return 处理后的url，schema为空时返回null
     */
    @WithTryCatchRuntime
    public static String mapSchema(@NonNull String schema) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(mapSchemaJoinPoint, null, null, schema);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{ schema,joinPoint};
            // Returns whatever the aspect returns from running MgKidSchemaClosure, cast to String.
            return (String) aspect.excuteWithTryCatch(new MgKidSchemaClosure(args).linkClosureAndJoinPoint(65536));
        } catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static final String mapSchemaImpl(String schema, org.aspectj.lang.JoinPoint thisJoinPoint) {
        // Stays null when schema is null or empty, and that null is returned.
        String url = null;
        if (!TextUtils.isEmpty(schema)) {
            StringBuffer sb = new StringBuffer(schema);
            sb.append((schema.contains("?") ? "&" : "?") + "uuid=" + DeviceInfo.getUuid());
            sb.append("&ticket" + "=" + DeviceInfo.getTicket());
            url = sb.toString();
        }
        return url;
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown unchanged. Because T is inferred as RuntimeException at the call sites, no throws
        // clause is needed there.
        throw (T) thrown;
    }
}
