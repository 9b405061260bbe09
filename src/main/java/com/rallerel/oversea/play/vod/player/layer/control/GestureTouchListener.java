/*
 * Turns touches on the player's control layer into gestures: a quick second tap shows the
 * double-tap seek view, a single-finger vertical drag sets brightness on the left half or volume
 * on the right, and a horizontal drag seeks with a preview window. onTouch wraps the call in an
 * AspectJ join point and runs a ControlLayerTouchInvoker through LibTryCatchRuntimeAspect, with
 * handleTouch holding the touch logic. All gesture state lives in ControlLayer fields, so
 * ACTION_DOWN sets them before MOVE events read them, and UP or CANCEL closes the gesture through
 * accessEndGesture.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.log4.LogController;
import app.util7.ScreenUtil;

import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversion.ArgConverter;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class GestureTouchListener implements View.OnTouchListener {
    /**
     * Built once in the static initializer and reused by every onTouch call to create its join
     * point.
     */
    public static JoinPoint.StaticPart touchJoinPoint;
    public final ControlLayer controlLayer;

    static {
        initTouchJoinPoint();
    }

    public GestureTouchListener(ControlLayer controlLayer) {
        this.controlLayer = controlLayer;
    }

    /**
     * Describes onTouch, with its View and MotionEvent arguments and boolean result, as a
     * method-execution static part for the join point factory.
     */
    public static void initTouchJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("ControlLayer.java", GestureTouchListener.class);
        touchJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onTouch", "com.rallerel.oversea.play.vod.player.layer.control.GestureTouchListener", "android.view.View:android.view.MotionEvent", "v:event", "", "boolean"), 2226);
    }

    // Gesture modes: 17 volume, 27 brightness, 37 seek; 47 marks a touch that started in the top strip
    public static final boolean handleTouch(GestureTouchListener touchListener, View v, MotionEvent event, JoinPoint joinPoint) throws Throwable {
        ControlLayer controlLayer = touchListener.controlLayer;
        int width = ControlLayer.getRootView(controlLayer).getWidth();
        int height = ControlLayer.getRootView(controlLayer).getHeight();
        // ACTION_MASK strips the pointer-index bits. The cases are down, up, move and cancel, and
        // any other action just returns true.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // When isLive is true, the log says gestures are disabled by a mid-roll ad, and
                // returning false reports the down as unhandled by this listener.
                if (ControlLayer.isLive(controlLayer)) {
                    LogController.logDebug("00", "ControlLayer", "[MidAd]onTouch: 手势被中插广告禁用");
                    return false;
                }
                controlLayer.isDragging = true;
                controlLayer.isPaused = false;
                // -1 means no gesture mode has been chosen yet; a later MOVE picks one.
                controlLayer.currentIndex = -1;
                // Maps castProgress onto the seek bar's scale. For example, max 1000, castProgress
                // 30000 and duration 120000 give 250. The long cast keeps the product from
                // overflowing int, and a duration of zero or less yields 0 instead of dividing by
                // zero.
                if (ControlLayer.accessDuration(controlLayer) > 0) {
                    controlLayer.seekProgress = (int) (((long) ControlLayer.getSeekBar(controlLayer).getMax()) * controlLayer.castProgress / ControlLayer.accessDuration(controlLayer));
                } else {
                    controlLayer.seekProgress = 0;
                }
                VodReportManager.getInstance().onPlayChangeStart(controlLayer.seekProgress);
                long currentClickTime = System.currentTimeMillis();
                // Two downs less than 250 ms apart count as a double tap. lastActionTime moves
                // only on a single tap, so after a double tap the next down is still timed against
                // the first tap.
                if (currentClickTime - controlLayer.lastActionTime < 250) {
                    // The double-tap seek view appears only when the screen is unlocked, controls
                    // are enabled and nothing is loading, but isDownloading records the double tap
                    // either way.
                    if (!ControlLayer.accessScreenLocked(controlLayer) && controlLayer.controlsEnabled && !controlLayer.isLoading) {
                        ControlLayer.accessShowDoubleTapSeekView(controlLayer, event.getRawX(), event.getRawY());
                    }
                    controlLayer.isDownloading = true;
                } else {
                    controlLayer.isDownloading = false;
                    controlLayer.lastActionTime = currentClickTime;
                }
                controlLayer.touchStartX = event.getRawX();
                // startVolume holds the raw Y of the down point, and every vertical slide measures
                // from it.
                controlLayer.startVolume = event.getRawY();
                // The left half means 0 < x < width/2. With a width of 1080, x = 300 later drives
                // brightness and x = 700 drives volume.
                controlLayer.isLeftSide = controlLayer.touchStartX > 0.0F && controlLayer.touchStartX < width * 0.5F;
                if (controlLayer.isFullScreen) {
                    // In full screen, a touch no lower than half the title's measured height plus
                    // 15 dp is marked 47. A vertical mode is only chosen while currentIndex is -1,
                    // so such a touch can start a horizontal seek but never brightness or volume.
                    int indicatorHalfHeight = ControlLayer.getTitleText(controlLayer).getMeasuredHeight() / 2 + ScreenUtil.dpToPx(ControlLayer.getActivity2(controlLayer), 15.0F);
                    if (controlLayer.startVolume >= 0.0F && controlLayer.startVolume <= indicatorHalfHeight) {
                        controlLayer.currentIndex = 47;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // UP first runs accessDoActionUp with the action and raw point, then
                // accessEndGesture; CANCEL runs only accessEndGesture.
                ControlLayer.accessDoActionUp(controlLayer, event.getAction(), event.getRawX(), event.getRawY());
                ControlLayer.accessEndGesture(controlLayer);
                break;
            case MotionEvent.ACTION_MOVE:
                // Without an accepted down, isDragging is false and moves are consumed without
                // effect.
                if (!controlLayer.isDragging) {
                    return true;
                }
                // Multi-finger moves are ignored. Both distances are taken from the down point,
                // not from the previous event.
                if (event.getPointerCount() == 1) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    float deltaGestureX = Math.abs(controlLayer.touchStartX - rawX);
                    float deltaGestureY = Math.abs(controlLayer.startVolume - rawY);
                    if (!ControlLayer.accessScreenLocked(controlLayer)) {
                        if (controlLayer.controlsEnabled && !controlLayer.isLoading) {
                            int currentIndex = controlLayer.currentIndex;
                            // Once a mode is chosen, each later move goes straight to it and
                            // returns, so a drag never switches between volume, brightness and
                            // seek mid-gesture.
                            if (currentIndex != -1) {
                                if (currentIndex == 17) {
                                    // The fraction is (startY − y) / height, positive when
                                    // dragging up. A height of 1000 and a 200 px upward drag give
                                    // 0.2.
                                    ControlLayer.accessOnVolumeSlide(controlLayer, (controlLayer.startVolume - rawY) / height, true);
                                    return true;
                                }
                                if (currentIndex == 27) {
                                    ControlLayer.accessOnBrightnessSlide(controlLayer, (controlLayer.startVolume - rawY) / height);
                                    return true;
                                }
                                if (currentIndex == 37) {
                                    // The seek delta is per event, measured from lastRawX and
                                    // scaled by width: 54 px on a width of 1080 gives 0.05. The
                                    // preview gets seekPosition as it stands before this event's
                                    // seek is applied.
                                    float seekDelta = (rawX - controlLayer.lastRawX) / width;
                                    controlLayer.isSeeking = true;
                                    ControlLayer.accessUpdateSeekPreviewWindowForNormalSeek(controlLayer, controlLayer.seekPosition);
                                    ControlLayer.accessSeekByGesture(controlLayer, seekDelta);
                                    controlLayer.lastRawX = rawX;
                                    controlLayer.lastVolume = 1;
                                    return true;
                                }
                                if (currentIndex != 47) {
                                    return true;
                                }
                            }
                            // A move is vertical when the Y distance exceeds both the X distance
                            // and 4 dp. Ties and larger X distances go to the horizontal check,
                            // which needs more than 10 dp.
                            if (deltaGestureX < deltaGestureY) {
                                if (deltaGestureY > ScreenUtil.dpToPx(ControlLayer.getActivity2(controlLayer), 4.0F)) {
                                    if (controlLayer.currentIndex == -1) {
                                        if (controlLayer.isLeftSide) {
                                            controlLayer.currentIndex = 27;
                                            controlLayer.isPaused = true;
                                            ControlLayer.accessOnBrightnessSlide(controlLayer, (controlLayer.startVolume - rawY) / height);
                                        } else {
                                            controlLayer.currentIndex = 17;
                                            controlLayer.isPaused = true;
                                            ControlLayer.accessOnVolumeSlide(controlLayer, (controlLayer.startVolume - rawY) / height, true);
                                        }
                                    }
                                }
                            } else if (deltaGestureX > ScreenUtil.dpToPx(ControlLayer.getActivity2(controlLayer), 10.0F)) {
                                controlLayer.currentIndex = 37;
                                controlLayer.isPaused = true;
                                // A seekDeltaX of 0 marks the first seek move. That move records
                                // the start X, seeds lastRawX so the first delta is 0, and shows
                                // the preview window once.
                                if (controlLayer.seekDeltaX == 0.0F) {
                                    controlLayer.seekDeltaX = rawX;
                                    controlLayer.lastRawX = rawX;
                                    ControlLayer.accessShowSeekPreviewWindow(controlLayer);
                                }
                                float seekDelta = (rawX - controlLayer.lastRawX) / width;
                                controlLayer.isSeeking = true;
                                ControlLayer.accessUpdateSeekPreviewWindowForNormalSeek(controlLayer, controlLayer.seekPosition);
                                ControlLayer.accessSeekByGesture(controlLayer, seekDelta);
                                controlLayer.lastRawX = rawX;
                                controlLayer.lastVolume = 1;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                ControlLayer.accessEndGesture(controlLayer);
                break;
        }
        return true;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onTouch(View v, @NonNull MotionEvent event) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(touchJoinPoint, this, this, v, event);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, v, event, joinPoint};
            return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new ControlLayerTouchInvoker(args).link(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchecked. The cast to T is erased at runtime, so checked exceptions
     * escape onTouch, which cannot declare them, without being wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
