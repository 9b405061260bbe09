/*
 * Wraps the Weibo SDK's IWBAPI: it registers the API with a key read from ConfigLookup, checks
 * whether the Weibo app is installed, sends share messages and hands result intents back to the
 * SDK. Registration runs in the constructor and again before each share, so a helper built without
 * a usable activity can still register later.
 */
package com.rallerel.oversea.share.core.weibo;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import app.device.ConfigLookup;
import app.device.Logger;

public class WeiboApiHelper {
    public static final String TAG = "a";
    public static final int REQUEST_CODE = 53811;

    public Activity activity;
    public IWBAPI wbApi;
    public boolean registered = false;

    public WeiboApiHelper(Activity activity) {
        this.activity = activity;
        initWbApi(activity);
    }

    /**
     * Registers at most once: an existing wbApi returns early, while a null or finishing activity
     * leaves wbApi null and registered false, so a later call can retry.
     */
    public final void initWbApi(Activity activity) {
        if (wbApi != null) {
            Logger.log(TAG, "createWBAPI() mWBAPI is exist !!!");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Logger.log(TAG, "createWBAPI() act == null !!!");
            return;
        }
        AuthInfo authInfo = new AuthInfo(activity, ConfigLookup.getValue("weibo.apk.key"), "https://api.weibo.com/oauth2/default.html", "all");
        wbApi = WBAPIFactory.createWBAPI(activity);
        wbApi.registerApp(activity, authInfo);
        registered = true;
    }

    /**
     * When registration never created wbApi, this does nothing and never invokes the callback.
     */
    public void handleResult(@Nullable Intent intent, WbShareCallback callback) {
        if (wbApi != null) {
            wbApi.doResultIntent(intent, callback);
        }
    }

    public boolean isWeiboInstalled() {
        return wbApi != null && wbApi.isWBAppInstalled();
    }

    /**
     * Throws if registration still fails after retrying with the given activity.
     */
    public void share(Activity activity, WeiboMultiMessage multimessage, boolean isShareToStory) {
        initWbApi(activity);
        if (!registered) {
            throw new RuntimeException("please call WbShareHandler.registerApp(),before use share function");
        }
        if (!isWeiboInstalled() && isShareToStory) {
            return;
        }

        // After the early return this reduces to story or installed. For example, a non-story
        // share with Weibo missing goes to shareViaWeb, and a story share with Weibo present goes
        // to shareViaSso.
        if (isShareToStory || (!isShareToStory && isWeiboInstalled())) {
            shareViaSso(multimessage);
        } else {
            shareViaWeb(multimessage);
        }
    }

    public final void shareViaSso(WeiboMultiMessage multimessage) {
        if (multimessage == null) {
            return;
        }

        if (wbApi != null) {
            wbApi.shareMessage(multimessage, true);
        }
    }

    public final void shareViaWeb(WeiboMultiMessage multimessage) {
        if (multimessage == null) {
            return;
        }

        if (wbApi != null) {
            wbApi.shareMessage(multimessage, false);
        }
    }
}
