package xwebutil;

import android.text.TextUtils;

import java.io.File;

import app.core.AppContext;
import app.xweb.XAppPathUtil;
import app.xweb.pkg.XAppPackageManager;

/**
 * Keys of the main web app's cached files (XAppPackageManager.getCachedFiles): XWebViewClient
 * serves such a file for any request whose url contains its key.
 */
public final class CdnSidSourceInvoker {

    private CdnSidSourceInvoker() {
    }

    /**
     * The file's path inside the main app's folder, without the leading separator (for example
     * {@code js/bridge.js}); the file name for a file outside that folder.
     */
    public static String getFileKey(File file) {
        String root = XAppPathUtil.getXAppDir(AppContext.getContext(), XAppPackageManager.MAIN_APP_ID).getAbsolutePath();
        String path = file.getAbsolutePath();
        if (!TextUtils.isEmpty(root) && path.startsWith(root + File.separator)) {
            return path.substring(root.length() + 1);
        }
        return file.getName();
    }
}
