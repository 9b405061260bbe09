/*
 * Sends share analytics: a channel click, a channel result, the list of channels a menu showed,
 * and a failure tip. Click, result and menu reports first ask ReportBridgeProvider for a bridge
 * and use it when there is one; otherwise clicks and results go to ClickEventReporter2 and the
 * menu list goes to ReportManager. Callers pass sharetype values from ShareReportCodes.
 */
package com.rallerel.oversea.share.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;
import com.rallerel.oversea.share.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.share.ShareChannel;

import bridge.ReportBridge;
import bridge.ReportBridgeProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareReportHelper {

    /**
     * Values for the result field of reportResult; ZaloShareItem sends SUCCESS or FAILED.
     */
    public static final String RESULT_SUCCESS = "2";
    public static final String RESULT_FAILED = "1";
    public static final String RESULT_PENDING = "0";

    /*生成参数如：sharetype=1*/
    @WithTryCatchRuntime
    public static void reportClick(String shareType) {
        // For example, reportClick("27") sends ext "sharetype=27" with action CODE_CLICK.
        String ext = "sharetype=" + shareType;
        ReportBridge reportBridge = ReportBridgeProvider.getInstance().getBridge();
        // A registered bridge wins; the fallback wraps the same event ID, action and ext in an
        // EventClickData.
        if (reportBridge != null) {
            reportBridge.reportEvent(ShareReportCodes.ClickEventCodes.EVENT_ID, ShareReportCodes.ActionCodes.CODE_CLICK, ext);
        } else {
            EventClickData dataCk = new EventClickData(ShareReportCodes.ClickEventCodes.EVENT_ID, ShareReportCodes.ActionCodes.CODE_CLICK, ext);
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(dataCk);
        }
    }

    @WithTryCatchRuntime
    public static void reportCv(List<ShareChannel> shareItems) {
        // A null or empty list reports nothing.
        if (shareItems == null || shareItems.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (ShareChannel shareItem : shareItems) {
            String code;
            // Maps each ShareChannel.type() to its report code. An unknown type gives an empty
            // code but still appends "#", so types [4, 7, 6] build "24##27#".
            switch (shareItem.type()) {
                case 1:
                    code = ShareReportCodes.ShareTypeCodes.MOMENTS;
                    break;
                case 0:
                    code = ShareReportCodes.ShareTypeCodes.WECHAT;
                    break;
                case 4:
                    code = ShareReportCodes.ShareTypeCodes.FACEBOOK;
                    break;
                case 2:
                    code = ShareReportCodes.ShareTypeCodes.WEIBO;
                    break;
                case 3:
                    code = ShareReportCodes.ShareTypeCodes.CODE_8;
                    break;
                case 8:
                    code = ShareReportCodes.ShareTypeCodes.INS;
                    break;
                case 6:
                    code = ShareReportCodes.ShareTypeCodes.ZALO;
                    break;
                default:
                    code = "";
            }
            sb.append(code).append("#");
        }

        String shareTypes = sb.toString();
        if (TextUtils.isEmpty(shareTypes)) {
            return;
        }
        // Cuts the trailing "#", turning "24##27#" into "24##27".
        shareTypes = shareTypes.substring(0, shareTypes.length() - 1);
        final HashMap<String, String> params = new HashMap<>();
        params.put("sharetype", shareTypes);
        // The lob adds the sharetype entry to the common parameters that ReportManager supplies.
        BaseCvLob lob = new BaseCvLob() {
            @Override
            public void appendLobParams(@NonNull Map<String, String> commonParams) {
                commonParams.putAll(params);
            }
        };

        ReportBridge reportBridge = ReportBridgeProvider.getInstance().getBridge();
        if (reportBridge != null) {
            // The bridge gets the raw params map; the fallback passes ReportManager's currentCntp
            // and the lob.
            reportBridge.reportLob(ShareReportCodes.PopupEventCodes.EVENT_ID, params);
        } else {
            ReportManager.getInstance().reportCv(ShareReportCodes.PopupEventCodes.EVENT_ID, ReportManager.getInstance().currentCntp, lob);
        }
    }

    /*生成参数如：sharetype=1&result=1*/
    @WithTryCatchRuntime
    public static void reportResult(String shareType, String result) {
        // For example, reportResult("27", RESULT_FAILED) sends "sharetype=27&result=1" with action
        // CODE_SHARE_RESULT under the click event ID.
        String ext = "sharetype=" + shareType + "&result=" + result;
        ReportBridge reportBridge = ReportBridgeProvider.getInstance().getBridge();
        if (reportBridge != null) {
            reportBridge.reportEvent(ShareReportCodes.ClickEventCodes.EVENT_ID, ShareReportCodes.ActionCodes.CODE_SHARE_RESULT, ext);
        } else {
            EventClickData dataCk = new EventClickData(ShareReportCodes.ClickEventCodes.EVENT_ID, ShareReportCodes.ActionCodes.CODE_SHARE_RESULT, ext);
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(dataCk);
        }
    }

    @WithTryCatchRuntime
    public static void reportShareTipError() {
        // Uses the same share_failed text that callers show in their toast, so the tip report
        // matches what the user saw.
        String message = AppContext.getContext().getString(R.string.share_failed);
        HashMap<String, String> lob = UeecReporterUtil.getTipLob("602202", message);
        UeecReporterUtil.reportTipError(0, message, lob);
    }

}
