/*
 * A player-center component bound to one ControlLayer that saves the auto-stop setting on pause,
 * restores it on resume, and turns type 3 into 2 on release. onResume and onPause do not hold
 * their logic: each builds a JoinPoint from a static part created in the static initializer and
 * passes a closure holding this component and that join point to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The two handlers share state through three
 * preference keys (type, pause time and tick time), which onPauseAdvice writes and onResumeAdvice
 * reads back.
 */
package com.rallerel.player.control;

import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.player.center.PlayerCenterComponent;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ControlLayer$1 extends PlayerCenterComponent {
   /**
    * Both static parts stay null until the static initializer below runs.
    */
   private static JoinPoint.StaticPart onResumeJoinPoint = null;
   private static JoinPoint.StaticPart onPauseJoinPoint = null;

   /**
    * The layer whose data, controller, top bar and bottom bar every handler here reads and
    * updates.
    */
   final ControlLayer owner;

   ControlLayer$1(ControlLayer layer) {
      super();
      this.owner = layer;
   }

   // The body runs in onResumeAdvice, wrapped by the crash handler's try/catch aspect.
   @Override
   @WithTryCatchRuntime
   public void onResume() {
      try {
         JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         // The closure receives this component and the join point as its state array, and the
         // aspect runs it inside its try/catch.
         Object[] closureState = new Object[]{this, joinPoint};
         aspect.excuteWithTryCatch((new ControlLayerFirstClosure(closureState)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Any Throwable, checked or not, leaves unchanged through sneakyThrow, so onResume needs
         // no throws clause.
         throw sneakyThrow(thrown);
      }
   }

   // The body runs in onPauseAdvice, wrapped by the crash handler's try/catch aspect.
   @Override
   @WithTryCatchRuntime
   public void onPause() {
      try {
         JoinPoint joinPoint = Factory.makeJP(onPauseJoinPoint, this, this);
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         Object[] closureState = new Object[]{this, joinPoint};
         aspect.excuteWithTryCatch((new ControlLayerSecondClosure(closureState)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onRelease() {
      // Type 3 is not kept for the next session: on release it is stored as 2, the same value
      // onResumeAdvice uses as its default and as its reset value.
      if(this.owner.data.autoStopCloseType == 3) {
         PreferenceHelper.putIntApply("sp_key_auto_stop_close_type", 2);
      }

      super.onRelease();
   }

   static {
      // One Factory builds both static join-point parts, each an execution signature of a public
      // void method with no parameters.
      Factory factory = new Factory("ControlLayer.java", ControlLayer$1.class);
      onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.rallerel.player.control.ControlLayer$1", "", "", "", "void"), 287);
      onPauseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.rallerel.player.control.ControlLayer$1", "", "", "", "void"), 324);
   }

   // Restores the auto-stop state saved in onPause; a saved timer older than one hour is dropped.
   static final void onResumeAdvice(ControlLayer$1 component, JoinPoint joinPoint) {
      // The saved type is read with 2 as its default, and the controller gets it before any
      // branch, even if a stale timer later resets it.
      component.callSuperOnResume();
      component.owner.data.autoStopCloseType = PreferenceHelper.getInt2("sp_key_auto_stop_close_type", 2);
      component.owner.controller.updateAutoStop(component.owner.data.autoStopCloseType);
      // Type 2 needs nothing more, and type 3 only updates both bars with no timer; every other
      // type is checked against the saved pause time.
      if(component.owner.data.autoStopCloseType != 2) {
         if(component.owner.data.autoStopCloseType == 3) {
            component.owner.topBar.setAutoStopType(component.owner.data.autoStopCloseType);
            component.owner.bottomBar.setAutoStopType(component.owner.data.autoStopCloseType);
         } else {
            component.owner.data.currentTime = System.currentTimeMillis();
            component.owner.data.pauseTime = PreferenceHelper.getLong3("sp_key_auto_stop_pause_time", 0L);
            // Example: paused at 10,000,000 and resumed at 12,000,000 gives a gap of 2,000,000 ms,
            // so the timer is rebuilt. A resume at 14,000,000 gives 4,000,000 ms and goes to the
            // reset branch, as does a missing pause time, whose default of 0 makes the gap huge.
            if(component.owner.data.currentTime - component.owner.data.pauseTime <= 3600000L) {
               component.owner.topBar.setAutoStopType(component.owner.data.autoStopCloseType);
               component.owner.bottomBar.setAutoStopType(component.owner.data.autoStopCloseType);
               // The earlier timer is released before the field is given a new one.
               component.owner.data.releaseCountDownTimer();
               // Types 4 and 5 read the saved remaining tick with defaults of 30 and 60 minutes;
               // any other type keeps the tickTime already in data.
               if(component.owner.data.autoStopCloseType == 4) {
                  component.owner.data.tickTime = PreferenceHelper.getLong3("sp_key_auto_stop_tick_time", 1800000L);
               } else if(component.owner.data.autoStopCloseType == 5) {
                  component.owner.data.tickTime = PreferenceHelper.getLong3("sp_key_auto_stop_tick_time", 3600000L);
               }

               component.owner.data.countDownTimer = component.owner.data.createCountDownTimer(component.owner.data.tickTime);
               component.owner.data.countDownTimer.start();
            } else {
               // The reset path sets type 2, updates both bars and then tells the controller a
               // second time, so it ends with the reset value.
               component.owner.data.autoStopCloseType = 2;
               component.owner.topBar.setAutoStopType(component.owner.data.autoStopCloseType);
               component.owner.bottomBar.setAutoStopType(component.owner.data.autoStopCloseType);
               component.owner.controller.updateAutoStop(component.owner.data.autoStopCloseType);
            }
         }
      }

   }

   // Saves the auto-stop state so onResume can restore it.
   static final void onPauseAdvice(ControlLayer$1 component, JoinPoint joinPoint) {
      // The superclass pause runs first, then the seek preview is hidden, and the current time is
      // stored as pauseTime beside the type and the tick time.
      component.callSuperOnPause();
      component.owner.hideSeekPreviewWindow();
      component.owner.data.pauseTime = System.currentTimeMillis();
      PreferenceHelper.putIntApply("sp_key_auto_stop_close_type", component.owner.data.autoStopCloseType);
      PreferenceHelper.putLongApply("sp_key_auto_stop_pause_time", component.owner.data.pauseTime);
      PreferenceHelper.putLongApply("sp_key_auto_stop_tick_time", component.owner.data.tickTime);
      // The timer is null when no timed auto-stop was started; here it is only paused, and
      // onResumeAdvice releases it and builds a new one.
      if(component.owner.data.countDownTimer != null) {
         component.owner.data.countDownTimer.pause();
      }

   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets the compiler treat the throw as unchecked, and the
      // RuntimeException return type lets callers write throw sneakyThrow(t); the method never
      // returns.
      throw (T) thrown;
   }

   /**
    * The static advice methods cannot use super on the component, so these two helpers call the
    * superclass methods for them.
    */
   private void callSuperOnResume() {
      super.onResume();
   }

   private void callSuperOnPause() {
      super.onPause();
   }
}
