/*
 * Holds AspectJ advice for two marker annotations. Methods marked IdleExcuteAnnotation are
 * deferred onto IdleTaskQueue, using a queue call chosen by the type of object the method runs on.
 * Methods marked MethodCostTimeAnnotation run in place and have their start and elapsed time
 * logged. aspectOf hands woven code one shared instance.
 */
package com.cyvenor.aop.idleexcute;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.util7.IdleTaskQueue;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.oversea.starter.ImgoApplication;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class IdleExcuteAspect {

    /**
     * Created eagerly with the class, so aspectOf never returns null.
     */
    private static final IdleExcuteAspect INSTANCE = new IdleExcuteAspect();

    /** The one instance that woven callers hand their join points to. */
    public static IdleExcuteAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * For Activity, Fragment or ImgoApplication targets, the call is queued on IdleTaskQueue and
     * this advice returns at once. Any return value is dropped, and exceptions are printed, not
     * rethrown.
     */
    @Around("execution(@com.cyvenor.aop.idleexcute.IdleExcuteAnnotation * *(..))")
    public void excuteInIdleExcuter(final ProceedingJoinPoint joinPoint) throws Throwable {
        // getThis is null for static methods, and null fails every instanceof check below, so
        // those calls fall through to the direct call at the end.
        Object target=joinPoint.getThis();
        if(target instanceof Activity){
            IdleTaskQueue.getInstance().postForActivity((Activity) target,new Runnable() {
                @Override
                public void run() {
                    try {
                        // This runs after the advice has already returned, so the original caller
                        // never sees this call's outcome.
                        joinPoint.proceed();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        else if(target instanceof Fragment){
            IdleTaskQueue.getInstance().postForFragment((Fragment) target,new Runnable() {
                @Override
                public void run() {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }else if(target instanceof ImgoApplication){
            IdleTaskQueue.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            // Other targets run synchronously on the calling thread, and exceptions propagate to
            // the caller, unlike the queued branches.
            joinPoint.proceed();
        }

    }

    @Around("execution(@com.cyvenor.aop.idleexcute.MethodCostTimeAnnotation * *(..))")
    public void printCostTime(ProceedingJoinPoint joinPoint) throws Throwable {
        String methodName=joinPoint.getSignature().getName();
        Logger2.debug("jdoe","开始执行:"+joinPoint.getThis()+":"+methodName);
        long beginTime= System.currentTimeMillis();
        // If proceed throws, the completion line is not logged and the exception passes straight
        // out.
        joinPoint.proceed();
        long endTime=System.currentTimeMillis();
        // Wall-clock milliseconds between the two readings, for example 1000 to 1250 logs 250.
        Logger2.debug("jdoe","执行完毕,耗时:"+(endTime-beginTime));
    }
}
