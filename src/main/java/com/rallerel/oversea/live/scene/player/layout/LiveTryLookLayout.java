/*
 * Drives the trial-viewing overlay of a live stream and the paths from it to payment. showTryLook
 * fills the tip and button text from the source's pay info. It then queues two delayed handler
 * messages: one hides the tip after 10 seconds, and one ends the trial after preview_range seconds
 * by posting a beacon message, storing the end flag and adding a LiveVipView pay overlay. Clicks
 * on the button or overlay go through vipJump, which opens a web URL, the login route, the pay web
 * page or a ticket dialog. The ticket dialog leads to a coupon request, and when it succeeds the
 * layout is reset and the player is asked to reload the source. State is shared with other parts
 * through LiveStorage keys for control visibility, trial end, definition, player version and
 * fullscreen.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.player.ui.BottomMessageDialog;
import player.message.LiveMessage;
import app.http.trace.HttpClient;
import app.log4.LogController;
import app.presenter.WeakHandler;
import res.AppResources;
import route.Router;
import live.scene.storage.LiveStorage;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.ToastUtils;
import app.util7.UrlUtils;
import app.vip.report.VipPlayReporter;
import app.xweb2.XWebNavigator;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.main.SceneLiveActivity;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.task.http.HttpParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own VIP button and as the listener of every LiveVipView it
 * creates, so both routes end in vipJump.
 */
public class LiveTryLookLayout extends BaseLayout implements View.OnClickListener, LiveVipView.OnLiveVipViewListener {

    public static final String TAG = "LiveTryLookLayout";
    /**
     * Holds this layout through a WeakHandler; all timed steps of the trial go through it, and
     * reset calls clean to drop any that are still pending.
     */
    public final InnerHandler handler = new InnerHandler(this);
    public boolean trylookActive;
    /**
     * Source whose pay info decides button text and click action; reset sets it to null, after
     * which extractPayInfo returns null and a button click falls back to the default VIPFirst pay
     * page.
     */
    public LiveSourceEntity sourceEntity;
    public TextView vipButtonText;
    public TextView tipsText;
    public LinearLayout lookUpTopView;
    /**
     * Pay overlay currently added to the root view, or null when none is shown; showPayView
     * replaces it and hidePayView removes it.
     */
    public LiveVipView vipView;

    /**
     * Passed into the pay page URL and the coupon request; only setChannelAndActivity changes it.
     */
    @Nullable
    public String tvChannel = "";

    /**
     * Also sent with pay and coupon calls; the exact value "0" makes gotoPay use "vip" as the
     * package ID whatever the pay type.
     */
    @Nullable
    public String activityId = "";


    public LiveTryLookLayout(@NonNull Context context) {
        super(context);
        // Views are looked up once from getView(); later code assumes they are non-null.
        tipsText = (TextView) getView().findViewById(AppResources.ViewIds.tvTips);
        vipButtonText = (TextView) getView().findViewById(AppResources.ViewIds.vip_button_txt);
        lookUpTopView = (LinearLayout) getView().findViewById(AppResources.ViewIds.look_up_top_view);
        vipButtonText.setOnClickListener(LiveTryLookLayout.this);
        // Registered once here and removed in refresh, so after refresh the top view no longer
        // follows control visibility.
        LiveStorage.observe("key_control_visibility", visibilityObserver);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.live_try_look_layout;
    }

    /**
     * The top view is hidden only when controls are visible and the trial has not ended; for
     * example true with end flag false gives GONE, while false, or any value once the end flag is
     * true, gives VISIBLE.
     */
    public Observer2<Boolean> visibilityObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean visibility) {
            lookUpTopView.setVisibility(visibility
                    && !LiveStorage.getBoolean("key_is_trylook_end")
                    ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * 显示试看引导
     *
     * @param liveSourceEntity 直播源
     */
    @WithTryCatchRuntime
    public void showTryLook(@NonNull LiveSourceEntity liveSourceEntity) {
        // Only the control-visibility flag is read here, not the trial-end flag.
        lookUpTopView.setVisibility(LiveStorage.getBoolean("key_control_visibility") ? View.GONE : View.VISIBLE);
        sourceEntity = liveSourceEntity;
        tipsText.setVisibility(View.VISIBLE);
        // Clears any pay overlay left from an earlier trial before the tip is shown again.
        hidePayView();
        // Key 0 is the title and key 1 the button text; a missing key makes the lines below use
        // the default strings.
        Map<Integer, String> preJustLookText = preJustLookText(liveSourceEntity);
        if (!TextUtils.isEmpty(preJustLookText.get(0))) {
            tipsText.setText(preJustLookText.get(0));
        } else {
            tipsText.setText(context.getString(AppResources.StringRes2.live_try_look_tips_default));
        }
        if (!TextUtils.isEmpty(preJustLookText.get(1))) {
            vipButtonText.setText(preJustLookText.get(1));
        } else {
            vipButtonText.setText(AppResources.StringRes2.vip_open);
        }

        // After 10 seconds MSG_HIDE_TIP hides the tip and may swap the button text for the
        // preview_playing text.
        handler.sendMessageDelayed(Message.obtain(handler, InnerHandler.MSG_HIDE_TIP, liveSourceEntity), 10000L);
        // Seconds to milliseconds, e.g. preview_range 300 gives 300000 ms; messages from an
        // earlier call are not removed here, only by reset.
        long previewTime = liveSourceEntity.preview_range * 1000L;//试看时长
        handler.sendMessageDelayed(Message.obtain(handler, InnerHandler.MSG_SHOW_VIEW, liveSourceEntity), previewTime);
    }

    @WithTryCatchRuntime
    public void showLookVipView(@NonNull LiveSourceEntity liveSourceEntity) {
        sourceEntity = liveSourceEntity;
        showLookVipViewNoTry(liveSourceEntity);
    }

    @WithTryCatchRuntime
    private void showLookVipViewNoTry(@NonNull LiveSourceEntity liveSourceEntity) {
        sourceEntity = liveSourceEntity;
        // sendToTarget only queues the message, so the trial ends on a later turn of the handler's
        // looper, not inside this call.
        Message.obtain(handler, InnerHandler.MSG_SHOW_TIP, liveSourceEntity).sendToTarget();
    }

    @WithTryCatchRuntime
    private void delayShowLookVipView(@NonNull LiveSourceEntity liveSourceEntity) {
        LiveMessage message = BeaconBuilder.builder(LiveMessage.class, "msg_trylook_end").build();
        BeaconDispatcher.get(LiveMessage.class).post(message);
        LiveStorage.put("key_is_trylook_end", Boolean.TRUE);
        lookUpTopView.setVisibility(View.GONE);
        showPayView();
    }

    @WithTryCatchRuntime
    private void delayHideLookVipTipView(@Nullable LiveSourceEntity liveSourceEntity) {
        tipsText.setVisibility(View.GONE);
        String text = inJustLookText(liveSourceEntity);
        if (!TextUtils.isEmpty(text)) {
            vipButtonText.setText(text);
        }
    }

    @WithTryCatchRuntime
    private void showLookVipTipView(@NonNull LiveSourceEntity liveSourceEntity) {
        LiveMessage message = BeaconBuilder.builder(LiveMessage.class, "msg_trylook_end").build();
        BeaconDispatcher.get(LiveMessage.class).post(message);
        LiveStorage.put("key_is_trylook_end", Boolean.TRUE);
        lookUpTopView.setVisibility(View.GONE);
        showPayView();
    }

    @WithTryCatchRuntime
    public Map<Integer, String> preJustLookText(LiveSourceEntity liveSourceEntity) {
        Map<Integer, String> temp = new HashMap<>();
        LiveSourceEntity.AuthInfo.PayInfo payInfo = extractPayInfo(liveSourceEntity);
        if (payInfo == null || payInfo.preview_starting == null) {
            return temp;
        }
        List<LiveSourceEntity.AuthInfo.PayInfo.Info.Component> components = payInfo.preview_starting.components;
        if (CollectionUtils.isEmpty(components)) {
            return temp;
        }
        LiveSourceEntity.AuthInfo.PayInfo.Info.Component titleConfig = components.get(0);
        if (titleConfig != null && "title".equals(titleConfig.code) && !TextUtils.isEmpty(titleConfig.text)) {
            temp.put(0, titleConfig.text);
        }
        if (components.size() > 1) {
            LiveSourceEntity.AuthInfo.PayInfo.Info.Component btnConfig = components.get(1);
            if (btnConfig != null && "button".equals(btnConfig.code) && !TextUtils.isEmpty(btnConfig.text)) {
                temp.put(1, btnConfig.text);
            }
        }
        return temp;
    }

    /**
     * 显示VIP试看按钮文案
     *
     * @param liveSourceEntity 直播源信息
     * @return 返回文案，空字符串表示获取失败
     */
    @WithTryCatchRuntime
    public String inJustLookText(LiveSourceEntity liveSourceEntity) {
        LiveSourceEntity.AuthInfo.PayInfo payInfo = extractPayInfo(liveSourceEntity);
        if (payInfo == null) {
            return "";
        }
        LiveSourceEntity.AuthInfo.PayInfo.Info preview_playing = payInfo.preview_playing;
        if (preview_playing == null) {
            return "";
        }
        List<LiveSourceEntity.AuthInfo.PayInfo.Info.Component> components = preview_playing.components;
        if (components == null || components.isEmpty()) {
            return "";
        }
        LiveSourceEntity.AuthInfo.PayInfo.Info.Component textConfig = components.get(0);
        if (textConfig == null || !"button".equals(textConfig.code) || TextUtils.isEmpty(textConfig.text)) {
            return "";
        }
        return textConfig.text;
    }

    /**
     * 获取试看按钮的跳转动作
     *
     * @param liveSourceEntity 直播源
     */
    @WithTryCatchRuntime
    public LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action justLookAction(LiveSourceEntity liveSourceEntity) {
        LiveSourceEntity.AuthInfo.PayInfo payInfo = extractPayInfo(liveSourceEntity);
        if (payInfo == null) {
            return null;
        }
        if (tipsText.getVisibility() == View.VISIBLE) {
            LiveSourceEntity.AuthInfo.PayInfo.Info previewStarting = payInfo.preview_starting;
            if (previewStarting == null) {
                return null;
            }
            List<LiveSourceEntity.AuthInfo.PayInfo.Info.Component> components = previewStarting.components;
            if (components == null || components.size() < 2) {
                return null;
            }
            LiveSourceEntity.AuthInfo.PayInfo.Info.Component btnConfig = components.get(1);
            if (btnConfig == null || !"button".equals(btnConfig.code)) {
                return null;
            }
            return btnConfig.action;
        } else {
            LiveSourceEntity.AuthInfo.PayInfo.Info previewPlaying = payInfo.preview_playing;
            if (previewPlaying == null) {
                return null;
            }
            List<LiveSourceEntity.AuthInfo.PayInfo.Info.Component> components = previewPlaying.components;
            if (components == null || components.isEmpty()) {
                return null;
            }
            LiveSourceEntity.AuthInfo.PayInfo.Info.Component btnConfig = components.get(0);
            if (btnConfig != null && "button".equals(btnConfig.code) && !TextUtils.isEmpty(btnConfig.text)) {
                return btnConfig.action;
            }
            return null;
        }
    }

    @Override
    public LiveSourceEntity.AuthInfo.PayInfo getPayInfo2() {
        return extractPayInfo(sourceEntity);
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        // Passes a null view, so the one-second double-click guard in vipJump does not apply to
        // this button.
        if (v == vipButtonText) {
            vipJump(justLookAction(sourceEntity), null, true);
        }
    }

    @WithTryCatchRuntime
    public void vipJump(LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, View v, boolean justlook) {
        logTryLook("vipJump");
        if (action == null) {
            //默认跳转逻辑
            gotoPay("VIPFirst", -1, null, justlook);
            return;
        }
        Activity activity = asActivity(context);
        if (activity == null) {
            return;
        }
        long time = System.currentTimeMillis();
        if (v != null) {
            // The tag stores the last accepted click time in ms; with tag 5000, a click at 5600 is
            // ignored (600 < 1000), while one at 6200 goes through and stores 6200. A tag that is
            // not a Long is overwritten.
            if (v.getTag() instanceof Long && time - (Long) v.getTag() < 1000L) {
                return;//防二次点击
            }
            v.setTag(time);
        }
        // When the URL is non-empty, action.tag is never read.
        if (!TextUtils.isEmpty(action.url)) {
            XWebNavigator.openWebUrl(activity, action.url);
        } else {
            // Unknown tag values fall to default and open the VIPFirst pay page like a null
            // action, but they keep the action, so its tag_ext is still appended.
            switch (action.tag) {
                case 10010:
                    new Router.RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(activity);
                    break;
                case 10001:
                    VipPlayReporter.setClocation("80401");
                    gotoPay("VIPFirst", -1, action, justlook);
                    break;
                case 10003:
                    gotoPay("VIPOnly", -1, action, justlook);
                    break;
                case 10002:
                    VipPlayReporter.setClocation("20303");
                    gotoPay("SingleFirst", -1, action, justlook);
                    break;
                case 10004:
                    showMovieTicketDialog(action, justlook);
                    break;
                default:
                    //默认跳转逻辑
                    gotoPay("VIPFirst", -1, action, justlook);
            }
        }
    }

    @WithTryCatchRuntime
    private void gotoPay(String from, int definition, LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean justlook) {
        logTryLook("gotoPay");
        Activity activity = asActivity(context);
        if (activity == null) {
            return;
        }
        RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
        paramsBuilder.putString("iapType", from);
        paramsBuilder.putString("ftype", "4");
        String url = UrlUtils.setParams("https://pay.example/pay/index.html", paramsBuilder.buildCommonParams().getParamsMap());
        VipPlayReporter vipPlayReporter = VipPlayReporter.create(AppContext.getContext());
        String type = "vip";
        if (TextUtils.equals(from, "SingleFirst") || TextUtils.equals(from, "SingleOnly")) {
            type = "buy";
        } else if (TextUtils.equals(from, "VIPOnly")) {
            type = "exchange";
        }
        String packageID = type;
        if (TextUtils.equals(activityId, String.valueOf(0))) {
            packageID = "vip";
        }

        vipPlayReporter.setPlayType("4");
        String playerVersion = (String) LiveStorage.get("key_player_version");
        String chargeExtra;
        // justlook wins over definition, and -1 means no definition; e.g. justlook false with
        // definition 3 gives {"chargedef":3}. Every caller in this class passes -1.
        if (justlook) {
            VipPlayReporter.setClocation("80403");
            chargeExtra = "";
        } else if (definition != -1) {
            VipPlayReporter.setClocation("20316");
            chargeExtra = "{\"chargedef\":" + definition + "}";
        } else {
            chargeExtra = "";
        }
        String playerSessionUrl = vipPlayReporter.buildActivityUrl(url, AppConstants.isFlagH, DeviceInfo.getDeviceId(), DeviceInfo.getDeviceModel(), "MH", "", "", "",
                "", "", "", tvChannel, packageID, "0",
                "", playerVersion,
                chargeExtra,
                activityId);
        // tag_ext is appended unchanged after an "&", so it must already be in query-string form.
        if (action != null && !TextUtils.isEmpty(action.tag_ext)) {
            playerSessionUrl = playerSessionUrl + "&" + action.tag_ext;
        }
        // Opened for result with request code 201; singlepay is true only for SingleFirst.
        new Router.RouterBuilder().withPath("/xweb/XWebActivity")
                .withString("url", playerSessionUrl)
                .withBoolean("singlepay", "SingleFirst".equals(from)).build().navigateForResult(activity, 201);
    }

    @WithTryCatchRuntime
    private void showMovieTicketDialog(final LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, final boolean justlook) {
        final Activity activity = asActivity(context);
        if (activity == null) {
            return;
        }
        String message;
        if (action != null && !TextUtils.isEmpty(action.coupon_desc)) {
            message = action.coupon_desc;
        } else {
            message = AppContext.getContext().getResources().getString(AppResources.StringRes2.player_vip_movie_ticket_title);
        }
        BottomMessageDialog bottomMessageDialog = new BottomMessageDialog(activity, AppResources.StyleIds.VodTicketDialog, AppResources.LayoutIds.dialog_vod_ticket);
        bottomMessageDialog.showMessage(message, new MovieTicketClickListener(this, bottomMessageDialog, action, justlook));
    }

    /**
     * 购买用户点击回调
     */
    private static class MovieTicketClickListener implements View.OnClickListener {
        private final LiveTryLookLayout layout;
        private final BottomMessageDialog dialog;
        private final LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action;
        private final boolean justLook;

        public MovieTicketClickListener(LiveTryLookLayout layout, BottomMessageDialog dialog, LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean justLook) {
            this.layout = layout;
            this.dialog = dialog;
            this.action = action;
            this.justLook = justLook;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            layout.buyTicket(action, justLook);
        }
    }

    /**
     * 购买电影票
     */
    @WithTryCatchRuntime
    private void buyTicket(final LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, final boolean justLook) {
        final SceneLiveActivity activity = context instanceof SceneLiveActivity ? (SceneLiveActivity) context : null;
        if (activity == null) {
            return;
        }

        HttpClient httpClient = activity.getRequester();
        logTryLook("buyTicket");
        HttpParams params = new ImgoHttpParams();
        params.put("tv_channel", tvChannel);
        params.put("activity_id", activityId);
        params.put("invoker", "mobile-android");
        params.put("os", "aphone");
        params.put("os_type", "android");
        params.put("os_version", DeviceInfo.getAppVersion());
        params.put("version", DeviceInfo.getAppVersion());
        params.put("t", String.valueOf((System.currentTimeMillis() / 1000)));
        httpClient.request("https://coupon.example/client/coupon_use", params, new BuyTicketCallback(this, activity, action, justLook));
    }

    /**
     * Only dismisses the dialog.
     */
    private static class CancelClickListener implements View.OnClickListener {
        private final BuyTicketCallback callback;
        private final MgtvAlertDialog mgtvAlertDialog;

        public CancelClickListener(BuyTicketCallback callback, MgtvAlertDialog mgtvAlertDialog) {
            this.callback = callback;
            this.mgtvAlertDialog = mgtvAlertDialog;
        }

        @Override
        public void onClick(View v) {
            mgtvAlertDialog.dismiss();
        }
    }

    /**
     * After dismissing, opens the VIPOnly pay page with the action and justLook flag carried by
     * the callback.
     */
    private static class GetVipClickListener implements View.OnClickListener {
        private final BuyTicketCallback callback;
        private final MgtvAlertDialog mgtvAlertDialog;

        public GetVipClickListener(BuyTicketCallback callback, MgtvAlertDialog mgtvAlertDialog) {
            this.callback = callback;
            this.mgtvAlertDialog = mgtvAlertDialog;
        }

        @Override
        public void onClick(View v) {
            mgtvAlertDialog.dismiss();
            VipPlayReporter.setClocation("1");
            callback.layout.gotoPay("VIPOnly", -1, callback.action, callback.justLook);
        }
    }

    private static class IKnowClickListener implements View.OnClickListener {
        private final BuyTicketCallback callback;
        private final MgtvAlertDialog mgtvAlertDialog;

        public IKnowClickListener(BuyTicketCallback callback, MgtvAlertDialog mgtvAlertDialog) {
            this.callback = callback;
            this.mgtvAlertDialog = mgtvAlertDialog;
        }

        @Override
        public void onClick(View v) {
            mgtvAlertDialog.dismiss();
        }
    }

    /**
     * Handles the coupon request result; the layout and action it holds are reused by the dialog
     * buttons built in failed.
     */
    private static class BuyTicketCallback extends ImgoHttpCallBack<String> {

        private final LiveTryLookLayout layout;
        private final SceneLiveActivity activity;
        private final LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action;
        private final boolean justLook;

        public BuyTicketCallback(LiveTryLookLayout layout, SceneLiveActivity activity, LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean justLook) {
            this.layout = layout;
            this.activity = activity;
            this.action = action;
            this.justLook = justLook;
        }

        @Override
        public void previewCache(String data) {

        }

        @WithTryCatchRuntime
        @Override
        public void success(String data) {
            layout.logTryLook("buyTicket success");
            layout.reset();
            LiveMessage reloadMessage = BeaconBuilder.builder(LiveMessage.class, "live_reload_live_source")
                    .data(LiveStorage.get("key_definition"))
                    .build();
            BeaconDispatcher.get(LiveMessage.class).post(reloadMessage);
            BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.obtain(LiveMessage.class, "show_loading").build());
        }

        @WithTryCatchRuntime
        @Override
        public void failed(String data, int httpStatus, int errCode, @Nullable String errMsg, @Nullable Throwable ex) {
            layout.logTryLook("buyTicket failed,code:" + errCode + ",info:" + errMsg);
            if (getErrorType() == ErrorType.BUSINESS_ERROR) {//此处下发的错误需要显示到界面
                if (errCode == 10008) {//10008：券不足
                    MgtvAlertDialog mgtvAlertDialog = new MgtvAlertDialog(activity);
                    mgtvAlertDialog.setContentText(AppContext.getContext().getString(AppResources.StringRes2.player_ticket_not_enough));
                    mgtvAlertDialog.setLeftButton(AppResources.StringRes2.cancel_str, new CancelClickListener(BuyTicketCallback.this, mgtvAlertDialog));
                    mgtvAlertDialog.setRightButton(AppResources.StringRes2.player_get_vip, new GetVipClickListener(BuyTicketCallback.this, mgtvAlertDialog));
                } else {
                    MgtvAlertDialog mgtvAlertDialog = new MgtvAlertDialog(activity);
                    mgtvAlertDialog.setContentText(errMsg);
                    mgtvAlertDialog.setLeftButton(AppResources.StringRes2.player_iknow, new IKnowClickListener(BuyTicketCallback.this, mgtvAlertDialog));
                    mgtvAlertDialog.setRightButtonVisible(false);
                }
            } else {
                ToastUtils.showBottomResourceToast(AppResources.StringRes2.player_operation_failed);
                String toastContent = AppContext.getContext().getString(AppResources.StringRes2.player_operation_failed);
                UeecReporterUtil.reportTipError(0, toastContent, UeecReporterUtil.getTipLob("602208", toastContent));
            }
        }
    }

    /**
     * The values take effect on the next pay or coupon call; neither is checked, so null can be
     * stored.
     */
    public void setChannelAndActivity(String tvChannel, String activityId) {
        this.tvChannel = tvChannel;
        this.activityId = activityId;
    }

    @WithTryCatchRuntime
    public void reset() {
        LiveStorage.put("key_is_trylook_end", Boolean.FALSE);
        handler.clean();
        sourceEntity = null;
        hidePayView();
    }

    @WithTryCatchRuntime
    private void showPayView() {
        ViewUtils.removeViewIfPresent((ViewGroup) view, vipView);
        LiveVipView vip = new LiveVipView(context);
        vip.setOnLiveVipViewListener(this);
        vip.showVipView();
        vipView = vip;
        ViewUtils.addViewWithParams((ViewGroup) view, vip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @WithTryCatchRuntime
    private void hidePayView() {
        ViewUtils.removeViewIfPresent((ViewGroup) view, vipView);
        vipView = null;
    }

    public boolean isTrylookActive() {
        return trylookActive;
    }

    /**
     * Each message carries the LiveSourceEntity in obj; the message codes pick which layout step
     * runs.
     */
    public static class InnerHandler extends WeakHandler<LiveTryLookLayout> {
        public static final int MSG_HIDE_TIP = 1;
        public static final int MSG_SHOW_TIP = 2;
        public static final int MSG_SHOW_VIEW = 3;

        public InnerHandler(@NonNull LiveTryLookLayout layout) {
            super(layout);
        }

        @WithTryCatchRuntime
        private void clean() {
            removeMessages(MSG_HIDE_TIP);
            removeMessages(MSG_SHOW_TIP);
            removeMessages(MSG_SHOW_VIEW);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessageSticky(@NonNull LiveTryLookLayout reference, @NonNull Message msg) {
            // MSG_HIDE_TIP hides the tip, MSG_SHOW_TIP ends the trial at once and MSG_SHOW_VIEW
            // ends it when the preview timer fires; other codes are ignored.
            switch (msg.what) {
                case MSG_HIDE_TIP: {
                    reference.delayHideLookVipTipView((LiveSourceEntity) msg.obj);
                    break;
                }
                case MSG_SHOW_TIP: {
                    reference.showLookVipTipView((LiveSourceEntity) msg.obj);
                    break;
                }
                case MSG_SHOW_VIEW: {
                    reference.delayShowLookVipView((LiveSourceEntity) msg.obj);
                    break;
                }
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        return LiveStorage.getBoolean("key_is_fullscreen");
    }

    @Override
    public void onAction(LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action action, View v, boolean justlook) {
        vipJump(action, v, justlook);
    }

    @Override
    public void refresh() {
        super.refresh();
        LiveStorage.removeObserver("key_control_visibility", visibilityObserver);
    }

    @Nullable
    public final LiveSourceEntity.AuthInfo.PayInfo extractPayInfo(LiveSourceEntity liveSourceEntity) {
        if (liveSourceEntity != null && liveSourceEntity.auth_info != null) {
            return liveSourceEntity.auth_info.pay_info;
        }
        return null;
    }

    @Nullable
    public final Activity asActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Tags every log line with TAG under the "00" module id.
     */
    public final void logTryLook(String msg) {
        LogController.logInfo("00", TAG, msg);
    }

    /**
     * Three lifecycle events for the trial overlay: shown, hidden and reset.
     */
    public interface LiveTryLookCallback {
        void onShow();

        void onHide();

        void onReset();
    }
}
