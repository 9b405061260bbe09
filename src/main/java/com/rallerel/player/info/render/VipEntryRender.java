/*
 * Shows a membership entry button from videoInfo.payTips and reports its exposure and clicks. init
 * only calls showPayTips; getList returns null because this card has no list. Exposure is reported
 * once per payTips object, using a flag stored on that object. A click reports the click, works
 * out a target URL and opens it either through a schema route or in a web page. The optional
 * Listener is told about the action and supplies the player version and current definition used to
 * build the URL.
 */
package com.rallerel.player.info.render;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.UrlParamUtil;
import com.rallerel.mpdt.statistics.bigdata.BigDataParams;
import com.rallerel.mpdt.statistics.vip2.VipReporter;
import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.widget.CommonViewHolder;
import route.Router;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * 会员入口
 */
public class VipEntryRender extends PlayerRender {
    public VipEntryRender(Context context, CommonViewHolder holder, PlayerInfoEntity.VideoInfo entity, CategoryBean category, List listData, Callback callback) {
        super(context, holder, entity, category, listData, callback);
    }

    @WithTryCatchRuntime
    @Override
    public void init() {
        showPayTips();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * May be null; the click handler then uses an empty player version and definition 1, and skips
     * onTipAction.
     */
    Listener listener;

    public interface Listener{
        void onTipAction(String actId, String pos);
        String getPlayerVersion();
        int getCurrentDefinition();
    }

    @Override
    public List getList() {
        return null;
    }

    private void showPayTips() {
        // Returns before touching any view, so with no payTips the button keeps its layout text
        // and gets no click handler.
        if (holder == null || videoInfo == null || videoInfo.payTips == null) {
            return;
        }
        // An empty title leaves the button's current text unchanged.
        if (!TextUtils.isEmpty(videoInfo.payTips.title)) {
            holder.setText(R.id.tvVipButtonTxt, videoInfo.payTips.title);
        }
        // The flag lives on the data object, so binding the same payTips again does not report
        // again. The id is clipId, or plId when clipId is empty, joined to videoId with "_": an
        // empty clipId, plId "p1" and videoId "v9" give "p1_v9".
        if (!videoInfo.payTips.isExposured) {
            videoInfo.payTips.isExposured = true;
            VipReporter.reportExposure(context,(TextUtils.isEmpty(videoInfo.clipId) ? videoInfo.plId : videoInfo.clipId) + "_" + videoInfo.videoId, 12, "I");
            // Only the first show URL is reported, and only when the list exists and that entry is
            // non-empty.
            if (videoInfo.payTips.show_report_urls != null && !videoInfo.payTips.show_report_urls.isEmpty() && !TextUtils.isEmpty(videoInfo.payTips.show_report_urls.get(0))) {
                VipReporter.reportUrl(context, videoInfo.payTips.show_report_urls.get(0));
            }
        }
        holder.setOnClickListener(R.id.rlVipButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click id is built the same way as the exposure id.
                VipReporter.reportClick(context,(TextUtils.isEmpty(videoInfo.clipId) ? videoInfo.plId : videoInfo.clipId) + "_" + videoInfo.videoId, 12, "app_touchpv_play_hejirukou");
                if (videoInfo.payTips.click_report_urls != null && !videoInfo.payTips.click_report_urls.isEmpty() && !TextUtils.isEmpty(videoInfo.payTips.click_report_urls.get(0))) {
                    VipReporter.reportUrl(context, videoInfo.payTips.click_report_urls.get(0));
                }
                String url;
                // With no URL in payTips, a pay page URL is built. videoId is added only when
                // non-empty; the other three parameters are fixed. In this branch only, the
                // listener is notified and the payment parameters are appended.
                if (TextUtils.isEmpty(videoInfo.payTips.url)) {
                    BigDataParams params = new BigDataParams();
                    if (!TextUtils.isEmpty(videoInfo.videoId)) {
                        params.put("videoId", videoInfo.videoId);
                    }
                    params.put("iapType", "VIPOnly");
                    params.put("sourceType", "VOD");
                    params.put("sourceFrom", "player");
                    url = UrlParamUtil.appendParams("https://vip.vendor.example/pay/index.html", params.build().getParamsMap());
                    String playerVersion = "";
                    if(listener!=null) {
                        listener.onTipAction(videoInfo.payTips.actId,"VIP_TAB");
                        playerVersion = listener.getPlayerVersion();
                    }
                    // Falls back to 1 when no listener can supply the current definition.
                    int definition = 1;
                    if (listener != null) {
                        definition = listener.getCurrentDefinition();
                    }
                    // The entry code is set statically before the shared instance is fetched and
                    // configured.
                    VipStatistics.setEntryCode("21201");
                    VipStatistics vipStatistics = VipStatistics.getInstance(context);
                    vipStatistics.setActFlag("0");
                    url = vipStatistics.appendPayParams(
                            url,
                            AppConstants.USE_TEST_ENV,
                            DeviceInfo.getAppVersion(),
                            DeviceInfo.getDeviceId(),
                            "VIP_TAB",
                            videoInfo.videoId,
                            "",
                            videoInfo.clipId,
                            videoInfo.plId,
                            "",
                            videoInfo.fstlvlId,
                            "",
                            "vip",
                            "0",
                            String.valueOf(definition),
                            playerVersion);
                } else {
                    url = videoInfo.payTips.url;
                }
                // With url_type 1 the URL is opened through a route as a schema URL. Any other
                // value opens a web page for a result with request code 201, so context must be an
                // Activity for that cast to succeed.
                if (videoInfo.payTips.url_type == 1) {
                    // 直接跳转url
                    new Router.RouterBuilder()
                            .withPath("/mgtv/ImgoOpenActivity")
                            .withString("schema_url", url)
                            .build()
                            .navigateFrom(context);
                } else {
                    // 打开网页
                    new Router.RouterBuilder()
                            .withPath("/mgtv/WebActivity")
                            .withString("url", url)
                            .build()
                            .startForResult((Activity) context, 201);
                }

            }
        });
    }
}
