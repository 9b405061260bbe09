/*
 * Each static method writes a fixed info message under TAG through Logger2 and then calls
 * StackUtil.logStackTrace2. None reads its arguments.
 */
package hook;

import java.io.File;

import app.util7.Logger2;

public class ImgoEnvironmentManager {
    public static final String TAG = "ImgoEnvironmentManager";

    public static void getExternalStorageDirectory2() {
        Logger2.info(TAG, "getExternalStorageDirectory()");
        StackUtil.logStackTrace2();
    }

    public static void getExternalStoragePublicDirectory2(String type) {
        Logger2.info(TAG, "getExternalStoragePublicDirectory()");
        StackUtil.logStackTrace2();
    }

    public static void getExternalStorageState3() {
        Logger2.info(TAG, "getExternalStorageState()");
        StackUtil.logStackTrace2();
    }

    /**
     * The message is the same as in getExternalStorageState3, so these two overloads differ only
     * in what the stack-trace call adds after it.
     */
    public static void getExternalStorageStateFor(File dir) {
        Logger2.info(TAG, "getExternalStorageState()");
        StackUtil.logStackTrace2();
    }

}
