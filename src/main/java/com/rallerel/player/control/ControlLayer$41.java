/*
 * Touch handler for the gesture view that turns raw touch events into double taps, brightness and
 * volume slides and seek slides. onTouch runs onTouchBody through a try-catch aspect. The body
 * keeps its state across a gesture in controlData: a down records the start point and progress,
 * moves pick and then keep a gesture type, and an up or cancel hands off to ControlLayer to
 * finish. onTouchBody returns true for every event, so the view consumes the whole gesture.
 */
package com.rallerel.player.control;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ControlLayer$41 implements View.OnTouchListener {
   /**
    * Built once in the static initializer and reused by every onTouch call to make its join point.
    */
   private static JoinPoint.StaticPart onTouchPointcut = null;
   final ControlLayer controlLayer;

   static {
      initPointcut();
   }

   ControlLayer$41(ControlLayer layer) {
      controlLayer = layer;
   }

   private static void initPointcut() {
      Factory factory = new Factory("ControlLayer.java", ControlLayer$41.class);
      // Describes onTouch's public signature, View and MotionEvent in and boolean out, for the
      // join point.
      onTouchPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTouch", "", "android.view.View:android.view.MotionEvent", "v:event", "", "boolean"), 2183);
   }

   static final boolean onTouchBody(ControlLayer$41 listener, View view, MotionEvent event, JoinPoint joinPoint) {
      int width = listener.controlLayer.gestureView.getWidth();
      int height = listener.controlLayer.gestureView.getHeight();
      // Masking with 0xff drops the pointer index bits, so a second pointer going down compares as
      // 5 no matter which pointer it is.
      int action = event.getAction() & 0xff;
      // 5 is a second pointer going down
      if (action != 5) {
         // Cases follow MotionEvent actions: 0 down, 1 up, 2 move, 3 cancel.
         switch (action) {
            case 0:
               {
                  // Each new down resets the per-gesture flags, including multi-touch from an
                  // earlier gesture.
                  listener.controlLayer.controlData.isTouching = true;
                  listener.controlLayer.controlData.isGestureStarted = false;
                  listener.controlLayer.controlData.isMultiTouch = false;
                  if (listener.controlLayer.controlData.duration > 0) {
                     // Scales the position into the seek bar range, multiplying in long before
                     // dividing to avoid int overflow; with max 1000, position 30000 and duration
                     // 120000 this gives 250. The duration check above prevents division by zero.
                     long progress = (long)listener.controlLayer.mainSeekBar.getMax() * listener.controlLayer.controlData.currentPosition / listener.controlLayer.controlData.duration;
                     listener.controlLayer.controlData.downProgress = (int)progress;
                  } else {
                     listener.controlLayer.controlData.downProgress = 0;
                  }
                  // Called on every down, whether or not a seek follows.
                  listener.controlLayer.playerController.onSeekStart(listener.controlLayer.controlData.currentPosition);
                  long currentTimeMillis = System.currentTimeMillis();
                  // Two downs within 300 ms count as a double tap
                  if (currentTimeMillis - listener.controlLayer.controlData.lastDownTime < 300L) {
                     if (!listener.controlLayer.controlData.isScreenLocked && listener.controlLayer.controlData.isVideoPrepared && !listener.controlLayer.controlData.isAdPlaying) {
                        listener.controlLayer.playerController.onDoubleTap();
                     }
                     // Marked as a double tap even when the callback was suppressed by the lock,
                     // an ad or an unprepared video.
                     listener.controlLayer.controlData.isDoubleTap = true;
                  } else {
                     listener.controlLayer.controlData.isDoubleTap = false;
                     listener.controlLayer.controlData.lastDownTime = currentTimeMillis;
                  }
                  // Raw screen coordinates, so later deltas do not depend on where the view sits.
                  listener.controlLayer.controlData.downX = event.getRawX();
                  listener.controlLayer.controlData.downY = event.getRawY();
                  listener.controlLayer.onTouchDown();
                  break;
               }
            case 1:
               // Gets the unmasked action and the raw release point before the gesture state is
               // ended.
               listener.controlLayer.doActionUp(event.getAction(), event.getRawX(), event.getRawY());
               listener.controlLayer.endGesture();
               break;
            case 2:
               // Moves with no recorded down, or moves during a long press, are consumed but
               // ignored.
               if (!listener.controlLayer.controlData.isTouching) {
                  return true;
               }
               if (listener.controlLayer.controlData.isLongPressing) {
                  return true;
               }
               // Only single-pointer moves are handled; once a second pointer lands, isMultiTouch
               // stays true until the next down.
               if (!listener.controlLayer.controlData.isMultiTouch && event.getPointerCount() == 1) {
                  float rawX = event.getRawX();
                  float rawY = event.getRawY();
                  float deltaX = Math.abs(listener.controlLayer.controlData.downX - rawX);
                  float deltaY = Math.abs(listener.controlLayer.controlData.downY - rawY);
                  // Dead zone: nothing happens until either axis has moved more than 10 px from
                  // the down point.
                  if (!(deltaX > 10.0F) && !(deltaY > 10.0F)) {
                     break;
                  }
                  // A tie between the deltas goes to the horizontal seek branch.
                  if (deltaX < deltaY) {
                     // Vertical slide: brightness or volume depending on where it started
                     float downX = listener.controlLayer.controlData.downX;
                     float viewWidth = width;
                     // The areas are fractions of the view width; with start 0, end 0.5 and width
                     // 1000, a down at x 0 to 500 (exclusive) controls brightness.
                     if (downX > listener.controlLayer.controlData.brightnessAreaStart * viewWidth && listener.controlLayer.controlData.downX < listener.controlLayer.controlData.brightnessAreaEnd * viewWidth) {
                        if (!listener.controlLayer.controlData.isGestureStarted) {
                           // The type is chosen only on the first move past the dead zone. A slide
                           // that starts vertically keeps 27 and will not seek if it later turns
                           // horizontal.
                           listener.controlLayer.controlData.gestureType = 27;
                        }
                        if (listener.controlLayer.controlData.gestureType == 27 && !listener.controlLayer.controlData.isScreenLocked && listener.controlLayer.controlData.isVideoPrepared && !listener.controlLayer.controlData.isAdPlaying) {
                           // The amount is the upward distance from the down point over the view
                           // height. A down at y 800 and a finger now at 600 with height 1000 give
                           // 0.2; moving down gives a negative value.
                           listener.controlLayer.onBrightnessSlide((listener.controlLayer.controlData.downY - rawY) / height);
                        }
                     } else if (listener.controlLayer.controlData.downX > listener.controlLayer.controlData.volumeAreaStart * viewWidth && listener.controlLayer.controlData.downX < viewWidth * listener.controlLayer.controlData.volumeAreaEnd) {
                        if (!listener.controlLayer.controlData.isGestureStarted) {
                           listener.controlLayer.controlData.gestureType = 17;
                        }
                        if (listener.controlLayer.controlData.gestureType == 17 && !listener.controlLayer.controlData.isScreenLocked && listener.controlLayer.controlData.isVideoPrepared && !listener.controlLayer.controlData.isAdPlaying) {
                           listener.controlLayer.onVolumeSlide((listener.controlLayer.controlData.downY - rawY) / height, true);
                        }
                     }
                  } else {
                     // Horizontal slide: seek
                     if (!listener.controlLayer.controlData.isGestureStarted) {
                        // 37 is the type this branch checks before seeking; as above, it is locked
                        // once the gesture has started.
                        listener.controlLayer.controlData.gestureType = 37;
                     }
                     if (listener.controlLayer.controlData.gestureType == 37 && !listener.controlLayer.controlData.isScreenLocked && listener.controlLayer.controlData.isVideoPrepared && !listener.controlLayer.controlData.isAdPlaying
                           && listener.controlLayer.isPlaying()) {
                        // A seekStartX of 0 means no seek has begun in this gesture, so the first
                        // qualifying move sets up the start point and opens the preview window.
                        if (listener.controlLayer.controlData.seekStartX == 0.0F) {
                           listener.controlLayer.controlData.seekStartX = rawX;
                           listener.controlLayer.controlData.lastSeekX = listener.controlLayer.controlData.seekStartX;
                           listener.controlLayer.showSeekPreviewWindow();
                           listener.controlLayer.seekPreviewWindow.setDuration(listener.controlLayer.controlData.duration);
                        }
                        // Delta since the previous move, not since the down, as a fraction of the
                        // width times sensitivity: 50 px on width 1000 at sensitivity 2 gives 0.1.
                        float seekDelta = (rawX - listener.controlLayer.controlData.lastSeekX) / width * listener.controlLayer.getSlideSensitivity();
                        listener.controlLayer.controlData.isSlideSeeking = true;
                        // The preview gets seekPosition as it stands before updateSeekBar applies
                        // this move's delta.
                        listener.controlLayer.updateSeekPreviewWindowForNormalSeek(listener.controlLayer.controlData.seekPosition);
                        listener.controlLayer.updateSeekBar(seekDelta);
                        // Stored after the update, so each move adds only its own step.
                        listener.controlLayer.controlData.lastSeekX = rawX;
                        listener.controlLayer.controlData.seekMode = 1;
                     }
                  }
                  // Set after any move past the dead zone, even when locked or outside both areas,
                  // which fixes gestureType for the rest of the gesture.
                  listener.controlLayer.controlData.isGestureStarted = true;
               }
               break;
            case 3:
               {
                  // A cancel ends any long press and the gesture without the up handling.
                  listener.controlLayer.endLongPress();
                  listener.controlLayer.endGesture();
                  break;
               }
            default:
               break;
         }
      } else {
         // A second pointer marks multi-touch, so later moves are ignored, and stops any long
         // press.
         listener.controlLayer.controlData.isMultiTouch = true;
         listener.controlLayer.endLongPress();
      }
      return true;
   }

   @Override
   @WithTryCatchRuntime
   public boolean onTouch(View view, @NonNull MotionEvent event) {
      try {
         // The join point carries this listener and the view and event arguments.
         JoinPoint joinPoint = Factory.makeJP(onTouchPointcut, this, this, view, event);
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         Object[] args = new Object[]{this, view, event, joinPoint};
         // The closure runs onTouchBody with these arguments inside the aspect's try-catch, and
         // the returned object is unboxed to boolean.
         return Conversions.booleanValue(aspect.excuteWithTryCatch((new ControlLayer$41$AjcClosure1(args)).linkClosureAndJoinPoint(69648)));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /**
    * The cast to the generic type is erased, so any Throwable, checked or not, is rethrown
    * unchanged; the RuntimeException return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
