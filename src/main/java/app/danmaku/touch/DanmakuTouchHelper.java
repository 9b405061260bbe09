/*
 * Turns raw touch events on a danmaku host into click, double-click and long-click callbacks for
 * the danmaku items under the finger. onTouchEvent hands each event to a GestureDetector. The
 * detector's listener hit-tests the host's visible items with findDanmakusAt. A press stores the
 * hits in pressedDanmakus, and the tap callbacks later pass that list to the host's click listener
 * through invokeClickListener and clear it. offsetX and offsetY are copied from the host before
 * every hit-test, because findDanmakusAt reads them as the half-size of the touch box.
 */
package app.danmaku.touch;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import danmakuview.DanmakuHost;

import danmakumodel.BarrageViewHolder;
import danmakumodel.FileUtils2;

import danmakudata.DanmakuList;

public class DanmakuTouchHelper {

    public static final String TAG = "DanmakuTouchHelper";

    public final GestureDetector gestureDetector;
    public DanmakuHost danmakuView;
    /**
     * Half-width and half-height of the touch box, refreshed from getXOff and getYOff before each
     * hit-test.
     */
    public float offsetX;
    public float offsetY;
    public RectF visibleRect;
    /**
     * Consulted only when the host supports double clicks; in that case a stored press fires only
     * while this is 0.
     */
    public int clickState = 0;
    /**
     * Created on the constructing thread, so it uses that thread's Looper.
     */
    public final TouchHandler handler = new TouchHandler();

    public static class TouchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    synchronized public static DanmakuTouchHelper create(DanmakuHost danmakuView) {
        return new DanmakuTouchHelper(danmakuView);
    }

    /**
     * The host must also be a View, because its Context is reached through a cast; gestureListener
     * is already set here because field initializers run before the constructor body.
     */
    public DanmakuTouchHelper(DanmakuHost danmakuView) {
        this.danmakuView = danmakuView;
        this.visibleRect = new RectF();
        gestureDetector = new GestureDetector(((View) danmakuView).getContext(), gestureListener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        public FileUtils2 pressedDanmakus;

        // Covers the top tenth of the host: with height 1000, y = 99 counts and y = 100 does not.
        public final boolean isInTopArea(MotionEvent e) {
            return e.getY() < danmakuView.getHeight() * 0.1f;
        }

        // Returns true only when at least one item was hit, and returns false before any hit-test
        // when the host or its listener is missing.
        public final boolean handleTapAt(MotionEvent e) {
            if (danmakuView == null || danmakuView.getOnDanmakuClickListener() == null) {
                return false;
            }
            offsetX = danmakuView.getXOff();
            offsetY = danmakuView.getYOff();
            pressedDanmakus = findDanmakusAt(e.getX(), e.getY());
            return !pressedDanmakus.isEmpty();
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (danmakuView == null) return false;

            if (isInTopArea(e)) {
                return handleTapAt(e);
            }

            if (danmakuView.getOnDanmakuClickListener() != null) {
                offsetX = danmakuView.getXOff();
                offsetY = danmakuView.getYOff();
                // Stored like a top-area hit: onSingleTapConfirmed or onDoubleTap fires it once the
                // detector knows the gesture, so a long press or a drag fires no click.
                pressedDanmakus = findDanmakusAt(e.getX(), e.getY());
                if (!pressedDanmakus.isEmpty()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if(danmakuView.getOnDanmakuClickListener() == null) return;
            offsetX = danmakuView.getXOff();
            offsetY = danmakuView.getYOff();
            // Hit-tests afresh at the long-press point instead of reusing pressedDanmakus, which
            // it leaves unchanged.
            FileUtils2 danmakus = findDanmakusAt(e.getX(), e.getY());
            if (!danmakus.isEmpty()) {
                invokeClickListener(danmakus, true, false);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Fires onDanmakuDoubleClick once for the stored list; clearing the list keeps that
            // press from firing again.
            if(danmakuView != null && danmakuView.supportsDoubleClick()) {
                if (pressedDanmakus != null && !pressedDanmakus.isEmpty()) {
                    if (clickState == 0) {
                        invokeClickListener(pressedDanmakus, false, true);
                        pressedDanmakus = null;
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Both branches fire onDanmakuClick for the stored list and then clear it; only the
            // double-click branch also requires clickState 0.
            if(danmakuView != null && danmakuView.supportsDoubleClick()) {
                if (pressedDanmakus != null && !pressedDanmakus.isEmpty()) {
                    if (clickState == 0) {
                        invokeClickListener(pressedDanmakus, false, false);
                        pressedDanmakus = null;
                        return true;
                    }
                }
            }else{
                if(pressedDanmakus != null && !pressedDanmakus.isEmpty()) {
                    invokeClickListener(pressedDanmakus, false, false);
                    pressedDanmakus = null;
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Calls exactly one listener method, with long press taking precedence over double click, and
     * double click over plain click. The listener is read afresh on each call, and false is
     * returned when none is set.
     */
    public final boolean invokeClickListener(FileUtils2 danmakus, boolean isLongPress, boolean isDoubleClick) {
        DanmakuHost.OnDanmakuClickListener clickListener = danmakuView.getOnDanmakuClickListener();
        if (clickListener != null) {
            if (isLongPress) {
                return clickListener.onDanmakuLongClick(danmakus);
            }
            if (isDoubleClick) {
                return clickListener.onDanmakuDoubleClick(danmakus);
            }
            return clickListener.onDanmakuClick(danmakus);
        }
        return false;
    }

    /**
     * Passes the host itself to onViewClick and returns that answer, or false when there is no
     * listener.
     */
    public final boolean shouldHandleTap() {
        DanmakuHost.OnDanmakuClickListener clickListener = danmakuView.getOnDanmakuClickListener();
        if (clickListener != null) {
            return clickListener.onViewClick(danmakuView);
        }
        return false;
    }

    /**
     * Collects the visible items whose bounds overlap the box from x - offsetX to x + offsetX and
     * from y - offsetY to y + offsetY, and stamps the touch point on each hit. For example, x =
     * 100 and y = 50 with offsets 10 and 5 give a box spanning 90..110 by 45..55. A null or empty
     * visible list yields an empty result.
     */
    public final FileUtils2 findDanmakusAt(float x, float y) {
        final FileUtils2 result = new DanmakuList();
        visibleRect.setEmpty();
        FileUtils2 visibleDanmakus = danmakuView.getCurrentVisibleDanmakus();
        if (visibleDanmakus != null && !visibleDanmakus.isEmpty()) {
            visibleDanmakus.forEach(new FileUtils2.Visitor<BarrageViewHolder>() {
                @Override
                public int accept(BarrageViewHolder d) {
                    if (d != null) {
                        visibleRect.set(d.getLeft(), d.getTop(), d.getRight(), d.getBottom());
                        // intersect also shrinks visibleRect to the overlap, so each item must
                        // start from a fresh set call.
                        if (visibleRect.intersect(x - offsetX, y - offsetY, x + offsetX, y + offsetY)) {
                            d.clickX = x;
                            d.clickY = y;
                            result.addItem(d);
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

}
