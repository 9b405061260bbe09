/*
 * Each static method logs a fixed info message under TAG through Logger2 and then calls
 * StackUtil.logStackTrace2. None of them reads its arguments or returns a value.
 */
package hook;

import android.content.Intent;
import android.os.Bundle;

import app.util7.Logger2;

public class ImgoContextManager {
    /**
     * Every method here passes this tag to Logger2.info, so all their messages share one log tag.
     */
    public static final String TAG = "ImgoContextManager";

    public static void startActivities2(Intent[] intents) {
        // The trailing 1 and 2 in the start messages tell the plain variants from the
        // Bundle-taking ones, which would otherwise log the same call name.
        Logger2.info(TAG, "startActivities() 1");
        StackUtil.logStackTrace2();
    }

    public static void startActivitiesWithOptions(Intent[] intents, Bundle bundle) {
        Logger2.info(TAG, "startActivities() 2");
        StackUtil.logStackTrace2();
    }

    public static void startActivity2(Intent intent) {
        Logger2.info(TAG, "startActivity() 1");
        StackUtil.logStackTrace2();
    }

    public static void startActivityWithOptions(Intent intent, Bundle bundle) {
        Logger2.info(TAG, "startActivity() 2");
        StackUtil.logStackTrace2();
    }

    public static void getExternalCacheDir2(){
        Logger2.info(TAG, "getExternalCacheDir()");
        StackUtil.logStackTrace2();
    }

    public static void getExternalCacheDirs2(){
        Logger2.info(TAG, "getExternalCacheDirs()");
        StackUtil.logStackTrace2();
    }

    public static void getExternalFilesDir2(String type){
        Logger2.info(TAG, "getExternalFilesDir()");
        StackUtil.logStackTrace2();
    }

    /**
     * The type argument is ignored. The message text matches the one in ImgoEnvironmentManager, so
     * only TAG separates the two in the log.
     */
    public static void getExternalStorageState2(String type){
        Logger2.info(TAG, "getExternalStorageState()");
        StackUtil.logStackTrace2();
    }

    public static void getExternalMediaDirs2(){
        Logger2.info(TAG, "getExternalMediaDirs()");
        StackUtil.logStackTrace2();
    }

}
