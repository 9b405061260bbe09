/*
 * One Facebook entry of the share panel: it supplies the label, the icon and type id 4. On click
 * it chooses between a photo share and a link share, and ShareUtils carries out either one. Clicks
 * and failures are reported through ShareReportHelper under code "24".
 */
package com.rallerel.oversea.share.core.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.rallerel.oversea.share.R;
import com.rallerel.oversea.share.ShareUtils;
import com.rallerel.oversea.share.report.ShareReportHelper;
import com.rallerel.oversea.share_api.bean.JsParameterShare;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.share.ShareCallback;
import app.share.ShareChannel;
import app.util7.ToastUtils;

/**
 * 分享item
 */
public class FacebookShareItem implements ShareChannel {

    @Override
    public String getName() {
        Resources res = AppContext.getContext().getResources();
        return res.getString(R.string.share_facebook);
    }

    @Override
    public int type() {
        return 4;
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_share_facebook;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(Context context, ShareInfo shareInfo, ShareCallback dismissCallback) {
        // The click is reported before any check, so it is counted even when the share then fails.
        ShareReportHelper.reportClick("24");
        if (shareInfo != null) {
            // Overrides found in newShare.customInfo.facebook replace img, title, url and desc on
            // the passed ShareInfo itself, so the caller's object changes. All four are copied,
            // nulls included.
            JsParameterShare newShare = shareInfo.newShare;
            if (newShare != null) {
                JsParameterShare.CustomInfo customInfo = newShare.customInfo;
                if(customInfo != null) {
                    JsParameterShare.CustomInfo.ItemBean facebook = customInfo.facebook;
                    if(facebook != null) {
                        shareInfo.img = facebook.img;
                        shareInfo.title = facebook.title;
                        shareInfo.url = facebook.url;
                        shareInfo.desc = facebook.desc;
                    }
                }
            }
        }
        // context is cast to Activity below, so a non-Activity context would throw here.
        if (context != null && shareInfo != null) {
            // A poster share needs a ready bitmap; without one, it falls back to a link share
            // built from the text fields.
            if( shareInfo.isPosterShare && shareInfo.bitmapImg != null){
                ShareUtils.shareToFacebookPhoto((Activity) context, shareInfo.url, shareInfo.bitmapImg);
            } else {
                ShareUtils.shareToFacebookLink((Activity) context, shareInfo.title, shareInfo.url, shareInfo.img);
            }
            // The panel is dismissed as soon as the share is started, without waiting for its
            // outcome.
            if (dismissCallback != null) {
                dismissCallback.dismiss();
            }
        }else{
            // Reached only when context or shareInfo is null: a failure toast is shown and result
            // "1" is reported.
            ToastUtils.showBottomResourceToast(R.string.share_failed);
            ShareReportHelper.reportResult("24", "1");
            ShareReportHelper.reportShareTipError();
        }
    }
}
