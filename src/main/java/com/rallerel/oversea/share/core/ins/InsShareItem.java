/*
 * The Instagram entry of the share panel: it supplies the label, the icon and type 8. On click it
 * turns the share into an image, saves it to external storage and hands it to
 * ShareUtils.shareToIns. Poster shares use the bitmap already in ShareInfo; other shares first
 * download shareInfo.img through ImageLoader. In both cases the storage permission is checked
 * first and the save runs through ThreadManager.execute. Outcomes are reported under code "26"
 * through ShareReportHelper.
 */
package com.rallerel.oversea.share.core.ins;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.core.app.ActivityCompat;

import com.rallerel.imgo.util.ThreadManager;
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
import util.InitTickListenerRunnable;
import app.util7.MediaSaver;
import app.util7.StorageUtils;
import app.util7.ToastUtils;

import permissionfactory.PermissionManagerFactory;

import permission.PermissionManager;

/**
 * 分享item
 */
public class InsShareItem implements ShareChannel {

    @Override
    public String getName() {
        Resources res = AppContext.getContext().getResources();
        return res.getString(R.string.share_instagram);
    }

    @Override
    public int type() {
        return 8;
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_share_ins;
    }

    @WithTryCatchRuntime
    private boolean checkAndRequestStoragePermission(Activity context) {
        // Returns true only when the storage permission is already granted. Otherwise it starts
        // the system request with code 311 and returns false, and this click then shares nothing.
        PermissionManager permissionManager = (PermissionManager) PermissionManagerFactory.create(context, 4);
        if (permissionManager.hasPermission(context, InitTickListenerRunnable.getStoragePermission())) {
            return true;
        } else {
            ActivityCompat.requestPermissions(context,
                    new String[]{InitTickListenerRunnable.getStoragePermission()}
                    , 311);
        }
        return false;
    }

    /**
     * The file name carries the current time in milliseconds, as in "ins_share_<millis>.png", so
     * each save gets its own name. After the hand-off, result "2" is reported.
     */
    public static void saveAndShareToIns(ShareInfo shareInfo, Context context) {
        // Without mounted external storage, nothing is saved: a failure toast is shown and result
        // "1" is reported.
        if (StorageUtils.isExternalMountedSafe()) {
            ShareUtils.shareToIns(context, MediaSaver.saveBitmap("ins_share_" + System.currentTimeMillis() + ".png", shareInfo.bitmapImg));
            ShareReportHelper.reportResult("26", "2");
        } else {
            ToastUtils.showBottomResourceToast(R.string.share_failed);
            ShareReportHelper.reportResult("26", "1");
            ShareReportHelper.reportShareTipError();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(Context context, ShareInfo shareInfo, ShareCallback dismissCallback) {
        // The click is reported before any check, so failures are counted as clicks too.
        ShareReportHelper.reportClick("26");
        if (shareInfo != null) {
            // Overrides in newShare.customInfo.Ins replace img, title, url and desc on the
            // caller's ShareInfo, nulls included.
            JsParameterShare newShare = shareInfo.newShare;
            if (newShare != null) {
                JsParameterShare.CustomInfo customInfo = newShare.customInfo;
                if(customInfo != null) {
                    JsParameterShare.CustomInfo.ItemBean insItem = customInfo.Ins;
                    if(insItem != null) {
                        shareInfo.img = insItem.img;
                        shareInfo.title = insItem.title;
                        shareInfo.url = insItem.url;
                        shareInfo.desc = insItem.desc;
                    }
                }
            }
        }
        // context is cast to Activity in both branches for the permission check.
        if (context != null && shareInfo != null) {
            if( shareInfo.isPosterShare && shareInfo.bitmapImg != null){
                if (checkAndRequestStoragePermission((Activity) context)) {
                    // Saving the bitmap writes a file, so it is handed to ThreadManager instead of
                    // running in the click.
                    ThreadManager.execute(() -> {
                        saveAndShareToIns(shareInfo, context);
                    });
                }
            } else {
                // The download uses the application context, while the click context is still
                // captured for the permission check and the share.
                ImageLoader.loadBitmap(AppContext.getContext(), shareInfo.img, new BitmapCallback() {
                    @WithTryCatchRuntime
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // The permission is checked only after the download has finished, so a
                        // denied permission still costs a download.
                        if (InsShareItem.this.checkAndRequestStoragePermission((Activity) context)) {
                            ThreadManager.execute(() -> {
                                shareBitmap(bitmap, context);
                            });
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed download ends the share with a failure toast and result "1".
                        ToastUtils.showBottomResourceToast(R.string.share_failed);
                        ShareReportHelper.reportResult("26", "1");
                        ShareReportHelper.reportShareTipError();
                    }

                    // Does the same as saveAndShareToIns, but takes the downloaded bitmap instead
                    // of shareInfo.bitmapImg.
                    private void shareBitmap(Bitmap bitmap, Context context) {
                        if (StorageUtils.isExternalMountedSafe()) {
                            ShareUtils.shareToIns(context, MediaSaver.saveBitmap("ins_share_" + System.currentTimeMillis() + ".png", bitmap));
                            ShareReportHelper.reportResult("26", "2");
                        } else {
                            ToastUtils.showBottomResourceToast(R.string.share_failed);
                            ShareReportHelper.reportResult("26", "1");
                            ShareReportHelper.reportShareTipError();
                        }
                    }
                });
            }
            // Dismissed at once, before the asynchronous download or save completes. That work
            // keeps its own reference to context.
            if (dismissCallback != null) {
                dismissCallback.dismiss();
            }
        }else{
            // Reached only when context or shareInfo is null.
            ToastUtils.showBottomResourceToast(R.string.share_failed);
            ShareReportHelper.reportResult("26", "1");
            ShareReportHelper.reportShareTipError();
        }
    }
}
