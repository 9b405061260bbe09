/*
 * Routes player purchase actions and ad clicks to the right screen. Ad URLs go to an internal
 * scheme, to an external app after confirmation, to an APK download prompt, or to the in-app web
 * page. VIP actions build a pay or cashier URL with tracking parameters, then either hand it to
 * the PurchaseListener for half-screen display or open the web page for result 201. The
 * constructor's activity and the listener are shared state, read by the helper's callback classes
 * through the static accessors. Ticket purchase runs through showMovieTicketDialog, then
 * confirmBuyTicket, then buyTicket, and its reply lands in CouponCallback.
 */
package com.rallerel.oversea.play.velvivex.videoplay.helper;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.core.AppContext;
import app.download.vip.DownloadGuideDialogHelper;
import app.http.trace.HttpClient;
import app.model2.Action;
import app.model2.VideoSourcesItem;
import app.nbplayer.PlayInfoEntity;
import app.player.ui.BottomMessageDialog;
import app.res.ResourceIds;
import app.feed2.ViewUtils2;
import app.util7.AppInstallUtils;
import app.util7.DeviceInfo;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;
import app.util7.UrlUtils;
import app.vip.report.VipPlayReporter;
import route.Router;
import scheme.dispatch.SchemeOpener;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.mirevio.vip.placement.dto.PlayPageVipTabInfo;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import java.util.UUID;

public class NBVipAndMelraFenHelper {
    public static final String TAG = "NBVipAndMelraFenHelper";
    /**
     * Half-screen cashier base. It is chosen when the half-display flag is set; otherwise the full
     * pay page is used.
     */
    public static final String VIP_CASHIER_URL = "https://club.streaming.example/act/cashier/index.html?is_app_url=1&isHideNavBar=1";
    /**
     * Created by buyTicket on first use, then reused for later requests.
     */
    public HttpClient httpClient;
    public Activity activity;
    /**
     * Holds only the latest download confirmation. showDownloadDialog dismisses a showing one
     * before replacing it.
     */
    public ExceptionDialog confirmDialog;
    /**
     * Replaced by each showVipDownloadDialog call, after the previous dialog is dismissed.
     */
    public Dialog downloadDialog;
    /**
     * When null, half-screen URLs and coupon success notices are silently dropped.
     */
    public PurchaseListener listener;

    /**
     * onSuccess follows a successful ticket purchase. onUrl receives a pay URL meant for
     * half-screen display instead of a new page.
     */
    public interface PurchaseListener {
         void onSuccess();

         void onUrl(String url);
    }

    public NBVipAndMelraFenHelper(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }


    /**
     * The URL is checked in a fixed order: app scheme, then custom scheme, then APK link; anything
     * else opens the in-app web page with the ad id, away type and isad flag. An empty URL or a
     * destroyed activity does nothing. Every branch uses the activity parameter, not the field.
     */
    public void handleMelraFen(String url, String adUUID, int awayAppType, AdWidgetInfoImp item, Activity activity) throws Throwable{
        if (TextUtils.isEmpty(url) || activity == null || activity.isDestroyed()) {
            return;
        }
        if (StringUtils2.isAppScheme(url)) {
            SchemeOpener.openInternalUrl(activity, url);
            return;
        }
        if (StringUtils2.isCustomScheme(url)) {
            // A custom scheme that no installed app resolves is dropped. awayAppType 1 opens it at
            // once; any other value asks for confirmation first.
            if (AppInstallUtils.resolveViewIntent(url) == null) {
                return;
            } else if (awayAppType == 1) {
                AppInstallUtils.openUrl(activity, url);
                return;
            }
            // Exceptions while building or showing the dialog are caught and printed, and the
            // method returns either way.
            try {
                final ExceptionDialog dialog = new ExceptionDialog(activity);
                dialog.setTitleText(activity.getString(ResourceIds.StringIds.confim_leave_mgtv))
                        .setLeftTextRes(ResourceIds.StringIds.reboot_app_dlg_btn_cancel)
                        .setRightTextRes(ResourceIds.StringIds.reboot_app_dlg_btn_ok)
                        .setDialogCanceledOnTouchOutside(true)
                        .setListener(new ExceptionDialog.DismissingListener(dialog) {

                            @Override
                            public void onRightButtonClicked() {
                                AppInstallUtils.openUrl(activity, url);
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

            return;
        }

        if (StringUtils2.isApkUrl(url)) {
            showDownloadDialog(url, adUUID, activity);
            return;
        }
        new Router.RouterBuilder().withPath("/xweb/XWebActivity")
                .withString("url", url)
                .withString("adUUID", adUUID)
                .withInt("away_app_type", awayAppType)
                .withBoolean("isad", true)
                .build()
                .navigateFrom(activity);
    }

    /**
     * Replaces any showing confirmation with a new one whose buttons are handled by
     * DownloadConfirmListener.
     */
    @WithTryCatchRuntime
    private void showDownloadDialog(String url, String adUUID, Activity activity) throws Throwable {
        // 创建弹窗
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Dismissing here keeps a single confirmation on screen before the field is overwritten.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        // confirmDialog is assigned before the listener is created, so the listener receives the
        // new dialog.
        confirmDialog = new ExceptionDialog(activity);
        confirmDialog.setTitleText(AppContext.getContext().getString(ResourceIds.StringIds.confirm_download))
                .setLeftTextRes(ResourceIds.StringIds.reboot_app_dlg_btn_cancel)
                .setRightTextRes(ResourceIds.StringIds.reboot_app_dlg_btn_ok)
                .setDialogCanceledOnTouchOutside(true)
                .setListener(new DownloadConfirmListener(this, confirmDialog, activity, adUUID, url));

        confirmDialog.showSafely();
    }

    /**
     * Does nothing when the field activity is gone or when info or the video data is missing. A
     * non-empty info.url is used as given. Otherwise a pay URL is built from the video id and
     * fixed VIPOnly, VOD and player params, on the cashier page when half_disp is 1. Report
     * parameters are then added, including the definition, which is -1 without a source item or
     * when it cannot be parsed.
     */
    @WithTryCatchRuntime
    public void gotoOpenVip(Activity activity, final PlayPageVipTabInfo info, PlayInfoData playInfoData, VideoSourcesItem sourcesItem, int position) throws Throwable {
        if (isActivityGone()) {
            return;
        }
        if (info != null && playInfoData != null && playInfoData.getInfo() != null && playInfoData.getInfo().getVideo() != null) {
            PlayInfoData.Info.Video data = playInfoData.getInfo().getVideo();
            // 上报点击数据
            VipEventHelper.reportPv(activity, !TextUtils.isEmpty(data.getClipId()) ? data.getClipId() + "_" + data.getVideoIdText() : data.getPlIdText() + "_" + data.getVideoIdText(), 12, "app_touchpv_play_hejirukou");

            String url = info.url;
            if (TextUtils.isEmpty(info.url)) {
                // 拼装路径
                RequestParamsBuilder build = new RequestParamsBuilder();
                if (!TextUtils.isEmpty(data.getVideoIdText())) {
                    build.putString("videoId", data.getVideoIdText());
                }
                build.putString("iapType", "VIPOnly");
                build.putString("sourceType", "VOD");
                build.putString("sourceFrom", "player");
                if (1 == info.half_disp) {
                    url = UrlUtils.setParams(VIP_CASHIER_URL, build.buildCommonParams().getParamsMap());
                } else {
                    url = UrlUtils.setParams("https://club.streaming.example/intel/pay/index.html", build.buildCommonParams().getParamsMap());
                }
                int definition = -1;
                if (null != sourcesItem) {
                    definition = ParseUtils.parseIntOrDefault(sourcesItem.getDefinition(), -1);
                }
                // 获取上报路径
                VipPlayReporter.setClocation("21201");
                VipPlayReporter create = VipPlayReporter.create((activity));
                create.setPlayType("0");
                url = create.buildPlayUrlSimple(url, AppConstants.isFlagH,
                        DeviceInfo.getDeviceId(), DeviceInfo.getUserId(),
                        "VIP_TAB", data.getVideoIdText(), "",
                        data.getClipId(), data.getPlIdText(), "",
                        data.getExtra(), "", "vip", "0", String.valueOf(definition), "");
            }
            // url_type 1 opens the URL as an internal scheme through the field activity. Otherwise
            // half_disp 1 passes it to the listener, and anything else opens the web page with
            // request code 201 from the activity parameter.
            if (1 == info.url_type) {
                SchemeOpener.openInternalUrl(this.activity, url);
            } else {
                if (1 == info.half_disp) {
                    if (null != listener) {
                        listener.onUrl(url);
                    }
                } else {
                    new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", url).build().navigateForResult(activity, 201);
                }
            }
        }
    }

    /**
     * Opens the URL stored under the "redirectUrl" preference, with common params and report
     * parameters attached. It is skipped when nothing is stored or playInfoData is null.
     */
    @WithTryCatchRuntime
    public void jumpPurchaseMemberPage(PlayInfoData playInfoData, VideoSourcesItem sourcesItem) {
        String urlString = PrefsKeys.getString("redirectUrl", "");
        if (TextUtils.isEmpty(urlString)) {
            return;
        }
        if (playInfoData == null) {
            return;
        }

        RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
        paramsBuilder.putString("iapType", "VIPOnly");
        paramsBuilder.putString("sourceFrom", "player");
        // If the stored URL already has a "?", the params go after "#" instead. So "a?x=1" becomes
        // "a?x=1#" plus params, while "a" becomes "a?" plus params.
        if (urlString.contains("?")) {
            urlString = urlString + "#" + paramsBuilder.buildCommonParams().toString();
        } else {
            urlString = urlString + "?" + paramsBuilder.buildCommonParams().toString();
        }
        VipPlayReporter.setClocation("20601");
        VipPlayReporter create = VipPlayReporter.create(AppContext.getContext());
        create.setPlayType("0");

        // The definition stays empty when there is no source item, unlike gotoOpenVip, which uses
        // -1.
        String definition = "";
        if (null != sourcesItem) {
            definition = sourcesItem.getDefinition();
        }

        urlString = create.buildPlayUrlSimple(urlString, AppConstants.isFlagH, DeviceInfo.getDeviceId(), DeviceInfo.getUserId(),
                "D", playInfoData.getVideoId(), "", playInfoData.getClipId(), playInfoData.getPlid(), "",
                "", "", "vip", "0", definition, "");
        new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", urlString).build().navigateForResult(activity, 201);
    }

    /**
     * Closes any previous guide dialog and then shows a new one. When the guide finishes,
     * PurchaseMemberCallback calls jumpPurchaseMemberPage with the same play data and source.
     */
    @WithTryCatchRuntime
    public void showVipDownloadDialog(String title, HttpClient httpClient, PlayInfoData playInfoData, VideoSourcesItem sourcesItem) throws Throwable {
        ViewUtils2.dismissDialog(downloadDialog);
        downloadDialog = DownloadGuideDialogHelper.showGuideDialog(activity, httpClient, "download_clip_icon_pop", new PurchaseMemberCallback(this, playInfoData, sourcesItem));
        downloadDialog.show();
    }


    /**
     * A missing detail opens the VIPOnly pay page. A detail with a url opens that URL as given.
     * Otherwise its tag decides: 10010 login, 10001 VIPFirst, 10002 SingleFirst, 10004 ticket
     * dialog, 10003 VIPOnly, and any other value VIPFirst.
     */
    public void handleVipJump(PlayInfoEntity entity) {
        Log.i(TAG, "vipJump");
        if (entity == null) {
            return;
        }
        Action action = entity.getDetail();
        if (action == null) {
            openPayPage("VIPOnly", entity);
            return;
        } else if (!TextUtils.isEmpty(action.getUrl())) {
            openPayUrl(action.getUrl(), action);
            return;
        }
        int openType = action.getTag();
        switch (openType) {
            case 10010:
                new Router.RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(activity);
                break;
            case 10001:
                // Tags 10001 and 10002 set their own report location before the page is built.
                // 10003 and the default keep whatever location is current.
                VipPlayReporter.setClocation("20302");
                openPayPage("VIPFirst", entity);
                break;
            case 10002:
                VipPlayReporter.setClocation("20303");
                openPayPage("SingleFirst", entity);
                break;
            case 10004:
                showMovieTicketDialog(entity);
                break;
            case 10003://默认开通VIP界面
                openPayPage("VIPOnly", entity);
                break;
            default:
                openPayPage("VIPFirst", entity);
                break;
        }
    }


    /**
     * Builds a bottom dialog and passes showMessage a title: the entity's detail vid when it has
     * one, else the default ticket title. Confirming calls confirmBuyTicket.
     */
    @WithTryCatchRuntime
    private void showMovieTicketDialog(PlayInfoEntity entity) {
        // 创建弹窗
        if (activity == null || entity == null) {
            return;
        }
        String title = entity.hasDetailVid() ? entity.getDetailVid() : activity.getString(ResourceIds.StringIds.player_vip_movie_ticket_title);
        final BottomMessageDialog dialog = new BottomMessageDialog(activity,ResourceIds.StyleIds.VodTicketDialog, ResourceIds.LayoutIds.dialog_vod_ticket);
        dialog.showMessage(title, v -> {
            confirmBuyTicket(dialog, entity, v);
        });
    }

    /**
     * Dismisses the dialog first, then sends the purchase request; CouponCallback handles the
     * result.
     */
    public final void confirmBuyTicket(BottomMessageDialog dialog, PlayInfoEntity entity, View v) {
        dialog.dismiss();
        buyTicket(entity);
    }

    /**
     * Sends the coupon-use request with the entity's video and clip ids, each only when present,
     * plus fixed client params. Nothing is sent when the field activity is gone.
     */
    @WithTryCatchRuntime
    private void buyTicket(@NonNull PlayInfoEntity entity) {
        if (httpClient == null) {
            httpClient = new HttpClient(activity);
        }
        if (httpClient == null || isActivityGone()) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        if (entity.hasVid()) {
            params.put("videoId", entity.getVid());
        }
        if (entity.hasPlayId()) {
            params.put("clipId", entity.getPlayId());
        }
        //固定参数
        params.put("invoker", "mobile-android");
        params.put("os", "aphone");
        params.put("os_type", "android");
        params.put("ip", DeviceInfo.getIpAddress());
        params.put("os_version", DeviceInfo.getVersionName());
        params.put("version", DeviceInfo.getVersionName());
        // The timestamp is in seconds: 1700000000123 ms becomes "1700000000".
        params.put("t", "" + System.currentTimeMillis() / 1000);
        httpClient.request("https://as.glb.streaming.example/client/coupon_use", params, new CouponCallback(this,entity));
    }

    /**
     * True for a missing, finishing or destroyed field activity. Callers check it before touching
     * the screen.
     */
    public final boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Builds the pay URL for one iapType, adds report parameters and a fresh impression id, and
     * passes the result to openPayUrl. It returns early for a null activity or entity.
     */
    public final void openPayPage(String iapType, PlayInfoEntity entity) {
        if (activity == null || entity == null) {
            return;
        }
        RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
        if (entity.hasVid()) {
            paramsBuilder.putString("videoId", entity.getVid());
        }
        if (!TextUtils.isEmpty(iapType)) {
            paramsBuilder.putString("iapType", iapType);
        }
        paramsBuilder.putString("sourceFrom", "player");
        paramsBuilder.putString("sourceType", "VOD");
        String uri = "";
        // The cashier page is used only when the detail exists and asks for half display; a
        // missing detail gets the full pay page.
        if (entity.getDetail() != null && entity.getDetail().isHalfDisp()) {
            uri = UrlUtils.setParams(VIP_CASHIER_URL, paramsBuilder.buildCommonParams().getParamsMap());
        } else {
            uri = UrlUtils.setParams("https://club.streaming.example/intel/pay/index.html", paramsBuilder.buildCommonParams().getParamsMap());
        }
        VipPlayReporter vipPlayReporter = VipPlayReporter.create(AppContext.getContext());
        // The type defaults to "vip". SingleFirst or SingleOnly make it "buy", and VIPOnly makes
        // it "exchange". The entity is changed in place and read back below as vtype.
        entity.setType("vip");
        if (TextUtils.equals(iapType, "SingleFirst")
                || TextUtils.equals(iapType, "SingleOnly")) {
            entity.setType("buy");
        } else if (TextUtils.equals(iapType, "VIPOnly")) {
            entity.setType("exchange");
        }
        vipPlayReporter.setPlayType("0");
        // Trial entities set the report location to 20301, replacing any location a caller set.
        if (entity.getTrial()) {
            VipPlayReporter.setClocation("20301");
        }
        // chargedef JSON is added only when the entity has a code: code 5 gives {"chargedef":5}.
        // product is the code as text in either case.
        String code = !entity.hasCode() ? "" : "{\"chargedef\":" + entity.getCode() + "}";
        String vtype = entity.getType();
        String ctype = entity.getLevel();
        String product = "" + entity.getCode();
        uri = vipPlayReporter.buildPlayUrlFull(uri, AppConstants.isFlagH,
                DeviceInfo.getDeviceId(), DeviceInfo.getUserId(),
                "I", entity.getVid(), "",
                entity.getPlayId(), entity.getChannelId(), "",
                entity.getExtra(), "", vtype, ctype, product, "", code);
        // The detail name is appended as-is after "&", with no encoding here.
        if (entity.hasDetailName()) {
            uri = uri + "&" + entity.getDetailName();
        }
        // vloc is vod_1 for a trial and vod_2 otherwise. The same new UUID is reported with the
        // impression and appended as vipdc.
        String vloc = entity.getTrial() ? "vod_1" : "vod_2";
        String uuid = UUID.randomUUID().toString();
        ClickEventReporter2.getInstance(AppContext.getContext()).reportVideoImpressionVip("1",vloc,uuid);
        uri = uri + "&vloc=" + vloc;
        uri = uri + "&vipdc=" + uuid;
        openPayUrl(uri, entity.getDetail());
    }

    /**
     * Half-display details go to the listener. Otherwise, including a null detail, the web page
     * opens from the field activity with request code 201.
     */
    public final void openPayUrl(String url, Action detail) {
        if (detail != null && detail.isHalfDisp()) {
            callListenerUrl(url);
        } else {
            new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", url).build().navigateForResult(activity, 201);
        }
    }

    public final void callListenerUrl(String url) {
        if (null != listener) {
            listener.onUrl(url);
        }
    }

    /**
     * Static accessors let the callback classes reach this helper's activity, listener,
     * confirmation dialog and pay-page logic.
     */
    public static void openPayPageFor(NBVipAndMelraFenHelper helper, String iapType, PlayInfoEntity entity) {
        helper.openPayPage(iapType, entity);
    }

    public static Activity getActivity(NBVipAndMelraFenHelper helper) {
        return helper.activity;
    }

    public static PurchaseListener getListener(NBVipAndMelraFenHelper helper) {
        return helper.listener;
    }

    public static ExceptionDialog getConfirmDialog(NBVipAndMelraFenHelper helper) {
        return helper.confirmDialog;
    }

    /**
     * Tolerates null and dismisses only a dialog that is currently showing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
