/*
 * Key handler for the player controls that runs onKeyBody through a try-catch aspect. Play/pause
 * keys toggle playback, stop pauses, and rewind and fast-forward seek by fixed steps. Back and
 * menu hide the controls. Volume keys and unmapped keys are returned unconsumed, so dispatch
 * continues.
 */
package com.rallerel.player.control;

import android.view.KeyEvent;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ControlLayer$42 implements View.OnKeyListener {
   private static JoinPoint.StaticPart onKeyPointcut = null;
   final ControlLayer controlLayer;

   static {
      initPointcut();
   }

   ControlLayer$42(ControlLayer layer) {
      controlLayer = layer;
   }

   private static void initPointcut() {
      Factory factory = new Factory("ControlLayer.java", ControlLayer$42.class);
      onKeyPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKey", "", "android.view.View:int:android.view.KeyEvent", "v:keyCode:event", "", "boolean"), 2591);
   }

   static final boolean onKeyBody(ControlLayer$42 listener, View view, int keyCode, KeyEvent event, JoinPoint joinPoint) {
      // Headset hook, media play/pause and space toggle playback
      if (event.getRepeatCount() == 0 && event.getAction() == 0 && (keyCode == 79 || keyCode == 85 || keyCode == 62)) {
         listener.controlLayer.togglePlayPause();
         listener.controlLayer.scheduleHideDelayed(5000);
         return true;
      }
      // Stop is handled on both down and up and pauses only while playing.
      if (keyCode == 86) {
         if (listener.controlLayer.isPlaying()) {
            listener.controlLayer.playerController.pause(false);
         }
         return true;
      }
      // Volume up (24) and down (25) return false without touching the controls.
      if (keyCode != 25 && keyCode != 24) {
         // Back (4) and menu (82) hide the controls on both down and up.
         if (keyCode != 4 && keyCode != 82) {
            if (keyCode == 89) {
               int position = listener.controlLayer.controlData.currentPosition;
               listener.controlLayer.playerController.onSeekStart(position);
               // Rewind steps back 5000 from the current position; at 60000 it seeks to 55000.
               listener.controlLayer.playerController.seekTo(position - 5000);
               listener.controlLayer.updateSeekBar();
               listener.controlLayer.setPositionAndDuration();
               // Rewind shows the controls, while fast forward below only reschedules the hide.
               listener.controlLayer.show();
               return true;
            }
            if (keyCode == 90) {
               int position = listener.controlLayer.controlData.currentPosition;
               listener.controlLayer.playerController.onSeekStart(position);
               // Fast forward steps 15000 ahead; at 60000 it seeks to 75000.
               listener.controlLayer.playerController.seekTo(position + 15000);
               listener.controlLayer.updateSeekBar();
               listener.controlLayer.setPositionAndDuration();
               listener.controlLayer.scheduleHideDelayed(5000);
               return true;
            }
            // Any other key reschedules the hide but is left unconsumed.
            listener.controlLayer.scheduleHideDelayed(5000);
            return false;
         }
         listener.controlLayer.hide();
         return true;
      }
      return false;
   }

   @Override
   @WithTryCatchRuntime
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onKeyPointcut, this, this, new Object[0]);
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         Object[] args = new Object[]{this, view, Conversions.intObject(keyCode), event, joinPoint};
         // The key code is boxed for the closure's argument array, and the aspect's result is
         // unboxed to boolean.
         return Conversions.booleanValue(aspect.excuteWithTryCatch((new ControlLayer$42$AjcClosure3(args)).linkClosureAndJoinPoint(69648)));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
