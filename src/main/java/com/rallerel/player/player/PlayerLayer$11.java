/*
 * Starts DLNA when a device is picked from a PlayerLayer's device list. onDeviceSelected builds an
 * AspectJ join point and hands LibTryCatchRuntimeAspect a closure made from itself, the device and
 * that join point. The static body then starts DLNA on dlnaLayer and hides the device panel.
 */
package com.rallerel.player.player;

import com.rallerel.player.touping.listener.IDevice;
import com.rallerel.player.touping.listener.OnDeviceSelectedListener;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlayerLayer$11 implements OnDeviceSelectedListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final PlayerLayer this$0;

   static {
      // Sets ajc$tjp_0 at class load, before onDeviceSelected can use it.
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("PlayerLayer.java", PlayerLayer$11.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDeviceSelected", "com.rallerel.player.player.PlayerLayer$11", "com.rallerel.player.touping.listener.IDevice", "device", "", "void"), 972);
   }

   PlayerLayer$11(PlayerLayer layer) {
      this.this$0 = layer;
   }

   static final void onDeviceSelectedBody(PlayerLayer$11 self, IDevice device, JoinPoint joinPoint) {
      // The selected device is not read here; dlnaLayer starts DLNA before the device panel is
      // hidden.
      self.this$0.dlnaLayer.startDLNA();
      self.this$0.dlnaLayer.hideDevicePanel();
   }

   @Override
   @WithTryCatchRuntime
   public void onDeviceSelected(IDevice device) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, device);
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         Object[] args = new Object[]{this, device, joinPoint};
         aspect.excuteWithTryCatch((new PlayerLayerDeviceSelectedClosure(args)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Throwables are rethrown as they are, without wrapping, through the unchecked rethrow
         // helper.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
