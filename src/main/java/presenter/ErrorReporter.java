/*
 * Holds one replaceable global listener for request errors. It starts as a no-op listener, and
 * setListener swaps it for every later getListener caller.
 */
package presenter;

import android.app.Activity;

/**
 * 请求出错混排提示
 */
public class ErrorReporter {
    public static ErrorListener defaultListener = new ErrorListener() {
        @Override
        public void onError(Activity activity, String msg, int code) {

        }
    };

    public interface ErrorListener {
        void onError(Activity activity, String msg, int code);
    }

    public static void setListener(ErrorListener listener) {
        defaultListener = listener;

    }

    public static ErrorListener getListener() {
        return defaultListener;
    }
}
