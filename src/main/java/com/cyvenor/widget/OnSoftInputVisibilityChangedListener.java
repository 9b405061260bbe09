/*
 * Detects the soft keyboard appearing and disappearing by comparing, on each layout pass of the
 * watched view, the window's visible display height with the screen height. Subclasses supply the
 * two callbacks. register attaches this listener to the view through SoftInputUtil and unregister
 * detaches it, so callers should pair them to stop callbacks.
 */
package com.cyvenor.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.SoftInputUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.core.AppContext;

public abstract class OnSoftInputVisibilityChangedListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final static String TAG = OnSoftInputVisibilityChangedListener.class.getSimpleName();
    public int visibleDelta;
    public int keyboardHeight;
    private int fullVisibleHeight;
    @Nullable
    private View view;
    private int initialOffset;
    private boolean softInputShown = false;
    private int visibleHeight; // 可见的界面高度

    public OnSoftInputVisibilityChangedListener(View view) {
        this.view = view;
    }

    @WithTryCatchRuntime
    @Override
    public final void onGlobalLayout() {
        if (view == null) {
            return;
        }
        int viewHeight = view.getHeight();
        // Layout passes before the view is measured report height 0 and are skipped, so no
        // keyboard state is judged from them.
        if (viewHeight <= 0) {
            return;
        }
        int screenHeight = getScreenHeight();
        if (initialOffset <= 0) {
            initialOffset = screenHeight - viewHeight;
        }
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        visibleHeight = rect.bottom - rect.top;
        keyboardHeight = screenHeight - visibleHeight;
        // For example, a 1920 screen with 1100 visible gives keyboardHeight 820, which is over
        // 640, so the keyboard counts as shown. With 1850 visible it is only 70, which covers
        // bars, so it counts as hidden.
        boolean modify = keyboardHeight > screenHeight / 3; // 高度变化大于窗口的3分之一即可认为有修改
        if (!modify) {
            // Remembers the height while the keyboard is hidden, so visibleDelta measures the
            // shrink from that height. It stays 0 if the keyboard is already shown on the first
            // layout.
            fullVisibleHeight = visibleHeight;
        } else {
            visibleDelta = fullVisibleHeight - visibleHeight;
        }
        // The callbacks fire only on a change of state. softInputShown stops them from repeating
        // on every layout pass.
        if (!softInputShown && modify) {
            onSoftInputVisible();
            softInputShown = true;
        } else if (softInputShown && !modify) {
            onSoftInputGone();
            softInputShown = false;
        }
    }

    public final void register() {
        SoftInputUtil.addOnGlobalLayoutListener(view, this);
    }

    public final void unregister() {
        SoftInputUtil.removeOnGlobalLayoutListener(view, this);
    }

    protected abstract void onSoftInputVisible();

    protected abstract void onSoftInputGone();

    public final int getScreenHeight() {
        return ScreenUtil.getScreenHeight(AppContext.getContext());
    }
}
