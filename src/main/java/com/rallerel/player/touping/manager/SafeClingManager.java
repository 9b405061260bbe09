/*
 * Wraps BaseClingManager so that device search and teardown run inside the crash handler's
 * try/catch aspect, while every other override just forwards to the base class. searchDevices and
 * destroy build a JoinPoint from a static part that the static initializer prepares. They pack the
 * manager and that join point into a closure and hand it to LibTryCatchRuntimeAspect. The static
 * closure bodies then reach the base implementation through private super-call bridges. Because
 * the static initializer fills the static parts, they exist before any instance can call either
 * method.
 */
package com.rallerel.player.touping.manager;

import android.content.Context;

import com.rallerel.player.touping.control.ClingConfiguration;
import com.rallerel.player.touping.control.ClingController;
import com.rallerel.player.touping.control.ClingRouter;
import com.rallerel.player.touping.entity.ClingDevice;
import com.rallerel.player.touping.service.ClingUpnpService;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Collection;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;

public class SafeClingManager extends BaseClingManager {
   private static StaticPart searchDevicesStaticPart = null;
   private static StaticPart destroyStaticPart = null;
   private static final String TAG = SafeClingManager.class.getSimpleName();

   public SafeClingManager() {
   }

   @Override
   public void bindService(ClingUpnpService service) {
      super.bindService(service);
   }

   @Override
   public void setConfiguration(ClingConfiguration configuration) {
      super.setConfiguration(configuration);
   }

   @Override
   public org.jupnp.registry.Registry getRegistry() {
      return super.getRegistry();
   }

   // Body of searchDevices, run through the try/catch aspect.
   static final void searchDevicesClosure(SafeClingManager manager, JoinPoint joinPoint) {
      // Goes through superSearchDevices because calling manager.searchDevices() would dispatch
      // back to this override and re-enter the aspect with no end.
      manager.superSearchDevices();
   }

   @Override
   @WithTryCatchRuntime
   public void searchDevices() {
      try {
         // The join point records this object as both the executing object and the target,
         // matching a method-execution on an instance.
         JoinPoint joinPoint = Factory.makeJP(searchDevicesStaticPart, this, this);
         Object[] args = new Object[]{this, joinPoint};
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         SearchDevicesClosure closure = new SearchDevicesClosure(args);
         // Whatever excuteWithTryCatch lets escape is caught below and rethrown unchanged, so
         // callers see the original throwable type.
         aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   @Override
   public Collection<ClingDevice> getDevices() {
      return super.getDevices();
   }

   @Override
   public ClingRouter getRouter() {
      return super.getRouter();
   }

   @Override
   public ClingController getController() {
      return super.getController();
   }

   @Override
   public ClingController getSecondaryController() {
      return super.getSecondaryController();
   }

   @Override
   public void stop() {
      super.stop();
   }

   @Override
   public void setController(ClingController controller) {
      super.setController(controller);
   }

   @Override
   public void setContext(Context context) {
      super.setContext(context);
   }

   @Override
   public void clearContext(Context context) {
      super.clearContext(context);
   }

   // Body of destroy, run through the try/catch aspect.
   static final void destroyClosure(SafeClingManager manager, JoinPoint joinPoint) {
      // Same reason as searchDevicesClosure: this calls the base destroy rather than the override,
      // which would loop through the aspect.
      manager.superDestroy();
   }

   @Override
   @WithTryCatchRuntime
   public void destroy() {
      try {
         JoinPoint joinPoint = Factory.makeJP(destroyStaticPart, this, this);
         Object[] args = new Object[]{this, joinPoint};
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         DestroyClosure closure = new DestroyClosure(args);
         aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to the type variable is unchecked and erased, so a checked throwable leaves
      // without a throws clause; the RuntimeException return type lets callers write throw
      // rethrow(t) as a statement that ends the method.
      throw (T) thrown;
   }

   /**
    * Static closure methods cannot use super on another object, so these private methods expose
    * the base implementations to them.
    */
   private void superSearchDevices() {
      super.searchDevices();
   }

   private void superDestroy() {
      super.destroy();
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("SafeClingManager.java", SafeClingManager.class);
      // Both static parts describe public, no-argument, void method executions, matching the join
      // points built in searchDevices and destroy.
      searchDevicesStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "searchDevices", "com.rallerel.player.touping.manager.SafeClingManager", "", "", "", "void"), 44);
      destroyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "destroy", "com.rallerel.player.touping.manager.SafeClingManager", "", "", "", "void"), 90);
   }

   static {
      // Runs once at class initialization, before any join point can be made from the two static
      // parts.
      initJoinPoints();
   }
}
