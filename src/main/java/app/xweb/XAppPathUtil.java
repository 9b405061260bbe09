package app.xweb;

import android.content.Context;

import java.io.File;

/**
 * Where the offline web-app packages live in the app's files directory: each app unpacked under
 * the root path in a folder named by its app id, downloads and temporary files beside it. Path
 * strings end with a separator, so an app id can be appended directly.
 */
public final class XAppPathUtil {

    private static final String BASE = "xweb";

    private XAppPathUtil() {
    }

    private static String base(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + BASE + File.separator;
    }

    /** The root of the unpacked apps. */
    public static String getAppRootPath(Context context) {
        return base(context) + "app" + File.separator;
    }

    public static String getXAppRootPath(Context context) {
        return getAppRootPath(context);
    }

    /** The folder the app {@code appId} is unpacked into. */
    public static File getAppDir(Context context, String appId) {
        return new File(getAppRootPath(context), appId);
    }

    public static File getXAppDir(Context context, String appId) {
        return getAppDir(context, appId);
    }

    /** The app's current folder, which is cleared before a new package is unpacked. */
    public static File getOldXAppDir(Context context, String appId) {
        return getAppDir(context, appId);
    }

    /** Where packages are downloaded to. */
    public static String getDownloadPath(Context context) {
        return base(context) + "download" + File.separator;
    }

    public static String getZipDownloadPath(Context context, String appId) {
        return getDownloadPath(context) + appId + ".zip";
    }

    /** Scratch space, emptied whenever a new app list arrives. */
    public static String getTempPath(Context context) {
        return base(context) + "temp" + File.separator;
    }
}
