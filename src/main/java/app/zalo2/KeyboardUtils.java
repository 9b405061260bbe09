/*
 * Static helpers for an Activity: hide the soft keyboard, hide it on touches across a view tree,
 * check network and permission state, and show a message dialog. attachHideKeyboardListener calls
 * hideKeyboard on each touch, and isNetworkAvailable consults hasPermission before querying
 * ConnectivityManager.
 */
package app.zalo2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.zalo.AlertDialog2;

import java.lang.reflect.Method;

public class KeyboardUtils {
    public static void hideKeyboard(Activity activity) {
        // A null activity or a missing input service makes this a silent no-op.
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, keep the soft input hidden through the window's input mode instead
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            // Without the permission, when the permission check fails, or on any exception (such
            // as a null ConnectivityManager), the result defaults to true instead of blocking
            // callers.
            if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                return true;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception ignored) {
            return true;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // -1 equals PackageManager.PERMISSION_DENIED, so any failure below leaves the result as
        // not granted.
        int result = -1;
        try {
            // The method is looked up on the context's runtime class and invoked reflectively, and
            // its boxed int result is unboxed.
            Method method = context.getClass().getMethod("checkSelfPermission", String.class);
            if (method != null) {
                result = (int) method.invoke(context, permission);
            } else {
                result = context.getPackageManager().checkPermission(permission, context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // PERMISSION_GRANTED is 0, so only a result of 0 returns true.
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void attachHideKeyboardListener(final Activity activity, View view) {
        // EditText views are skipped, so tapping a field does not hide the keyboard. Every other
        // view, ViewGroups included, gets a listener that replaces any touch listener it had, and
        // a null view throws NullPointerException here.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so the view's normal click and
                    // scroll handling still runs.
                    return false;
                }
            });
        }
        // The recursion covers only children present now; views added later get no listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachHideKeyboardListener(activity, innerView);
            }
        }
    }

    public static void requestAuthorization(Context context, String message, AlertDialog2.OkListener listener) {
        new AlertDialog2(context, listener).showMessage(message);
    }
}
