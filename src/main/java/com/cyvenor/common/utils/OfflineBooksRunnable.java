/*
 * Keeps the callback given to loadAllOfflineBooks. When the executor calls run, it builds a
 * JoinPoint from the class-level StaticPart and hands an ExecutorTaskClosure to
 * LibTryCatchRuntimeAspect. That closure calls doRun, which invokes onBooksLoaded only when the
 * callback is non-null.
 */
package com.cyvenor.common.utils;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Background task queued by IReaderUtils.loadAllOfflineBooks; when done it calls the caller's
 * callback, if any. Like the other entry points, its run body goes through the crash-safe aspect.
 */
final class OfflineBooksRunnable implements Runnable {
   private static JoinPoint.StaticPart runStaticPart;

   static {
      initJoinPoints();
   }

   // Describes run for the crash-safe aspect.
   private static void initJoinPoints() {
      Factory factory = new Factory("IReaderUtils.java", OfflineBooksRunnable.class);
      runStaticPart = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "run", "com.cyvenor.common.utils.IReaderUtils$1", "", "", "", "void"), 115);
   }

   /**
    * Final and set once by the constructor; null is allowed and doRun treats it as nothing to
    * notify.
    */
   private final IReaderUtils.OfflineBookCallBack offlineBookCallBack;

   OfflineBooksRunnable(IReaderUtils.OfflineBookCallBack offlineBookCallBack) {
      this.offlineBookCallBack = offlineBookCallBack;
   }

   @Override
   @WithTryCatchRuntime
   public void run() {
      try {
         // This task is both the this and the target of the JoinPoint because run is an instance
         // method with no arguments.
         JoinPoint joinPoint = Factory.makeJP(runStaticPart, this, this);
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         // Order must match ExecutorTaskClosure.run: the task at index 0 and the JoinPoint at
         // index 1.
         Object[] os = {this, joinPoint};
         aspect.excuteWithTryCatch(new ExecutorTaskClosure(os).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   static final void doRun(OfflineBooksRunnable task, JoinPoint joinPoint) {
      if (task.offlineBookCallBack != null) {
         task.offlineBookCallBack.onBooksLoaded();
      }
   }

   /**
    * Same generic rethrow as IReaderUtils uses, so any Throwable from the aspect escapes run
    * unchanged even though Runnable.run declares none.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
