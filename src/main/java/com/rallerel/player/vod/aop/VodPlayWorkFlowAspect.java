/*
 * Logs work-flow steps before methods marked with two annotations run. Each advice reads the
 * annotation from the executed method and fills a WorkFlowLog.Builder with its fields, the
 * target's class and method names and the current AppSession id. The network advice always reports
 * code 200 and adds connection status, network type and any location info before submitting. The
 * flow advice takes its code from the annotation and either submits the entry or caches it.
 */
package com.rallerel.player.vod.aop;

import android.util.Log;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.aop.NetworkStateLogAnnotation;
import com.rallerel.imgo.aop.VodFlowBeforeExcuteAnnotation;
import com.rallerel.imgo.global.AppSession;
import com.rallerel.imgo.log.NetworkInfoUtil;
import com.rallerel.imgo.log.workflow.WorkFlowLog;
import com.rallerel.imgo.util.NetworkStateManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class VodPlayWorkFlowAspect {

    /**
     * Matches the execution of any method, in any class, that carries NetworkStateLogAnnotation,
     * and runs before its body.
     */
    @Before("execution(@com.rallerel.imgo.aop.NetworkStateLogAnnotation  * *(..))")
    public void saveNetworkState(JoinPoint joinPoint) {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        NetworkStateLogAnnotation annotation = methodSignature.getMethod().getAnnotation(NetworkStateLogAnnotation.class);
        Log.e("saveWorkFlow", "" + joinPoint.toLongString());
        WorkFlowLog.Builder builder = new WorkFlowLog.Builder();
        builder.setPublic(annotation.isPublic()).setClassName(joinPoint.getTarget().getClass().getSimpleName()).setMethodName(joinPoint.getSignature().getName())
                .setBid(annotation.bid()).setSessionId(AppSession.getInstance().sessionId).setLevel(annotation.level())
                .setCode(200).setStep(annotation.step());

        // The network type name is only added when a connection is available; otherwise only the
        // disconnected status is recorded.
        if (NetworkInfoUtil.isNetworkAvailable(AppContextHolder.getContext())) {
            builder.addContent("netStatus", "connected");
            builder.addContent("net", NetworkInfoUtil.getNetworkTypeName(AppContextHolder.getContext()));
        } else {
            builder.addContent("netStatus", "disconnected");
        }

        NetworkStateManager.NetWorkLocationInfo info = NetworkStateManager.getInstance().getLocationInfo();
        // Location info is optional; when the manager has none, the entry is built without it.
        if (null != info) {
            builder.addContents(info.getWorkFlowContentMap());
        }
        builder.build().submit();
    }


    @Before("execution(@com.rallerel.imgo.aop.VodFlowBeforeExcuteAnnotation  * *(..))")
    public void saveWorkFlowBefore(JoinPoint joinPoint) {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        VodFlowBeforeExcuteAnnotation annotation = methodSignature.getMethod().getAnnotation(VodFlowBeforeExcuteAnnotation.class);
        WorkFlowLog.Builder builder = new WorkFlowLog.Builder();
        String sourceClassFullName = joinPoint.getTarget().getClass().getName();
        // For nested or anonymous classes the part after the last dot is kept, so com.a.Outer$1
        // becomes Outer$1, whereas getSimpleName() would give an empty name for an anonymous
        // class.
        String sourceClazz = sourceClassFullName.contains("$") ? sourceClassFullName.substring(sourceClassFullName.lastIndexOf(".") + 1) : joinPoint.getTarget().getClass().getSimpleName();

        builder.setPublic(annotation.isPublic()).setClassName(sourceClazz).setMethodName(joinPoint.getSignature().getName())
                .setBid(annotation.bid()).setSessionId(AppSession.getInstance().sessionId).setLevel(annotation.level())
                .setCode(annotation.code()).setStep(annotation.step());

        // The annotation's isCompleteLog flag decides whether this step goes out immediately.
        if (annotation.isCompleteLog()) {
            builder.build().submit();
        } else {
            // incomplete flows are kept back instead of being submitted right away
            WorkFlowLog.cache(builder.build());
        }
    }

}
