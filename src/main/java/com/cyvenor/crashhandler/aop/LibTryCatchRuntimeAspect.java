/*
 * Around-advice for methods annotated WithTryCatchRuntime. In non-release builds the method simply
 * proceeds and exceptions propagate. In release builds any Throwable is printed, reported through
 * MgtvCrashHandler.sendCustomError, and swallowed, and the advice returns null. The single
 * instance is built in the static initializer. aspectOf throws NoAspectBoundException carrying the
 * stored cause if building it failed.
 */
package com.cyvenor.crashhandler.aop;

import com.cyvenor.crashhandler.MgtvCrashHandler;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

import app.annotation.method.MethodNameLabel;
import app.annotation.method.TypeLabel;

@TypeLabel
public class LibTryCatchRuntimeAspect {

    public static LibTryCatchRuntimeAspect singletonInstance = null ;
    
    @MethodNameLabel("execution(@com.cyvenor.crashhandler.aop.WithTryCatchRuntime * *(..))")
    public Object  excuteWithTryCatch(ProceedingJoinPoint joinPoint) throws Throwable {
    	if(!MgtvCrashHandler.getInstance().isBuildTypeRelease())
    		return joinPoint.proceed();
    	
        try{
            return joinPoint.proceed();
        }catch (Throwable ex){
            ex.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(ex);
            return null;
        }
    }
    
    public static LibTryCatchRuntimeAspect aspectOf() {
        if (singletonInstance == null) {
            throw new NoAspectBoundException("com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect", initFailureCause);
        }
        return singletonInstance;
    }

    private static Throwable initFailureCause;
    
    public static boolean hasAspect() {
        return singletonInstance != null;
    }

    static {
        try {
            postClinit();
        } catch (Throwable t) {
            // The failure is recorded rather than rethrown, so the class still loads and aspectOf
            // can report the cause.
            initFailureCause = t;
        }
    }

    private static void postClinit() {
        singletonInstance = new LibTryCatchRuntimeAspect();
    }

}
