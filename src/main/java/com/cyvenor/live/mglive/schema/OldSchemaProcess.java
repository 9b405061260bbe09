/*
 * Handles older URL forms by plain prefix matching on the raw string rather than on the getSchema
 * key. Each match is routed to a navigation helper that reads its own query parameters. Earlier
 * links match the normalized key, so some of these prefixes, such as home, upload, pay and
 * identify, are consumed before they reach this link. Most branches return true even when the
 * helper finds nothing to open, so only URLs matching no prefix pass to DefaultSchemaProcess.
 * Helpers catch their own parse errors and only print them.
 */
package com.cyvenor.live.mglive.schema;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.live.mglive.request.RebuildRquestManager;
import com.cyvenor.live.mglive.webview.SchemaConstants;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.user.UserInfoManager;

class OldSchemaProcess extends AbstractSchemaProcess {

    public OldSchemaProcess(AbstractSchemaProcess process) {
        super(process);
    }

    @Override
    boolean handler(String url) {
        // Passes off as false, so an unmatched URL returns false instead of opening the main page.
        return jumpToActivity(url, false);
    }

    private boolean jumpToActivity(String url, boolean off) {
        Logger.d(TAG,url);
        if (url.startsWith("mglive://mglive/upload")) {
            navigateRecordVideo(url);
            return true;
        } else if (url.startsWith("mglive://mglive/feeddetail")) {
            navigateDynamicDetail(url);
            return true;
        } else if (url.startsWith("mglive://mglive/home")) {
            navigateMainActivity();
            return true;
        } else if (url.startsWith("mglive://mglive/coupon")) {
            navigateUserCard();
            return true;
        } else if (url.startsWith("mglive://mglive/pay") || url.startsWith("imgotv://coinpay")) {
            navigatePay();
            return true;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            navigateWebView(url);
            return true;
        } else if (url.startsWith("mglive://mglive/recommend")) {
            navigateRecommend(url);
            return true;
        } else if (url.startsWith("mglive://mglive/plive")) {
            navigateStarLive(url);
            return true;
        } else if (url.startsWith(SchemaConstants.MGLIVE_URL_STAR_PLAY) || url.startsWith("mglive://mglive/play")) {
            navigateStarPlay(url);
            return true;
        } else if (url.startsWith("mglive://mglive/webview")) {
            navigateWeb(url);
            return true;
        } else if (url.startsWith("mglive://mglive/mytask")) {
            navigateWeb(url);
            return true;
        } else if (url.startsWith("mglive://mglive/identify")) {
            navigateIdentity(url);
            return true;
        } else if (url.startsWith("mglive://mglive/task")) {
            try {
                Uri uri = Uri.parse(url);
                String h5Url = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(h5Url)) {
                    navigateWebView(h5Url);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        } else if (url.startsWith("mglive://mglive/redirect")) {
            try {
                Uri uri = Uri.parse(url);
                String h5Url = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(h5Url)) {
                    navigateWebView(h5Url);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        }
        if (off) {
            navigateMainActivity();
            return true;
        }
        return false;
    }

    private void navigateMainActivity() {
        RouterNavigation.navigateMainActivity(1);
    }

    /**
     * fid is null when absent and is passed on unchecked.
     */
    private void navigateDynamicDetail(String url) {
        try {
            String feeId = Uri.parse(url).getQueryParameter("fid");
            RouterNavigation.navigationDynamicDetailsActivity(feeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void navigateArtistpace(String url) {
        try {
            String uid = Uri.parse(url).getQueryParameter("uid");
            String fid = Uri.parse(url).getQueryParameter("fid");
            RouterNavigation.navigationDetailActivity(uid, fid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void navigateRecommend(String url) {
        RouterNavigation.navigationRecommendActivity(getUrlTitle(url));
    }

    /**
     * auid is null when absent and is passed as read.
     */
    private void navigateStarLive(String url) {
        try {
            String anchorId = Uri.parse(url).getQueryParameter("auid");
            RouterNavigation.navigationPlayActivity(anchorId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void navigateStarPlay(String url) {
        try {
            RouterNavigation.navigationPlayActivityForUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens only the page named by the url parameter; an empty value opens nothing.
     */
    private void navigateWeb(String url) {
        try {
            Uri uri = Uri.parse(url);
            String h5Url = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(h5Url)) {
                navigateWebView(h5Url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requires a logged-in user; otherwise the login page opens instead. A null status stops here,
     * and statuses other than those listed below open nothing.
     */
    private void navigateIdentity(String url) {
        if (!UserInfoManager.getInstance().isLogin()) {
            RouterNavigation.navigationLoginActivity();
            return;
        }

        String status = UserInfoManager.getInstance().getPracticerstatus();
        if (status == null) {
            return;
        }
        Uri uri = Uri.parse(url);

        String withTask = uri.getQueryParameter("withTask");

        // Status values pick the target: 0, 6 and 3 open the trainee auth page with withTask, 4
        // and 2 open the mission page, and 1 opens the checking page.
        switch (status){
            case "0":
            case "6":
            case "3":
                RouterNavigation.navigateTraineeAuthActivityForResult(true, withTask, status, 0);
                break;
            case "4":
            case "2":
                RouterNavigation.navigateMissionActivity(status);
                break;
            case "1":
                RouterNavigation.navigateTraineeAuthCheckingActivity();
                break;

        }

    }

    /**
     * The URL goes through checkWebViewHttp before opening, and the title is read from the
     * original URL.
     */
    private void navigateWebView(String url) {
        RouterNavigation.navigationWebActivity(RebuildRquestManager.getInstance().checkWebViewHttp(url), getUrlTitle(url));
    }

    /**
     * Returns the title parameter cut to its first 15 characters, null when it is absent, or "" if
     * parsing throws; a 20-character title becomes its first 15.
     */
    @Nullable
    private String getUrlTitle(String url) {
        String title;
        try {
            Uri uri = Uri.parse(url);
            title = uri.getQueryParameter("title");
            if (!TextUtils.isEmpty(title)) {
                if (title.length() > 15) {
                    title = title.substring(0, 15);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            title = "";
        }
        return title;
    }

    /**
     * Reads cid, aid and title and cuts the title to 15 characters as getUrlTitle does. If parsing
     * throws, the three fall back to "0", "0" and "", and the record page still opens.
     */
    private void navigateRecordVideo(String url) {
        String cId;
        String aId;
        String title;
        try {
            Uri uri = Uri.parse(url);
            cId = Uri.parse(url).getQueryParameter("cid");
            aId = Uri.parse(url).getQueryParameter("aid");
            title = uri.getQueryParameter("title");
            if (!TextUtils.isEmpty(title)) {
                if (title.length() > 15) {
                    title = title.substring(0, 15);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            cId = "0";
            aId = "0";
            title = "";
        }
        RouterNavigation.navigateRecordMainActivity(cId, aId, title, 1, 0);
    }

    private void navigateUserCard(){
        RouterNavigation.navigateUserCardActivity();
    }

    private void navigatePay() {
        RouterNavigation.navigationPay();
    }

}
