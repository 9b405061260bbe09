/*
 * Detects the on-screen keyboard from global layout passes. After addListener registers it on
 * targetView, each pass compares the window's visible display frame with the screen height. It
 * calls onKeyboardShown or onKeyboardHidden once per change, tracked by keyboardShowing. Call
 * removeListener with the same view to stop the callbacks.
 */
package com.cyvenor.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.util7.ScreenUtil;
import app.util7.ViewUtils2;

public abstract class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final String TAG = "e";

    public int keyboardHeight;
    public int visibleHeight;
    public int offset;// 偏移

    public int visibleFrameHeight;
    public int occludedHeight;

    public boolean keyboardShowing = false;

    @Nullable
    public View targetView;

    public KeyboardVisibilityDetector(View parent) {
        this.targetView = parent;
    }

    public final void addListener() {
        ViewUtils2.addGlobalLayoutListener(targetView, this);
    }

    public final void removeListener() {
        ViewUtils2.removeGlobalLayoutListener(targetView, this);
    }

    public final int getScreenHeight() {
        return ScreenUtil.getScreenHeight(AppContext.getContext());
    }

    public abstract void onKeyboardHidden();

    public abstract void onKeyboardShown();

    @Override
    public final void onGlobalLayout() {
        if (null == targetView) {
            return;
        }
        int viewHeight = targetView.getHeight();
        if (viewHeight <= 0) {
            return;
        }

        int newWindowHeight = getScreenHeight();
        // Recomputed on each pass while offset is still 0 or less, so it settles on the first
        // positive difference.
        if (offset <= 0) {
            offset = (newWindowHeight - viewHeight);
        }

        Rect visibleFrame = new Rect();
        targetView.getWindowVisibleDisplayFrame(visibleFrame);
        visibleFrameHeight = visibleFrame.bottom - visibleFrame.top;
        occludedHeight = newWindowHeight - visibleFrameHeight;
        // More than a third of the screen hidden counts as the keyboard being shown. For example,
        // with a 2400-pixel screen and a 1400-pixel frame, 1000 is hidden, which is more than 800,
        // so the keyboard is shown. With a visibleHeight of 2300 from an earlier pass,
        // keyboardHeight becomes 900.
        boolean visibilityChanged = occludedHeight > newWindowHeight / 3;
        if (!visibilityChanged) {
            visibleHeight = visibleFrameHeight;
        } else {
            keyboardHeight = visibleHeight - visibleFrameHeight;
        }

        if (!keyboardShowing && visibilityChanged) {
            onKeyboardShown();
            keyboardShowing = true;
        } else if (keyboardShowing && !visibilityChanged) {
            onKeyboardHidden();
            keyboardShowing = false;
        }
    }
}
