/*
 * Handles a tap on the WeChat chat entry of a share panel, following the same flow as the Moments
 * item. It reports the click and applies wechat-specific custom content to the ShareInfo. It then
 * shares a local GIF file, a screenshot, a poster bitmap, or a loaded cover image with a link
 * through ShareUtils. Results are reported with "2" as the first argument, and the callback is
 * dismissed only after a failed or impossible share. Image loads finish asynchronously, so those
 * branches report and dismiss from the BitmapCallback.
 */
package com.rallerel.oversea.share.core.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.rallerel.oversea.share.R;
import com.rallerel.oversea.share.ShareUtils;
import com.rallerel.oversea.share.report.ShareReportHelper;
import com.rallerel.oversea.share_api.bean.JsParameterShare;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import app.core.AppContext;
import app.image.callback.BitmapCallback;
import app.share.ShareCallback;
import app.share.ShareChannel;
import app.util7.ToastUtils;

import java.util.UUID;

public class WeChatShareItem implements ShareChannel {

    /**
     * Used by the callbacks and the GIF branch; the poster branch calls reportShareResult
     * directly.
     */
    public static void notifyShareResult(boolean isSuc) {
        reportShareResult(isSuc);
    }

    @WithTryCatchRuntime
    private static void reportShareResult(boolean isSuc) {
        // Success reports ("2", "2") and failure ("2", "1").
        if (isSuc) {
            ShareReportHelper.reportResult("2", "2");
        } else {
            ShareReportHelper.reportResult("2", "1");
        }
    }

    @Override
    public String getName() {
        return AppContext.getContext().getResources().getString(R.string.share_wechat);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_share_wechat;
    }

    @Override
    public int type() {
        // Returns 0 for the chat channel, while the Moments item returns 1.
        return 0;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(final Context context, final ShareInfo info, final ShareCallback callback) {
        ShareReportHelper.reportClick("2");

        // wechat custom content overwrites img, title, url and desc on the caller's object before
        // anything else reads them.
        if (info != null && info.newShare != null && info.newShare.customInfo != null) {
            JsParameterShare jsShare = info.newShare;
            if (jsShare.customInfo.wechat != null) {
                info.img = jsShare.customInfo.wechat.img;
                info.title = jsShare.customInfo.wechat.title;
                info.url = jsShare.customInfo.wechat.url;
                info.desc = jsShare.customInfo.wechat.desc;
            }
        }
        // A missing context or info reports the failure before toasting; the callback is left
        // open.
        if (context == null || info == null) {
            ShareReportHelper.reportResult("2", "1");

            ToastUtils.showBottomResourceToast(R.string.share_failed);
            ShareReportHelper.reportShareTipError();
            return;
        }

        // Generated once per click and used by both callbacks as the dc query value.
        final String mUUid = java.util.UUID.randomUUID().toString();

        final boolean isVideoShare = info.isVideoShare;
        final boolean isScreenShot = info.isScreenShot;
        final boolean isShortVideo = info.isShortVideo;
        final boolean isOnlyImage = info.isOnlyImage;

        // Unlike the Moments item, the GIF path screenShotGifUrl goes straight to
        // shareLocalImageToWeChat, synchronously and with no bitmap load.
        if (info.isGif) {
            boolean isSuc = ShareUtils.shareLocalImageToWeChat(context, info.screenShotGifUrl);
            notifyShareResult(isSuc);
            if (!isSuc && callback != null) {
                callback.dismiss();
            }
        } else if (isScreenShot && info.mScreenshot != null) {
            ImageLoader.loadBitmap(AppContext.getContext(), info.mScreenshot.path, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Passes false here, where the Moments item passes true.
                    boolean isSuc = ShareUtils.shareImageToWeChat(context, bitmap, false);
                    notifyShareResult(isSuc);
                    if (!isSuc && callback != null) {
                        callback.dismiss();
                    }
                }

                @Override
                public void onError() {
                    ToastUtils.showBottomResourceToast(R.string.share_failed);
                    ShareReportHelper.reportResult("2", "1");
                    ShareReportHelper.reportShareTipError();

                    if (callback != null) {
                        callback.dismiss();
                    }
                }
            });
        } else if (info.isPosterShare && info.bitmapImg != null) {
            // Synchronous, because the poster is already a Bitmap.
            boolean isSuc = ShareUtils.shareImageToWeChat(context, info.bitmapImg, false);
            reportShareResult(isSuc);
            if (!isSuc && callback != null) {
                callback.dismiss();
            }
        } else {
            // The cover at info.img becomes the thumbnail; onError substitutes the launcher icon.
            ImageLoader.loadBitmap(AppContext.getContext(), info.img, new BitmapCallback() {
                @WithTryCatchRuntime
                @Override
                public void onError() {
                    // context was checked non-null in onClick and is final, so it is used here
                    // without another check.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    if (TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.title)) {
                        ToastUtils.showBottomResourceToast(R.string.share_failed);
                        ShareReportHelper.reportResult("2", "1");
                        ShareReportHelper.reportShareTipError();

                        if (callback != null) {
                            callback.dismiss();
                        }
                        return;
                    }

                    String shareUrl;
                    // Same URL rule as the Moments item but with to=wechat-f. For example, "/v"
                    // for a short video becomes "/v?to=wechat-f", and "/v?a=1" for another share
                    // becomes "/v?a=1&f=wxf&dc=<uuid>".
                    if (info.url.contains("?")) {
                        if (isShortVideo) {
                            shareUrl = info.url + "&to=wechat-f";
                        } else {
                            shareUrl = info.url + "&f=wxf&dc=" + mUUid;
                        }
                    } else {
                        if (isShortVideo) {
                            shareUrl = info.url + "?to=wechat-f";
                        } else {
                            shareUrl = info.url + "?f=wxf&dc=" + mUUid;
                        }
                    }

                    boolean isSuc;
                    if (isVideoShare) {
                        isSuc = ShareUtils.shareWebPageToWeChat(context, info.title, info.desc, bitmap, shareUrl);
                    } else if (isOnlyImage) {
                        isSuc = false;
                    } else {
                        isSuc = ShareUtils.shareLinkToWeChat(context, info.title, info.desc, bitmap, shareUrl);
                    }

                    notifyShareResult(isSuc);
                    if (!isSuc && callback != null) {
                        callback.dismiss();
                    }
                }

                @WithTryCatchRuntime
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // url and title are required even for image-only shares, because this check
                    // comes before the share-type choice.
                    if (TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.title)) {
                        ToastUtils.showBottomResourceToast(R.string.share_failed);
                        ShareReportHelper.reportResult("2", "1");
                        ShareReportHelper.reportShareTipError();

                        if (callback != null) {
                            callback.dismiss();
                        }
                        return;
                    }

                    String shareUrl;
                    if (info.url.contains("?")) {
                        if (isShortVideo) {
                            shareUrl = info.url + "&to=wechat-f";
                        } else {
                            shareUrl = info.url + "&f=wxf&dc=" + mUUid;
                        }
                    } else {
                        if (isShortVideo) {
                            shareUrl = info.url + "?to=wechat-f";
                        } else {
                            shareUrl = info.url + "?f=wxf&dc=" + mUUid;
                        }
                    }

                    boolean isSuc;
                    // isVideoShare wins over isOnlyImage; with neither flag set the share goes out
                    // as a link.
                    if (isVideoShare) {
                        isSuc = ShareUtils.shareWebPageToWeChat(context, info.title, info.desc, bitmap, shareUrl);
                    } else if (isOnlyImage) {
                        isSuc = ShareUtils.shareImageToWeChat(context, bitmap, false);
                    } else {
                        isSuc = ShareUtils.shareLinkToWeChat(context, info.title, info.desc, bitmap, shareUrl);
                    }
                    notifyShareResult(isSuc);
                    if (!isSuc && callback != null) {
                        callback.dismiss();
                    }
                }
            });
        }
    }
}
