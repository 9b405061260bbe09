/*
 * Forwards each Window.Callback method it overrides to a wrapped callback, so the window keeps its
 * usual key, touch, menu, panel and action-mode handling while no Exception or Error thrown by the
 * wrapped callback propagates back to its caller. Every method follows one pattern: call the
 * wrapped callback when it is non-null and pass back its result. On an Exception it prints the
 * stack trace, and on an Error it calls AppInfoManager's gc(). It then returns a fixed fallback:
 * false, null, or nothing for void methods. The only state is the single wrapped reference, set
 * once at construction.
 */
package com.cyvenor.live.tools.common.rootproxy.activity;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cyvenor.live.tools.common.AppInfoManager;

public class WindowProxyCallBack implements Window.Callback {
    /**
     * Final, so the forwarding target cannot change after construction; it may be null, and each
     * method then returns its fallback without calling anything.
     */
    private final Window.Callback mRealCallBack;

    /**
     * Package-private, so only code in this package can create the wrapper; the argument is stored
     * as given, without a null check.
     */
    WindowProxyCallBack(Window.Callback callback) {
        mRealCallBack = callback;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // False tells the window the key was not consumed, so a missing or failing callback
        // reports the key as unhandled instead of letting the exception reach the dispatcher.
        try {
            return mRealCallBack != null ? mRealCallBack.dispatchKeyEvent(event) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            // The Error is not rethrown; after AppInfoManager's gc() call, control falls through
            // to the fallback return below, which is the same pattern used in every method here.
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        try {
            return mRealCallBack != null ? mRealCallBack.dispatchKeyShortcutEvent(event) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events use the same guard, so if the wrapped handler throws, the touch is reported
        // as not handled (false) and the thrown exception stops here.
        try {
            return mRealCallBack != null ? mRealCallBack.dispatchTouchEvent(event) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        try {
            return mRealCallBack != null ? mRealCallBack.dispatchTrackballEvent(event) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        try {
            return mRealCallBack != null ? mRealCallBack.dispatchGenericMotionEvent(event) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        try {
            return mRealCallBack != null ? mRealCallBack.dispatchPopulateAccessibilityEvent(event) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Nullable
    @Override
    public View onCreatePanelView(int featureId) {
        // Null is both the no-callback and the failure result; for this callback null asks the
        // window to create its default panel view.
        try {
            return mRealCallBack != null ? mRealCallBack.onCreatePanelView(featureId) : null;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return null;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // False, including after a failure, means the panel menu is not displayed, because the
        // window only shows the panel when this returns true.
        try {
            return mRealCallBack != null ? mRealCallBack.onCreatePanelMenu(featureId, menu) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        try {
            return mRealCallBack != null ? mRealCallBack.onPreparePanel(featureId, view, menu) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        try {
            return mRealCallBack != null ? mRealCallBack.onMenuOpened(featureId, menu) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        try {
            return mRealCallBack != null ? mRealCallBack.onMenuItemSelected(featureId, item) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        // Void callbacks use an explicit null check instead of the ternary and simply return after
        // a caught failure, since there is no result to substitute.
        try {
            if (mRealCallBack != null) {
                mRealCallBack.onWindowAttributesChanged(attrs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }

    @Override
    public void onContentChanged() {
        try {
            if (mRealCallBack != null) {
                mRealCallBack.onContentChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            if (mRealCallBack != null) {
                mRealCallBack.onWindowFocusChanged(hasFocus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }

    @Override
    public void onAttachedToWindow() {
        try {
            if (mRealCallBack != null) {
                mRealCallBack.onAttachedToWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            if (mRealCallBack != null) {
                mRealCallBack.onDetachedFromWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        try {
            if (mRealCallBack != null) {
                mRealCallBack.onPanelClosed(featureId, menu);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }

    @Override
    public boolean onSearchRequested() {
        try {
            // False is returned both when nothing is wrapped and after a failure, so a throwing
            // search handler reports that no search was started.
            return mRealCallBack != null ? mRealCallBack.onSearchRequested() : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }


    /**
     * This overload exists in Window.Callback only from API 23, and the annotation lets lint flag
     * direct calls on older releases.
     */
    @RequiresApi(23)
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        try {
            return mRealCallBack != null ? mRealCallBack.onSearchRequested(searchEvent) : false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return false;
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // A null ActionMode is returned when nothing is wrapped or the wrapped callback failed;
        // for this callback null leaves the action mode to the system's default handling.
        try {
            return mRealCallBack != null ? mRealCallBack.onWindowStartingActionMode(callback) : null;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return null;
    }

    @Nullable
    @RequiresApi(23)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        try {
            return mRealCallBack != null ? mRealCallBack.onWindowStartingActionMode(callback, type) : null;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

        return null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        try {
            if (mRealCallBack != null) {
                mRealCallBack.onActionModeStarted(mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        try {
            if (mRealCallBack != null) {
                mRealCallBack.onActionModeFinished(mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }
}
