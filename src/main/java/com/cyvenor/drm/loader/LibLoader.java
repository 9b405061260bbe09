/*
 * Loads a native library by name through System.loadLibrary and, when a Context is given and that
 * load fails, loads it again by absolute path under the app's data directory. The return value
 * tells which way succeeded: LAYER_LOADLIBRARY (0) for the plain load, LAYER_LOAD (1) for the path
 * load.
 */
package com.cyvenor.drm.loader;

import android.content.Context;

import com.rallerel.media.player.pragma.DebugLog;

public class LibLoader {
    private static final String TAG = "LibLoader";

    public static final int LAYER_EXCEPTION = -1;
    public static final int LAYER_LOADLIBRARY = 0;
    public static final int LAYER_LOAD = 1;
    public static final int LAYER_BACKUP_LOAD = 2;

    /**
     * Gives an empty string only for a null throwable; a throwable with no message still yields
     * null.
     */
    public static String getErrMsg(Throwable th) {
        return th != null ? th.getMessage() : "";
    }

    /**
     * With a null Context there is no fallback path to build, so a failed load throws straight to
     * the caller.
     */
    public static int loadLibrary(Context ctx, String lib) throws UnsatisfiedLinkError, SecurityException, NullPointerException {
        if (ctx == null) {
            DebugLog.i("LibLoader", "loadLibrary " + lib);
            System.loadLibrary(lib);
            DebugLog.i("LibLoader", "loadLibrary " + lib + " success");
            return 0;
        }
        String str = "";
        try {
            DebugLog.i("LibLoader", "loadLibrary " + lib);
            System.loadLibrary(lib);
            DebugLog.i("LibLoader", "loadLibrary " + lib + " success");
            return 0;
        } catch (UnsatisfiedLinkError e) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("loadLibrary UnsatisfiedLinkError ");
            sb.append(getErrMsg(e));
            str = sb.toString();
        } catch (Exception e2) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(str);
            sb2.append("loadLibrary Exception ");
            sb2.append(getErrMsg(e2));
            str = sb2.toString();
        } catch (Throwable th) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(str);
            sb3.append("loadLibrary Throwable ");
            sb3.append(getErrMsg(th));
            str = sb3.toString();
        }
        DebugLog.e(TAG, str);
        DebugLog.e(TAG, "change to retryload");
        DebugLog.i(TAG, "retryload " + lib);
        // Any failure of the path load is not caught here and reaches the caller.
        return retryload(ctx, lib, str);
    }


    private static int retryload(Context ctx, String lib, String errMsg) throws UnsatisfiedLinkError, SecurityException, NullPointerException {
        // The path is the parent of the files directory plus "/lib/" plus the platform file name
        // for the library; on Android, System.mapLibraryName turns "foo" into "libfoo.so".
        String libpath = ctx.getFilesDir().getParentFile().getAbsolutePath() + "/lib/" + System.mapLibraryName(lib);
        DebugLog.i("LibLoader", "retry Load:" + libpath);
        System.load(libpath);
        return 1;
    }
}
