/*
 * Weibo share-sheet entry. When Weibo-specific custom info exists, onClick first overwrites the
 * generic title, URL, image and description with it. It then gets a bitmap by one of three routes:
 * loading the screenshot at its path, using a poster bitmap already in memory, or loading the item
 * image with the launcher icon as fallback. Each route requires a non-empty URL and title, tags
 * the URL, builds the post text, hands everything to ShareUtils.shareToWeibo and reports the
 * outcome. Most failure paths dismiss the callback, and a share that was started leaves it open.
 */
package com.rallerel.oversea.share.core.weibo;

import android.app.Activity;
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

public class WeiboShareItem implements ShareChannel {

	/**
	 * Used by the three image-loading callbacks; the poster route calls reportShareResult
	 * directly.
	 */
	public static void notifyShareResult(boolean success){
		reportShareResult(success);
	}

	public static void reportShareResult(boolean success) {
		// Success and failure are reported with different result codes, under the same channel
		// code as the click report.
		if(success) {
			ShareReportHelper.reportResult("3", "2");
		} else {
			ShareReportHelper.reportResult("3", "1");
		}
    }

	@Override
	public String getName() {
		return AppContext.getContext().getResources().getString(R.string.share_weibo);
	}

	@Override
	public int getIconRes() {
		return R.drawable.icon_share_weibo;
	}

	@Override
	@WithTryCatchRuntime
	public void onClick(final Context context, ShareInfo shareInfo, final ShareCallback callback) {
    	ShareReportHelper.reportClick("3");
		// Mutates the caller's ShareInfo. The four Weibo-specific fields overwrite the generic
		// ones, null values included, before any route reads them.
		if(shareInfo != null && shareInfo.newShare != null && shareInfo.newShare.customInfo != null && shareInfo.newShare.customInfo.weibo != null){
			shareInfo.img=shareInfo.newShare.customInfo.weibo.img;
			shareInfo.title=shareInfo.newShare.customInfo.weibo.title;
			shareInfo.url=shareInfo.newShare.customInfo.weibo.url;
			shareInfo.desc=shareInfo.newShare.customInfo.weibo.desc;
		}
		if(context != null && shareInfo != null) {
			// One random tag is generated per click and appended as dc to non-short-video URLs, so
			// every route taken by this click uses the same value.
			final String dc = UUID.randomUUID().toString();
			final boolean isScreenShot = shareInfo.isScreenShot;
			final boolean isShortVideo = shareInfo.isShortVideo;
			final boolean isOnlyImage = shareInfo.isOnlyImage;
			// The screenshot route takes priority. A screenshot flag without a screenshot object
			// falls through to the poster and item-image routes.
			if (isScreenShot && shareInfo.mScreenshot != null) {
				ImageLoader.loadBitmap(AppContext.getContext(), shareInfo.mScreenshot.path, new BitmapCallback() {
							@Override
							public void onError() {
								ToastUtils.showLongBottomResourceToast(R.string.share_failed);
								ShareReportHelper.reportResult("3", "1");
								ShareReportHelper.reportShareTipError();
								if(callback != null) {
									callback.dismiss();
								}
							}

							@WithTryCatchRuntime
							@Override
							public void onSuccess(Bitmap bitmap) {
								// Title and URL are required here even though the screenshot
								// already supplies the image.
								if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
									ToastUtils.showBottomResourceToast(R.string.share_failed);
									ShareReportHelper.reportResult("3", "1");
									ShareReportHelper.reportShareTipError();
									if(callback != null) {
										callback.dismiss();
									}
									return;
								}
								String tempUrl;
								if (shareInfo.url.contains("?")) {
									if (isShortVideo) {
										tempUrl = shareInfo.url + "&to=weibo";
									} else {
										tempUrl = shareInfo.url + "&f=wb&dc=" + dc;
									}
								} else {
									if (isShortVideo) {
										tempUrl = shareInfo.url + "?to=weibo";
									} else {
										tempUrl = shareInfo.url + "?f=wb&dc=" + dc;
									}
								}
								// The post text is the title, then the localized source label in
								// parentheses, then the tagged URL. The plain title and the tagged
								// URL are also passed separately.
								String title = shareInfo.title + " (" + context.getString(R.string.share_from_imgo_tv) + ") " + tempUrl;
								// Context is cast to Activity, so onClick needs an Activity
								// context on every route that reaches this call.
								boolean isPrepared = ShareUtils.shareToWeibo((Activity) context, shareInfo.title, title, tempUrl, bitmap);
								notifyShareResult(isPrepared);
								// A share that was started keeps the sheet open; only a failure to
								// start dismisses it.
								if(!isPrepared && callback != null) {
									callback.dismiss();
								}
							}
						}
				);
			} else {
				// Poster route: the bitmap is already in memory, so the share runs synchronously
				// and returns before the image loading below.
				if(shareInfo.isPosterShare && shareInfo.bitmapImg !=null){
					if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
						ToastUtils.showBottomResourceToast(R.string.share_failed);
						ShareReportHelper.reportResult("3", "1");
						ShareReportHelper.reportShareTipError();
						if(callback != null) {
							callback.dismiss();
						}
						return;
					}
					String tempUrl;
					if (shareInfo.url.contains("?")) {
						if (isShortVideo) {
							tempUrl = shareInfo.url + "&to=weibo";
						} else {
							tempUrl = shareInfo.url + "&f=wb&dc=" + dc;
						}
					} else {
						if (isShortVideo) {
							tempUrl = shareInfo.url + "?to=weibo";
						} else {
							tempUrl = shareInfo.url + "?f=wb&dc=" + dc;
						}
					}

					String title = shareInfo.title +" ("+ context.getString(R.string.share_from_imgo_tv) +") "+ tempUrl;
					boolean isPrepared = ShareUtils.shareToWeibo((Activity) context, shareInfo.title, title, tempUrl, shareInfo.bitmapImg);
					reportShareResult(isPrepared);
					if(!isPrepared && callback != null) {
						callback.dismiss();
					}
					return;
				}
				ImageLoader.loadBitmap(AppContext.getContext(),
						shareInfo.img,
								new BitmapCallback() {
							@Override
							public void onError() {
								if(context == null) return;
								// 图片加载失败时使用应用图标
								Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
								if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
									ToastUtils.showBottomResourceToast(R.string.share_failed);
									ShareReportHelper.reportResult("3", "1");
									ShareReportHelper.reportShareTipError();
									if(callback != null) {
										callback.dismiss();
									}
									return;
								}
								String tempUrl;
								if (shareInfo.url.contains("?")) {
									if (isShortVideo) {
										tempUrl = shareInfo.url + "&to=weibo";
									} else {
										tempUrl = shareInfo.url + "&f=wb&dc=" + dc;
									}
								} else {
									if (isShortVideo) {
										tempUrl = shareInfo.url + "?to=weibo";
									} else {
										tempUrl = shareInfo.url + "?f=wb&dc=" + dc;
									}
								}
								boolean isPrepared;
								// Image-only shares fail here: the launcher icon is not the image.
								if(isOnlyImage) {
									isPrepared = false;
								} else {
									String title = shareInfo.title + " (" + context.getString(R.string.share_from_imgo_tv) + ") " + tempUrl;
									isPrepared = ShareUtils.shareToWeibo((Activity) context, shareInfo.title, title, tempUrl, bitmap);
								}
								notifyShareResult(isPrepared);
								if(!isPrepared && callback != null) {
									callback.dismiss();
								}
							}

							@WithTryCatchRuntime
							@Override
							public void onSuccess(Bitmap bitmap) {
								if (TextUtils.isEmpty(shareInfo.url) || TextUtils.isEmpty(shareInfo.title)) {
									ToastUtils.showBottomResourceToast(R.string.share_failed);
									ShareReportHelper.reportResult("3", "1");
									ShareReportHelper.reportShareTipError();
									if(callback != null) {
										callback.dismiss();
									}
									return;
								}
								String tempUrl;
								if (shareInfo.url.contains("?")) {
									if (isShortVideo) {
										tempUrl = shareInfo.url + "&to=weibo";
									} else {
										tempUrl = shareInfo.url + "&f=wb&dc=" + dc;
									}
								} else {
									if (isShortVideo) {
										tempUrl = shareInfo.url + "?to=weibo";
									} else {
										tempUrl = shareInfo.url + "?f=wb&dc=" + dc;
									}
								}
								boolean isPrepared;
								// Image-only shares send an empty title, text and URL so the post
								// carries only the bitmap. They still had to pass the title and
								// URL check above.
								if(isOnlyImage) {
									isPrepared = ShareUtils.shareToWeibo((Activity) context, "", "", "", bitmap);
								} else {
									String title = shareInfo.title + " (" + context.getString(R.string.share_from_imgo_tv) + ") " + tempUrl;
									isPrepared = ShareUtils.shareToWeibo((Activity) context, shareInfo.title, title, tempUrl, bitmap);
								}
								notifyShareResult(isPrepared);
								if(!isPrepared && callback != null) {
									callback.dismiss();
								}
							}
						}
				);
			}
		} else {
			// Missing context or share info reports failure and shows a toast but leaves the
			// callback undismissed.
			ToastUtils.showBottomResourceToast(R.string.share_failed);
			ShareReportHelper.reportResult("3", "1");
			ShareReportHelper.reportShareTipError();
		}
	}

	@Override
	public int type() {
		return 2;
	}
}
