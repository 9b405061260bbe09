/*
 * addView2 and removeView2 each log a fixed info message under TAG and then call
 * StackUtil.logStackTrace2. The view and layout arguments are never read.
 */
package hook;

import android.view.View;
import android.view.ViewGroup;

import app.util7.Logger2;

public class ImgoWindowManager {
    public static final String TAG = "ImgoWindowManager";

    public static void addView2(View view, ViewGroup.LayoutParams layoutParams) {
        Logger2.info(TAG, "addView()");
        StackUtil.logStackTrace2();
    }

    public static void removeView2(View view) {
        Logger2.info(TAG, "removeView()");
        StackUtil.logStackTrace2();
    }

}
