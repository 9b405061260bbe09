/*
 * Static helpers for views and web views that return quietly or report false instead of throwing
 * when a view, listener, observer or drawable is null. The layout-listener helpers also catch
 * exceptions thrown by the observer and turn them into false.
 */
package app.util7;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public final class ViewUtils2 {

    /**
     * Returns true only when the listener was registered; an observer that is no longer alive
     * throws on registration, which is caught and reported as false.
     */
    public static final boolean addGlobalLayoutListener(@Nullable View view,
            @Nullable ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null) {
            return false;
        }
        if (listener == null) {
            return false;
        }
        final ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer == null) {
            return false;
        }
        try {
            observer.addOnGlobalLayoutListener(listener);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    @TargetApi(17)
    public static final int getLayoutDirection(@Nullable View v) {
        // A null view reports 0, the value of View.LAYOUT_DIRECTION_LTR.
        if (v == null)
            return 0;
        return v.getLayoutDirection();
    }

    @TargetApi(16)
    public static final boolean removeGlobalLayoutListener(@Nullable View view,
            @Nullable ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null) {
            return false;
        }
        if (listener == null) {
            return false;
        }
        final ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer == null) {
            return false;
        }
        try {
            // Removing a listener that was never added is not an error, so true here doesn't prove
            // it had been registered.
            observer.removeOnGlobalLayoutListener(listener);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    @TargetApi(21)
    public static void setAcceptThirdPartyCookies(@Nullable WebView w, boolean accept) {
        if (w == null)
            return;
        // CookieManager is a process-wide singleton, but this setting applies to the given WebView
        // only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(w, accept);
    }

    @TargetApi(16)
    public static final void setBackground(@Nullable View v, @Nullable Drawable d) {
        if (v == null || d == null) {
            return;
        }
        v.setBackground(d);
    }
}
