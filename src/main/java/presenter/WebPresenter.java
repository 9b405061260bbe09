package presenter;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oversea.xweb.bean.GetAppListBean;

import app.xweb.XAppPathUtil;
import app.xweb.pkg.XAppPackageManager;
import app.xweb.XWebHelper;

import java.io.File;

/**
 * The web app a page of the xweb module shows: its app id, user and first url, and whether the
 * app's offline package is downloaded and unpacked here. While it is, XWebViewClient serves the
 * page's files from the package folder ({@link #getBasePath()}) instead of the network; an xweb
 * app whose package is missing falls back to its online pages.
 */
public class WebPresenter {
    public final String appId;
    public final String userId;
    public final String url;
    /**
     * The app's record from the offline app list, or null when the id names no stored app.
     */
    public final GetAppListBean.XAppInfo appInfo;
    /**
     * Whether the package is usable: the app is stored, asks for its package and the package's
     * index file is unpacked.
     */
    public final boolean enabled;

    public WebPresenter(String appId, String userId, String url) {
        this.appId = appId;
        this.userId = userId;
        this.url = url;
        this.appInfo = XWebHelper.isValidAppId(appId) ? XAppPackageManager.getInstance().getAppInfo(appId) : null;
        this.enabled = appInfo != null && XAppPackageManager.getInstance().isUsingPackage(appId)
                && XWebHelper.isAppDownloaded(appInfo);
    }

    /**
     * The key the page's remote client registers under with the xweb service: the app id.
     */
    public String getTag() {
        return appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The scene the page stack knows the page by: the app id.
     */
    public String getCurrent() {
        return appId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The page is served from the app's offline package. */
    public boolean isOfflinePackage() {
        return enabled;
    }

    /** The page belongs to an xweb app whose package can't be used, so it loads online. */
    public boolean isFallback() {
        return XWebHelper.isValidAppId(appId) && !enabled;
    }

    /**
     * The online index page of the app; a page of no stored app is its own index.
     */
    public String getIndexUrl() {
        if (appInfo != null && !TextUtils.isEmpty(appInfo.originUrl)) {
            return appInfo.originUrl;
        }
        return url == null ? "" : url;
    }

    /** The folder of the unpacked app, ending with a separator. */
    public String getLocalPath(Context context) {
        return XAppPathUtil.getAppDir(context, appId).getAbsolutePath() + File.separator;
    }

    /** The folder of the unpacked app the package manager keeps for the app id. */
    public String getBasePath() {
        return XAppPackageManager.getInstance().getBasePath(appId);
    }

    /** The package's start page, inside {@link #getBasePath()}. */
    public String getIndexFileName() {
        return XAppPackageManager.getInstance().getIndexPath(appId);
    }
}
