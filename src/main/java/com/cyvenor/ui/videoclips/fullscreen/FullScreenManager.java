/*
 * Tracks and switches screen orientation for full-screen playback through a process-wide singleton
 * that holds a weak link to the current activity. A caller sets the activity and then calls
 * toggleOrientation. That call flips the landscape flag, asks the activity for the new
 * orientation, and marks a transition that a delayed handler message clears a second later.
 * isTransitioning lets other code tell when that window is open. setImmersiveMode is a separate
 * static helper that hides or restores the system bars on any activity.
 */
package com.cyvenor.ui.videoclips.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 全屏时屏幕方向的管理类
 */
@Deprecated
public class FullScreenManager {

    public static final int MSG_RESET_FLAG = 2;

    private static FullScreenManager instance;

    /**
     * Held weakly so the singleton doesn't keep a finished activity alive. Every use checks it for
     * null first.
     */
    private WeakReference<Activity> activityRef = null;
    private boolean landscape = false;
    //标识屏幕方向是否正在切换过程中
    private boolean transitioning = false;
    /**
     * Set by toggleOrientation. Nothing in this class clears it.
     */
    public boolean active;

    private FullScreenManager() {}

    /**
     * Creates the shared instance lazily. After release, the next call builds a new one.
     */
    public static FullScreenManager getInstance() {
        if (instance == null) {
            synchronized (FullScreenManager.class) {
                if (instance == null) {
                    instance = new FullScreenManager();
                }
            }
        }
        return instance;
    }

    /**
     * A Handler built without a Looper argument binds to the looper of the creating thread. The
     * first getInstance must therefore run on a thread that has one.
     */
    private FlagResetHandler handler = new FlagResetHandler(this);

    /**
     * Holds the manager weakly, so a message that arrives after the manager is gone is dropped.
     * Only MSG_RESET_FLAG does anything.
     */
    public static class FlagResetHandler extends Handler {
        private WeakReference<FullScreenManager> managerRef;

        public FlagResetHandler(FullScreenManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            if ( managerRef==null || managerRef.get()==null) {
                return;
            }
            FullScreenManager manager = managerRef.get();

            switch (msg.what) {
                case MSG_RESET_FLAG:
                    manager.transitioning = false;
                    break;
                default:
                    break;
            }
        }
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * Changes only the flag and requests nothing from the activity. toggleOrientation reads the
     * flag to pick a direction: after setLandscape(true), the next toggle requests portrait.
     */
    public void setLandscape(boolean land) {
        landscape = land;
    }

    /**
     * Does nothing unless a live activity is set. Each call replaces any reset still queued, so
     * the flag clears 1000 ms after the latest toggle.
     */
    public void toggleOrientation() {
        if (activityRef==null || activityRef.get()==null) return;
        active = true;
        transitioning = true;
        // Example: with landscape false, requestLandscape sets it to true and asks for sensor
        // landscape, which lets either landscape side follow the device. The next toggle goes back
        // to portrait.
        if (landscape) {
            requestPortrait();
        } else {
            requestLandscape();
        }
        handler.removeMessages(MSG_RESET_FLAG);
        handler.sendEmptyMessageDelayed(MSG_RESET_FLAG, 1000L);
    }

    public boolean isTransitioning() {
        return transitioning;
    }

    /**
     * Sets the flag without scheduling a reset and without cancelling one that toggleOrientation
     * already queued, so that message can still clear the flag.
     */
    public void beginTransition() {
        transitioning = true;
    }

    public void endTransition() {
        transitioning = false;
    }

    /**
     * The flag changes before the activity check and regardless of its result.
     */
    private void requestPortrait() {
        landscape = false;
        if(activityRef!=null && activityRef.get()!=null){
            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void requestLandscape() {
        landscape = true;
        if(activityRef!=null && activityRef.get()!=null){
            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Clears queued resets, drops the handler and clears the singleton. The released object has no
     * handler, so callers must get a fresh manager from getInstance instead of reusing it.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
        instance = null;
    }

    /**
     * Works on the given activity alone and ignores the singleton's state.
     */
    public static void setImmersiveMode(Activity activity, boolean immersive) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = activity.getWindow().getDecorView();
            // Starts from the current visibility so that unrelated flags already set survive.
            int systemUiVisibility = decorView.getSystemUiVisibility();
            int flags;
            if (immersive) {
                flags = systemUiVisibility | View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                // Masks off only the four listed bits, so IMMERSIVE_STICKY and LAYOUT_STABLE stay
                // set after leaving immersive mode.
                flags = systemUiVisibility &
                        ~View.SYSTEM_UI_FLAG_FULLSCREEN &
                        ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION &
                        ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN &
                        ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            decorView.setSystemUiVisibility(flags);
        }else {
            if (immersive) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
