package app.util6;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.util7.AppInstallUtils;

/**
 * Hands a downloaded ad app (an APK file) to the system installer, whichever screen or context
 * asks for it; the installer is opened through {@link AppInstallUtils#installApk}.
 */
public final class UrlParser {

    private UrlParser() {
    }

    /**
     * The package name of a download record, trimmed.
     */
    public static String parse(String packageName) {
        return packageName == null ? null : packageName.trim();
    }

    /**
     * Makes the downloaded file readable by the installer.
     */
    public static void prepare(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.setReadable(true, false);
            }
        }
    }

    public static void openFile(Activity activity, String path) {
        install(path);
    }

    public static void openFileWithContext(Context context, String path) {
        install(path);
    }

    public static void launch(Activity activity, String path) {
        install(path);
    }

    public static void handleUrl(Activity activity, String path) {
        install(path);
    }

    private static void install(String path) {
        if (!TextUtils.isEmpty(path)) {
            prepare(path);
            AppInstallUtils.installApk(path);
        }
    }
}
