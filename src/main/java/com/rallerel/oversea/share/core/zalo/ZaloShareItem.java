/*
 * Provides the Zalo entry of a share menu: a label, an icon, click and result reporting under
 * ShareTypeCodes.ZALO, and the share itself through ShareUtils.shareByDefaultSdk. Its type() value
 * 6 is the key ShareReportHelper.reportCv maps back to that report code.
 */
package com.rallerel.oversea.share.core.zalo;

import android.content.Context;

import com.rallerel.oversea.share.R;
import com.rallerel.oversea.share.ShareUtils;
import com.rallerel.oversea.share.report.ShareReportCodes;
import com.rallerel.oversea.share.report.ShareReportHelper;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.share.ShareCallback;
import app.share.ShareChannel;

import app.util7.ToastUtils;

/**
 * Zalo分享实现
 */
public class ZaloShareItem implements ShareChannel {

    @Override
    public String getName() {
        // The label is read through AppContext, not the caller's context.
        return AppContext.getContext().getResources().getString(R.string.share_zalo);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_share_zalo;
    }

    @WithTryCatchRuntime
    private static void reportShareResult(boolean isSucess) {
        // Maps the boolean to RESULT_SUCCESS ("2") or RESULT_FAILED ("1").
        if (isSucess) {
            ShareReportHelper.reportResult(ShareReportCodes.ShareTypeCodes.ZALO, ShareReportHelper.RESULT_SUCCESS);
        } else {
            ShareReportHelper.reportResult(ShareReportCodes.ShareTypeCodes.ZALO, ShareReportHelper.RESULT_FAILED);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(Context context, ShareInfo shareInfo, ShareCallback listener) {
        // The click is reported before the input is checked, so a click is counted even when the
        // share then fails.
        ShareReportHelper.reportClick(ShareReportCodes.ShareTypeCodes.ZALO);
        // On null input the failure is reported and the method returns without calling dismiss, so
        // the menu stays open.
        if (context == null || shareInfo == null) {
            ToastUtils.showBottomResourceToast(R.string.share_failed);
            ShareReportHelper.reportShareTipError();
            ShareReportHelper.reportResult(ShareReportCodes.ShareTypeCodes.ZALO, ShareReportHelper.RESULT_FAILED);
            return;
        }
        boolean result = ShareUtils.shareByDefaultSdk(context, shareInfo.title, shareInfo.desc, shareInfo.url, shareInfo.img);
        reportShareResult(result);
        // The menu is dismissed after any share attempt, whether it succeeded or failed.
        if (listener != null) {
            listener.dismiss();
        }
    }

    // 6: Zalo
    @Override
    public int type() {
        // Must stay equal to case 6 in ShareReportHelper.reportCv.
        return 6;
    }
}
