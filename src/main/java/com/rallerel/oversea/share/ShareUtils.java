/*
 * Static entry points for sharing to social apps. They lazily set up one shared WeChat API and one
 * WeChatShareHandler, build share payloads, and delegate to the Facebook, Ins, Weibo and
 * ShareSdkHolder managers. Every WeChat method first calls initWxApi and, when WeChat is not
 * installed, stops with a toast and an error report. Otherwise it sets the handler's timeline flag
 * before sharing, because the handler is shared between calls. initSdks sets up Facebook and Zalo
 * once per process, and appendShareTrackParams tags share URLs with per-channel query parameters.
 */
package com.rallerel.oversea.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.rallerel.oversea.share.core.facebook.FacebookShareManager;
import com.rallerel.oversea.share.core.ins.InsShareManager;
import com.rallerel.oversea.share.core.weibo.WeiboShareManager;
import com.rallerel.oversea.share.core.weixin.WeChatShareHandler;
import com.rallerel.oversea.share.report.ShareReportHelper;
import com.rallerel.oversea.share_api.bean.JsDirectShareInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralravel.zalo.zalosdk.oauth.ZaloSDKApplication;

import java.io.ByteArrayOutputStream;

import app.core.AppContext;
import app.share3.ShareData2;
import app.share3.ShareInfo2;
import sharesdk.ShareSdkHolder;
import app.util7.AppInstallUtils;
import app.util7.BitmapFileSaver;
import app.util7.ToastUtils;

public class ShareUtils {

    public static final String ACTION_EXTRA_SHARE = "com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION";
    public static final String EXTRA_SHARE_CHANNEL = "extra_mgtv_share_channel";
    public static final String EXTRA_SHARE_RESULT = "extra_mgtv_share_result";
    /**
     * Created once by initWxApi with the first Context passed in, then reused for every later
     * WeChat share.
     */
    public static IWXAPI wxApi;

    /**
     * Shared by all WeChat share methods and built with the first caller's context; its timeline
     * flag persists between calls, so every method sets it before sharing.
     */
    public static WeChatShareHandler weixinShare;
    /**
     * Set by initSdks even when an SDK setup threw, so a failed setup is not retried.
     */
    public static boolean sdkInitialized = false;

    public static final String CHANNEL_QQ = "qq";
    public static final String CHANNEL_QZONE = "qzone";
    public static final String CHANNEL_WECHAT = "wechat";
    public static final String CHANNEL_MOMENTS = "moments";
    public static final String CHANNEL_WEIBO = "weibo";
    public static final String CHANNEL_FACEBOOK = "facebook";
    public static final String CHANNEL_INS = "ins";
    public static final String CHANNEL_TWITTER = "twitter";
    public static final String CHANNEL_ZALO = "zalo";
    public static final String CHANNEL_ZALO_FRIEND = "zalo_friend";

    // 复制链接
    public static final String CHANNEL_COPY_LINK = "copyLink";

    public static final int SHARE_RESULT_SUCCESS = 0;
    public static final int SHARE_RESULT_FAILED = 1;
    public static final int SHARE_RESULT_CANCEL = 2;

    public static void initWxApi(Context context) {
        if (wxApi == null) {
            // Reads the weixin.apk.key manifest meta-data value and registers the app under the
            // same key; calls after the first return early and ignore their context.
            wxApi = WXAPIFactory.createWXAPI(context, AppInstallUtils.getMetaDataValue("weixin.apk.key"), true);
            wxApi.registerApp(AppInstallUtils.getMetaDataValue("weixin.apk.key"));
        }
    }

    /**
     * Adds tracking parameters for known channels, joining with '&' when the URL already contains
     * '?' and with '?' otherwise. For example, channel wechat, url "/play/1" and track "abc" give
     * "/play/1?f=wxf&dc=abc". Facebook and Twitter get only dc. Other channels, such as ins, zalo
     * and copyLink, return the url unchanged, as does an empty url or channel. track is appended
     * without encoding.
     */
    public static String appendShareTrackParams(String channel, String url, String track) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(channel)) {
            switch (channel) {
                case CHANNEL_FACEBOOK:
                case CHANNEL_TWITTER:
                    if (url.contains("?")) {
                        url += "&dc=" + track;
                    } else {
                        url += "?dc=" + track;
                    }
                    break;
                case CHANNEL_MOMENTS:
                    if (url.contains("?")) {
                        url += "&f=wxq&dc=" + track;
                    } else {
                        url += "?f=wxq&dc=" + track;
                    }
                    break;
                case CHANNEL_WECHAT:
                    if (url.contains("?")) {
                        url += "&f=wxf&dc=" + track;
                    } else {
                        url += "?f=wxf&dc=" + track;
                    }
                    break;
                case CHANNEL_WEIBO:
                    if (url.contains("?")) {
                        url += "&f=wb&dc=" + track;
                    } else {
                        url += "?f=wb&dc=" + track;
                    }
                    break;
                case CHANNEL_QQ:
                    if (url.contains("?")) {
                        url += "&f=qq&dc=" + track;
                    } else {
                        url += "?f=qq&dc=" + track;
                    }
                    break;
                case CHANNEL_QZONE:
                    if (url.contains("?")) {
                        url += "&f=qz&dc=" + track;
                    } else {
                        url += "?f=qz&dc=" + track;
                    }
                    break;
            }
        }
        return url;
    }

    public static void initSdks(Application application) {
        if (sdkInitialized) {
            return;
        }
        // Each SDK is set up in its own try, so a Facebook failure does not skip Zalo; Facebook
        // uses the global context rather than the application argument.
        try {
            FacebookSdk.setApplicationId(AppInstallUtils.getMetaDataValue("com.facebook.sdk.ApplicationId"));
            FacebookSdk.sdkInitialize(AppContext.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Falls back to the global context when no Application is passed and that context is
            // one; if neither is available, Zalo is skipped.
            if (application == null && AppContext.getContext() instanceof Application) {
                application = (Application) AppContext.getContext();
            }
            if (application != null) {
                ZaloSDKApplication.wrap(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sdkInitialized = true;
    }


    public static void initWeiboSdk(Activity activity) {
       // Errors are printed and swallowed, so callers get no signal about whether Weibo was set
       // up.
       try {
            WeiboShareManager.getInstance().init(activity);
       } catch (Exception e) {
            e.printStackTrace();
       }

    }

    public static void shareToFacebookFeed(Activity activity, String title, String content, String link) {
          FacebookShareManager.getInstance().share2FacebookFeed(activity, title, content, link);
    }

    /**
     * 分享Facebook link
     */
    public static boolean shareToFacebookLink(Activity activity, String title, String desc, String link) {
        return FacebookShareManager.getInstance().shareToFacebookLink(activity, title, desc, link);
    }


    /**
     * 分享FacebookPhoto
     */
    public static boolean shareToFacebookPhoto(Activity activity, String imageTitle, Bitmap bitmap) {
        return FacebookShareManager.getInstance().shareToFacebookPhoto(activity, imageTitle, bitmap);
    }


    public static void shareToIns(Context context, Uri imageUri) {
        InsShareManager.getInstance().shareImage(context, imageUri);
    }


    /**
     * 分享链接到微信
     */
    public static boolean shareLinkToWeChat(Context context, String content, String func, Bitmap media, String result) {
        // Returns false only when WeChat is missing; otherwise it returns true once the request is
        // handed to the handler, whatever the share's outcome.
        initWxApi(context);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showBottomResourceToast(R.string.login_wx_uninstall);
            ShareReportHelper.reportShareTipError();
            return false;
        }

        if (weixinShare == null) {
            weixinShare = new WeChatShareHandler(context);
        }

        ShareData2 shareData = new ShareData2();
        shareData.setToAppId(content);
        shareData.setFunc(func);
        shareData.setResult(result);

        // A recycled bitmap cannot be encoded, so it is skipped and the share goes out without
        // image bytes.
        if (media != null && !media.isRecycled()) {
            shareData.setData(BitmapFileSaver.bitmapToBytes(media, 100, false));

        }
        // shareLinkToMoments runs the same steps and differs only by setting this flag to true.
        weixinShare.setTimeline(false);
        weixinShare.shareWebpage(shareData);
        return true;
    }

    public static boolean shareLinkToMoments(Context context, String title, String subTitle, Bitmap media, String result) {
        // Same steps as shareLinkToWeChat, with the timeline flag turned on.
        initWxApi(context);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showBottomResourceToast(R.string.login_wx_uninstall);
            ShareReportHelper.reportShareTipError();
            return false;
        }
        if (weixinShare == null) {
            weixinShare = new WeChatShareHandler(context);
        }
        ShareData2 shareData = new ShareData2();
        shareData.setToAppId(title);
        shareData.setFunc(subTitle);
        shareData.setResult(result);
        if (media != null && !media.isRecycled()) {
            shareData.setData(BitmapFileSaver.bitmapToBytes(media, 100, false));
        }
        weixinShare.setTimeline(true);
        weixinShare.shareWebpage(shareData);
        return true;
    }

    public static boolean shareToWeibo(Activity activity, String title, String content, String link, Bitmap bitmap) {
       return WeiboShareManager.getInstance().shareToWeibo(activity, title, content, link, bitmap);
    }

    public static boolean shareWebPageToWeChat(Context context, String title, String content, Bitmap media, String link) {
        initWxApi(context);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showBottomResourceToast(R.string.login_wx_uninstall);
            ShareReportHelper.reportShareTipError();
            return false;
        }

        if (weixinShare == null) {
            weixinShare = new WeChatShareHandler(context);
        }

        ShareInfo2 shareInfo = new ShareInfo2();
        shareInfo.setUrl(title);
        shareInfo.setTitle(content);
        shareInfo.setPlatform(link);

        // The bitmap goes on shareInfo as given; thumbnail bytes are added only for a bitmap that
        // is not recycled.
        shareInfo.setBitmap(media);
        if (media != null && !media.isRecycled()) {
            byte[] bytes = BitmapFileSaver.bitmapToBytes(media, 100, false);
            shareInfo.setThumbnail(bytes);
        }
        weixinShare.setTimeline(false);
        weixinShare.shareVideo(shareInfo);
        return true;
    }

    public static boolean shareWebPageToMoments(Context context, String url, String title, Bitmap bitmap, String scene) {
        initWxApi(context);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showBottomResourceToast(R.string.login_wx_uninstall);
            ShareReportHelper.reportShareTipError();
            return false;
        }


        if (weixinShare == null) {
            weixinShare = new WeChatShareHandler(context);
        }
        // Unlike shareWebPageToWeChat, only thumbnail bytes are attached, not the bitmap itself,
        // and the timeline flag is on.
        ShareInfo2 shareInfo = new ShareInfo2();
        shareInfo.setUrl(url);
        shareInfo.setTitle(title);
        shareInfo.setPlatform(scene);
        if (bitmap != null && !bitmap.isRecycled()) {
            shareInfo.setThumbnail(BitmapFileSaver.bitmapToBytes(bitmap, 100, false));
        }
        weixinShare.setTimeline(true);
        weixinShare.shareVideo(shareInfo);
        return true;
    }

    public static boolean shareWebPageWithMeta(Context context, String title, String imageUrl, String content, String shareUrl,
                                               String path, Bitmap thumb, String userName, boolean isSdk) {
        initWxApi(context);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showBottomResourceToast(R.string.login_wx_uninstall);
            ShareReportHelper.reportShareTipError();
            return false;
        }

        if (weixinShare == null) {
            weixinShare = new WeChatShareHandler(context);
        }
        ShareInfo2 shareInfo = new ShareInfo2();
        shareInfo.setUrl(shareUrl);
        shareInfo.setTitle(path);
        shareInfo.setPlatform(userName);

        shareInfo.setContent(title);
        shareInfo.setImageUrl(imageUrl);
        shareInfo.setDesc(content);

        // isSdk true maps to shareType 2, anything else to 1.
        if (isSdk) {
            shareInfo.shareType = 2;
        } else {
            shareInfo.shareType = 1;
        }

        // 逐步缩小缩略图，直到小于128KB
        if (thumb != null && !thumb.isRecycled()) {
            // Tries a longest side of 500, 450 and so on down to 50, ten attempts in all, and
            // keeps the first PNG under 131072 bytes. If even 50 is too large, no thumbnail is set
            // and the share still proceeds.
            int leng = 500;
            while (leng > 0) {
                byte[] bytes = compressBitmap(thumb, leng);
                if (bytes != null && bytes.length < 128 * 1024) {
                    shareInfo.setThumbnail(bytes);
                    break;
                }
                leng -= 50;
            }
        }

        weixinShare.setTimeline(false);
        // Returns true regardless of whether a thumbnail fit.
        weixinShare.shareMiniProgram(shareInfo);
        return true;
    }

    /**
     * Scales so the longer side is at most maxSize, keeping the aspect ratio through integer
     * division, then PNG-encodes. For example, 1000x600 at maxSize 500 becomes 500x300
     * (600*500/1000), and a square image keeps both sides at maxSize. An image already within
     * maxSize is encoded at its own size. PNG is lossless, so the quality 100 has no effect and
     * only shrinking lowers the byte count.
     */
    public static byte[] compressBitmap(Bitmap thumb, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int h = thumb.getHeight();
        int w = thumb.getWidth();
        // For an immutable source, a same-size scale returns thumb itself, which is why only a
        // different object is recycled below.
        Bitmap dst = Bitmap.createScaledBitmap(thumb, w, h, false);
        int max = Math.max(h, w);
        if (max > maxSize) {
            int w2 = maxSize;
            int h2 = maxSize;
            if (h > w) {
                w2 = w * maxSize / h;
            } else {
                h2 = h * maxSize / w;
            }
            dst = Bitmap.createScaledBitmap(dst, w2, h2, false);
        }
        dst.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (dst != thumb) {
            BitmapFileSaver.recycle(dst);
        }
        byte[] data = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static boolean shareImageToWeChat(Context context, Bitmap media, boolean timeline) {
        initWxApi(context);

        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showBottomResourceToast(R.string.login_wx_uninstall);
            ShareReportHelper.reportShareTipError();
            return false;
        }

        if (weixinShare == null) {
            weixinShare = new WeChatShareHandler(context);
        }
        // The caller chooses the timeline flag here; the bitmap goes to the handler as passed.
        weixinShare.setTimeline(timeline);
        weixinShare.shareImage(media);
        return true;
    }

    public static boolean shareLocalImageToWeChat(Context context, String filePath) {
        initWxApi(context);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showBottomResourceToast(R.string.login_wx_uninstall);
            ShareReportHelper.reportShareTipError();
            return false;
        }

        if (weixinShare == null) {
            weixinShare = new WeChatShareHandler(context);
        }
        ShareInfo2 shareInfo = new ShareInfo2();
        shareInfo.setPageId(filePath);
        // decodeFile returns null for a missing or undecodable file; the share then proceeds with
        // no bitmap or thumbnail, and the result comes from shareGif.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        shareInfo.setBitmap(bitmap);
        if (bitmap != null && !bitmap.isRecycled()) {
            shareInfo.setThumbnail(BitmapFileSaver.bitmapToBytes(bitmap, 100, false));
        }
        weixinShare.setTimeline(false);
        return weixinShare.shareGif(shareInfo);
    }

    public static boolean shareByJsInfo(Context context, JsDirectShareInfo jsDirectShareInfo) {
        // Any exception, including one from a null jsDirectShareInfo, is printed and reported as
        // false.
        try {
            return shareByDefaultSdk(context,
                    jsDirectShareInfo.title,
                    jsDirectShareInfo.shareDesc,
                    jsDirectShareInfo.shareUrl,
                    jsDirectShareInfo.shareIcon);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean shareByDefaultSdk(Context context,
                                            String title,
                                            String desc,
                                            String url,
                                            String defIcoUrl) {
        // Delegates to ShareSdkHolder's default share; an exception becomes false instead of
        // reaching the caller.
        try {
            return ShareSdkHolder.getInstance().shareByDefault(
                    context,
                    title,
                    desc,
                    url,
                    defIcoUrl
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean shareByJsInfoOverseas(Context context, JsDirectShareInfo jsDirectShareInfo) {
        // Same as shareByJsInfo but routed to ShareSdkHolder's alternate share.
        try {
            return shareByAlternateSdk(context,
                    jsDirectShareInfo.title,
                    jsDirectShareInfo.shareDesc,
                    jsDirectShareInfo.shareUrl,
                    jsDirectShareInfo.shareIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public static boolean shareByAlternateSdk(Context context, String title, String desc, String url, String defIcoUrl) {
        try {
            return ShareSdkHolder.getInstance().shareByAlternate(
                    context, title, desc,
                    url,
                    defIcoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
