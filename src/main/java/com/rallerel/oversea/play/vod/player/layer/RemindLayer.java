/*
 * Runs the overlay that sits above a VOD player. It shows one full-size child at a time (loading,
 * error, VIP, replay, mobile-data or HDR switch view) in answer to VodMessage actions that reach
 * onChanged. currentView tracks the child in place, and each show and hide path copies that state
 * into shared VodPlayerState flags such as KEY_IS_REMIND_VIEW_SHOW and KEY_IS_SHOW_LOADING. A
 * separate "just look" banner is filled from the pay_info preview components of the auth entity
 * and slides in after render start. Its clicks go to vipJump, which opens a URL, shows a ticket
 * dialog, opens login, or builds a pay page URL in gotoPay. attach must run first, because it sets
 * context, container, handler and requestManager, which the other methods use.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.animation.Animator;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.play.vod.views.ErrorView;
import com.rallerel.oversea.play.vod.views.FreeView;
import com.rallerel.oversea.play.vod.views.HDRLoadingEndView;
import com.rallerel.oversea.play.vod.views.HDRLoadingView;
import com.rallerel.oversea.play.vod.views.LoadingView;
import com.rallerel.oversea.play.vod.views.ReplayView;
import com.rallerel.oversea.play.vod.views.ViewWrapper;
import com.rallerel.oversea.play.vod.views.VipView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCallback;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.player.ui.BottomMessageDialog;
import app.data2.DownloadTaskInfo;
import app.log4.LogController;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.report7.ReportConstants;
import res.R;
import route.Router;
import app.common.NetworkSpeed;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.ScreenUtil;
import app.util7.UrlUtils;
import app.vip.report.VipPlayReporter;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import app.xweb2.XWebNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RemindLayer extends BaseLayer implements VipView.VipActionListener {

    /**
     * Used as the log tag by log().
     */
    public static final String TAG = "RemindLayer";

    /**
     * What codes for InternalHandler. MSG_SPEED_TIP reschedules itself; MSG_HIDE_LOADING and
     * MSG_HIDE_HDR_END are each sent once, with a 1000 ms delay.
     */
    public static final int MSG_SPEED_TIP = 1;
    public static final int MSG_HIDE_LOADING = 2;
    public static final int MSG_HIDE_HDR_END = 3;
    public static final int MSG_JUST_LOOK_TEXT = 4;

    /**
     * Passed as the type to showLoadingView. Only a non-forced call releases an ad that
     * loadingView has already loaded, so forced calls keep a preloaded ad.
     */
    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_FORCED = 1;
    /**
     * Taken from the parent in attach. It stays null before that, and gotoPay returns early in
     * that case.
     */
    public Context context;
    public Handler handler;

    public ViewGroup container;

    /**
     * The value hideView puts back into currentView after it removes the shown child.
     */
    public FrameLayout defaultView;

    /**
     * Bound once from the inflated layout and reused. The loading paths toggle its visibility
     * instead of creating a new view.
     */
    public LoadingView loadingView;

    /**
     * 加载网速
     */
    public TextView speedTipsView;

    /**
     * The child most recently added to container with addFullView. Each show method removes the
     * previous currentView before adding its own, and the hide methods test its type so they only
     * remove their own kind.
     */
    public FrameLayout currentView;

    public ErrorView errorView;
    /**
     * Set to true by showLoadingView and to false by hideLoadingView.
     */
    public boolean isLoadingShown;

    /**
     * Sends fire-and-forget GETs for exposure and click tracking URLs, and the coupon POST in
     * buyTicket. It is null until attach, and every caller checks for that.
     */
    public HttpClient requestManager;
    /**
     * Snapshot read from KEY_PLAY_START_INFO in attach, with a new empty PlayStartInfo as the
     * default. getJustLookComponent, getInJustLookText and reportPreviewShows read that key again
     * instead of using this field.
     */
    public PlayStartInfo playStartInfo;

    //Just Look
    public ViewGroup justLookLayout;
    public TextView  justLookTitle;
    public TextView  justLookButton;
    public View      justLookBgView;

    /**
     * Does no setup; attach does all of it.
     */
    public RemindLayer() {

    }

    @Override
    public void attach(ViewGroup parent) {
        context = parent.getContext();
        // Inflating with attachToRoot false and then adding with MATCH_PARENT in both directions
        // makes container fill the parent.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_player_layer_remind, parent, false);
        parent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The no-argument Handler constructor binds to the looper of the calling thread, so attach
        // has to run on the thread that owns the views.
        handler = new InternalHandler(this);
        playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        requestManager = new HttpClient(context, new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);

        // Must come after inflation, because bindViews looks every view up in container.
        bindViews();
    }

    /**
     * Finds the loading and just-look views and wires the button. It leaves loadingView visible,
     * so loading shows as soon as the layer is attached.
     */
    private void bindViews() {
        loadingView = container.findViewById(R.id.loading_player_remind);

        //Just Look
        justLookLayout = container.findViewById(R.id.llJustLook);
        justLookTitle  = container.findViewById(R.id.tvJustLookRemind);
        justLookButton = container.findViewById(R.id.tvJustLookBut);
        justLookBgView = container.findViewById(R.id.viewJustLookBg);
        // With no network, only the no-net toast message is posted. Otherwise the click jumps and
        // then fires the component's click trackers. The action may be null, and vipJump then
        // falls back to the VIPFirst pay page.
        justLookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected()) {
                    BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_NO_NET_TOAST").build());
                    return;
                }
                // The button is passed as v so that its tag can hold the last accepted click time
                // for vipJump's one-second debounce.
                vipJump(justLookAction(), justLookButton, true);
                justLookClickReport();
            }
        });

        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public String observerType() {
        return "type_layer_remind";
    }

    /**
     * Dropping every pending message stops the repeating speed tip and any delayed HDR hide from
     * reaching a destroyed layer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes all callbacks and messages of every code.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onScreenOrientationChange(int screenOrientation) {
        refreshStateByOrientation();
    }

    /**
     * Switches loadingView between full-screen and normal mode, showing the gesture guide only in
     * full screen. It moves the just-look banner only while that banner is visible;
     * ShowRemindRunnable sets the margin itself when the banner first appears.
     */
    @WithTryCatchRuntime
    private void refreshStateByOrientation() {
        if (VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN")) {
            if (loadingView != null) {
                loadingView.setFullScreen(true);
                loadingView.showGestureGuide();
            }
            // Full screen uses a 21 dp (8 + 13) top margin and normal mode uses 8 dp, the same
            // values ShowRemindRunnable uses.
            if (justLookLayout != null && justLookLayout.getVisibility() == View.VISIBLE) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) justLookLayout.getLayoutParams();
                params.topMargin = ScreenUtil.toPixelsFromDp(context, 8 + 13);
                justLookLayout.setLayoutParams(params);
            }
        } else {
            if (loadingView != null) {
                loadingView.setFullScreen(false);
                loadingView.hideGestureGuide();
            }
            if (justLookLayout != null && justLookLayout.getVisibility() == View.VISIBLE) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) justLookLayout.getLayoutParams();
                params.topMargin = ScreenUtil.toPixelsFromDp(context, 8);
                justLookLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Posted to justLookLayout on render start, so it runs after the current message. It measures
     * the banner, centres it horizontally through its right margin, reports the exposure, makes it
     * visible and starts the slide-in. It returns early if the layer or the banner is null.
     */
    static final class ShowRemindRunnable implements Runnable {
        private RemindLayer layer;

        ShowRemindRunnable(RemindLayer layer) {
            this.layer = layer;
        }

        @Override
        public void run() {
            if (layer == null || layer.justLookLayout == null) {
                return;
            }
            layer.justLookLayout.setVisibility(View.INVISIBLE);
            // Measures the title and button on their own, so their widths are known before the
            // banner is laid out visibly.
            layer.justLookTitle.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int titleWidth = layer.justLookTitle.getMeasuredWidth();

            layer.justLookButton.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int buttonMeasuredWidth = layer.justLookButton.getMeasuredWidth();
            // Banner width is the title width plus the button width plus 16 dp of padding.
            int viewWidth = titleWidth + buttonMeasuredWidth + ScreenUtil.toPixelsFromDp(layer.context, 8 + 8);

            int topMargin = ScreenUtil.toPixelsFromDp(layer.context, 8);
            // Half the leftover space goes on the right, and the result is clamped at 0. With a
            // screen dimension of 1080 px and a viewWidth of 600 px, rightMargin is (1080 − 600) /
            // 2 = 240. A banner wider than the screen gets 0.
            int rightMargin = Math.max(0, (ScreenUtil.getScreenWidthOrHeight(true) - viewWidth) / 2);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layer.justLookLayout.getLayoutParams();
            // The top margin is 21dp in full screen and 8dp otherwise.
            if (VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN")) {
                topMargin = ScreenUtil.toPixelsFromDp(layer.context, 8 + 13);
            }
            layoutParams.setMargins(0, topMargin, rightMargin, 0);
            layer.justLookLayout.setLayoutParams(layoutParams);
            // This reports the exposure directly instead of going through setJustLookVisibility.
            // The render-start path had already set the banner to INVISIBLE, so this is the single
            // report for that showing.
            ReportManager.getInstance().reportCv("c_trylookopenvippop", "v_play", null);
            layer.justLookLayout.setVisibility(View.VISIBLE);
            // Uses the widths measured above and the right margin just set as the slide-in
            // distance.
            layer.showJustLookWithAnim();
        }
    }

    /**
     * Holds the layer through a WeakReference, so delayed messages do not keep a discarded layer
     * alive. Messages that arrive after it is collected are dropped.
     */
    public static class InternalHandler extends Handler {

        public WeakReference<RemindLayer> layerRef;

        public InternalHandler(RemindLayer layer) {
            this.layerRef = new WeakReference<>(layer);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                // Stops here once the layer has been garbage collected.
                if (null == layerRef || null == layerRef.get()) {
                    return;
                }
                RemindLayer remindLayer = layerRef.get();
                switch (msg.what) {
                    // Refreshes the speed text every 800 ms for as long as speedTipsView is set.
                    // The loop ends when hideLoadingView or onDestroy removes MSG_SPEED_TIP.
                    case MSG_SPEED_TIP:
                        if (remindLayer.speedTipsView != null) {
                            remindLayer.speedTipsView.setText(NetworkSpeed.formatCurrentSpeed());
                            sendEmptyMessageDelayed(RemindLayer.MSG_SPEED_TIP, 800);
                        }
                        break;
                    // First step of the HDR exit chain: fade out, show the end view, then remove
                    // it after 1000 ms.
                    case MSG_HIDE_LOADING:
                        remindLayer.hideHdrLoadingView();
                        break;
                    case MSG_HIDE_HDR_END:
                        remindLayer.hideHdrLoadingEndView();
                        break;
                    // Swaps the button to its "playing" text and collapses the title. An empty
                    // text leaves the banner as it is.
                    case MSG_JUST_LOOK_TEXT:
                        String text = getInJustLookText();
                        if (!TextUtils.isEmpty(text)) {
                            remindLayer.justLookButton.setText(text);
                            remindLayer.startJustLookWidthAnim();
                        }
                        break;
                }
            } catch (Exception e) {
                // Every exception thrown while handling a message is printed and swallowed, so one
                // failed case does not crash the looper.
                e.printStackTrace();
            }
        }

        /**
         * Reads the current auth entity from state. It returns the text of the first
         * preview_playing component only when its code is "button" and its text is non-empty;
         * otherwise it returns "".
         */
        @WithTryCatchRuntime
        public String getInJustLookText() {
            PlayStartInfo startInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
            if (startInfo.mAuthEntity != null
                    && startInfo.mAuthEntity.auth_info != null
                    && startInfo.mAuthEntity.auth_info.pay_info != null) {
                PlayAuthEntity.AuthInfo.PayInfo payInfo = startInfo.mAuthEntity.auth_info.pay_info;
                if (payInfo == null || payInfo != null && payInfo.preview_playing == null) {
                    return "";
                }
                PlayAuthEntity.AuthInfo.PayInfo.Info info = payInfo.preview_playing;
                List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> components = info.components;
                if (CollectionUtils.isEmpty(components)) {
                    return "";
                }
                PlayAuthEntity.AuthInfo.PayInfo.Info.Component component = components.get(0);
                if (component != null && "button".equals(component.code) && !TextUtils.isEmpty(component.text)) {
                    return component.text;
                }
            }
            return "";
        }
    }

    //------VIEW逻辑处理------
    @WithTryCatchRuntime
    public void showErrorView(String msg) {
        // Shows only the given message, with no error code and no reporting.
        addErrorView();
        errorView.showMessage(msg);
    }

    /**
     * The int overload only sets the error view's tag; it does not call showMessage or showError.
     */
    @WithTryCatchRuntime
    public void showErrorView(int msg) {
        addErrorView();
        errorView.setTag(msg);
    }

    /**
     * Shows the full error, then reports the code with a "310669_" prefix and marks both the
     * duration and loaded reporters as interrupted.
     */
    @WithTryCatchRuntime
    public void showErrorView(int tag, String sTip, String errorCode, Throwable e) {
        addErrorView();
        errorView.showError(tag, sTip, errorCode, e);

        UeecReporterUtil.reportErrorWithLob(0, errorCode, "310669_" + errorCode, UeecReporterUtil.vodLobWithSubcode(errorCode));
        ReportConstants.PlayDurationReporter.reportInterrupted();
        ReportConstants.PlayLoadedReporter.reportInterrupted();
    }


    /**
     * Clears the loading flag and swaps in the error view. The ErrorView instance is created once
     * and reused on later errors.
     */
    @WithTryCatchRuntime
    private void addErrorView() {
        VodPlayerState.getMoonbox().put("KEY_IS_REMIND_VIEW_SHOW", true);
        VodPlayerState.getMoonbox().put("KEY_IS_SHOW_LOADING", false);
        ViewUtils.removeViewIfPresent(container, currentView);
        if (errorView == null) {
            errorView = new ErrorView(context);
        }
        currentView = errorView;
        ViewUtils.addFullView(container, currentView);
    }


    @WithTryCatchRuntime
    public void hideErrorView() {
        // The type check keeps this from removing a different overlay that replaced the error
        // view.
        if (currentView instanceof ErrorView) {
            hideView();
        }
    }

    /**
     * Any throwable from building or showing the VIP view is rethrown as is, without wrapping.
     */
    @WithTryCatchRuntime
    public void showVipRetryView() {
        try {
            addVipView().showVipRetryView();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * After the VIP view is in place, it asks for the screen lock to be released and marks
     * playback reporting as interrupted, the same as the full error path does.
     */
    @WithTryCatchRuntime
    public void showVipView() {
        try {
            addVipView().showVipView();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_UNLOCK_SCREEN_BY_OUTSIDE").build());
        ReportConstants.PlayDurationReporter.reportInterrupted();
        ReportConstants.PlayLoadedReporter.reportInterrupted();
    }

    /**
     * Creates a new VipView each time, using mActivity from BaseLayer and this layer as its action
     * listener, so vipJump and reportVipShow receive its callbacks. KEY_IS_SHOW_VIP stays true
     * until hideView clears it.
     */
    @WithTryCatchRuntime
    private VipView addVipView() {
        VodPlayerState.getMoonbox().put("KEY_IS_REMIND_VIEW_SHOW", true);
        VodPlayerState.getMoonbox().put("KEY_IS_SHOW_VIP", true);
        VodPlayerState.getMoonbox().put("KEY_IS_SHOW_LOADING", false);
        ViewUtils.removeViewIfPresent(container, currentView);
        VipView vipView = new VipView(mActivity, this);
        currentView = vipView;
        ViewUtils.addFullView(container, currentView);
        return vipView;
    }

    @WithTryCatchRuntime
    public void hideVipView() {
        if (currentView instanceof VipView) {
            hideView();
        }
    }

    /**
     * Replaces the current child with a new ReplayView and asks for the screen lock to be
     * released.
     */
    @WithTryCatchRuntime
    public void showReplayView() {
        VodPlayerState.getMoonbox().put("KEY_IS_REMIND_VIEW_SHOW", true);
        VodPlayerState.getMoonbox().put("KEY_IS_SHOW_LOADING", false);
        ViewUtils.removeViewIfPresent(container, currentView);
        currentView = new ReplayView(context);
        ViewUtils.addFullView(container, currentView);

        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_UNLOCK_SCREEN_BY_OUTSIDE").build());
    }

    @WithTryCatchRuntime
    public void hideReplayView() {
        if (currentView instanceof ReplayView) {
            hideView();
        }
    }

    /**
     * Clears all three shared flags together and removes whatever is in currentView. Several show
     * paths call this first, so that no stale overlay stays under the new one.
     */
    @WithTryCatchRuntime
    private void hideView() {
        VodPlayerState.getMoonbox().put("KEY_IS_REMIND_VIEW_SHOW", false);
        VodPlayerState.getMoonbox().put("KEY_IS_SHOW_VIP", false);
        VodPlayerState.getMoonbox().put("KEY_IS_SHOW_LOADING", false);
        ViewUtils.removeViewIfPresent(container, currentView);
        currentView = defaultView;
    }

    /**
     * Decides what a pay-related click does. A URL in the action comes first, then the action's
     * tag. A null action goes straight to the VIPFirst pay page and skips the debounce.
     */
    @Override
    @WithTryCatchRuntime
    public void vipJump(PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, View v, boolean justlook) {
        log("vipJump");
        if (action == null) {
            gotoPay("VIPFirst", -1, action, justlook);
            return;
        }
        // Debounce: if the view's tag holds the time of the last accepted click and less than 1000
        // ms have passed, the click is ignored. For example, last 5000 and now 5800 gives 800, so
        // it returns. Only accepted clicks update the tag.
        long currentTime = System.currentTimeMillis();
        if (v != null) {
            if (v.getTag() instanceof Long) {
                long lastTime = (Long) v.getTag();
                if (currentTime - lastTime < 1000) {
                    return;
                }
            }
            v.setTag(currentTime);
        }
        String url = action.url;
        if (!TextUtils.isEmpty(url)) {
            // A half display posts VOD_SHOW_HALF_WEB with the URL. Otherwise the page opens full
            // screen in the web navigator.
            if (action.isHalfDisp()) {
                VodMessage vodMessage = BeaconBuilder.create(VodMessage.class, "VOD_SHOW_HALF_WEB").stringValue(url).build();
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(vodMessage);
            } else {
                XWebNavigator.openWebUrl(context, url);
            }
            return;
        }
        // Tags 10001, 10002 and 10003 choose the iapType "VIPFirst", "SingleFirst" and "VIPOnly".
        // 10004 opens the ticket dialog, 10010 opens login, and any other tag falls back to
        // VIPFirst.
        switch (action.tag) {
            case 10001:
                VipPlayReporter.setClocation("80302");
                gotoPay("VIPFirst", -1, action, justlook);
                break;
            case 10002:
                VipPlayReporter.setClocation("80303");
                gotoPay("SingleFirst", -1, action, justlook);
                break;
            case 10003:
                gotoPay("VIPOnly", -1, action, justlook);
                break;
            case 10004:
                showMovieTicketDialog(action, justlook);
                break;
            case 10010:
                new Router.RouterBuilder()
                        .withPath("/mglogin/ImgoLoginActivity")
                        .build()
                        .navigateFrom(context);
                break;
            default:
                gotoPay("VIPFirst", -1, action, justlook);
                break;
        }
    }

    /**
     * Fires the VIP view's exposure URL as a GET with no callback. Nothing is sent before attach.
     */
    @Override
    @WithTryCatchRuntime
    public void reportVipShow(String showUrl) {
        if (requestManager != null) {
            requestManager.get(showUrl, new HttpParams(), null);
        }
    }

    /**
     * Builds the pay page URL from the common params and the playback reporter fields, adds the
     * action's tag_ext, and opens it in the web activity. It does nothing when context or
     * playStartInfo is null.
     */
    @WithTryCatchRuntime
    private void gotoPay(String iapType, int definition, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean justlook) {
        if (context == null) {
            return;
        }
        PlayStartInfo playStartInfo = this.playStartInfo;
        if (playStartInfo == null) {
            return;
        }
        String videoId = playStartInfo.mVideoId;
        RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
        // A videoId of "0" or an empty one is left out of the query. The same "0" sets isOffline
        // to "1" below.
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            paramsBuilder.putString("videoId", videoId);
        }
        paramsBuilder.putString("iapType", iapType);
        paramsBuilder.putString("sourceFrom", "player");
        paramsBuilder.putString("sourceType", "VOD");
        // ftype is 10 when a definition is given and 3 when it is -1. vipJump always passes -1.
        if (definition != -1) {
            paramsBuilder.putInt("ftype", 10);
        } else {
            paramsBuilder.putInt("ftype", 3);
        }

        String url = "https://club.example/intel/pay/index.html";
        url = UrlUtils.setParams(url, paramsBuilder.buildCommonParams().getParamsMap());

        VipPlayReporter playReporter = VipPlayReporter.create(AppContext.getContext());
        // Compares against the text "0", so a null videoId gives "0", not "1".
        String isOffline = TextUtils.equals(videoId, String.valueOf(0)) ? "1" : "0";
        playReporter.setPlayType("0");

        String col101 = "";
        String col5 = "";
        String chargedef = "";
        String tclid = playStartInfo.mClipId;
        String tplid = playStartInfo.mPlId;
        String tfid = playStartInfo.mAuthEntity != null ? playStartInfo.mAuthEntity.fstlvlId : "";
        String bulletScreenLevelId = "";
        String serviceType = "vip";

        // The just-look clocation 80301 is set after vipJump, so it overrides the 80302 or 80303
        // that vipJump set. chargedef is filled only for a definition purchase outside just-look;
        // for example, definition 4 gives {"chargedef":4}.
        if (justlook) {
            VipPlayReporter.setClocation("80301");
        } else if (definition != -1) {
            VipPlayReporter.setClocation("81082");
            chargedef = "{\"chargedef\":" + definition + "}";
        }

        url = playReporter.buildPlayUrlFull(url,
                AppConstants.isFlagH,
                DeviceInfo.getDeviceId(),
                DeviceInfo.getOsVersion(),
                "I",
                videoId,
                bulletScreenLevelId,
                tclid,
                tplid,
                col101,
                tfid,
                col5,
                serviceType,
                isOffline,
                String.valueOf(playStartInfo.getCurrentDefinition()),
                "",
                chargedef);

        // tag_ext is appended as is after "&", with no encoding.
        if (action != null && !TextUtils.isEmpty(action.tag_ext)) {
            url = url + "&" + action.tag_ext;
        }
        // The URL is passed as a route extra, so the web activity receives the fully built string.
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", url)
                .build()
                .navigateFrom(context);

    }

    /**
     * Shows a FreeView with the given text and flag. Unlike the other show paths, it leaves
     * KEY_IS_SHOW_LOADING unchanged.
     */
    @WithTryCatchRuntime
    private void showMobileDataView(String text, int flag) {
        VodPlayerState.getMoonbox().put("KEY_IS_REMIND_VIEW_SHOW", true);
        ViewUtils.removeViewIfPresent(container, currentView);
        currentView = new FreeView(context, text, flag);
        ViewUtils.addFullView(container, currentView);
    }

    @WithTryCatchRuntime
    private void hideMobileDataView() {
        if (currentView instanceof FreeView) {
            hideView();
        }
    }

    /**
     * Shows the shared loadingView, starts the speed tip loop, sets the loading flags and hides
     * the barrage. It does nothing while an HDR loading view is attached, so a definition switch
     * overlay is not replaced.
     */
    @WithTryCatchRuntime
    private void showLoadingView(String name, int type) {
        if (ViewUtils.containsView(container, currentView) && currentView instanceof HDRLoadingView) {
            return;
        }
        hideView();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            speedTipsView = loadingView.getSpeedTips();
            // A normal load releases an ad that is already loaded. A forced load keeps it, which
            // lets the first-request path preload an ad before it calls this.
            if (type != TYPE_FORCED && loadingView.adLoaded) {
                loadingView.releaseAd();
            }
            refreshStateByOrientation();
            currentView = loadingView;
            ViewUtils.addFullView(container, loadingView);
            isLoadingShown = true;

            // The average speed appears at once and the current speed takes over after 800 ms.
            // Without a network, no speed tip is shown.
            if (speedTipsView != null && NetworkUtils.isNetworkConnected()) {
                speedTipsView.setText(NetworkSpeed.formatAverageSpeed());
                handler.sendEmptyMessageDelayed(MSG_SPEED_TIP, 800);
            }
        }
        VodPlayerState.getMoonbox().put("KEY_IS_REMIND_VIEW_SHOW", true);
        VodPlayerState.getMoonbox().put("KEY_IS_SHOW_LOADING", true);

        // The barrage is hidden for as long as loading shows; hideLoadingView brings it back.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "ACTION_HIDE_BARRAGE").build());
    }

    /**
     * Hides loadingView by making it GONE rather than removing it, and leaves currentView
     * unchanged. It clears the text and stops the speed tip loop.
     */
    @WithTryCatchRuntime
    private void hideLoadingView() {
        if (null != loadingView) {
            VodPlayerState.getMoonbox().put("KEY_IS_REMIND_VIEW_SHOW", false);
            VodPlayerState.getMoonbox().put("KEY_IS_SHOW_LOADING", false);
            loadingView.setVisibility(View.GONE);
            isLoadingShown = false;
            if (speedTipsView != null) {
                speedTipsView.setText("");
                handler.removeMessages(MSG_SPEED_TIP);
            }

            // getIntOrZero treats a missing KEY_CAST_STATUE as 0, so the barrage comes back unless
            // a non-zero cast status is stored.
            if (VodPlayerState.getMoonbox().getIntOrZero("KEY_CAST_STATUE") == 0) {
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "ACTION_SHOW_BARRAGE").build());
            }
        }

    }

    /**
     * On render start, an HDR switch waits 1000 ms before the fade-out chain begins. Otherwise
     * loading and any overlay are removed at once.
     */
    @WithTryCatchRuntime
    private void renderStartLoadingHide() {
        if (isHdrLoadingShowing()) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 1000);
        } else {
            hideLoadingView();
            hideView();
        }
    }

    /**
     * Replaces the current child with a new HDRLoadingView without touching the shared flags, and
     * hides the controller and the barrage. While it is attached, showLoadingView returns early.
     */
    @WithTryCatchRuntime
    public void showHdrLoadingView() {
        ViewUtils.removeViewIfPresent(container, currentView);
        currentView = new HDRLoadingView(context);
        ViewUtils.addFullView(container, currentView);
        // Posted after the view is added, so the HDR overlay is in place before other layers
        // react.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROLLER_FOR_CTL").build());
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "ACTION_HIDE_BARRAGE").build());
    }

    /**
     * Shows the end view of the switch and schedules its removal 1000 ms later through
     * MSG_HIDE_HDR_END.
     */
    @WithTryCatchRuntime
    private void showHdrLoadingEndView() {
        ViewUtils.removeViewIfPresent(container, currentView);
        currentView = new HDRLoadingEndView(context);
        ViewUtils.addFullView(container, currentView);
        // The delayed message holds no view reference; hideHdrLoadingEndView removes whatever
        // currentView is when it fires.
        handler.sendEmptyMessageDelayed(MSG_HIDE_HDR_END, 1000);
    }


    /**
     * Loads the fade-out animation. The end view appears from the listener's onAnimationEnd, not
     * here.
     */
    @WithTryCatchRuntime
    private void hideHdrLoadingView() {
        Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.hdr_loading_fade);
        fadeOut.setAnimationListener(new RemindAnimationListener(this));
        // When currentView is no longer the HDR loading view, no animation starts, the listener
        // never fires, and the end view is never shown.
        if (currentView instanceof HDRLoadingView) {
            currentView.startAnimation(fadeOut);
        }
    }

    /**
     * Requires both that the view is attached and that it has the HDR type. currentView can keep
     * pointing at a view that has already been removed.
     */
    private boolean isHdrLoadingShowing() {
        return ViewUtils.containsView(container, currentView)
                && currentView instanceof HDRLoadingView;
    }


    /**
     * Removes the end view and brings the barrage back if the cast status is 0. currentView still
     * refers to the removed view afterwards.
     */
    @WithTryCatchRuntime
    private void hideHdrLoadingEndView() {
        ViewUtils.removeViewIfPresent(container, currentView);
        if (VodPlayerState.getMoonbox().getIntOrZero("KEY_CAST_STATUE") == 0) {
            BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "ACTION_SHOW_BARRAGE").build());
        }
    }

    /**
     * Listens to the HDR fade-out. Only the end callback does anything.
     */
    static final class RemindAnimationListener implements Animation.AnimationListener {
        private RemindLayer layer;

        RemindAnimationListener(RemindLayer layer) {
            this.layer = layer;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        /**
         * Moves on to the end view, so the fade and the end view run one after the other.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            //切换码流完成后显示
            layer.showHdrLoadingEndView();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Receives the reply to VOD_GET_SIZE_FOR_MOBILE_DATA. Only a VodMessage result leads to the
     * mobile-data view, using its string and int values.
     */
    static final class RemindMessageListener implements BeaconCallback<Object> {
        private RemindLayer layer;

        RemindMessageListener(RemindLayer layer) {
            this.layer = layer;
        }

        @Override
        public void onResult(Object result) {
            // Results of any other type are ignored.
            if (result instanceof VodMessage) {
                VodMessage message = (VodMessage) result;
                layer.showMobileDataView(message.mStringValue, message.mIntValue);
            }
        }
    }

    //------bind逻辑处理------

    @Override
    @WithTryCatchRuntime
    public void onChanged(VodMessage vodMessage) {
        // Messages that are null or have an empty action are dropped before dispatch.
        if (vodMessage == null || TextUtils.isEmpty(vodMessage.mAction)) {
            return;
        }
        switch (vodMessage.mAction) {
            case "VOD_SHOW_LOADING_VIEW":
                showLoadingView(vodMessage.mStringValue, vodMessage.mIntValue);
                break;
            case "VOD_HIDE_LOADING_VIEW":
            case "AD_FIRST_FRAME_RENDER":
                hideLoadingView();
                break;
            // Picks an overload from the string array. Two or more entries mean message plus error
            // code, which reports the error. One entry shows the message only. A null or empty
            // array uses the int type alone.
            case "VOD_SHOW_ERROR_VIEW": {
                int type = vodMessage.mIntValue;
                String[] args = vodMessage.mStringValues;
                Throwable td = null;
                if (vodMessage.mObjectValue instanceof Throwable) {
                    td = (Throwable) vodMessage.mObjectValue;
                }
                if (args != null && args.length > 0) {
                    String msg = args[0];
                    if (args.length > 1) {//上报error信息
                        String errorCode = args[1];
                        showErrorView(type, msg, errorCode, td);
                    } else {
                        showErrorView(msg);
                    }
                } else {
                    showErrorView(type);
                }
                break;
            }
            case "VOD_HIDE_ERROR_VIEW":
                hideErrorView();
                break;
            // The banner is hidden before the VIP overlay so the two pay prompts do not show
            // together.
            case "VOD_SHOW_VIP_VIEW":
                setJustLookVisibility(View.GONE);
                showVipView();
                break;
            case "VOD_SHOW_VIP_RETRY_VIEW":
                showVipRetryView();
                break;
            case "VOD_SHOW_REPLAY_VIEW":
                showReplayView();
                break;
            // The top play button asks for a replay only while the replay view is shown.
            case "ACTION_CLICK_SCROLL_TOP_PLAY_BTN":
                if (currentView instanceof ReplayView) {
                    BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "ACTION_VOD_REQUEST_REPLAY").build());
                }
                break;
            // Flag 2 means the size is unknown: it is requested over the beacon, and
            // RemindMessageListener shows the view with the reply. Any other flag shows the given
            // string at once.
            case "VOD_SHOW_MOBILE_DATA_VIEW": {
                String size = vodMessage.mStringValue;
                int flag = vodMessage.mIntValue;
                if (flag == 2) {
                    VodMessage vodMessage1 = BeaconBuilder.create(VodMessage.class, "VOD_GET_SIZE_FOR_MOBILE_DATA")
                            .callback(new RemindMessageListener(this))
                            .build();
                    BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(vodMessage1);
                } else {
                    showMobileDataView(size, flag);
                }
                break;
            }
            case "VOD_HIDE_MOBILE_DATA_VIEW":
                hideMobileDataView();
                break;
            // Preloads the loading ad before the forced show, so showLoadingView does not release
            // it. It then restores the default banner style.
            case "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY":
                if (loadingView != null) {
                    loadingView.requestLoadingAd(playStartInfo.mClipId, playStartInfo.mVideoId);
                }
                hideView();
                showLoadingView("", TYPE_FORCED);
                resetJustLookViewBg();
                break;
            case "ACTION_VOD_REQUEST_REPLAY":
                hideView();
                showLoadingView("", TYPE_FORCED);
                resetJustLookViewBg();
                break;
            // Relies on the playStartInfo snapshot taken in attach to decide whether just-look
            // applies.
            case "VOD_SHOW_JUST_LOOK_VIEW":
                int visibility = View.GONE;
                if (playStartInfo.mIsInJustLook) {
                    visibility = View.VISIBLE;
                }
                setJustLookVisibility(visibility);
                break;
            case "VOD_HIDE_JUST_LOOK_VIEW":
                setJustLookVisibility(View.GONE);
                break;
            // Hides loading first, or delays that for HDR. It then keeps the banner invisible
            // while ShowRemindRunnable measures and places it, and finally asks for the bottom
            // seek bar to refresh.
            case "VOD_RENDER_START":
                renderStartLoadingHide();
                if (playStartInfo.mIsInJustLook) {
                    setJustLookVisibility(View.INVISIBLE);
                    // Posting to the view runs the layout work after the current message is
                    // handled.
                    justLookLayout.post(new ShowRemindRunnable(this));
                } else {
                    setJustLookVisibility(View.GONE);
                }
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_REFRESH_CONTROL_BOTTOM_SEEK").build());
                break;
            case "VOD_RETRY_PLAY_VIDEO":
                hideView();
                showLoadingView(playStartInfo.mVideoName, TYPE_NORMAL);
                break;
            // Offline playback passes the download file path as the loading name. Without download
            // info nothing is shown.
            case "ACTION_BASE_PLAY_OFFLINE_SUCCESS": {
                DownloadTaskInfo downloadInfo = playStartInfo.mDownloadInfo;
                if (downloadInfo != null) {
                    showLoadingView(downloadInfo.filePath, TYPE_FORCED);
                }
                break;
            }
            // A normal auth success and a just-look auth failure both show forced loading and fill
            // in the preview texts.
            case "ACTION_BASE_PLAY_AUTH_SUCCESS":
            case "VOD_AUTH_FAIL_JUST_LOOK": {
                PlayAuthEntity authEntity = playStartInfo.mAuthEntity;
                if (authEntity != null) {
                    showLoadingView(authEntity.videoName, TYPE_FORCED);
                    showPreJustLookText(authEntity);
                }
                break;
            }
            case "ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS":
                if (playStartInfo == null)
                    break;
                // Switch type 0 shows normal loading, which releases any loaded ad; type 2 shows
                // the HDR overlay. Other values do nothing.
                switch (playStartInfo.mSwitchType) {
                    case 0: {
                        PlayAuthEntity authEntity = playStartInfo.mAuthEntity;
                        if (authEntity != null) {
                            String name = authEntity.videoName;
                            showLoadingView(name, TYPE_NORMAL);
                        }
                        break;
                    }
                    case 2:
                        showHdrLoadingView();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    //---Just Look

    @WithTryCatchRuntime
    private void startJustLookWidthAnim() {
        // Collapses the title to make room for the button's new text. The title stays INVISIBLE,
        // still taking space, while its width shrinks, and becomes GONE when the animation ends.
        justLookTitle.setVisibility(View.INVISIBLE);
        justLookLayout.getLayoutParams().height = ScreenUtil.toPixelsFromDp(context, 34);
        justLookButton.setTextColor(context.getResources().getColor(R.color.color_804919));
        justLookBgView.setBackgroundResource(R.drawable.bg_vod_vip_btn_selected);
        // Animates the title width through ViewWrapper, from its measured width to 12 dp over 450
        // ms.
        final ObjectAnimator valueAnimator =
                ObjectAnimator.ofInt(new ViewWrapper(justLookTitle), "width",
                        justLookTitle.getMeasuredWidth(), ScreenUtil.toPixelsFromDp(context, 12));
        valueAnimator.setDuration(450);
        valueAnimator.addListener(new RemindWidthAnimatorListener(this));
        valueAnimator.start();
    }

    /**
     * Finishes the collapse: it hides the title for good and drops any pending text-swap message.
     */
    static final class RemindWidthAnimatorListener implements Animator.AnimatorListener {
        private RemindLayer layer;

        RemindWidthAnimatorListener(RemindLayer layer) {
            this.layer = layer;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        /**
         * Once the title is GONE, getJustLookComponent reads the button from preview_playing
         * instead of preview_starting.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            layer.justLookTitle.setVisibility(View.GONE);
            layer.handler.removeMessages(MSG_JUST_LOOK_TEXT);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Slides the banner in from the right over 300 ms. It starts at the title plus button width
     * plus the right margin; for example 300 + 200 + 240 starts 740 px to the right of its final
     * position.
     */
    @WithTryCatchRuntime
    private void showJustLookWithAnim() {
        int buttonMessWidth = justLookButton.getMeasuredWidth();
        int titleMessWidth = justLookTitle.getMeasuredWidth();
        int margin = ((ViewGroup.MarginLayoutParams) justLookLayout.getLayoutParams()).rightMargin;
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(justLookLayout, "translationX", (float) (titleMessWidth + buttonMessWidth + margin), 0);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Undoes startJustLookWidthAnim: a WRAP_CONTENT title that is visible again, a 32 dp height,
     * and the default background and text color. Any pending text swap is also cancelled.
     */
    @WithTryCatchRuntime
    private void resetJustLookViewBg() {
        if (handler != null) {
            handler.removeMessages(MSG_JUST_LOOK_TEXT);
        }
        justLookTitle.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        justLookTitle.setVisibility(View.VISIBLE);
        justLookLayout.getLayoutParams().height = ScreenUtil.toPixelsFromDp(context, 32);
        justLookBgView.setBackgroundResource(R.drawable.shape_vod_player_justlook);
        justLookButton.setTextColor(context.getResources().getColor(R.color.color_F6C371));
    }

    /**
     * Returns null when no matching component exists; vipJump then opens the VIPFirst pay page.
     */
    @WithTryCatchRuntime
    public PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action justLookAction() {
        PlayAuthEntity.AuthInfo.PayInfo.Info.Component justLookComponent = getJustLookComponent();
        return justLookComponent == null ? null : justLookComponent.action;
    }

    /**
     * Fires every non-empty click URL of the current just-look component as a GET. It does nothing
     * when there is no component or no click list.
     */
    @WithTryCatchRuntime
    public void justLookClickReport() {
        PlayAuthEntity.AuthInfo.PayInfo.Info.Component justLookComponent = getJustLookComponent();
        if (justLookComponent == null || CollectionUtils.isEmpty(justLookComponent.click)) {
            return;
        }
        List<String> clicks = justLookComponent.click;
        for (String click : clicks) {
            if (requestManager != null && !TextUtils.isEmpty(click)) {
                requestManager.get(click, new HttpParams(), null);
            }
        }
    }

    /**
     * Sets the title from the first preview_starting component if its code is "title", and the
     * button from the second if its code is "button". Text that is missing or empty leaves the
     * current label in place.
     */
    @WithTryCatchRuntime
    private void showPreJustLookText(PlayAuthEntity authEntity) {
        if (authEntity.auth_info != null
                && authEntity.auth_info.pay_info != null) {

            PlayAuthEntity.AuthInfo.PayInfo payInfo = authEntity.auth_info.pay_info;
            if(payInfo == null || payInfo != null && payInfo.preview_starting == null){
                return;
            }
            PlayAuthEntity.AuthInfo.PayInfo.Info info = payInfo.preview_starting;
            List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> components = info.components;
            if (CollectionUtils.isEmpty(components)) {
                return;
            }
            PlayAuthEntity.AuthInfo.PayInfo.Info.Component componentTitle = components.get(0);
            if (componentTitle != null && "title".equals(componentTitle.code) && !TextUtils.isEmpty(componentTitle.text)) {
                justLookTitle.setText(componentTitle.text);
            }
            if (components.size() > 1) {
                PlayAuthEntity.AuthInfo.PayInfo.Info.Component componentButton = components.get(1);
                if (componentButton != null && "button".equals(componentButton.code) && !TextUtils.isEmpty(componentButton.text)) {
                    justLookButton.setText(componentButton.text);
                }
            }
        }
    }

    /**
     * Gathers the show URLs of every preview_starting component and fires each one as a GET. It
     * returns at the first missing level, and null components or empty lists are skipped.
     */
    public void reportPreviewShows() {
        List<String> showList = new ArrayList<>();
        PlayAuthEntity.AuthInfo authInfo;

        PlayAuthEntity authEntity = ((PlayStartInfo) VodPlayerState.getMoonbox()
                .getOr("KEY_PLAY_START_INFO", new PlayStartInfo())).mAuthEntity;
        if (authEntity == null) {
            return;
        }

        authInfo = authEntity.auth_info;
        if (authInfo == null) {
            return;
        }
        PlayAuthEntity.AuthInfo.PayInfo payInfo = authInfo.pay_info;
        if (payInfo == null) {
            return;
        }
        PlayAuthEntity.AuthInfo.PayInfo.Info info = payInfo.preview_starting;
        if (info == null) {
            return;
        }
        List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> components = info.components;
        if (CollectionUtils.isEmpty(components)) {
            return;
        }
        for (PlayAuthEntity.AuthInfo.PayInfo.Info.Component component : components) {
            if (component == null || CollectionUtils.isEmpty(component.show)) {
                continue;
            }
            //添加曝光url
            showList.addAll(component.show);
        }
        if (CollectionUtils.isEmpty(showList)) {
            return;
        }
        // Empty URLs are skipped, and nothing is sent before attach.
        for (String url : showList) {
            if (requestManager != null && !TextUtils.isEmpty(url)) {
                requestManager.get(url, new HttpParams(), null);
            }
        }
    }

    /**
     * Reports the exposure only on a change into VISIBLE, so repeated show messages do not report
     * it twice.
     */
    @WithTryCatchRuntime
    private void setJustLookVisibility(int visibility) {
        if (visibility == View.VISIBLE && justLookLayout.getVisibility() != View.VISIBLE) {
            ReportManager.getInstance().reportCv("c_trylookopenvippop", "v_play", null);
        }
        justLookLayout.setVisibility(visibility);
    }

    /**
     * Which component the button stands for depends on the title. With the title visible, it is
     * the second preview_starting component with code "button", and its text may be empty.
     * Otherwise it is the first preview_playing component with code "button" and non-empty text.
     * Any other case gives null.
     */
    @WithTryCatchRuntime
    private PlayAuthEntity.AuthInfo.PayInfo.Info.Component getJustLookComponent() {
        PlayAuthEntity.AuthInfo.PayInfo.Info.Component justLookComponent = null;
        PlayAuthEntity authEntity = ((PlayStartInfo) VodPlayerState.getMoonbox()
                .getOr("KEY_PLAY_START_INFO", new PlayStartInfo())).mAuthEntity;
        if (authEntity != null
                && authEntity.auth_info != null
                && authEntity.auth_info.pay_info != null) {
            PlayAuthEntity.AuthInfo.PayInfo payInfo = authEntity.auth_info.pay_info;
            // Reading the title's visibility ties this choice to the width animation, which makes
            // the title GONE.
            if (justLookTitle.getVisibility() == View.VISIBLE) {
                // While the title is shown, the button is the second starting component
                PlayAuthEntity.AuthInfo.PayInfo.Info info = payInfo.preview_starting;
                if (info == null) {
                    return null;
                }
                List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> components = info.components;
                if (components == null || components.size() < 2) {
                    return null;
                }
                PlayAuthEntity.AuthInfo.PayInfo.Info.Component componentButton = components.get(1);
                if (componentButton != null && "button".equals(componentButton.code)) {
                    justLookComponent = componentButton;
                }
                return justLookComponent;
            }
            //开播中
            if(payInfo.preview_playing == null){
                return null;
            }
            // The shown path checks preview_playing for null before dereferencing it.
            PlayAuthEntity.AuthInfo.PayInfo.Info info = payInfo.preview_playing;
            List<PlayAuthEntity.AuthInfo.PayInfo.Info.Component> components = info.components;
            if (CollectionUtils.isEmpty(components)) {
                return null;
            }
            PlayAuthEntity.AuthInfo.PayInfo.Info.Component componentButton = components.get(0);
            if (componentButton != null && "button".equals(componentButton.code) && !TextUtils.isEmpty(componentButton.text)) {
                justLookComponent = componentButton;
            }
        }
        return justLookComponent;
    }


    /**
     * 月票确认弹窗
     */
    @WithTryCatchRuntime
    private void showMovieTicketDialog(PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean justlook) {
        // Nothing is shown once the activity is missing or finishing. The coupon text falls back
        // to a string resource when the action has none.
        if (mActivity != null && !mActivity.isFinishing()) {
            String coupon_desc = "";
            if (action != null && !TextUtils.isEmpty(action.coupon_desc)) {
                coupon_desc = action.coupon_desc;
            } else {
                coupon_desc = AppContext.getContext().getResources().getString(R.string.player_vip_movie_ticket_title);
            }

            // Confirming dismisses the dialog and then starts buyTicket with the same action and
            // just-look flag.
            BottomMessageDialog dialog = new BottomMessageDialog(mActivity, R.style.VodTicketDialog, R.layout.dialog_vod_ticket);
            dialog.showMessage(coupon_desc, new RemindDismissClickListener(this, dialog, action, justlook));
        }
    }

    /**
     * Carries the action and the just-look flag from the dialog through to buyTicket.
     */
    static final class RemindDismissClickListener implements View.OnClickListener {

        private RemindLayer layer;
        private BottomMessageDialog dialog;
        private PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action;
        private boolean justLook;

        RemindDismissClickListener(RemindLayer layer, BottomMessageDialog dialog,
                                   PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean justLook) {
            this.layer = layer;
            this.dialog = dialog;
            this.action = action;
            this.justLook = justLook;
        }

        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }
            layer.buyTicket(action, justLook);
        }
    }

    /**
     * POSTs a coupon consume request, with the videoId included unless it is empty or "0".
     * BuyTicketCallback receives the result together with the layer, action and just-look flag. It
     * does nothing before attach or without playStartInfo.
     */
    @WithTryCatchRuntime
    private void buyTicket(PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean justLook) {
        if (requestManager == null || playStartInfo == null) return;
        log("buyTicket");
        HttpParams httpParams = new ImgoHttpParams();
        String videoId = playStartInfo.mVideoId;
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            httpParams.put("videoId", videoId);
        }
        BuyTicketCallback callback = new BuyTicketCallback(this, action, justLook);
        String url = "https://tinker.glb.example/coupon/consume";
        requestManager.post(url, httpParams, callback);
    }

    /**
     * Static bridges that give callers outside an instance access to private members and fields.
     */
    public static void gotoPayStatic(RemindLayer layer, String type, int index, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean justLook) {
        layer.gotoPay(type, index, action, justLook);
    }

    public static void logStatic(RemindLayer layer, String msg) {
        layer.log(msg);
    }

    public static Context getContext6(RemindLayer layer) {
        return layer.context;
    }

    public static View getCurrentView(RemindLayer layer) {
        return layer.currentView;
    }

    public static void hideViewStatic(RemindLayer layer) {
        layer.hideView();
    }

    public static void showHdrLoadingEndStatic(RemindLayer layer) {
        layer.showHdrLoadingEndView();
    }

    /**
     * Every log line goes through LogController at info level, with "00" and TAG.
     */
    private void log(String msg) {
        LogController.logInfo("00", TAG, msg);
    }

    /** Throws a checked throwable of the view's woven methods on unchecked, as the woven form does. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does no check and the original throwable propagates
        // as is.
        throw (T) thrown;
    }
}
