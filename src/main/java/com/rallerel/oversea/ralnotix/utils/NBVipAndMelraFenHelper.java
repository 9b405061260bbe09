/*
 * Routes ad click URLs and VIP payment jumps for the player. handleMelraFen sends an ad URL to an
 * in-app scheme, an external app (asking first unless awayAppType is 1), an APK download dialog,
 * or an in-app web page. handleVipJump picks a pay type from the video's auth info and calls
 * jumpToPay, which builds the pay URL with its reporting parameters. openUrl passes a URL to the
 * JumpListener only for half-display auth info. The ticket path shows a dialog, posts a coupon
 * request through a lazily created HttpClient, and CouponCallback reports the result back through
 * the listener, so setListener must come first for any of it to be delivered.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.ralnotix.RalnotixApiUrls;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.starter.ImgoApplication;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.model2.Action;
import route.Router;
import scheme.dispatch.SchemeOpener;
import app.player.ui.BottomMessageDialog;
import app.util7.DeviceInfo;
import app.util7.StringUtils2;
import app.util7.ToastUtils;
import app.util7.UrlUtils;
import video.model.VideoPlayInfo;
import app.vip.report.VipPlayReporter;

public class NBVipAndMelraFenHelper {
    /**
     * Log tag, also used by CouponCallback.
     */
    public static final String TAG = "NBVipAndMelraFenHelper";
    public Activity activity;
    /**
     * Only the most recent download dialog is tracked; DownloadDialogListener dismisses whatever
     * this field holds at click time.
     */
    public ExceptionDialog downloadDialog;
    /**
     * Created on the first coupon request and reused after that.
     */
    public HttpClient httpClient;
    /**
     * Receives both jump URLs and pay success; while it is null, both are dropped.
     */
    public JumpListener listener;
    public Dialog dialog;

    public interface JumpListener {
        void onJumpUrl(String url);
        void onPaySuccess();
    }

    public NBVipAndMelraFenHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * These static accessors let CouponCallback and DownloadDialogListener reach this instance's
     * state.
     */
    public static ExceptionDialog getDownloadDialog(NBVipAndMelraFenHelper helper) {
        return helper.downloadDialog;
    }

    public static JumpListener getListener(NBVipAndMelraFenHelper helper) {
        return helper.listener;
    }

    public static Activity getActivity(NBVipAndMelraFenHelper helper) {
        return helper.activity;
    }

    public static void invokeJumpToPay(NBVipAndMelraFenHelper helper, String iapType, VideoPlayInfo info) {
        helper.jumpToPay(iapType, info);
    }

    /**
     * Checked before a coupon request so no request starts for a finishing or destroyed screen.
     */
    public final boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Checks run in a fixed order: app scheme, custom scheme, APK URL, then the web page as the
     * fallback. This method uses the activity passed in, not the field.
     */
    public void handleMelraFen(String adUrl, String adUUID, int awayAppType, AdWidgetInfoImp ad, Activity activity) {
        if (TextUtils.isEmpty(adUrl) || activity == null || activity.isDestroyed()) {
            return;
        }
        if (StringUtils2.isAppScheme(adUrl)) {
            SchemeOpener.openInternalUrl(activity, adUrl);
        } else if (StringUtils2.isCustomScheme(adUrl)) {
            // A custom scheme that no installed activity can open is ignored without feedback.
            if (ActivityIntentUtils.resolveActivityInfo(adUrl) == null) {//没有可以跳转的activity
                return;
            }
            // 1: leave the app without asking first
            if (awayAppType == 1) {
                ActivityIntentUtils.openUrl(activity, adUrl);
            } else {
                // Any awayAppType other than 1 asks the user to confirm leaving first; an
                // exception while building or showing this dialog is printed and swallowed.
                try {
                    final ExceptionDialog dialog = new ExceptionDialog(activity);
                    dialog.setTitleText(activity.getString(R.string.confim_leave_mgtv))
                            .setLeftTextRes(R.string.reboot_app_dlg_btn_cancel)
                            .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
                            .setDialogCanceledOnTouchOutside(true)
                            .setListener(new ExceptionDialog.DismissingListener(dialog) {
                                @Override
                                public void onRightButtonClicked() {
                                    ActivityIntentUtils.openUrl(activity, adUrl);
                                    dismissDialog(dialog);
                                }

                                @Override
                                public void onLeftButtonClicked() {
                                    dismissDialog(dialog);
                                }
                            });
                    dialog.showSafely();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (StringUtils2.isApkUrl(adUrl)) {
            showDownloadDialog(adUrl, adUUID, activity);
        } else {
            // Every remaining URL opens in the web activity marked as an ad, and awayAppType is
            // passed on unchanged as away_app_type.
            Router.RouterBuilder builder = new Router.RouterBuilder().
                    withPath("/xweb/XWebActivity").
                    withString("url", adUrl).
                    withString("adUUID", adUUID).
                    withBoolean("isad", true).
                    withString("adUUID", adUUID);
            int type = awayAppType;
            builder.withInt("away_app_type", type).
                    build().navigateFrom(activity);
        }
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(String url, String adUUID, Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // A dialog that is still showing is closed before the field is replaced, so it is not left
        // on screen untracked.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        // The listener is given this helper, so its buttons close whichever dialog the field holds
        // when they are clicked.
        downloadDialog = new ExceptionDialog(activity);
        downloadDialog.setTitleText(ImgoApplication.getApplication().getString(R.string.confirm_download)).
                setLeftTextRes(R.string.reboot_app_dlg_btn_cancel).
                setRightTextRes(R.string.reboot_app_dlg_btn_ok).
                setDialogCanceledOnTouchOutside(true).setListener(new DownloadDialogListener(this, downloadDialog, activity, adUUID, url));
        downloadDialog.showSafely();
    }

    @WithTryCatchRuntime
    public void gotoMiniProgram(AdsListener.MiniProgramType type, String orginId, String path, AwayAppType awayAppType) {
        // Intentionally empty: mini programs are not opened from here.
    }

    /**
     * Null and already-hidden dialogs are skipped, so repeated calls do nothing extra.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setListener(JumpListener listener) {
        this.listener = listener;
    }

    public final void notifyUrl(String url) {
        if (listener != null) {
            listener.onJumpUrl(url);
        }
    }

    /**
     * The URL reaches the listener only when authInfo is present and marked half-display; in every
     * other case the call has no effect.
     */
    public final void openUrl(String adUrl, Action authInfo) {
        boolean showEpg = authInfo != null && authInfo.isHalfDisp();
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            adUrl = UrlUtils.setParams(adUrl, params);
        }
        if (showEpg) {
            notifyUrl(adUrl);
        }
    }

    /**
     * A null info is ignored and teen mode shows a toast. Missing auth info falls back to
     * VIPFirst, and a URL in the auth info takes priority over its tag.
     */
    public void handleVipJump(VideoPlayInfo info) {
        Log.i(TAG, "vipJump");
        if (info == null) {
            return;
        }
        if (AgeDataModel.getInstance().isTeenMode()) {
            ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.teen_mode_unavailable));
            return;
        }
        Action ticketInfo = info.getAuthInfo();
        if (ticketInfo == null) {
            jumpToPay("VIPFirst", info);
            return;
        }
        TextUtils.isEmpty(info.getStartSecondsText());
        if (!TextUtils.isEmpty(ticketInfo.getUrl())) {
            openUrl(ticketInfo.getUrl(), ticketInfo);
            return;
        }
        int tag = ticketInfo.getTag();
        // Tag 10001 maps to VIPFirst with location 20302, 10002 to SingleFirst with 20303, and
        // 10003 to VIPOnly; 10004 opens the ticket dialog, 10010 opens login, and any other tag
        // goes to VIPFirst.
        switch (tag) {
            case 10001:
                VipPlayReporter.setClocation("20302");
                jumpToPay("VIPFirst", info);
                break;
            case 10002:
                VipPlayReporter.setClocation("20303");
                jumpToPay("SingleFirst", info);
                break;
            case 10003:
                jumpToPay("VIPOnly", info);
                break;
            case 10004:
                showMovieTicketDialog(info);
                break;
            case 10010:
                new Router.RouterBuilder().withPath("/mglogin/ImgoLoginActivity").
                        build().navigateFrom(activity);
                break;
            default:
                jumpToPay("VIPFirst", info);
                break;
        }
    }


    public final void jumpToPay(String iapType, VideoPlayInfo info) {
        if (activity == null ||
                info == null) {
            return;
        }
        // Teen mode is checked again because CouponCallback calls this method directly, bypassing
        // handleVipJump.
        if (AgeDataModel.getInstance().isTeenMode()) {
            ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(R.string.teen_mode_unavailable));
            return;
        }
        RequestParamsBuilder builder = new RequestParamsBuilder();
        if (info.hasClipId()) {
            builder.putString("videoId", info.getClipId());
        }
        if (!TextUtils.isEmpty(iapType)) {
            builder.putString("iapType", iapType);
        }
        builder.putString("sourceFrom", "player");
        builder.putString("sourceType", "VOD");
        // Half-display auth info selects the cashier URL; otherwise the fixed web pay page is
        // used.
        String url = info.getAuthInfo() != null && info.getAuthInfo().isHalfDisp() ? RalnotixApiUrls.CASHIER_URL : "https://club.streaming.example/pay/index.html";
        url = UrlUtils.setParams(url, builder.buildCommonParams().getParamsMap());

        VipPlayReporter vipPlayReporter = VipPlayReporter.create(AppContext.getContext());
        // The pay type defaults to "vip", becomes "buy" for SingleFirst or SingleOnly, and
        // "exchange" for VIPOnly; VIPFirst, for example, stays "vip".
        info.setPayType("vip");
        if (TextUtils.equals(iapType, "SingleFirst") || TextUtils.equals(iapType, "SingleOnly")) {
            info.setPayType("buy");
        } else if (TextUtils.equals(iapType, "VIPOnly")) {
            info.setPayType("exchange");
        }
        vipPlayReporter.setPlayType("0");
        if (info.getAutoPlay()) {
            VipPlayReporter.setClocation("20301");
        }
        // With an error code of 5, buyInfo becomes {"chargedef":5}; without an error code it is
        // empty.
        String buyInfo = !info.hasErrorCode() ? "" : "{\"chargedef\":" + info.getErrorCode() + "}";
        url = vipPlayReporter.buildPlayUrlFull(url,
                AppConstants.isFlagH,
                DeviceInfo.getDeviceId(),
                DeviceInfo.getUserId(),
                "I",
                info.getClipId(),
                "",
                info.getVideoId(),
                info.getPlId(),
                "",
                info.getSourceId(),
                "",
                info.getPayType(),
                info.getPreviewType(),
                "" + info.getErrorCode(),
                "",
                buyInfo);

        // The alternate play URL is appended as raw query text after "&", so it must already be
        // encoded.
        if (info.hasAltPlayUrl()) {
            url += "&" + info.getAltPlayUrl();
        }
        String vloc = info.getAutoPlay() ? "vod_1" : "vod_2";
        // The same random vipdc goes into the impression report and into the URL, which ties the
        // two together.
        String vipdc = UUID.randomUUID().toString();
        ClickEventReporter2.getInstance(AppContext.getContext()).reportVideoImpressionVip("1", vloc, vipdc);
        url = url + "&vloc=" + vloc	+ "&vipdc=" + vipdc;
        openUrl(url, info.getAuthInfo());
    }

    @WithTryCatchRuntime
    private void showMovieTicketDialog(VideoPlayInfo info) {
        if (activity == null || info == null) {
            return;
        }
        // The dialog text falls back to the default ticket title when info has no play URL.
        String playUrl = info.hasPlayUrl() ? info.getPlayUrl() : activity.getString(R.string.player_vip_movie_ticket_title);
        final BottomMessageDialog dialog = new BottomMessageDialog(activity, R.style.VodTicketDialog, R.layout.dialog_vod_ticket);
        dialog.showMessage(playUrl, v -> onBuyTicketClicked(dialog, info, v));
    }

    /**
     * The dialog closes before the request starts, so a second tap cannot buy twice through the
     * same dialog.
     */
    public final void onBuyTicketClicked(BottomMessageDialog dialog, VideoPlayInfo info, View view) {
        dialog.dismiss();
        buyTicket(info);
    }

    @WithTryCatchRuntime
    private void buyTicket(@NonNull VideoPlayInfo info) {
        requestCouponUse(info);
    }

    /**
     * The client is created from the activity field, and the request is skipped once that activity
     * is gone.
     */
    private void requestCouponUse(VideoPlayInfo info) {
        if (httpClient == null) {
            httpClient = new HttpClient(activity);
        }
        if (httpClient == null || isActivityGone()) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        if (info.hasClipId()) {
            params.put("videoId", info.getClipId());
        }
        if (info.hasVideoId()) {
            params.put("clipId", info.getVideoId());
        }

        params.put("invoker", "mobile-android");
        params.put("os", "aphone");
        params.put("os_type", "android");
        params.put("ip", DeviceInfo.getIp());
        params.put("os_version", DeviceInfo.getOsVersion());
        params.put("version", DeviceInfo.getOsVersion());
        // Unix time in whole seconds; for example, 12345 ms becomes "12".
        params.put("t", System.currentTimeMillis() / 1000 + "");
        Map<String, String> m = new HashMap<>();
        if (!m.isEmpty()) {
            params.putParams(m);
        }

        String url = "https://as.glb.streaming.example/client/coupon_use";
        // The response is handled by CouponCallback, which keeps this helper and info for its
        // follow-up actions.
        httpClient.request(url, params, new CouponCallback(this, info));
    }
}
