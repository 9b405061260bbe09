/*
 * Shows a share panel. Each share button builds a share URL tagged with a fresh UUID, opens the
 * share flow for one channel, and then closes the panel. Callers configure it through setters
 * before it is shown. setShareContent also fills in the default source id and from values and
 * creates the tracker and click data that reportEvent needs, using whatever share id is set at
 * that moment. Building the view and destroying the fragment each send page-view and source
 * reports built from GlobalConfig3 values.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.DefaultLob;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.share.helper.ShareHelper2;

import java.util.UUID;

public class FantuanUserHomePageSharedialog extends BaseFragment2 {
    @BindView(R.id.exit_fantuan)
    TextView mExitFantuan;
    /**
     * Read only in onInitializeUI, so setShowExitButton must be called before the view is built to
     * have any effect.
     */
    private boolean mShowExit;
    private OnExitListener mExitListener;
    private String mUrl;
    private String mTitle;
    private String mDesc;
    private String mImgUrl;

    //数据统计相关
    private BigDataReporter2 mTracker;

    private String mShareId; //分享id
    private String mSourceId; // 来源id

    /**
     * Created once in setShareContent from the share id set at that time. A later setShareId does
     * not change it.
     */
    private EventClickData mClickData;

    private String mFrom; //上报from字段值
    public interface OnExitListener {
        void onExit();
    }

    public void setShowExitButton(boolean show) {
        mShowExit = show;
    }

    public void setExitListener(OnExitListener listener) {
        this.mExitListener = listener;
    }

    @WithTryCatchRuntime
    public void setShareContent(String title, String desc, String imgUrl, String url) {
        mTitle = title;
        mDesc = desc;
        mImgUrl = url;
        mUrl = imgUrl;
        if (TextUtils.isEmpty(mSourceId)) {
            mSourceId = GlobalConfig3.getInstance().defaultSourceId;
        }
        if (TextUtils.isEmpty(mFrom)) {
            mFrom = GlobalConfig3.getInstance().fpid;
        }
        if (mTracker == null) {
            mTracker = BigDataReporter2.getInstance(AppContext.getContext());
        }
        if (mClickData == null) {
            mClickData = new EventClickData("share", mShareId);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        if (mShowExit) {
            mExitFantuan.setVisibility(View.VISIBLE);
        } else {
            mExitFantuan.setVisibility(View.GONE);
        }
        // This exposure report uses the global default source id with sourceId 9 and no click
        // UUID. It is sent only if setShareContent has already created the tracker and click data.
        mSourceId = GlobalConfig3.getInstance().defaultSourceId;
        // 当前sourceId-9 分享id-空字符串
        reportEvent("9", false);

        // The source id is switched to 7214 for the page-source report and keeps that value for
        // later reports from this panel. An unset from value is sent as an empty string.
        mSourceId = "7214";
        PVSourceEvent.getInstance(AppContext.getContext()).report(mSourceId, mFrom == null ? "" : mFrom, "", "", "");

        // 分享打点
        if ("7214".equals(mSourceId)) {
            // Page-view record for the share panel, with cpid 0 and the push registration id as
            // spid.
            DefaultLob defaultLob = new DefaultLob();
            defaultLob.cpid = "0";
            defaultLob.fpid = GlobalConfig3.getInstance().fpid;
            defaultLob.stid = GlobalConfig3.getInstance().stid;
            defaultLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv("fantuan_share", defaultLob);
        }

    }


    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy, sends a source report with the global last source id and cpid. It then sends
        // a page view under the name ReportManager holds in cntp.
        PVSourceEvent.getInstance(AppContext.getContext()).report(GlobalConfig3.getInstance().lastSourceId, GlobalConfig3.getInstance().cpid, "", "", "");
        DefaultLob defaultLob = new DefaultLob();
        defaultLob.cpid = GlobalConfig3.getInstance().cpid;
        defaultLob.stid = GlobalConfig3.getInstance().stid;
        defaultLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
        ReportManager.getInstance().reportPv(ReportManager.getInstance().cntp, defaultLob);
    }

    @OnClick({2131561518, 2131562022, 2131562020, 2131562024, 2131562009, 2131562011, 2131559134, 2131558786})
    public void onViewClicked(View view) {
        //每次分享都要自动生成一个UUID
        String uuid = UUID.randomUUID().toString();
        // Each share case builds the URL from mImgUrl with a channel name and the UUID. It wraps
        // mUrl, the title, that URL and the description in a ShareInfo, then opens the share
        // activity with a newly created share dialog.
        switch (view.getId()) {
            case R.id.tvShareWechatFriends: {
                String shareUrl = ShareHelper2.buildShareUrl("wechat", mImgUrl, uuid);
                ShareInfo shareInfo = new ShareInfo(mUrl, mTitle, shareUrl, mDesc);
                MGShareActivity.goShare(context, shareInfo, "moments", NewShareHelper.getInstance().createShareDialog(context));
            }
            break;
            case R.id.tvShareWeibo: {
                String shareUrl = ShareHelper2.buildShareUrl("weibo", mImgUrl, uuid);
                ShareInfo shareInfo = new ShareInfo(mUrl, mTitle, shareUrl, mDesc);
                MGShareActivity.goShare(context, shareInfo, "weibo", NewShareHelper.getInstance().createShareDialog(context));
            }
            break;
            case R.id.tvShareQzone: {
                String shareUrl = ShareHelper2.buildShareUrl("qzone", mImgUrl, uuid);
                ShareInfo shareInfo = new ShareInfo(mUrl, mTitle, shareUrl, mDesc);
                MGShareActivity.goShare(context, shareInfo, "qzone", NewShareHelper.getInstance().createShareDialog(context));
            }
            break;
            case R.id.tvShareWechat: {
                String shareUrl = ShareHelper2.buildShareUrl("moments", mImgUrl, uuid);
                ShareInfo shareInfo = new ShareInfo(mUrl, mTitle, shareUrl, mDesc);
                MGShareActivity.goShare(context, shareInfo, "wechat", NewShareHelper.getInstance().createShareDialog(context));
            }
            break;
            case R.id.tvShareQQ: {
                String shareUrl = ShareHelper2.buildShareUrl("qq", mImgUrl, uuid);
                ShareInfo shareInfo = new ShareInfo(mUrl, mTitle, shareUrl, mDesc);
                MGShareActivity.goShare(context, shareInfo, "qq", NewShareHelper.getInstance().createShareDialog(context));
            }
            break;
            case R.id.shareBg: {
                getFragmentManager().popBackStack();
            }
            break;
            // This case has no break, so it falls into default. Like every other case, it then
            // reaches the report and back-stack pop below.
            case R.id.exit_fantuan:
                if (mExitListener != null) {
                    mExitListener.onExit();
                }
            default:
                break;
        }
        reportEvent(null, true);
        // 退出界面
        getFragmentManager().popBackStack();
    }

    //按照逻辑进行打点
    private void reportEvent(String sourceId, boolean click) {
        // Sends a click event only when the given source id, the tracker, the click data and
        // mSourceId are all present. When click is true it attaches a fresh UUID, and otherwise an
        // empty string.
        if (TextUtils.isEmpty(sourceId)) {
            return; //打点的第一个字段
        }
        if (mTracker == null || mClickData == null) {
            //必要的上报所需参数为空，不打
            return;
        }
        if (TextUtils.isEmpty(mSourceId)) {
            return; //打点的第二个字段
        }
        String uuid = UUID.randomUUID().toString();
        mTracker.reportClick(mClickData, sourceId, mSourceId, mFrom, click ? uuid : "");
    }

    /**
     * Must be called before setShareContent for the click data to carry this id.
     */
    public void setShareId(String id) {
        mShareId = id;
    }

    /**
     * onInitializeUI overwrites mSourceId, so this value counts only for setShareContent and for
     * reports made before the view is built.
     */
    public void setSourceId(String id) {
        mSourceId = id;
    }

    /**
     * Sent as the from field of click and source reports. If it is still empty when
     * setShareContent runs, the global fpid is used instead.
     */
    public void setFrom(String from) {
        mFrom = from;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.layout_fantuan_user_homepage_share_dialog;
    }
}
