/*
 * Touch listener that turns single-finger gestures into brightness, volume and seek actions, and
 * double taps into a double-tap seek. All gesture state lives in fields of the owning
 * ControlLayer, and every slide or seek delta is scaled by the layer's container size. onTouch
 * wraps each event in an AspectJ join point and hands it to the try-catch runtime aspect, with an
 * argument array laid out like onTouchBody's parameters. onTouchBody handles DOWN by resetting
 * state and recording the start point, MOVE by locking onto one gesture type and feeding it
 * deltas, and UP or CANCEL by ending the gesture.
 */
package com.rallerel.oversea.play.player.layer.control;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.play.report.VodReportManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogController;
import app.util.ScreenUtils;
import app.player.control.bridge.TouchEventInvoker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ControlLayer$32 implements View.OnTouchListener {
    /**
     * Static join point describing onTouch; it is built once in the static initializer below, so
     * it is set before any onTouch call builds a join point from it.
     */
    private static JoinPoint.StaticPart onTouchStaticPart = null;
    public final ControlLayer this$0;

    static {
        initStaticPart();
    }

    public ControlLayer$32(ControlLayer layer) {
        this$0 = layer;
    }

    private static void initStaticPart() {
        Factory factory;
        onTouchStaticPart = (factory = new Factory("ControlLayer.java", ControlLayer$32.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onTouch", "com.rallerel.oversea.play.player.layer.control.ControlLayer$32",
                "android.view.View:android.view.MotionEvent", "v:event", "", "boolean"), 2228);
    }

    /**
     * Returns true for every event except an ACTION_DOWN while touch is disabled, which returns
     * false so this listener does not consume that down. viewWidth and viewHeight are read on
     * every event and turn pixel deltas into fractions of the container.
     */
    public static final boolean onTouchBody(ControlLayer$32 listener, View v, MotionEvent event, JoinPoint joinPoint) {
        ControlLayer layer = listener.this$0;
        boolean ret = true;
        final int viewWidth = ControlLayer.getContainer(layer).getWidth();
        final int viewHeight = ControlLayer.getContainer(layer).getHeight();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (ControlLayer.isTouchDisabled(layer)) {
                    //中插广告触屏禁用
                    LogController.logDebug("00", "ControlLayer", "[MidAd]onTouch: 手势被中插广告禁用");
                    ret = false;
                    break;
                }
                // Reset per-gesture state: isTouching gates MOVE handling, and currentIndex -1
                // means no gesture has been chosen yet.
                layer.isTouching = true;
                layer.isGestureHandled = false;
                layer.currentIndex = -1;
                // seekDistance maps castProgress from a 0..videoMode range onto the seek bar
                // range; for example max 1000, castProgress 60 and videoMode 120 give 500. A
                // non-positive videoMode skips the division and uses 0.
                if (ControlLayer.getVideoMode(layer) > 0) {
                    long max = ControlLayer.getSeekBar(layer).getMax();
                    layer.seekDistance = (int) (max * layer.castProgress / ControlLayer.getVideoMode(layer));
                } else {
                    layer.seekDistance = 0;
                }
                VodReportManager.getInstance().onPlayChangeStart(layer.seekDistance);
                //触屏双击
                final long nowTime = System.currentTimeMillis();
                // Two downs less than 250 ms apart count as a double tap, for example taps at 1000
                // and 1200 ms. lastTickTime is updated only on a non-double tap, so it stays at
                // the first tap's time.
                if (nowTime - layer.lastTickTime < 250) {
                    if (!ControlLayer.isScreenLocked(layer) && layer.gestureEnabled && !layer.isLocked) {
                        ControlLayer.triggerDoubleTapSeek(layer, event.getRawX(), event.getRawY());
                    }
                    // buffering records that this down was the second tap; it is set even when a
                    // lock blocks the seek.
                    layer.buffering = true;
                } else {
                    layer.buffering = false;
                    layer.lastTickTime = nowTime;
                }
                // The raw down position is kept in gestureDeltaX and brightness2, and MOVE
                // measures distances from these. With a width of 1080, x = 500 is a left-side
                // touch, which later selects brightness rather than volume.
                layer.gestureDeltaX = event.getRawX();
                layer.brightness2 = event.getRawY();
                layer.isLeftSideTouch = layer.gestureDeltaX > 0 && layer.gestureDeltaX < viewWidth * 0.5f;
                // In full screen, a down within titleHeight/2 plus 15 dp of the top is marked 47.
                // In MOVE, 47 still allows a horizontal seek but blocks the vertical brightness
                // and volume choice, because that choice also requires currentIndex -1.
                if (layer.isFullScreen) {
                    int titleHeight = ControlLayer.getTitleView(layer).getMeasuredHeight();
                    if (layer.brightness2 >= 0 && layer.brightness2 <= (titleHeight / 2 + ScreenUtils.dpToPx(ControlLayer.getHostActivity(layer), 15))) {
                        layer.currentIndex = 47;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves after a disabled down are ignored, and only single-finger moves are
                // handled.
                if (!layer.isTouching) {
                    break;
                }
                final int x1Count = event.getPointerCount();
                if (x1Count == 1) {
                    final float toX = event.getRawX();
                    final float toY = event.getRawY();
                    final float deltaXv = Math.abs(layer.gestureDeltaX - toX);
                    final float deltaYv = Math.abs(layer.brightness2 - toY);
                    // Locks are checked on every move, so locking mid-gesture stops further
                    // updates.
                    if (ControlLayer.isScreenLocked(layer) || !layer.gestureEnabled || layer.isLocked) {
                        break;
                    }
                    // -1: no gesture yet, 17: volume, 27: brightness, 37: seek, 47: touch started in the title area
                    switch (layer.currentIndex) {
                        case 17:
                            // Vertical fractions are positive when the finger moves up: start y
                            // 800, current 600 and height 1000 give 0.2.
                            ControlLayer.triggerVolumeSlide(layer, (layer.brightness2 - toY) / viewHeight, true);
                            break;
                        case 27:
                            ControlLayer.triggerBrightnessSlide(layer, (layer.brightness2 - toY) / viewHeight);
                            break;
                        case 37: {
                            // Unlike the vertical slides, seeking uses the step since the previous
                            // move. gestureStartX is advanced to toX afterwards, so each seek bar
                            // update gets only the incremental fraction; moving from 400 to 600 on
                            // a width of 1000 gives 0.2.
                            final float percent = (toX - layer.gestureStartX) / viewWidth;
                            layer.isTouchSeeking = true;
                            ControlLayer.triggerNormalSeekPreview(layer, layer.seekTarget);
                            ControlLayer.triggerSeekBarUpdate(layer, percent);
                            layer.gestureStartX = toX;
                            layer.speedState = 1;
                            break;
                        }
                        case -1:
                        case 47:
                            // A mostly vertical move must exceed 4 dp to pick brightness or
                            // volume, and a mostly horizontal one must exceed 10 dp to pick
                            // seeking. Once chosen, currentIndex keeps that gesture, and this
                            // listener resets it only on the next down.
                            if (deltaXv < deltaYv) {
                                if ((deltaYv > ScreenUtils.dpToPx(ControlLayer.getHostActivity(layer), 4)) && (layer.currentIndex == -1)) {
                                    if (layer.isLeftSideTouch) {
                                        layer.currentIndex = 27;
                                        layer.isGestureHandled = true;
                                        ControlLayer.triggerBrightnessSlide(layer, (layer.brightness2 - toY) / viewHeight);
                                    } else {
                                        layer.currentIndex = 17;
                                        layer.isGestureHandled = true;
                                        ControlLayer.triggerVolumeSlide(layer, (layer.brightness2 - toY) / viewHeight, true);
                                    }
                                }
                            } else if (deltaXv > ScreenUtils.dpToPx(ControlLayer.getHostActivity(layer), 10)) {
                                //横向滑动触发seek
                                layer.currentIndex = 37;
                                layer.isGestureHandled = true;
                                // A gestureStartY of zero triggers the one-time start setup
                                // through initGestureStart before the first seek step.
                                if (layer.gestureStartY == 0) {
                                    layer.gestureStartY = toX;
                                    layer.gestureStartX = toX;
                                    ControlLayer.initGestureStart(layer);
                                }
                                final float percent = (toX - layer.gestureStartX) / viewWidth;
                                layer.isTouchSeeking = true;
                                ControlLayer.triggerNormalSeekPreview(layer, layer.seekTarget);
                                ControlLayer.triggerSeekBarUpdate(layer, percent);
                                layer.gestureStartX = toX;
                                layer.speedState = 1;
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // UP reports the release action and position before the shared end-of-gesture
                // handling; CANCEL skips the release handling and only ends the gesture.
                ControlLayer.triggerActionUp(layer, event.getAction(), event.getRawX(), event.getRawY());
                ControlLayer.triggerEndGesture(layer);
                break;
            case MotionEvent.ACTION_CANCEL:
                ControlLayer.triggerEndGesture(layer);
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onTouch(View v, @NonNull MotionEvent event) {
        // the body runs through the try-catch aspect
        try {
            // The join point records this listener as both this and target, plus the view and the
            // event.
            JoinPoint joinPoint = Factory.makeJP(onTouchStaticPart, this, this, v, event);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order matches onTouchBody's parameters: listener, view, event, join point.
            Object[] args = {this, v, event, joinPoint};
            // The aspect's Object result is unboxed into the boolean returned to the view.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new TouchEventInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets a checked exception escape without being declared. The
     * method never returns normally; its RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
