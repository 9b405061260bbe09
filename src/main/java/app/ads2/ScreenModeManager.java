/*
 * Keeps a list of ModeListener objects and tells each one when the video switches between the
 * half-screen and fullscreen mode strings.
 */
package app.ads2;

import java.util.ArrayList;

/**
 * 视频全屏、半屏模式切换监听
 */
public class ScreenModeManager {

    public static ScreenModeManager instance;

    public ArrayList<ModeListener> listeners = new ArrayList<>();

    public static String HALF_SCREEN_MODE = "HARLFSCREEN";
    public static String FULLSCREEN_MODE = "FULLSCREEN";

    public ScreenModeManager() {
    }

    public static ScreenModeManager getInstance() {

        if (instance == null) {
            synchronized (ScreenModeManager.class) {
                if (instance == null) {
                    instance = new ScreenModeManager();
                }
            }
        }
        return instance;
    }

    public void notifyModeChanged(final String mode) {
        if (listeners == null || listeners.size() <= 0) {
            return;
        }

        try {
            // An exception from any listener ends the loop through the catch, so the listeners
            // after it miss that change.
            final int size = listeners.size();
            for (int i = 0; i < size; i++) {
				listeners.get(i).onModeChanged(mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(ModeListener listener) {
        try {
            boolean result = listeners != null;
            // The contains check ignores duplicates, so a single removeListener call unregisters a
            // listener.
            result &= !listeners.contains(listener);
            if (result) {
                listeners.add(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeListener(ModeListener listener) {
        try {
            if (listeners != null && listeners.size() > 0 && listeners.contains(listener)) {
                listeners.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ModeListener {
        void onModeChanged(final String mode);
    }


}
