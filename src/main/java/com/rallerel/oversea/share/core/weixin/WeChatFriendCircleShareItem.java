/*
 * Handles a tap on the WeChat Moments entry of a share panel. It reports the click, lets
 * moments-specific custom content overwrite the shared fields, then picks one of four paths and
 * hands the result to ShareUtils: a GIF, a screenshot, a poster bitmap, or a loaded cover image
 * with a link. Image loads are asynchronous, so those paths report the outcome and dismiss the
 * panel from the BitmapCallback rather than from onClick. Every path reports through
 * ShareReportHelper with "1" as the first argument. The callback is dismissed only when a share
 * fails or cannot start; on success it is left open.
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

public class WeChatFriendCircleShareItem implements ShareChannel {

    /**
     * Public entry to the result report, used by the image callbacks; the poster branch calls
     * reportShareResult directly with the same effect.
     */
    public static void notifyShareResult(boolean isSuc) {
        reportShareResult(isSuc);
    }

    @WithTryCatchRuntime
    private static void reportShareResult(boolean isSuc) {
        // Success reports ("1", "2") and failure ("1", "1"); the bare failure reports elsewhere in
        // this class use the same pair.
        if (isSuc) {
            ShareReportHelper.reportResult("1", "2");
        } else {
            ShareReportHelper.reportResult("1", "1");
        }
    }

    @Override
    public String getName() {
        return AppContext.getContext().getResources().getString(R.string.share_friends);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_share_circle_friend;
    }

    @Override
    public int type() {
        // Returns 1 for this Moments channel, while WeChatShareItem returns 0.
        return 1;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(final Context context, final ShareInfo info, final ShareCallback callback) {
        // The click is reported before any validation, so it is counted even when the share later
        // fails.
        ShareReportHelper.reportClick("1");

        // Moments custom content replaces img, title, url and desc on the caller's ShareInfo
        // itself, before the branches below read them. This runs ahead of the null check, so it
        // carries its own guard.
        if (info != null && info.newShare != null && info.newShare.customInfo != null) {
            JsParameterShare jsShare = info.newShare;
            if (jsShare.customInfo.moments != null) {
                info.img = jsShare.customInfo.moments.img;
                info.title = jsShare.customInfo.moments.title;
                info.url = jsShare.customInfo.moments.url;
                info.desc = jsShare.customInfo.moments.desc;
            }
        }

        // A missing context or info ends the share at once with a toast, a tip-error report and a
        // failure result; the callback is not dismissed here.
        if (context == null || info == null) {
            ToastUtils.showBottomResourceToast(R.string.share_failed);
            ShareReportHelper.reportShareTipError();

            ShareReportHelper.reportResult("1", "1");
            return;
        }
        // One UUID per click, appended as the dc parameter to non-short-video links, so both image
        // callbacks use the same value.
        final String mUUid = UUID.randomUUID().toString();

        // Flags are captured at click time, and the callbacks read these copies rather than info.
        final boolean isVideoShare = info.isVideoShare;
        final boolean isScreenShot = info.isScreenShot;
        final boolean isShortVideo = info.isShortVideo;
        final boolean isOnlyImage = info.isOnlyImage;

        // Branches are tried in this order, so a GIF wins over the screenshot and poster flags
        // when several are set.
        if (info.isGif) {
            String imgUrl = info.screenShotGifUrl;

            // The GIF URL is loaded as a still bitmap and shared as a web page with the raw
            // info.url, without the query suffix the default branch adds.
            ImageLoader.loadBitmap(AppContext.getContext(), imgUrl, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    boolean isSuc = ShareUtils.shareWebPageToMoments(context, info.title, info.desc, bitmap, info.url);
                    notifyShareResult(isSuc);
                    if (!isSuc && callback != null) {
                        callback.dismiss();
                    }
                }

                @Override
                public void onError() {
                    // Failure is shown and reported only when a callback exists; with a null
                    // callback a failed GIF load has no visible or reported outcome.
                    if (callback != null) {
                        ToastUtils.showBottomResourceToast(R.string.share_failed);
                        ShareReportHelper.reportShareTipError();

                        ShareReportHelper.reportResult("1", "1");

                        callback.dismiss();
                    }
                }
            });
        } else if (isScreenShot && info.mScreenshot != null) {
            ImageLoader.loadBitmap(AppContext.getContext(), info.mScreenshot.path, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The Moments item passes true to every shareImageToWeChat call, while
                    // WeChatShareItem passes false.
                    boolean isSuc = ShareUtils.shareImageToWeChat(context, bitmap, true);
                    notifyShareResult(isSuc);
                    if (!isSuc && callback != null) {
                        callback.dismiss();
                    }
                }

                @Override
                public void onError() {
                    ToastUtils.showBottomResourceToast(R.string.share_failed);
                    ShareReportHelper.reportShareTipError();

                    ShareReportHelper.reportResult("1", "1");

                    if (callback != null) {
                        callback.dismiss();
                    }
                }
            });
        } else if (info.isPosterShare && info.bitmapImg != null) {
            // The poster bitmap is already in memory, so this branch shares synchronously with no
            // image load.
            boolean isSuc = ShareUtils.shareImageToWeChat(context, info.bitmapImg, true);
            reportShareResult(isSuc);
            if (!isSuc && callback != null) {
                callback.dismiss();
            }
        } else {
            // Default path: the cover at info.img becomes the thumbnail; if loading fails, onError
            // falls back to the launcher icon.
            ImageLoader.loadBitmap(AppContext.getContext(), info.img, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // url and title are checked only after the image arrives, so an empty field
                    // still costs a load before failing. Because the check comes first, they are
                    // required even for image-only shares.
                    if (TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.title)) {
                        ToastUtils.showBottomResourceToast(R.string.share_failed);

                        ShareReportHelper.reportShareTipError();

                        ShareReportHelper.reportResult("1", "1");

                        if (callback != null) {
                            callback.dismiss();
                        }
                        return;
                    }

                    String shareUrl;
                    // A "?" already in the URL means parameters are joined with "&". Example: url
                    // "/v?id=5" for a normal share becomes "/v?id=5&f=wxf&dc=<uuid>", and url "/v"
                    // for a short video becomes "/v?to=wechat-m" with no dc.
                    if (info.url.contains("?")) {
                        if (isShortVideo) {
                            shareUrl = info.url + "&to=wechat-m";
                        } else {
                            shareUrl = info.url + "&f=wxf&dc=" + mUUid;
                        }
                    } else {
                        if (isShortVideo) {
                            shareUrl = info.url + "?to=wechat-m";
                        } else {
                            shareUrl = info.url + "?f=wxf&dc=" + mUUid;
                        }
                    }

                    boolean isSuc;
                    // isVideoShare takes priority over isOnlyImage; a share with neither flag goes
                    // out as a link.
                    if (isVideoShare) {
                        isSuc = ShareUtils.shareWebPageToMoments(context, info.title, info.desc, bitmap, shareUrl);
                    } else if (isOnlyImage) {
                        isSuc = ShareUtils.shareImageToWeChat(context, bitmap, true);
                    } else {
                        isSuc = ShareUtils.shareLinkToMoments(context, info.title, info.desc, bitmap, shareUrl);
                    }
                    notifyShareResult(isSuc);
                    if (!isSuc && callback != null) {
                        callback.dismiss();
                    }
                }

                @Override
                public void onError() {
                    if (context == null) {
                        return;
                    }
                    // The launcher icon stands in for the missing cover so link and web-page
                    // shares can still go ahead.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

                    if (TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.title)) {
                        ToastUtils.showBottomResourceToast(R.string.share_failed);

                        ShareReportHelper.reportShareTipError();

                        ShareReportHelper.reportResult("1", "1");
                        if (callback != null) {
                            callback.dismiss();
                        }
                        return;
                    }

                    String shareUrl;
                    if (info.url.contains("?")) {
                        if (isShortVideo) {
                            shareUrl = info.url + "&to=wechat-m";
                        } else {
                            shareUrl = info.url + "&f=wxf&dc=" + mUUid;
                        }
                    } else {
                        if (isShortVideo) {
                            shareUrl = info.url + "?to=wechat-m";
                        } else {
                            shareUrl = info.url + "?f=wxf&dc=" + mUUid;
                        }
                    }

                    boolean isSuc;
                    if (isVideoShare) {
                        isSuc = ShareUtils.shareWebPageToMoments(context, info.title, info.desc, bitmap, shareUrl);
                    } else if (isOnlyImage) {
                        // An image-only share has no image after a failed load, so it is reported
                        // as a failure without calling ShareUtils.
                        isSuc = false;
                    } else {
                        isSuc = ShareUtils.shareLinkToMoments(context, info.title, info.desc, bitmap, shareUrl);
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
