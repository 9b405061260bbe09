/*
 * Drives the Facebook SDK share dialog for links, photos and feed posts, as a lazily created
 * singleton that extends ShareBroadcaster. Each share method first checks that the activity is
 * alive, remembers it and registers the lifecycle watcher once. It then creates the
 * CallbackManager on first use, builds a new ShareDialog bound to the shared callback, validates
 * input and shows content if the SDK says it can. Results arrive only if the host forwards its
 * onActivityResult here; the callback then shows toasts and reports through ShareReportHelper and
 * the ShareBroadcaster methods.
 */
package com.rallerel.oversea.share.core.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.internal.ShareFeedContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.rallerel.oversea.share.R;
import com.rallerel.oversea.share.report.ShareReportHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.share3.ShareBroadcaster;
import app.util7.ToastUtils;

/**
 * facebook分享
 */
public class FacebookShareManager extends ShareBroadcaster {

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    public static FacebookShareManager instance;
    /**
     * The activity of the latest share. The lifecycle watcher clears it once that activity is
     * destroyed, so the singleton stops referring to it.
     */
    public Activity activity;
    /**
     * Created once and reused by every dialog, so every dialog's result goes through this one
     * manager.
     */
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;

    public static FacebookShareManager getInstance() {
        if (instance == null) {
            instance = new FacebookShareManager();
        }
        return instance;
    }

    @Override
    public String getShareChannel() {
        return "facebook";
    }

    /**
     * Guards watchActivity so the callbacks are registered on the Application only once, however
     * many shares run.
     */
    private boolean lifecycleWatched;

    private void watchActivity(Activity activity) {
        if (lifecycleWatched) {
            return;
        }
        lifecycleWatched = true;
        // Registered on the Application, so these callbacks see every activity; only
        // onActivityDestroyed acts.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Only the remembered activity clears the fields; destroying any other activity
                // leaves them untouched.
                if (a == FacebookShareManager.this.activity) {
                    FacebookShareManager.this.activity = null;
                    shareDialog = null;
                }
            }
        });
    }

    /**
     * One callback serves every dialog.
     */
    public FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        // Success reports result "0" to ShareReportHelper; cancel and error both report "1", and
        // error also reports the tip error.
        @Override
        public void onSuccess(Sharer.Result result) {
            ShareReportHelper.reportResult("24", "0");
            reportShareCancel();
        }

        @Override
        public void onCancel() {
            ToastUtils.showLongBottomResourceToast(R.string.share_cancel);
            ShareReportHelper.reportResult("24", "1");
            reportShareFail();
        }

        @Override
        public void onError(FacebookException e) {
            // e may be null, and then the toast shows only the failure text.
            ToastUtils.showLongBottomToast(AppContext.getContext().getResources().getString(R.string.share_failed) +
                    (e == null ? "" : e.getMessage()));
            ShareReportHelper.reportResult("24", "1");
            ShareReportHelper.reportShareTipError();
            reportShareOk();
        }
    };

    /**
     * The hosting activity must call this from its onActivityResult. Until a share has created
     * callbackManager, the call is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 分享链接到facebook
     *
     * @param activity 当前activity
     * @param name     分享文本，作为quote
     * @param url      分享网页地址
     * @param iconUrl  图片地址，未使用
     */
    @WithTryCatchRuntime
    public boolean shareToFacebookLink(Activity activity, @NonNull String name, @NonNull String url, String iconUrl) {
        // A finishing or destroyed activity cannot host a dialog, so the share ends with false and
        // reports nothing.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return false;
        }
        this.activity = activity;
        watchActivity(activity);
        if(callbackManager == null){
            callbackManager = CallbackManager.Factory.create();
        }
        // A new dialog per share binds it to the current activity. Registering it with the shared
        // callbackManager is what routes its result to callback.
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, callback);
        // @NonNull is not enforced at run time, so an empty or null name or url is caught here. It
        // shows a parameter-error toast, reports the error and returns false.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            ToastUtils.showLongBottomToast(this.activity.getString(R.string.share_twitter_param_err));
            ShareReportHelper.reportShareTipError();
            reportShareOk();
            return false;
        }
        // When canShow is false, nothing is shown and the method still returns true.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // name becomes the quote; iconUrl is never read.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .setQuote(name)
                    .build();
            if (shareDialog != null) {
                shareDialog.show(content);
            }
        }
        return true;
    }

    @WithTryCatchRuntime
    public boolean shareToFacebookPhoto(Activity activity, String title, Bitmap bitmap) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return false;
        }
        this.activity = activity;
        watchActivity(activity);

        if(callbackManager == null){
            callbackManager = CallbackManager.Factory.create();
        }
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, callback);
        if(bitmap == null) {
            ToastUtils.showLongBottomToast(this.activity.getString(R.string.share_twitter_param_err));
            ShareReportHelper.reportShareTipError();
            reportShareOk();
            return false;
        }

        // Unlike the link share, this shows the me_login_thirdparty_toast_error_uninstall message
        // with "Facebook" filled in when photo content cannot be shown, then returns false.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            if (shareDialog != null) {
                shareDialog.show(content);
            }
            // True only when the dialog was asked to show the photo.
            return true;
        } else {
            ToastUtils.showLongBottomToast(this.activity.getResources().getString(R.string.me_login_thirdparty_toast_error_uninstall,"Facebook"));
        }
        return false;
    }

    @WithTryCatchRuntime
    public void share2FacebookFeed(Activity activity, String title, String contentUrl, String photoUrl) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        this.activity = activity;
        watchActivity(activity);
        if(callbackManager == null){
            callbackManager = CallbackManager.Factory.create();
        }
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, callback);
        // Only contentUrl is required; title and photoUrl may be empty.
        if (TextUtils.isEmpty(contentUrl)) {
            ToastUtils.showLongBottomToast(this.activity.getString(R.string.share_twitter_param_err));
            ShareReportHelper.reportShareTipError();
            reportShareOk();
            return;
        }
        // The capability check asks about ShareLinkContent, while the content built below is
        // ShareFeedContent from the SDK's internal package.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareFeedContent content = new ShareFeedContent.Builder()
                    .setLink(contentUrl)
                    //这个是title
                    .setLinkName(title)
                    .setPicture(photoUrl)       //图片地址
                    .build();
            if (shareDialog != null) {
                shareDialog.show(content);
            }
        }
    }

}
