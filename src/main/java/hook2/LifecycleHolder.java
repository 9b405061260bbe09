/*
 * Holds a named activity through a SoftReference along with optional close and dismiss callbacks,
 * which invokeClose and invokeDismiss run only when set.
 */
package hook2;

import android.app.Activity;

import java.lang.ref.SoftReference;

public class LifecycleHolder {
    /**
     * Null until setActivity runs, so getActivity needs setActivity first; after that it can
     * return null once the activity is reclaimed.
     */
    public SoftReference<Activity> activityRef;
    public DismissCallback dismissCallback;
    public CloseCallback closeCallback;

    public interface CloseCallback {
        void call();
    }

    public interface DismissCallback {
        void call();
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public CloseCallback getCloseCallback() {
        return closeCallback;
    }

    public DismissCallback getDismissCallback() {
        return dismissCallback;
    }

    public String getName() {
        return name;
    }

    public String name;

    public void invokeClose() {
        if (closeCallback != null) {
            closeCallback.call();
        }
    }

    public void invokeDismiss() {
        if (dismissCallback != null) {
            dismissCallback.call();
        }
    }

    /**
     * Each call wraps a new reference, replacing the earlier one.
     */
    public void setActivity(Activity activity) {
        activityRef = new SoftReference<>(activity);
    }

    public void setCloseCallback(CloseCallback callback) {
        closeCallback = callback;
    }

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    public void setName(String name) {
        this.name = name;
    }
}
