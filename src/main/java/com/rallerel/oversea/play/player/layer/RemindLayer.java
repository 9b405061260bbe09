/*
 * Overlays playback hints on the player: loading, error, VIP paywall, replay, mobile-data and HDR
 * loading screens, plus a separate just-look bar with a pay button. onChanged turns each
 * VodMessage action string into show or hide calls. Those calls share one slot, currentView:
 * remove the old child from layerView, create or reuse the new one, add it full size, and copy the
 * visibility state into the PlayerConfigManager store for other layers to read. A weak-referencing
 * InternalHandler runs the timed steps: the network-speed text refresh, the HDR fade and end
 * screen, and the swap of the just-look button text. Pay taps go through vipJump to a web page,
 * the login route, a ticket dialog or a built pay URL. attach must run before anything else,
 * because it creates the container, handler, HTTP client and cached start info that every other
 * method uses.
 */
package com.rallerel.oversea.play.player.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.framework.http.HttpCallback;
import app.http.trace.HttpClient;
import app.http.trace.CollectCallExecutor;
import download.observer.BusEvent;
import download.observer.EventBus;
import app.core.AppContext;
import com.rallerel.base.config.AppConfig;
import com.rallerel.base.download.entity.DownloadTask;
import app.log4.LogController;
import app.util7.CollectionUtils;
import app.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkUtil;
import app.util.ScreenUtils;
import app.util.UrlBuilder;
import app.bigdata.report.CommonParamsBuilder;
import com.rallerel.common.business.pay.PayUtil;
import app.stats.ReportParams2;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.play.PlayerConfigManager;
import com.rallerel.oversea.play.R;
import app.vod.VodMessage;
import com.rallerel.oversea.play.tracker.session.ActivityUtils;
import app.player.util.SpeedMonitor;
import com.rallerel.oversea.play.views.ErrorView;
import com.rallerel.oversea.play.views.FreeView;
import com.rallerel.oversea.play.views.HDRLoadingEndView;
import com.rallerel.oversea.play.views.HDRLoadingView;
import com.rallerel.oversea.play.views.LoadingView;
import com.rallerel.oversea.play.views.ReplayView;
import com.rallerel.oversea.play.views.ViewWrapper;
import com.rallerel.oversea.play.views.VipView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.ui.dialog.TicketDialog;
import app.xweb2.XWebRouter;
import app.router2.RouteBuilderImpl;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>各种提示界面
 *
 */

public class RemindLayer extends BaseLayer implements VipView.VipViewListener {
    private static final String TAG = "RemindLayer";

    /**
     * Message codes for InternalHandler: 1 refreshes the speed text every 800 ms, 2 starts the HDR
     * fade, 3 removes the HDR end view, 4 swaps the just-look button text and starts the shrink
     * animation.
     */
    private static final int MSG_SPEED_TIP = 1;
    private static final int MSG_DELAYED_CHECK = 2;
    private static final int MSG_HDR_END = 3;
    private static final int MSG_JUST_LOOK_TEXT = 4;

    /**
     * Loading types passed as nType to showLoadingView: type 1 keeps an ad layout that is already
     * shown, and any other value hides it.
     */
    public static final int LOADING_TYPE_DEFAULT = 0;
    public static final int LOADING_TYPE_FIRST = 1;

    /**
     * currentView is the single hint child that the show methods place in layerView. hideView
     * replaces it with previousView, which is only read here, so after a hide currentView holds
     * whatever previousView holds.
     */
    private FrameLayout currentView, previousView;
    /**
     * Fetched again from loadingView on every showLoadingView. While it is non-null, the
     * MSG_SPEED_TIP loop keeps rescheduling itself.
     */
    private TextView speedTipsView;
    private Context context;
    private  ViewGroup layerView;
    private LoadingView loadingView;
    private ViewGroup justLookLayout;
    private TextView justLookRemindText,justLookButton;
    private View justLookBgView;
    private ErrorView errorView;
    /**
     * Created in attach. Code that posts delayed messages assumes attach has already run.
     */
    private Handler handler;
    /**
     * Sends the exposure and click report URLs and the coupon consume request, running them on the
     * shared network executor.
     */
    private HttpClient requester;
    /**
     * Read from the store once in attach. onChanged reads its fields when each event arrives,
     * while sendPreviewShowReports and getJustLookComponent read the store again instead.
     */
    private PlayStartInfo playStartInfo;
    /**
     * Set true when the loading view is added and false when it is hidden.
     */
    private boolean loadingShown;

    @Override
    public String observerType() {
        return "type_layer_remind";
    }

    @Override
    public void attach(ViewGroup parent) {
        // Every view this layer creates later, such as ErrorView, ReplayView, FreeView and the HDR
        // views, is built with this context.
        context = parent.getContext();
        // Inflated without attaching so the next line can add it with explicit MATCH_PARENT
        // params, which makes the layer cover the whole parent.
        layerView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.layout_player_layer_remind,parent,false);
        parent.addView(layerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The no-argument Handler constructor binds to the Looper of the calling thread, so attach
        // has to be called on a thread that has a Looper.
        handler = new InternalHandler(this);
        // When the key is missing a new empty PlayStartInfo is used instead, so playStartInfo is
        // non-null once attach returns.
        playStartInfo = PlayerConfigManager.getStore().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        requester = new HttpClient(context,
                new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false),
                null);
        // initViews looks everything up inside layerView, so it must run after the inflate above.
        initViews();
    }

    //初始化布局
    private void initViews() {
        loadingView = layerView.findViewById(R.id.loading_player_remind);
        justLookLayout = layerView.findViewById(R.id.llJustLook);
        justLookRemindText = layerView.findViewById(R.id.tvJustLookRemind);
        justLookButton = layerView.findViewById(R.id.tvJustLookBut);
        justLookBgView = layerView.findViewById(R.id.viewJustLookBg);
        // With no network a toast event is posted and nothing else happens. Otherwise the action
        // of the component that matches the bar's current phase is resolved and passed to vipJump
        // with the button as the debounce view and isJustLook set, and then that component's click
        // URLs are reported.
        justLookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NetworkUtil.isNetworkAvailable()){
                    EventBus.get(VodMessage.class).post(BusEvent.obtain(VodMessage.class,"VOD_SHOW_NO_NET_TOAST"));
                }else{
                    PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action = justLookAction();
                    vipJump(action,justLookButton,true);
                    justLookClickReport();
                }
            }
        });
        // Loading is visible from the start, so a spinner shows before the first event arrives.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        // Reapplies the fullscreen or inline look of the loading view and the top margin of the
        // just-look bar for the new orientation.
        refreshStateByOrientation();
    }

    /**
     * Replaces whatever hint is current with a new VipView that calls back into this layer. It
     * sets the store flags to remind shown, VIP shown and not loading. Each call builds a fresh
     * view, so any state of an earlier VipView is lost.
     */
    @WithTryCatchRuntime
    private VipView addVipView(){
        PlayerConfigManager.getStore().put("KEY_IS_REMIND_VIEW_SHOW", true);
        PlayerConfigManager.getStore().put("KEY_IS_SHOW_VIP", true);
        PlayerConfigManager.getStore().put("KEY_IS_SHOW_LOADING", false);
        ViewUtils.removeViewSafely(layerView, currentView);
        VipView vipView = new VipView(mActivity,this);
        currentView = vipView;
        ViewUtils.addFullView(layerView, vipView);
        return vipView;
    }

    /**
     * Reuses one ErrorView, created on first use. Unlike addVipView it does not change
     * KEY_IS_SHOW_VIP, so an earlier true value stays until hideView clears it.
     */
    @WithTryCatchRuntime
    private void addErrorView(){
        PlayerConfigManager.getStore().put("KEY_IS_REMIND_VIEW_SHOW", true);
        PlayerConfigManager.getStore().put("KEY_IS_SHOW_LOADING", false);
        ViewUtils.removeViewSafely(layerView, currentView);
        if (errorView == null) {
            errorView = new ErrorView(context);
        }
        currentView = errorView;
        ViewUtils.addFullView(layerView, currentView);
    }

    /**
     * Called back by VipView to fire an exposure URL with empty params. Does nothing if attach has
     * not created the client.
     */
    @Override
    @WithTryCatchRuntime
    public void reportVipShow(String url){
        if (requester != null) {
            requester.sendReport(url, new HttpParams());
        }
    }

    /**
     * Routes a pay action. A null action goes straight to the VIPFirst pay page, skipping the
     * debounce. Otherwise the view's tag holds the last click time in ms, and a click less than
     * 1000 ms after it is dropped: tag 5000 and now 5800 gives a gap of 800, so it returns. A
     * non-empty url opens a web page, half-screen through the bus or full screen. Without a url,
     * the tag picks the target.
     */
    @Override
    @WithTryCatchRuntime
    public void vipJump(PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action,View v,boolean isJustLook){
        log("vipJump");
        if(action == null){
            gotoPay("VIPFirst",-1,null,isJustLook);
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (v != null) {
            if (v.getTag() instanceof Long && currentTime - (Long) v.getTag() < 1000l) {
                return;
            }
            v.setTag(currentTime);
        }
        if(!TextUtils.isEmpty(action.url)) {
            // 半屏Web
            if (action.isHalfDisp()) {
                VodMessage event = BusEvent.actionBuilder(VodMessage.class, "VOD_SHOW_HALF_WEB").setUrl(action.url).build();
                EventBus.get(VodMessage.class).post(event);
            } else {
                XWebRouter.openXWebUrl(context, action.url);
            }

        }else {
            // Tag 10001 and any unknown tag open the VIPFirst page, 10002 opens SingleFirst, 10003
            // opens VIPOnly, 10004 opens the ticket dialog and 10010 opens the login route. Only
            // the first two send a click report before leaving.
            switch (action.tag){
                case 10001:
                    PayUtil.reportClick("80302");
                    gotoPay("VIPFirst",-1,action,isJustLook);
                    break;
                case 10002:
                    //单点
                    PayUtil.reportClick("80303");
                    gotoPay("SingleFirst",-1,action,isJustLook);
                    break;
                case 10003:
                    gotoPay("VIPOnly",-1,action,isJustLook);
                    break;
                case 10004:
                    //点券
                    showMovieTicketDialog(action,isJustLook);
                    break;
                case 10010:
                    //登录
                    new RouteBuilderImpl().setPath("/mglogin/ImgoLoginActivity").build().navigate(context);
                    break;
                default:
                    gotoPay("VIPFirst",-1,action,isJustLook);
            }
        }
    }

    /**
     * Builds the pay page URL and opens it in the web activity. It needs both context and
     * playStartInfo, otherwise it does nothing. Each call in this class passes freeDefinition -1,
     * so ftype is 3 and the chargedef extra is empty.
     */
    @WithTryCatchRuntime
    private void gotoPay(String goIapType,int freeDefinition,PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action,boolean isJustLook) {
        if(context !=null && playStartInfo != null){
            String videoId = playStartInfo.mVideoId;
            CommonParamsBuilder builder = new CommonParamsBuilder();
            // A video id of "0" or empty is left out of the common params. The same "0" value
            // marks the play as live further down.
            if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
                builder.putString("videoId", videoId);
            }
            builder.putString("iapType",goIapType);
            builder.putString("sourceFrom","player");
            builder.putString("sourceType","VOD");
            // ftype is chosen here from the caller's freeDefinition, before the just-look branch
            // below may reset it to -1.
            if (freeDefinition != -1) {
                builder.putInt("ftype",10);
            } else {
                builder.putInt("ftype",3);
            }
            String vipPayUrl = UrlBuilder.appendParams("https://club.example/intl/pay/index.html", builder.buildCommonParams().getParamsMap());
            PayUtil thisPayUtil = PayUtil.getInstance(AppContext.getContext());
            // Only the exact string "0" counts as live. A null videoId makes TextUtils.equals
            // return false, so it is sent as "0".
            boolean isLive = TextUtils.equals(videoId, String.valueOf(0)) ;
            thisPayUtil.setScene("0");
            String clipId = playStartInfo.mClipId;
            PlayAuthEntity authResult = playStartInfo.mAuthEntity;
            // With no auth entity the first-level id is sent as an empty string.
            String fstlvlId =  authResult != null ? authResult.fstlvlId : "";
            if (isJustLook){
                PayUtil.reportClick("80301");
                freeDefinition = -1;
            }else if(freeDefinition != -1){
                PayUtil.reportClick("81082");
            }
            // The last argument is a JSON extra only when freeDefinition is set: freeDefinition 4
            // gives {"chargedef":4}, and -1 gives an empty string.
            String payUrl = thisPayUtil.buildPayUrl(
                    vipPayUrl,
                    AppConfig.payEnvFlag,
                    DeviceInfo.getDeviceId(),
                    DeviceInfo.getVersionName(),
                    "I",
                    videoId,
                    "",
                    clipId,
                    playStartInfo.mPlId,
                    "",
                    fstlvlId,
                    "",
                    "vip",
                    isLive ? "1" : "0",
                    String.valueOf(playStartInfo.getCurrentDefinition()),
                    "",
                    freeDefinition != -1 ? "{\"chargedef\":" + freeDefinition + "}" : "");
            // tag_ext is appended as-is after '&', with no encoding.
            if(action != null && !TextUtils.isEmpty(action.tag_ext)){
                payUrl = payUrl + "&" +action.tag_ext;
            }
            new RouteBuilderImpl().setPath("/xweb/XWebActivity").withString("url", payUrl).build().navigate(context);
        }
    }

    /**
     * Does nothing when the activity is gone or finishing, because a dialog cannot be shown on a
     * finishing window. The title comes from the action's coupon_desc, or from a string resource
     * when that is missing or empty.
     */
    @WithTryCatchRuntime
    private void showMovieTicketDialog(PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean isJustLook){
        if(mActivity == null ||mActivity.isFinishing()){
            return;
        }
        String title = (action != null && !TextUtils.isEmpty(action.coupon_desc)) ?action.coupon_desc : AppContext.getContext().getResources().getString(R.string.player_vip_movie_ticket_title);
        TicketDialog dialog = new TicketDialog(mActivity, R.style.VodTicketDialog,R.layout.dialog_vod_ticket);
        dialog.showWithTitle(title, new BuyTicketClickListener(dialog,action,isJustLook));
    }

    /**
     * Carries the action and just-look flag from the dialog through to buyTicket. It dismisses the
     * dialog on any button, and only the positive button goes on to buy.
     */
    private class BuyTicketClickListener implements TicketDialog.OnButtonListener {

        private TicketDialog ticketDlg;
        private PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action vipAction;
        private boolean itIsJustLook;

        public BuyTicketClickListener(TicketDialog ticketDlg, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action vipAction,boolean isJustLook) {
            this.ticketDlg = ticketDlg;
            this.vipAction = vipAction;
            itIsJustLook = isJustLook;
        }

        @Override
        public void onButtonClick(Button btn, int id) {
            if (ticketDlg != null) {
                ticketDlg.dismiss();
            }
            switch (id) {
                case TicketDialog.OnButtonListener.POSITIVE_BUTTON:
                    buyTicket(vipAction,itIsJustLook);
                    break;
            }

        }
    }

    /**
     * Posts a coupon consume request, adding videoId only when it is non-empty and not "0". The
     * outcome is handled by BuyTicketCallback.
     */
    @WithTryCatchRuntime
    private void buyTicket(PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action,boolean isJustLook) {
        if (requester == null || playStartInfo == null) {
            return;
        }
        log("buyTicket");
        HttpParams params = new ImgoHttpParams();
        if (!TextUtils.isEmpty(playStartInfo.mVideoId) && !"0".equals(playStartInfo.mVideoId)) {
            params.put("videoId", playStartInfo.mVideoId);
        }
        requester.request("https://mobile.api.example/coupon/consume", params, new BuyTicketCallback(action,isJustLook));
    }

    /**
     * Success is only logged. On failure the user is sent to the VIPFirst pay page with the same
     * action and flag, so a failed coupon still ends at a purchase page.
     */
    private class BuyTicketCallback extends HttpCallback<Object> {

        private boolean justLook;
        private PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action vipAction;

        public BuyTicketCallback(PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action,boolean isJustLook) {
            vipAction = action;
            justLook = isJustLook;
        }

        @Override
        public void onSuccess(Object result) {
            log("buyTicket success");
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            log("buyTicket fail " + errorCode);
            //点券不可用时改走会员购买
            gotoPay("VIPFirst", -1, vipAction, justLook);
        }
    }


    //上报试看组件的曝光
    public void sendPreviewShowReports() {
        // Reads the start info from the store again rather than from the cached field. It collects
        // the show URLs of every non-null preview_starting component in list order and sends each
        // non-empty one. If any link in the auth chain is null, or there is no client, nothing is
        // sent.
        List<String> urls = new ArrayList<>();
        PlayAuthEntity authEntity = PlayerConfigManager.getStore().getOrDefault("KEY_PLAY_START_INFO",new PlayStartInfo()).mAuthEntity;

        if( authEntity != null){
            PlayAuthEntity.AuthInfo auth_info = authEntity.auth_info;
            if(auth_info != null){
                PlayAuthEntity.AuthInfo.PayInfo payinfo = auth_info.pay_info ;
                if(payinfo != null){
                    PlayAuthEntity.AuthInfo.PayInfo.Info info = payinfo.preview_starting;
                    if (info != null) {
                        List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> components = info.components;
                        if (!CollectionUtils.isEmpty(components)) {
                            for (PlayAuthEntity.AuthInfo.PayInfo.Info.Component component : components) {
                                if (component == null) {
                                    continue;
                                }
                                if (!CollectionUtils.isEmpty(component.show)) {
                                    urls.addAll(component.show);
                                }
                            }
                        }
                        if (!CollectionUtils.isEmpty(urls)) {
                            for (String url : urls) {
                                if (requester == null || TextUtils.isEmpty(url)) {
                                    continue;
                                }
                                requester.sendReport(url, new HttpParams());
                            }
                        }
                    }
                }
            }
        }
        
    }

    /**
     * Events with a null or empty action are ignored. Unknown actions fall through the switch with
     * no effect.
     */
    @Override
    @WithTryCatchRuntime
    public void onChanged(VodMessage event) {
        if (event == null || TextUtils.isEmpty(event.action)) return;
        switch (event.action) {
            // args[0] is the message and args[1] the error code. With two or more args, for
            // example {"Timeout","5001"}, the full error is shown with event.code and any
            // Throwable in extra, and it is reported. With one arg only the message is shown, and
            // with none only the event code is set.
            case "VOD_SHOW_ERROR_VIEW":
                int code = event.code;
                String msg = null;
                String errorCode = null;
                Throwable e = null;
                String[] tips = event.args;
                if (event.extra instanceof Throwable) {
                    e = (Throwable) event.extra;
                }
                if (tips!=null && tips.length>0) {
                    msg = tips[0];
                    if(tips.length>1) {
                        errorCode = tips[1];
                        showErrorView(code,msg,errorCode,e);
                    }else{
                        showErrorView(msg);
                    }
                }else{
                    showErrorView(code);
                }
                break;
            // Both events show loading in type 1 with the video name and fill the just-look texts
            // from the auth data. Nothing happens when no auth entity is cached yet.
            case "VOD_AUTH_FAIL_JUST_LOOK":
            case "ACTION_BASE_PLAY_AUTH_SUCCESS":
                PlayAuthEntity authEntity = playStartInfo.mAuthEntity;
                if(authEntity != null){
                    showLoadingView(authEntity.videoName, 1);
                    showPreJustLookText(authEntity);
                }
                break;
            case "ACTION_BASE_PLAY_OFFLINE_SUCCESS":
                DownloadTask downloadInfo = playStartInfo.mDownloadInfo;
                if(downloadInfo != null){
                    showLoadingView(downloadInfo.videoName,1);
                }
                break;
            case "VOD_SHOW_LOADING_VIEW":
                int loadingType = event.code;
                showLoadingView(event.text, loadingType);
                break;
            // Starts loading the ad for the clip, clears the current hint, shows loading and
            // restores the just-look bar's default style for the new video.
            case "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY":
                if(loadingView != null){
                    loadingView.loadAd(playStartInfo.mClipId, playStartInfo.mVideoId);
                }
                hideView();
                showLoadingView("",1);
                resetJustLookViewBg();
                break;
            case "VOD_RETRY_PLAY_VIDEO":
                hideView();
                showLoadingView(playStartInfo.mVideoName, 0);
                break;
            case "VOD_HIDE_ERROR_VIEW":
                hideErrorView();
                break;
            case "VOD_HIDE_LOADING_VIEW":
                hideLoadingView();
                break;
            // Code 2 asks for the data size through a bus callback, and MessageListener later
            // shows the view with the reply's text and code. Any other code shows the view right
            // away with the size in event.text.
            case "VOD_SHOW_MOBILE_DATA_VIEW":
                String size = event.text;
                int nowDef = event.code;
                if(nowDef == 2){
                    VodMessage getDataSizeEvent = BusEvent.builder(VodMessage.class).setAction("VOD_GET_SIZE_FOR_MOBILE_DATA").setCallback(new MessageListener(this)).build();
                    EventBus.get(VodMessage.class).post(getDataSizeEvent);
                    return;
                }
                showMobileDataView(size,nowDef);
                break;
            case "VOD_HIDE_MOBILE_DATA_VIEW":
                hideMobileDataView();
                break;
            case "ACTION_VOD_REQUEST_REPLAY":
                hideView();
                showLoadingView("",1);
                resetJustLookViewBg();
                break;
            // Only acts while the replay view is current. The posted event comes back into the
            // ACTION_VOD_REQUEST_REPLAY case above.
            case "ACTION_CLICK_SCROLL_TOP_PLAY_BTN":
                if (currentView instanceof ReplayView) {
                    EventBus.get(VodMessage.class).post(BusEvent.obtain(VodMessage.class, "ACTION_VOD_REQUEST_REPLAY"));
                }
                break;
            case "AD_FIRST_FRAME_RENDER":
                /**
                 *  广告首帧渲染时隐藏loading
                 */
                hideLoadingView();
                break;
            // In just-look mode the bar is made INVISIBLE first so it takes part in layout and
            // gets measured widths. The posted runnable then runs after layout and slides the bar
            // in using those widths. Outside just-look mode the bar is removed with GONE.
            case "VOD_RENDER_START":
                renderStartLoadingHide();
                if (playStartInfo.mIsInJustLook) {
                    setJustLookVisibility(View.INVISIBLE);
                    justLookLayout.post(new ShowRemindRunnable(this));
                } else {
                    setJustLookVisibility(View.GONE);
                }
                EventBus.get(VodMessage.class).post(BusEvent.obtain(VodMessage.class,"VOD_REFRESH_CONTROL_BOTTOM_SEEK"));
                break;
            case "VOD_SHOW_JUST_LOOK_VIEW":
                setJustLookVisibility(playStartInfo.mIsInJustLook?View.VISIBLE:View.GONE);
                break;
            case "VOD_HIDE_JUST_LOOK_VIEW":
                setJustLookVisibility(View.GONE);
                break;
            case "VOD_SHOW_REPLAY_VIEW":
                showReplayView();
                break;
            // Switch type 0 shows normal loading with the video name, type 2 shows the HDR loading
            // screen, and any other type changes nothing.
            case "ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS":
                if(playStartInfo == null) return;
                switch (playStartInfo.mSwitchType){
                    case 0:
                        PlayAuthEntity playAuthEntity = playStartInfo.mAuthEntity;
                        if(playAuthEntity != null){
                            showLoadingView(playAuthEntity.videoName, 0);
                        }
                    break;
                    case 2:
                        showHdrLoadingView();
                        break;
                }
                break;
            // The just-look bar is hidden before the paywall so the two never show together.
            case "VOD_SHOW_VIP_VIEW":
                setJustLookVisibility(View.GONE);
                showVipView();
                break;
            case "VOD_SHOW_VIP_RETRY_VIEW":
                showVipRetryView();
                break;
        }
    }

    /**
     * Static, holding the layer only through a WeakReference, so delayed messages still in the
     * queue do not keep a destroyed layer in memory.
     */
    public static class InternalHandler extends Handler {
        public WeakReference<RemindLayer> layerRef;

        public InternalHandler(RemindLayer layer) {
            super();
            layerRef = new WeakReference<>(layer);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                if (layerRef == null || layerRef.get() == null) {
                    return;
                }
                RemindLayer remindLayer = layerRef.get();
                switch (msg.what) {
                    // Reschedules itself every 800 ms while speedTipsView exists. The loop ends
                    // when hideLoadingView or onDestroy removes the pending messages.
                    case MSG_SPEED_TIP:
                        if (remindLayer.speedTipsView != null) {
                            remindLayer.speedTipsView.setText(SpeedMonitor.getSpeedText());
                            sendEmptyMessageDelayed(MSG_SPEED_TIP,800);
                        }
                        break;
                    case MSG_DELAYED_CHECK:
                        remindLayer.hideHdrLoadingView();
                        break;
                    case MSG_HDR_END:
                        remindLayer.hideHdrLoadingEndView();
                        break;
                    // The text is swapped and the shrink starts only when the playing-phase button
                    // text exists. An empty result leaves the bar unchanged.
                    case MSG_JUST_LOOK_TEXT:
                        String text = getInJustLookText();
                        if(!TextUtils.isEmpty(text)){
                            remindLayer.justLookButton.setText(text);
                            remindLayer.startJustLookWidthAnim();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //获取播放中的按钮文案
        @WithTryCatchRuntime
        public String getInJustLookText(){
            // Uses the first component of preview_playing, and only if its code is "button" and
            // its text is non-empty. In every other case it returns "".
            PlayAuthEntity authEntity = PlayerConfigManager.getStore().getOrDefault("KEY_PLAY_START_INFO",new PlayStartInfo()).mAuthEntity;
            if( authEntity != null){
                PlayAuthEntity.AuthInfo auth_info = authEntity.auth_info;
                if(auth_info != null){
                    PlayAuthEntity.AuthInfo.PayInfo payinfo = auth_info.pay_info ;
                    if(payinfo != null){
                        PlayAuthEntity.AuthInfo.PayInfo.Info info = payinfo.preview_playing;
                        if(info != null){
                            List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> components = info.components;
                            if(!CollectionUtils.isEmpty(components)) {
                                PlayAuthEntity.AuthInfo.PayInfo.Info.Component component = components.get(0);
                                if(component != null && "button".equals(component.code) && !TextUtils.isEmpty(component.text)){
                                    return component.text ;
                                }
                            }
                        }
                    }
                }
            }
            return "";
        }
    }

    /**
     * 播放器业务错误弹窗
     * @param strMsg 错误提示
     */
    @WithTryCatchRuntime
    public void showErrorView(String strMsg) {
        // Message-only variant. Unlike the four-argument one it sends no error report and does not
        // end the play session.
        addErrorView();
        errorView.showMessage(strMsg);
    }

    @WithTryCatchRuntime
    public void showErrorView(int tag) {
        // Stores the code only as the error view's tag and shows no text.
        addErrorView();
        errorView.setTag(tag);
    }

    /**
     * 播放器业务错误弹窗
     * @param tag 错误类型
     * @param sTip 错误提示
     * @param errorCode 完整错误码
     * @param e 异常
     */
    @WithTryCatchRuntime
    public void showErrorView(int tag,String sTip,String errorCode,Throwable e) {
        // Shows the error, reports it with the code under a fixed prefix ("5001" is reported as
        // "310669_5001"), then ends the play session and stops the play timer.
        addErrorView();
        errorView.showError(tag,sTip,errorCode,e);
        ReportParams2.reportErrorWithExtras(0, errorCode, "310669_" + errorCode,
                ReportParams2.vodParamsWithSubcode(errorCode));
        ActivityUtils.PlaySession.end();
        ActivityUtils.PlayTimer.stop();
    }

    @WithTryCatchRuntime
    public void showVipView() {
        // Shows a new paywall, posts an event to unlock the screen so the user can reach it, and
        // ends the play session and timer.
        VipView vipView = addVipView();
        vipView.showVipView();
        EventBus.get(VodMessage.class).post(BusEvent.obtain(VodMessage.class, "VOD_UNLOCK_SCREEN_BY_OUTSIDE"));
        ActivityUtils.PlaySession.end();
        ActivityUtils.PlayTimer.stop();
    }

    @WithTryCatchRuntime
    public void showVipRetryView() {
        // Same new VipView as the paywall, but without the unlock event or the end of the session.
        VipView vipView = addVipView();
        vipView.showVipRetryView();
    }

    @WithTryCatchRuntime
    private void showLoadingView(String videoName, int nType) {
        // While an HDR loading screen is attached, normal loading requests are ignored so the HDR
        // screen stays.
        if (ViewUtils.containsView(layerView, currentView) && currentView instanceof HDRLoadingView) {
            return;
        }

        // hideView removes the current child, which may be loadingView itself. It is added back
        // through addFullView below.
        hideView();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);

            speedTipsView = loadingView.getSpeedTips();
            // Type 1 keeps an ad that is already shown, and any other type hides the ad layout.
            if (nType != 1 && loadingView.adShown) {
                loadingView.hideAdLayout();
            }
            refreshStateByOrientation();
            currentView = loadingView;
            ViewUtils.addFullView(layerView, currentView);
            loadingShown = true;

            //显示网速
            if ( null != speedTipsView && NetworkUtil.isNetworkAvailable()) {
                speedTipsView.setText(SpeedMonitor.getAverageSpeedText());
                handler.sendEmptyMessageDelayed(MSG_SPEED_TIP, 800);
            }

        }
        // These flags are set even when loadingView is null.
        PlayerConfigManager.getStore().put("KEY_IS_REMIND_VIEW_SHOW", true);
        PlayerConfigManager.getStore().put("KEY_IS_SHOW_LOADING", true);
        EventBus.get(VodMessage.class).post(BusEvent.obtain(VodMessage.class, "ACTION_HIDE_BARRAGE"));
    }


    @WithTryCatchRuntime
    public void hideErrorView() {
        // Only hides when the error view is current, so an error-hide event cannot remove another
        // hint.
        if(currentView instanceof ErrorView){
            hideView();
        }
    }


    /**
     * 显示重播
     */
    @WithTryCatchRuntime
    public void showReplayView() {
        // Builds a new ReplayView each time and posts an unlock event so the replay control can be
        // tapped.
        PlayerConfigManager.getStore().put("KEY_IS_REMIND_VIEW_SHOW", true);
        PlayerConfigManager.getStore().put("KEY_IS_SHOW_LOADING", false);
        ViewUtils.removeViewSafely(layerView, currentView);
        currentView = new ReplayView(context);
        ViewUtils.addFullView(layerView, currentView);
        EventBus.get(VodMessage.class).post(BusEvent.obtain(VodMessage.class, "VOD_UNLOCK_SCREEN_BY_OUTSIDE"));
    }

    @WithTryCatchRuntime
    public void hideReplayView() {
        if(currentView instanceof ReplayView){
            hideView();
        }
    }

    @WithTryCatchRuntime
    private void hideView() {
        // Clears all three shared flags whatever hint was current, then removes the child.
        PlayerConfigManager.getStore().put("KEY_IS_REMIND_VIEW_SHOW", false);
        PlayerConfigManager.getStore().put("KEY_IS_SHOW_VIP", false);
        PlayerConfigManager.getStore().put("KEY_IS_SHOW_LOADING", false);
        ViewUtils.removeViewSafely(layerView, currentView);
        currentView = previousView;
    }


    //试看按钮的跳转动作
    @WithTryCatchRuntime
    public PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action justLookAction() {
        // Returns null when no matching component exists, which makes vipJump fall back to the
        // VIPFirst pay page.
        PlayAuthEntity.AuthInfo.PayInfo.Info.Component component = getJustLookComponent();
        if(component != null){
            return component.action;
        }
        return null;
    }

    @WithTryCatchRuntime
    private PlayAuthEntity.AuthInfo.PayInfo.Info.Component getJustLookComponent(){
        PlayAuthEntity.AuthInfo.PayInfo.Info.Component component = null;
        // The remind text's visibility tells which phase the bar is in. When it is VISIBLE, before
        // the shrink, the pick is preview_starting index 1 if its code is "button". When it is
        // not, after startJustLookWidthAnim made it INVISIBLE, the pick is preview_playing index 0
        // if it is a button with text. Example: a starting list [title, button] returns the button
        // at index 1.
        PlayAuthEntity authEntity = PlayerConfigManager.getStore().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()).mAuthEntity;
        if(authEntity != null){
            PlayAuthEntity.AuthInfo auth_info = authEntity.auth_info;
            if(auth_info != null){
                PlayAuthEntity.AuthInfo.PayInfo payinfo = auth_info.pay_info ;
                if(payinfo != null){
                    if(justLookRemindText.getVisibility() == View.VISIBLE){
                        PlayAuthEntity.AuthInfo.PayInfo.Info info = payinfo.preview_starting;
                        if(info != null){
                            List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component>  componentList = info.components;
                            if(componentList != null && componentList.size() >= 2){
                                PlayAuthEntity.AuthInfo.PayInfo.Info.Component buttonComponent = componentList.get(1);
                                if (buttonComponent != null && "button".equals(buttonComponent.code)) {
                                    component = buttonComponent;
                                }
                            }
                        }
                    }else{
                        PlayAuthEntity.AuthInfo.PayInfo.Info info = payinfo.preview_playing;
                        if(info != null){
                            List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> components = info.components;
                            if(!CollectionUtils.isEmpty(components)){
                                PlayAuthEntity.AuthInfo.PayInfo.Info.Component playingButtonComponent = components.get(0);
                                if(playingButtonComponent !=null && "button".equals(playingButtonComponent.code) && !TextUtils.isEmpty(playingButtonComponent.text)){
                                    component = playingButtonComponent;
                                }
                            }
                        }
                    }
                }
            }
        }
        return component;
    }

    //点击试看按钮的上报
    @WithTryCatchRuntime
    public void justLookClickReport() {
        // Reads the same visibility-based component that vipJump just used, so the click URLs
        // reported match the action taken. Empty URLs, or a missing client, are skipped.
        PlayAuthEntity.AuthInfo.PayInfo.Info.Component buttonComponent = getJustLookComponent();
        if(buttonComponent != null && !CollectionUtils.isEmpty(buttonComponent.click)){
            List<String> componentList = buttonComponent.click;
            for (String url : componentList){
                if (requester == null || TextUtils.isEmpty(url)) {
                    continue;
                }
                requester.sendReport(url, new HttpParams());
            }
        }
    }

    /**
     * 当屏幕横竖屏切换时，处理提示信息的显示
     */
    @WithTryCatchRuntime
    private void refreshStateByOrientation() {
        // Fullscreen uses the fullscreen loading look with a gesture guide and puts the bar 21dp
        // from the top. Inline uses 8dp and hides the guide. The margin changes only while the bar
        // is VISIBLE, so a hidden bar keeps its old margin until the next refresh.
        if (PlayerConfigManager.getStore().getBoolean("KEY_IS_FULLSCREEN")) {
            if (loadingView != null) {
                loadingView.setFullScreen(true);
                loadingView.showGestureGuide();
            }
            if (justLookLayout != null && justLookLayout.getVisibility() == View.VISIBLE){
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) justLookLayout.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.dip2px(context,21);
                justLookLayout.setLayoutParams(layoutParams);
            }
        } else {
            if (loadingView != null) {
                loadingView.setFullScreen(false);
                loadingView.hideGestureGuide();
            }
            if (justLookLayout != null && justLookLayout.getVisibility() == View.VISIBLE){
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) justLookLayout.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.dip2px(context,8);
                justLookLayout.setLayoutParams(layoutParams);
            }
        }
    }
    @WithTryCatchRuntime
    private void startJustLookWidthAnim() {
        // Collapses the remind text and switches the bar to its 34dp selected style. Making the
        // text INVISIBLE is also what moves getJustLookComponent to the playing-phase component.
        // The text's width animates from its measured width to 12dp over 450 ms through
        // ViewWrapper.
        justLookRemindText.setVisibility(View.INVISIBLE);
        justLookLayout.getLayoutParams().height = ScreenUtils.dip2px(context,34);
        justLookButton.setTextColor(context.getResources().getColor(R.color.color_804919));
        justLookBgView.setBackgroundResource(R.drawable.bg_vod_vip_btn_selected);
        ViewWrapper wrapper = new ViewWrapper(justLookRemindText);
        ObjectAnimator animator = ObjectAnimator.ofInt(wrapper, "width",
                justLookRemindText.getMeasuredWidth(), ScreenUtils.dip2px(context,12));
        animator.setDuration(450);
        animator.addListener(new LayoutWidthAnimatorListener(this));
        animator.start();
    }
    @WithTryCatchRuntime
    private void setJustLookVisibility(int visibility){
        // The exposure is reported only when the bar changes from not visible to VISIBLE, so
        // repeated VISIBLE calls report once.
        if(visibility == View.VISIBLE && justLookLayout.getVisibility() != View.VISIBLE){
            ReportManager.getInstance().reportCv("c_trylookopenvippop","v_play",null);
        }
        justLookLayout.setVisibility(visibility);
    }

    //恢复原样式
    @WithTryCatchRuntime
    private void resetJustLookViewBg(){
        // Undoes startJustLookWidthAnim and cancels a pending text swap: wrap width, visible
        // remind text, 32dp height and default colours. The button text is not restored here;
        // showPreJustLookText sets it when auth succeeds.
        if(handler != null){
            handler.removeMessages(MSG_JUST_LOOK_TEXT);
        }
        justLookRemindText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        justLookRemindText.setVisibility(View.VISIBLE);
        justLookLayout.getLayoutParams().height = ScreenUtils.dip2px(context,32);
        justLookBgView.setBackgroundResource(R.drawable.shape_vod_player_justlook);
        justLookButton.setTextColor(context.getResources().getColor(R.color.color_F6C371));
    }

    @WithTryCatchRuntime
    private void showJustLookWithAnim(){
        // Slides the bar in from the right, starting at its content width plus its right margin
        // and ending at 0 over 300 ms. With widths 120 and 60 and a 16 margin it starts at 196px.
        // This relies on the measured widths from the layout pass that happened before the posted
        // runnable.
        int animWidth = justLookRemindText.getMeasuredWidth() + justLookButton.getMeasuredWidth();
        int rightMargin = ((ViewGroup.MarginLayoutParams) justLookLayout.getLayoutParams()).rightMargin;
        ObjectAnimator animator = ObjectAnimator.ofFloat(justLookLayout, "translationX",new float[]{animWidth +rightMargin, 0f});
        animator.setDuration(300);
        animator.start();
    }

    @WithTryCatchRuntime
    private void renderStartLoadingHide(){
        // An HDR screen gets a 1 s delay before its fade starts. Otherwise loading is hidden and
        // the current hint is removed at once.
        if (isHdrLoadingShowing()) {
            handler.sendEmptyMessageDelayed(MSG_DELAYED_CHECK, 1000);
        } else {
            hideLoadingView();
            hideView();
        }
    }

    @WithTryCatchRuntime
    private void showMobileDataView(String videoSize,int nowCer){
        // Builds a new FreeView each call with the size and definition code. It sets only the
        // remind flag and leaves the loading flag as it is.
        PlayerConfigManager.getStore().put("KEY_IS_REMIND_VIEW_SHOW", true);
        ViewUtils.removeViewSafely(layerView, currentView);
        currentView = new FreeView(context, videoSize, nowCer);

        ViewUtils.addFullView(layerView, currentView);
    }



    @WithTryCatchRuntime
    private void hideMobileDataView(){
        if(currentView instanceof FreeView){
            hideView();
        }
    }

    @WithTryCatchRuntime
    public void hideVipView() {
        // Only hides when the paywall is current.
        if(currentView instanceof VipView){
            hideView();
        }
    }

    @WithTryCatchRuntime
    private void showPreJustLookText(PlayAuthEntity authEntity){
        // Index 0 fills the remind text if its code is "title", and index 1 fills the button if
        // its code is "button". Each is applied only with non-empty text, otherwise the earlier
        // text stays.
        PlayAuthEntity.AuthInfo auth_info = authEntity.auth_info;
        if(auth_info != null){
            PlayAuthEntity.AuthInfo.PayInfo payinfo = auth_info.pay_info ;
            if(payinfo != null){
                PlayAuthEntity.AuthInfo.PayInfo.Info info = payinfo.preview_starting;
                if(info != null){
                    List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component>  componentList = info.components;
                    if(!CollectionUtils.isEmpty(componentList)){
                        PlayAuthEntity.AuthInfo.PayInfo.Info.Component titleComponent = componentList.get(0);
                        if(titleComponent !=null && "title".equals(titleComponent.code) && !TextUtils.isEmpty(titleComponent.text)){
                            justLookRemindText.setText(titleComponent.text);
                        }

                        if(componentList.size() > 1){
                            PlayAuthEntity.AuthInfo.PayInfo.Info.Component buttonComponent = componentList.get(1);
                            if (buttonComponent != null && "button".equals(buttonComponent.code) && !TextUtils.isEmpty(buttonComponent.text)) {
                                justLookButton.setText(buttonComponent.text);
                            }
                        }
                    }
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void showHdrLoadingView() {
        // Sets no store flags. It hides the controller and the barrage for as long as the HDR
        // screen shows.
        ViewUtils.removeViewSafely(layerView, currentView);
        currentView = new HDRLoadingView(context);

        ViewUtils.addFullView(layerView, currentView);
        EventBus.get(VodMessage.class).post(BusEvent.obtain(VodMessage.class, "VOD_HIDE_CONTROLLER_FOR_CTL"));

        // 隐藏弹幕
        EventBus.get(VodMessage.class).post(BusEvent.obtain(VodMessage.class,"ACTION_HIDE_BARRAGE"));
    }

    @WithTryCatchRuntime
    private void showHdrLoadingEndView() {
        // Shown after the HDR fade ends, and removed 1 s later through MSG_HDR_END.
        ViewUtils.removeViewSafely(layerView, currentView);
        currentView = new HDRLoadingEndView(context);
        ViewUtils.addFullView(layerView, currentView);
        handler.sendEmptyMessageDelayed(MSG_HDR_END, 1000);
    }

    @WithTryCatchRuntime
    private void hideHdrLoadingView() {
        // The fade runs only if the HDR loading view is still current. The listener then moves on
        // to the end screen.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.hdr_loading_fade);
        animation.setAnimationListener(new AnimationEndListener(this));
        if (currentView instanceof HDRLoadingView) {
            currentView.startAnimation(animation);
        }
    }

    private boolean isHdrLoadingShowing() {
        // True only when the current child is an HDR loading view that is still attached to
        // layerView.
        return ViewUtils.containsView(layerView, currentView) && currentView instanceof HDRLoadingView;
    }

    @WithTryCatchRuntime
    private void hideHdrLoadingEndView() {
        // The barrage comes back only when the cast status is 0.
        ViewUtils.removeViewSafely(layerView, currentView);
        // 恢复弹幕
        if (PlayerConfigManager.getStore().getInt("KEY_CAST_STATUE") == 0) {
            EventBus.get(VodMessage.class).post(BusEvent.obtain(VodMessage.class,
                    "ACTION_SHOW_BARRAGE"));
        }
    }

    //隐藏加载
    @WithTryCatchRuntime
    private void hideLoadingView() {
        // Loading is hidden with GONE, not removed, and currentView is left unchanged. The speed
        // loop stops, and the barrage comes back only when the cast status is 0.
        if (loadingView != null) {
            PlayerConfigManager.getStore().put("KEY_IS_REMIND_VIEW_SHOW", false);
            PlayerConfigManager.getStore().put("KEY_IS_SHOW_LOADING", false);

            loadingView.setVisibility(View.GONE);
            loadingShown = false;

            if (null != speedTipsView) {
                speedTipsView.setText("");
                handler.removeMessages(MSG_SPEED_TIP);
            }

            // 恢复弹幕
            if (PlayerConfigManager.getStore().getInt("KEY_CAST_STATUE") == 0) {
                EventBus.get(VodMessage.class).post(BusEvent.obtain(VodMessage.class,
                        "ACTION_SHOW_BARRAGE"));
            }
        }
    }

    private void log(String msg) {
        LogController.logInfo("00", TAG, msg);
    }

    /**
     * After the base teardown, every pending handler message is dropped, so the speed loop, HDR
     * steps and text swap cannot run on a dead layer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clear any remaining callbacks
            handler.removeCallbacksAndMessages(null);
        }
    }

    //高清加载淡出结束后切到加载完成页
    private static class AnimationEndListener implements Animation.AnimationListener {
        private WeakReference<RemindLayer> layerRef;

        private AnimationEndListener(RemindLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (layerRef == null || layerRef.get() == null) {
                return;
            }
            RemindLayer layer = layerRef.get();
            // Checks the view again because another hint may have replaced the HDR screen while it
            // was fading.
            if (layer.currentView instanceof HDRLoadingView) {
                layer.showHdrLoadingEndView();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    //拿到流量大小后显示流量提示
    private static class MessageListener implements VodMessage.Callback {
        private WeakReference<RemindLayer> layerRef;

        private MessageListener(RemindLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        @Override
        public void onCallback(VodMessage message) {
            // A null reply or a layer that has been collected is ignored.
            if (message == null || layerRef == null || layerRef.get() == null) {
                return;
            }
            layerRef.get().showMobileDataView(message.text, message.code);
        }
    }

    private static  class LayoutWidthAnimatorListener extends AnimatorListenerAdapter {
        private WeakReference<RemindLayer> layerRef;

        private  LayoutWidthAnimatorListener(RemindLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (layerRef == null || layerRef.get() == null) {
                return;
            }
            RemindLayer layer = layerRef.get();
            // After the width animation, a layout pass is requested so the bar re-measures around
            // the collapsed text.
            layer.justLookRemindText.requestLayout();
        }
    }

    //小窝子出现动画~~
    private static class ShowRemindRunnable implements  Runnable{
        private WeakReference<RemindLayer> layerRef;

        private  ShowRemindRunnable(RemindLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        @Override
        public void run() {
            if (layerRef == null || layerRef.get() == null) {
                return;
            }
            RemindLayer layer = layerRef.get();
            // Shows the bar (reporting its exposure), slides it in, then 3 s later swaps in the
            // playing-phase button text and starts the shrink.
            layer.setJustLookVisibility(View.VISIBLE);
            layer.showJustLookWithAnim();
            layer.handler.sendEmptyMessageDelayed(MSG_JUST_LOOK_TEXT, 3000);
        }
    }
}
