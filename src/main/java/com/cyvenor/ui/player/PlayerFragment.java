/*
 * Hosts a layered video player and drives its screen modes. On setup it reads the launch
 * arguments, builds a PlayerCenter, adds the player, barrage, ad, VIP recommend and control
 * layers, and starts playback. PlayerCenter reports back through the listener callbacks below,
 * which feed list and video data into playerLayer.playerData, and through handMsg, whose named
 * messages open download and casting panels, lock orientation, open ad targets and switch screen
 * modes. Mode switches are staged: handleScreenMode schedules message 1 or 2, and onHandleMessage
 * applies it by resizing the container. The static PlayerCenter.screenMode and the playerData
 * flags are shared by all these paths, so each transition has to update them together.
 */
package com.cyvenor.ui.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.UserSession;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.device.DeviceUtil;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.widget.IExceptionDialogCallback;
import com.rallerel.mpdt.data.CommonData2;
import com.rallerel.player.barrage.layer.BarrageLayer;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.CreditsBubbleEntity;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerRecommendEntity;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.control2.PlaylistView;
import com.rallerel.player.b.BarrageBubbleEvent;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.player.PlayerLayer;
import com.rallerel.player.report.reporter.BigDataReporter;
import com.rallerel.player.touping.dataview.DLNALayer;
import com.rallerel.player.touping.widget.DeviceListHorizontalPanel;
import com.rallerel.player.touping.widget.DlnaDeviceFragment;
import com.rallerel.player.viprecommend.VipRecommendLayer;
import com.rallerel.player.widget.ScreenOrientationContainer;
import com.rallerel.player.widget.VerticalPageView;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.ad.AdClickInfo;
import com.cyvenor.ui.ad.AdLayer;
import com.cyvenor.ui.download.FullScreenDownloadListFragment;
import com.cyvenor.ui.download.PortraitDownloadListFragment;
import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;
import com.cyvenor.ui.player.detail.render.InfoRender;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlayerFragment extends BaseFragment2 implements PlaylistView, PlayerCenter.CenterListener,
        FullScreenDownloadListFragment.CloseListener {

    /**
     * Report source id, "40" by default. initPlayCenter switches it to "43" in offline mode. It is
     * written back to the reporter after the download list or the DLNA panel closes.
     */
    public String sourceId = "40";

    private static final String TAG = "PlayerFragment";

    /**
     * Argument keys read by processBundle; each defaults to false when absent.
     */
    public static final String FROM_IMMERSIVE = "from_immersive";
    public static final String FROM_OFFLINE = "from_offline";

    public PlayerCenter playerCenter;
    public PlayerLayer playerLayer;
    public AdLayer adLayer; // 广告
    public VerticalPageView pageView;
    /**
     * Records whether the main player was playing when updateTopPlayStatus(true) paused it. The
     * later call with false resumes with play() only if this is true, so a video the user had
     * already paused stays paused.
     */
    public boolean resumePlayAfterAd;
    private String videoId = "";//视频ID
    private String clipId = "";//clipId
    private String plId = "";//播单ID
    /**
     * Start position handed to startPlay; processBundle reads it from "play_millis" and defaults
     * it to 0.
     */
    private int playMillis;
    private boolean fromImmersive;
    private boolean fromOffline;

    /**
     * Set through setModuleType. getDownloadParams copies moduleSubType into the download type, so
     * 1 makes the clip id the root id and 3 makes the playlist id the root id. A moduleType of 2
     * marks the download list as fromSelection.
     */
    private int moduleType; // 模块类型
    private int moduleSubType; // 模块子类型
    ControlLayer controlLayer;
    /**
     * Kept in a field so showDownloadDialog can dismiss a dialog that is still showing before it
     * creates a new one.
     */
    CommonExceptionDialog confirmDialog;
    /**
     * These three values come from the arguments and are passed on unchanged to updateVideoInfo
     * and reportOldPv.
     */
    private String reportFpa;
    private String moduleId; // 模块id
    private String dataNo; // 数据源编号
    /**
     * References to the casting panel and its layer, stored by showDLNAHorizontalPanelFragment so
     * that hideDLNAHorizontalPanelFragment can remove the panel and notify the layer.
     */
    private DeviceListHorizontalPanel dlnaPanel;
    /**
     * The currently shown download list, either the portrait or the full-screen variant.
     * removeDownloadFragment checks it before removing.
     */
    private FullScreenDownloadListFragment downloadListFragment;
    PlayerInfoEntity.VideoInfo videoInfo;
    private DLNALayer dlnaLayer;
    /**
     * Both share entry points open the activity's share dialog. Under any host other than
     * VodPlayerPageActivity the click does nothing.
     */
    private ControlLayer.ShareActionListener controlLayerListener = new ControlLayer.ShareActionListener() {
        @Override
        public void onQixiuPadShareClickListener() {
            if (getActivity() instanceof VodPlayerPageActivity) {
                VodPlayerPageActivity act = (VodPlayerPageActivity) getActivity();
                act.showShareDialog();
            }
        }

        @Override
        public void onShareClickListener() {
            if (getActivity() instanceof VodPlayerPageActivity) {
                VodPlayerPageActivity act = (VodPlayerPageActivity) getActivity();
                act.showShareDialog();
            }
        }
    };
    /**
     * Message codes handled in onHandleMessage. handleScreenMode sends them by their literal
     * values 1 and 2, so the numbers must stay in step.
     */
    private static final int MSG_ENTER_PORTRAIT_FULLSCREEN = 1;
    private static final int MSG_EXIT_PORTRAIT_FULLSCREEN = 2;

    @Override
    public int obtainLayoutResourceId() {
        return com.rallerel.player.R.layout.fragment_player;
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        MLog.i("00", TAG, "onInitializeUI");
        processBundle(getArguments());
        initPlayCenter(contentView);
        // A free-traffic order sync is requested and the synced flag is then cleared. isFree and
        // updateTopPlayStatus read that flag through getOrderSynced.
        FreeTrafficManager.syncOrderV1("1", false, true, null);
        FreeTrafficManager.setOrderSynced(false);

        // 浸入式场景沿用当前登录信息，其他情况重新生成独立的token
        if (fromImmersive) {
            CommonData2.token = UserSession.getInstance().getToken();
            CommonData2.loginType = UserSession.getInstance().getLoginType();
            CommonData2.accountName = UserSession.getInstance().getAccountName();
        } else {
            CommonData2.token = UUID.randomUUID().toString();
        }
    }

    @WithTryCatchRuntime
    private void initPlayCenter(View contentView) {
        pageView = (VerticalPageView) contentView.findViewById(com.rallerel.player.R.id.flContainer);
        playerCenter = new PlayerCenter(getActivity(), pageView, fromOffline && !NetworkUtils2.isNetworkAvailable());
        playerCenter.setCallback(this);// 设置 回调
        playerLayer = new PlayerLayer();
        playerCenter.addLayer(playerLayer, "player");
        // Report proxies are attached to the player and ad layers only when the host is
        // VodPlayerPageActivity; under other hosts the layers get none.
        if (getActivity() instanceof VodPlayerPageActivity) {
            playerLayer.setReportProxy(((VodPlayerPageActivity) getActivity()).reportProxy);
            playerLayer.setReportProxy2(((VodPlayerPageActivity) getActivity()).reportProxy2);
        }
        BarrageLayer barrageLayer = new BarrageLayer();
        playerCenter.addLayer(barrageLayer, "barrage");
        adLayer = new AdLayer();
        if (getActivity() instanceof VodPlayerPageActivity) {
            adLayer.setReportProxy2(((VodPlayerPageActivity) getActivity()).reportProxy2);
            adLayer.setReportProxy(((VodPlayerPageActivity) getActivity()).reportProxy);
        }
        playerCenter.addLayer(adLayer, "ad");
        VipRecommendLayer vipRecommendLayer = new VipRecommendLayer();
        playerCenter.addLayer(vipRecommendLayer, "recommend");
        controlLayer = new ControlLayer();
        playerCenter.addLayer(controlLayer, "control");
        controlLayer.setShareActionListener(controlLayerListener);
        controlLayer.fromOffline = fromOffline;

        playerLayer.playerData.fromOffline = fromOffline;
        // Offline mode needs both an offline launch and no network. For example, fromOffline true
        // with the network up gives false, so playback stays online with source "40". fromOffline
        // true with no network gives true, switches the source to "43" and puts the view into
        // offline mode.
        playerLayer.playerData.offlineMode = !fromOffline || NetworkUtils2.isNetworkAvailable() ? false : true;
        if (playerLayer.playerData.offlineMode) {
            playerLayer.playerData.sourceId = "43";
            sourceId = "43";
            playerLayer.playerView.enterOfflineMode();
        }
        // A foldable in multi-window at startup gets the fold adaptation right away;
        // onConfigurationChanged handles later rotations.
        if (FoldHelper.isInFoldingMultiWindow(mActivity)) {
            uiAdaptFoldablePhone();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        MLog.i("00", TAG, "onInitializeData");
        playerCenter.startPlay(videoId, clipId, plId, -1, playMillis, 1);
    }

    @WithTryCatchRuntime
    public boolean canScrollPlayer() {
        if (playerLayer.playerData.adPlaying) {
            if (adLayer.adPlayer.isFullScreen() || adLayer.adPlayer.isPlaying()) {
                return false;
            }
            return true;
        } else if (playerLayer.playerData.videoStarted) {
            return !playerLayer.player.isPlaying();
        } else {
            if (playerLayer.playerData.waitingFreeTraffic || playerLayer.playerData.waitingVip) {
                return true;
            }
            return false;
        }
    }

    @WithTryCatchRuntime
    final void resumePlay() {
        if (playerLayer.playerData.videoStarted) {
            playerLayer.play();
        }
    }

    @WithTryCatchRuntime
    public boolean backPressed() {
        return playerLayer.playerData.pressBackKey();
    }

    @WithTryCatchRuntime
    public void showFullScreenDownload() {

        String defaultTips = mContext.getString(com.rallerel.imgo.activity.R.string.video_can_not_download);

        PlayerInfoEntity.VideoInfo mVideoInfo = playerLayer.playerData.videoInfo;
        if (mVideoInfo != null) {
            if (mVideoInfo.downloadable == 1 && mVideoInfo.downloadTips != null) {
                if (mVideoInfo.downloadTips.tag == 9000) { //可下载
                    InfoRender.DownloadInputParams downloadInputParams = getDownloadParams(mVideoInfo);
                    if (downloadInputParams != null) {
                        showFullScreenDownload(downloadInputParams);
                    } else {
                        ToastUtil.show(defaultTips);
                    }
                } else if (mVideoInfo.downloadTips.tag == 1001) { //要会员
                    if (getActivity() != null) {
                        String tips = TextUtils.isEmpty(mVideoInfo.downloadTips.tips) ? defaultTips : mVideoInfo.downloadTips.tips;
                        showVipDownloadDialog(tips);
                    }
                } else {
                    String tips = TextUtils.isEmpty(mVideoInfo.downloadTips.tips) ? defaultTips : mVideoInfo.downloadTips.tips;
                    ToastUtil.show(tips);
                }
            } else { //不可下载
                String tips = mVideoInfo.downloadTips == null ? defaultTips : TextUtils.isEmpty(mVideoInfo.downloadTips.tips) ? defaultTips : mVideoInfo.downloadTips.tips;
                ToastUtil.show(tips);
            }
        } else {
            ToastUtil.show(defaultTips);
        }
    }

    @WithTryCatchRuntime
    private void showVipDownloadDialog(String title) {
        final CommonExceptionDialog dialog = new CommonExceptionDialog(getActivity());
        dialog.setContent((CharSequence) title).setLeftButton(com.rallerel.imgo.activity.R.string.cancel_str)
                .setRightButton(com.teltenix.R.string.ok_str).setCallback(new IExceptionDialogCallback() {
            public void onRightClick(Dialog dialog, boolean cb) {
                dialog.dismiss();
            }

            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).showDialog();
    }

    @WithTryCatchRuntime
    private void showFullScreenDownload(InfoRender.DownloadInputParams mDownloadInputParams) {
        Bundle args = new Bundle();
        args.putBoolean("extra_from_vod", true);//默认点播
        args.putInt("extra_index", mDownloadInputParams.index);
        args.putInt("extra_type", mDownloadInputParams.type);
        args.putString("extra_videoid", mDownloadInputParams.videoId);
        args.putString("extra_clipId", mDownloadInputParams.clipId);
        args.putString("extra_plId", mDownloadInputParams.plId);
        args.putString("extra_play_priority", mDownloadInputParams.playPriority);
        args.putString("extra_fstlvlId", mDownloadInputParams.fstlvlId);

        if (mDownloadInputParams.type == 1) {
            args.putString("extra_rootid", mDownloadInputParams.clipId);
        } else if (mDownloadInputParams.type == 3) {
            args.putString("extra_rootid", mDownloadInputParams.plId);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Screen modes 2 and 3 are the portrait modes set by portraitVideoHalfScreen and
        // portraitVideoFullscreen. They get the portrait list sliding in from the bottom; modes 0
        // and 1 get the full-screen list sliding in from the right.
        if (PlayerCenter.screenMode > 1) {
            downloadListFragment = new PortraitDownloadListFragment();
            transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        } else {
            downloadListFragment = new FullScreenDownloadListFragment();
            transaction.setCustomAnimations(com.rallerel.imgo.activity.R.anim.fragment_slide_in_right,
                    com.rallerel.imgo.activity.R.anim.fragment_slide_out_left);
        }
        downloadListFragment.closeListener = this;
        downloadListFragment.fromSelection = mDownloadInputParams.moduleType == 2;
        downloadListFragment.setArguments(args);
        // The list is added to the back stack so a back press can pop it. commitAllowingStateLoss
        // lets the commit go through even after the activity has saved its state.
        transaction.replace(com.rallerel.player.R.id.fl_container, downloadListFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    @WithTryCatchRuntime
    public void removeDownloadFragment() {
        // Removes the list only if it exists, is not destroyed, is visible, and the activity is
        // not finishing. The animations follow the same screenMode split used when the list was
        // shown.
        if (!(downloadListFragment == null || downloadListFragment.isFragmentDestroyed() || !downloadListFragment.isVisible())) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (PlayerCenter.screenMode > 1) {
                    transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
                } else {
                    transaction.setCustomAnimations(com.rallerel.imgo.activity.R.anim.fragment_slide_in_right,
                            com.rallerel.imgo.activity.R.anim.fragment_slide_out_left);
                }
                transaction.remove(downloadListFragment);
                transaction.commitAllowingStateLoss();

                // After the list closes, the reporter gets this fragment's sourceId back, which is
                // "43" in offline mode.
                if (playerLayer.playerData.reporter != null) {
                    playerLayer.playerData.reporter.setSourceId(sourceId);
                }
            } else {
                return;
            }
        }
    }

    @Nullable
    @WithTryCatchRuntime
    private InfoRender.DownloadInputParams getDownloadParams(PlayerInfoEntity.VideoInfo mVideoInfo) {
        if (mVideoInfo == null) {
            return null;
        }
        InfoRender.DownloadInputParams downloadInputParams = new InfoRender.DownloadInputParams();
        downloadInputParams.type = moduleSubType;
        downloadInputParams.moduleType = moduleType;
        downloadInputParams.clipId = mVideoInfo.clipId;
        downloadInputParams.videoId = mVideoInfo.videoId;
        downloadInputParams.plId = mVideoInfo.plId;
        downloadInputParams.index = mVideoInfo.pageCount;
        downloadInputParams.fstlvlId = mVideoInfo.fstlvlId;
        downloadInputParams.playPriority = TextUtils.isEmpty(mVideoInfo.playPriority) ? "" : BigDataReporter.encodeParam(mVideoInfo.playPriority);
        return downloadInputParams;
    }

    @WithTryCatchRuntime
    private void processBundle(Bundle data) {
        if (data != null) {
            videoId = data.getString("videoid");
            plId = data.getString("plid");
            clipId = data.getString("clipid");
            playMillis = data.getInt("play_millis", 0);
            reportFpa = data.getString("report_fpa");
            moduleId = data.getString("moduleid");
            dataNo = data.getString("datano");
            fromImmersive = data.getBoolean(FROM_IMMERSIVE, false);
            fromOffline = data.getBoolean(FROM_OFFLINE, false);
            GlobalState.getInstance().sessionId = moduleId;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        MLog.i("00", TAG, "onStart");
        super.onStart();
        if (playerCenter != null) {
            playerCenter.onStart();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        MLog.i("00", TAG, "onResume");
        super.onResume();
        playerCenter.onResume();
        // In portrait full screen (mode 3), resuming sets the window back to full screen.
        if (PlayerCenter.screenMode == 3) {
            ScreenUtil.setFullScreen((Activity) getContext(), true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        MLog.i("00", TAG, "onPause");
        super.onPause();
        playerCenter.onPause();
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        MLog.i("00", TAG, "onStop");
        super.onStop();
        playerCenter.onStop();
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        MLog.i("00", TAG, "onDestroyView");
        super.onDestroyView();
        if (playerCenter != null) {
            playerCenter.onDestroy();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSaveInstanceState(Bundle outState) {
        playerCenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    @WithTryCatchRuntime
    public void isPlayLastOne(boolean last) {
        playerLayer.playerData.setPlayLastOne(last);
    }

    @Override
    @WithTryCatchRuntime
    public void isPlayFirstOne(boolean first) {
        playerLayer.playerData.setPlayFirstOne(first);
    }

    @Override
    @WithTryCatchRuntime
    public void setRelativeInfo(String relativeId, int relativeDt) {
        playerLayer.playerData.relativeId = relativeId;
        playerLayer.playerData.relativeDt = relativeDt;
    }

    @Override
    @WithTryCatchRuntime
    public void currentList(CategoryBean category, List<PlayerVideoBean> list) {
        playerLayer.playerData.presenter.currentList(category, list, false);
    }

    @Override
    @WithTryCatchRuntime
    public void filmList(CategoryBean category, List<PlayerVideoBean> list) {
        playerLayer.playerData.presenter.updateList(category, list, 1);
    }

    @Override
    @WithTryCatchRuntime
    public void videoInfoFailed(int dataType) {
        playerCenter.dispatchMsg(playerLayer, new MsgEntity("video_info_failed"), "control", null);
        if (!NetworkUtils2.isNetworkAvailable()) {
            playerLayer.playerData.reportOldPv(dataType, reportFpa, dataNo);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void selectionMoreData(List<PlayerVideoBean> list, int type, boolean isNext) {
        playerLayer.playerView.selectionMoreData(list, type, isNext);
    }

    @Override
    @WithTryCatchRuntime
    public void filmNextData(List<PlayerVideoBean> list, boolean isNext) {
        playerLayer.playerView.filmNextData(list, isNext);
    }

    @Override
    @WithTryCatchRuntime
    public void nextList(CategoryBean category, List<PlayerVideoBean> list) {
        playerLayer.playerData.presenter.updateNextPlayListData(category, list);
    }

    @Override
    @WithTryCatchRuntime
    public void preList(CategoryBean category, List<PlayerVideoBean> list) {
        playerLayer.playerData.presenter.updatePrePlayListData(category, list);
    }

    @Override
    @WithTryCatchRuntime
    public void bothList() {
        playerLayer.playerData.presenter.bothList();
    }

    @Override
    @WithTryCatchRuntime
    public void doPlayNext(@NonNull CategoryBean category, @NonNull PlayerVideoBean videoDetail, boolean changeClip) {
        if (playerLayer.playerData.reporter != null) {
            playerLayer.playerData.reporter.setAutoNext(false);
        }
        playerLayer.playerData.presenter.innerPlay(category, videoDetail, false, changeClip);
    }

    @Override
    @WithTryCatchRuntime
    public void doSetVideoInfoEntity(PlayerInfoEntity.VideoInfo videoInfo, int dataType) {
        playerLayer.playerData.updateVideoInfo(videoInfo, dataType, reportFpa, moduleId, dataNo);
        this.videoInfo = videoInfo;
    }

    @Override
    public void setModuleType(int moduleType, int moduleSubType) {
        this.moduleType = moduleType;
        this.moduleSubType = moduleSubType;
    }

    @Override
    @WithTryCatchRuntime
    public void feedPlaying(boolean isPlaying) {
        playerCenter.dispatchMsgFromOutSide(new MsgEntity("msg_outside_playing", isPlaying), null, null);
    }

    @Override
    @WithTryCatchRuntime
    public void notifyLockOrientation(boolean isLock) {
        if (playerLayer.playerData.topPlayStatus) {
            isLock = true;
        }
        playerCenter.handleMsg(new MsgEntity(isLock ? "orientation_lock" : "orientation_unlock"), null);
    }

    @Override
    @WithTryCatchRuntime
    public void onVideoEntity(Map<CategoryBean, PlayerVideoEntity.VideoRecommendInfo> videoEntity) {
        playerLayer.playerData.setVideoEntity(videoEntity);
    }

    @Override
    @WithTryCatchRuntime
    public void onRecommendEntity(Map<CategoryBean, PlayerRecommendEntity> recommendEntity) {
        playerLayer.playerData.setRecommendEntity(recommendEntity);
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        playerLayer.playerData.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @WithTryCatchRuntime
    public void scroll(LinearLayoutManagerWrapper layoutManager, int dy) {
    }

    @Override
    public void infoScroll() {
    }

    @Override
    public void startPlayFeed() {
    }

    @Override
    public void notifyWifi() {
    }

    @Override
    public void requestFloatAd() {
    }

    @Override
    public void releasePlayerCenter() {
        playerCenter.release();
    }

    @WithTryCatchRuntime
    private void jumpByUrl(final String url, String adUUID, int awayAppType) {
        if (!TextUtils.isEmpty(url) && getActivity() != null && !isFragmentDestroyed()) {
            if (UrlUtils.isImgoSchema(url)) {
                new RouterBuilder()
                        .withPath("/mgtv/ImgoOpenActivity")
                        .withString("schema_url", url)
                        .build().navigateFrom(getActivity());
            } else if (UrlUtils.isAppSchema(url)) {
                if (ContextUtils.getLaunchInfo(url) == null) {
                    return;
                }
                if (awayAppType == 1) {
                    ContextUtils.openApp(getActivity(), url);
                } else {
                    // Any exception while building or showing the leave-app dialog is printed and
                    // swallowed, so an ad click does not fail the message dispatch.
                    try {
                        final CommonExceptionDialog dialog = new CommonExceptionDialog(getActivity());
                        dialog.setContent((CharSequence) getActivity().getString(com.teltenix.R.string.confim_leave_mgtv))
                                .setLeftButton(com.rallerel.imgo.activity.R.string.reboot_app_dlg_btn_cancel)
                                .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                                .setTouchOutsideCancel(true)
                                .setCallback(new IExceptionDialogCallback() {
                                    public void onLeftClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    public void onRightClick(Dialog dialog, boolean isCheck) {
                                        ContextUtils.openApp(getActivity(), url);
                                        dialog.dismiss();
                                    }
                                });
                        dialog.showDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (UrlUtils.isApkUrl(url)) {
                showDownloadDialog(url, adUUID);
            } else {
                new RouterBuilder()
                        .withPath("/mgtv/WebActivity")
                        .withString("url", url)
                        .withString("adUUID", adUUID)
                        .withInt("away_app_type", awayAppType)
                        .withBoolean("isad", true)
                        .build().navigateFrom(getActivity());
            }
        }
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(final String url, final String adUUID) {
        // A dialog that is still showing is dismissed before the field is overwritten, so it is
        // not left orphaned on screen.
        if (!(confirmDialog == null || !confirmDialog.isShowing())) {
            confirmDialog.dismiss();
        }
        confirmDialog = new CommonExceptionDialog(getActivity());
        confirmDialog.setContent((CharSequence) ImgoApplication.getContext().getString(com.teltenix.R.string.confirm_download))
                .setLeftButton(com.rallerel.imgo.activity.R.string.reboot_app_dlg_btn_cancel)
                .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                .setTouchOutsideCancel(true)
                .setCallback(new IExceptionDialogCallback() {
                    public void onRightClick(Dialog dialog, boolean cb) {
                        dialog.dismiss();
                    }

                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        confirmDialog.showDialog();
    }

    @WithTryCatchRuntime
    public void switchSubtitle(PlayerSubtitleEntity.TitleBean bean) {
        controlLayer.controlView.currentSubtitle = bean;
        controlLayer.subtitleHelper.switchSubtitle(bean, null);
    }

    @Override
    @WithTryCatchRuntime
    public void handMsg(MsgEntity msgEntity, MsgResponseCallback callback) {
        switch (msgEntity.name) {
            case "show_fullscreen_download":
                showFullScreenDownload();
                return;
            case "hide_fullscreen_download":
                removeDownloadFragment();
                return;
            case "update_size_by_screen_mode":
                handleScreenMode();
                return;
            case "portrait_video_change_fullscreen":
                // A true value first requests portrait orientation (1) and posts the fullscreen
                // switch, so it runs after the request instead of in the same frame. A false value
                // toggles the normal screen controller in offline or age mode; otherwise it drops
                // to portrait half screen.
                if (msgEntity.boolValue) {
                    if (getActivity() != null) {
                        getActivity().setRequestedOrientation(1);
                    }
                    pageView.post(new Runnable() {
                        public void run() {
                            if (getActivity() instanceof VodPlayerPageActivity) {
                                ((VodPlayerPageActivity) getActivity()).hideScreenTips();
                                portraitVideoFullscreen();
                            }
                        }
                    });
                    return;
                } else if (playerLayer.playerData.offlineMode || AgeDataModel.getInstance().isAgeMode()) {
                    playerLayer.screenController.switchScreen();
                    return;
                } else {
                    portraitVideoHalfScreen();
                    return;
                }
            case "set_portrait_video_index_size":
                setPortraitVideoIndexAndSize(msgEntity.intValue);
                return;
            case "video_info":
                // The video info is copied to the host activity only when the payload has the
                // right type and the activity is still alive.
                if ((msgEntity.objectValue instanceof PlayerInfoEntity.VideoInfo) && getActivity() != null && !getActivity().isFinishing()) {
                    ((VodPlayerPageActivity) getActivity()).videoInfo = (PlayerInfoEntity.VideoInfo) msgEntity.objectValue;
                    return;
                }
                return;
            case "ad_click":
                if (msgEntity.objectValue instanceof AdClickInfo) {
                    AdClickInfo adClickInfo = (AdClickInfo) msgEntity.objectValue;
                    jumpByUrl(adClickInfo.url, adClickInfo.adUUID, adClickInfo.awayAppType);
                    return;
                }
                return;
            case "show_dlna_vertical_panel":
                // Acts only when objectValues holds exactly two items: the panel fragment first
                // and the DLNA layer second. Any other shape is ignored.
                if (msgEntity.objectValues != null && msgEntity.objectValues.length == 2 && (msgEntity.objectValues[0] instanceof DlnaDeviceFragment) && (msgEntity.objectValues[1] instanceof DLNALayer) && getActivity() != null) {
                    ((VodPlayerPageActivity) getActivity()).showDLNAVerticalPanelFragment((DlnaDeviceFragment) msgEntity.objectValues[0], (DLNALayer) msgEntity.objectValues[1]);
                    return;
                }
                return;
            case "show_dlna_horizontal_panel":
                if (msgEntity.objectValues != null && msgEntity.objectValues.length == 2 && (msgEntity.objectValues[0] instanceof DeviceListHorizontalPanel) && (msgEntity.objectValues[1] instanceof DLNALayer)) {
                    showDLNAHorizontalPanelFragment((DeviceListHorizontalPanel) msgEntity.objectValues[0], (DLNALayer) msgEntity.objectValues[1]);
                    return;
                }
                return;
            case "hide_dlna_vertical_panel":
                if (getActivity() != null) {
                    ((VodPlayerPageActivity) getActivity()).hideDLNAVerticalPanelFragment();
                    return;
                }
                return;
            case "hide_dlna_horizontal_panel":
                hideDLNAHorizontalPanelFragment();
                return;
            case "is_control_show":
                // Adds the window full-screen flag (1024) while the control is shown in full
                // screen. orientationChange clears the same flag when full screen ends.
                if (getActivity() != null && playerLayer.playerData.fullScreen && msgEntity.boolValue) {
                    getActivity().getWindow().addFlags(1024);
                    return;
                }
                return;
            case "msg_enable_outside_auto_play":
                PlayerFeedManager.getInstance().changeAutoPlay(msgEntity.boolValue);
                return;
            case "ad_click_fullscreen":
                unLockScreen(false);
                PlayerFeedManager.getInstance().changeAutoPlay(false);
                return;
            // Outside full screen, starting or resetting playback clears top-play status on the
            // activity, on playerData and on the ad layer at once, so the three copies stay in
            // agreement.
            case "reset_data":
            case "ad_start":
            case "video_start":
                if (!playerLayer.playerData.fullScreen && (getActivity() instanceof VodPlayerPageActivity)) {
                    ((VodPlayerPageActivity) getActivity()).updateTopPlayStatusRightNow(false);
                    playerLayer.playerData.topPlayStatus = false;
                    adLayer.topPlayStatus = false;
                }
                return;
            case "activity_finish":
                releaseLayer();
                return;
            // The "orientation_" messages pass false and change only the orientation lock. The
            // "screen_" messages pass true and also lock or unlock paging.
            case "orientation_lock":
                lockScreen(false);
                return;
            case "orientation_unlock":
                unLockScreen(false);
                return;
            case "screen_lock":
                lockScreen(true);
                return;
            case "screen_unlock":
                unLockScreen(true);
                playerLayer.playerView.onScreenUnlock();
                return;
            case "screen_change":
                if (getActivity() instanceof VodPlayerPageActivity) {
                    ((VodPlayerPageActivity) getActivity()).setPlaceHolderHeightByPost();
                    return;
                }
                return;
            case "click_portrait_subtitle":
                if (msgEntity.objectValue instanceof List) {
                    List subtitleList = (List) msgEntity.objectValue;
                    int selected = msgEntity.intValue;
                    if (getActivity() != null && getActivity() instanceof VodPlayerPageActivity) {
                        ((VodPlayerPageActivity) getActivity()).showPortraitSubtitleFragment(subtitleList, selected);
                        return;
                    }
                    return;
                }
                return;
            case "toggle_video_view":
                if (getActivity() != null && (getActivity() instanceof VodPlayerPageActivity)) {
                    ((VodPlayerPageActivity) getActivity()).hidePortraitSubtitleIfShown();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        final int playerVideoHeight = (Math.min(ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getScreenWidth(getContext())) * 9) / 16;
        switch (msg.what) {
            // Enter request. If in offline mode or already in full screen, orientation is forced
            // to portrait and the fullscreen switch waits 100 ms for the rotation to begin.
            // Otherwise the screen lock is lifted and the player goes to portrait half screen.
            case MSG_ENTER_PORTRAIT_FULLSCREEN:
                if (getActivity() instanceof VodPlayerPageActivity) {
                    if (playerLayer.playerData.offlineMode || playerLayer.playerData.fullScreen) {
                        if (getActivity() != null) {
                            getActivity().setRequestedOrientation(1);
                            pageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() instanceof VodPlayerPageActivity) {
                                        ((VodPlayerPageActivity) getActivity()).hideScreenTips();
                                    }
                                    portraitVideoFullscreen();
                                }
                            }, 100);
                            return;
                        }
                        return;
                    }
                    unLockScreen(true);
                    ((VodPlayerPageActivity) getActivity()).hideScreenTips();
                    portraitVideoHalfScreen();
                    return;
                }
                return;
            case MSG_EXIT_PORTRAIT_FULLSCREEN:
                if (getActivity() instanceof VodPlayerPageActivity) {
                    // Offline mode goes straight to landscape full screen: mode 1, fullScreen
                    // true, and landscape orientation (0).
                    if (playerLayer.playerData.offlineMode) {
                        PlayerCenter.screenMode = 1;
                        applyFullScreen(true);
                        getActivity().setRequestedOrientation(0);
                        ((VodPlayerPageActivity) getActivity()).hideScreenTips();
                    } else if (playerLayer.playerData.pendingLandscape) {
                        unLockScreen(false);
                        pageView.post(new Runnable() {
                            @Override
                            public void run() {
                                playerCenter.container.setLandScape();
                                playerCenter.container.portraitLocked = false;
                                if (getActivity() instanceof VodPlayerPageActivity) {
                                    ((VodPlayerPageActivity) getActivity()).hideScreenTips();
                                    ((VodPlayerPageActivity) getActivity()).resetEmptyHeadHeight(playerVideoHeight);
                                }
                            }
                        });
                    } else if (playerLayer.playerData.pendingHalfScreen) {
                        // A pending half-screen request returns to mode 0 and resizes the
                        // container to the 16:9 height.
                        PlayerCenter.screenMode = 0;
                        unLockScreen(false);
                        applyFullScreen(false);
                        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) playerCenter.container.getLayoutParams();
                        mLayoutParams.height = playerVideoHeight;
                        playerCenter.container.setLayoutParams(mLayoutParams);
                        playerLayer.playerView.updateLayout();
                        playerCenter.container.resetPortrait();
                        ((VodPlayerPageActivity) getActivity()).resetEmptyHeadHeight(playerVideoHeight);
                        ((VodPlayerPageActivity) getActivity()).hideScreenTips();
                    }
                    ((VodPlayerPageActivity) getActivity()).setPlaceHolderHeight();
                }
                // Both pending flags are cleared whichever branch ran, even under a
                // non-VodPlayerPageActivity host, so a stale request is not applied by a later
                // message.
                playerLayer.playerData.pendingLandscape = false;
                playerLayer.playerData.pendingHalfScreen = false;
                return;
            default:
                return;
        }
    }

    @WithTryCatchRuntime
    private void handleScreenMode() {
        if (!(getActivity() instanceof VodPlayerPageActivity)) {
            return;
        }
        if (PlayerCenter.screenMode <= 1) {
            int delay = 170;
            if (playerLayer.playerData.pendingLandscape) {
                ((VodPlayerPageActivity) getActivity()).showScreenTips(1);
                playerLayer.playerData.setScreenTipsShow(true);
                lockScreen(false);
                delay = 2000;
            }
            pageView.setChildTranslateMode(false);
            sendDelayedMessage(2, delay);
        } else if (PlayerCenter.screenMode != 3) {
            int delay = 170;
            if (playerLayer.playerData.fullScreen) {
                ((VodPlayerPageActivity) getActivity()).showScreenTips(0);
                playerLayer.playerData.setScreenTipsShow(true);
                pageView.setChildTranslateMode(false);
                lockScreen(false);
                delay = 2000;
            }
            sendDelayedMessage(1, delay);
        }
    }

    @WithTryCatchRuntime
    public void scalePlayer(LinearLayoutManagerWrapper layoutManager, float playerY, int y, int playerStartY, int dy) {
        if (getActivity() instanceof VodPlayerPageActivity) {
            FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) playerCenter.container.getLayoutParams();
            int PORTRAIT_MIN_HEIGHT = (Math.min(ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getScreenWidth(getContext())) * 9) / 16;
            int PORTRAIT_MAX_HEIGHT = (Math.max(ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getScreenWidth(getContext())) * 6) / 10;
            int PORTRAIT_EMPTY_LEFT = ScreenUtil.dpToPx(getContext(), 40.0f);
            View v = layoutManager.findViewByPosition(1);
            boolean scroll2top = PlayerCenter.screenMode > 1 && playerY == playerStartY && mLayoutParams.height >= PORTRAIT_MIN_HEIGHT && mLayoutParams.height <= PORTRAIT_MAX_HEIGHT;
            if (scroll2top) {
                // 仅在上滑或下一项已露出足够空间时调整播放器高度
                if (dy > 0 || (dy < 0 && v != null && v.getTop() >= mLayoutParams.height + ScreenUtil.dpToPx(getContext(), 40.0f))) {
                    // Worked example: a height of 1000 with dy 30 becomes 970. If 40dp is 110px
                    // and the next item's top is at 1100, then 1100 > 970 + 110, so the height
                    // snaps to 1100 - 110 = 990. That is within 1404, so 990 is kept.
                    mLayoutParams.height -= dy;
                    if (mLayoutParams.height < PORTRAIT_MIN_HEIGHT) {
                        mLayoutParams.height = PORTRAIT_MIN_HEIGHT;
                    }
                    if (v != null && v.getTop() > mLayoutParams.height + PORTRAIT_EMPTY_LEFT) {
                        mLayoutParams.height = v.getTop() - PORTRAIT_EMPTY_LEFT;
                    }
                    if (mLayoutParams.height > PORTRAIT_MAX_HEIGHT) {
                        mLayoutParams.height = PORTRAIT_MAX_HEIGHT;
                    }
                    playerCenter.container.setLayoutParams(mLayoutParams);
                    playerLayer.playerView.updateLayout();
                    // Once an upward scroll has shrunk the player to its minimum, further
                    // scrolling moves to top-play positioning.
                    if (dy > 0 && mLayoutParams.height == PORTRAIT_MIN_HEIGHT) {
                        ((VodPlayerPageActivity) getActivity()).updateTopPlayPosition(v, playerY, y, dy);
                    }
                }
                return;
            }
            ((VodPlayerPageActivity) getActivity()).updateTopPlayPosition(v, playerY, y, dy);
        }
    }

    @WithTryCatchRuntime
    public void spreadPlayer(int h) {
        int PORTRAIT_MIN_HEIGHT = (Math.min(ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getScreenWidth(getContext())) * 9) / 16;
        int PORTRAIT_MAX_HEIGHT = (Math.max(ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getScreenWidth(getContext())) * 6) / 10;
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) playerCenter.container.getLayoutParams();
        mLayoutParams.height += h;
        if (PlayerCenter.screenMode == 2) {
            if (mLayoutParams.height > PORTRAIT_MAX_HEIGHT) {
                mLayoutParams.height = PORTRAIT_MAX_HEIGHT;
            }
        } else if (PlayerCenter.screenMode == 0 && mLayoutParams.height > PORTRAIT_MIN_HEIGHT) {
            mLayoutParams.height = PORTRAIT_MIN_HEIGHT;
        }
        playerCenter.container.setLayoutParams(mLayoutParams);
        playerLayer.playerView.updateLayout();
    }

    @WithTryCatchRuntime
    final void portraitVideoFullscreen() {
        if (getActivity() instanceof VodPlayerPageActivity) {
            PlayerCenter.screenMode = 3;
            applyFullScreen(false);
            ScreenUtil.setFullScreen((Activity) getContext(), true);
            FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) playerCenter.container.getLayoutParams();
            mLayoutParams.height = -1;
            playerCenter.container.setLayoutParams(mLayoutParams);
            playerLayer.playerView.updateLayout();
            ((VodPlayerPageActivity) getActivity()).hideFloatFragment();
            ((VodPlayerPageActivity) getActivity()).hideMoreView();
            ((VodPlayerPageActivity) getActivity()).setPlaceHolderHeight();
            if (PreferenceHelper.getBoolean("sp_key_show_screen_tips", true)) {
                ((VodPlayerPageActivity) getActivity()).showScreenTips(2);
                PreferenceHelper.putBoolean("sp_key_show_screen_tips", false);
            }
            pageView.setChildTranslateMode(true);
            pageView.setPageChangeListener(new VerticalPageView.PageChangeListener() {
                // Paging to 0 pauses playback and locks orientation; paging to 1 unlocks it. Both
                // slide checks simply report topPlayStatus.
                public void pageSelect(int page) {
                    playerLayer.playerData.setScreenTipsShow(false);
                    if (page == 0) {
                        playerLayer.player.pause();
                        lockScreen(false);
                    } else if (page == 1) {
                        unLockScreen(false);
                    }
                }

                public boolean slideUp() {
                    return playerLayer.playerData.topPlayStatus;
                }

                public boolean slideDown() {
                    return playerLayer.playerData.topPlayStatus;
                }
            });
            playerLayer.playerView.setPortraitFullScreen(true);
            // Orientation is left locked on entry, so rotating the device does not leave this
            // mode.
            lockScreen(false);
        }
    }

    @WithTryCatchRuntime
    public void portraitVideoHalfScreen() {
        if (getActivity() instanceof VodPlayerPageActivity) {
            PlayerCenter.screenMode = 2;
            getActivity().setRequestedOrientation(1);
            applyFullScreen(false);
            ScreenUtil.setFullScreen((Activity) getContext(), false);
            FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) playerCenter.container.getLayoutParams();
            mLayoutParams.height = (Math.max(ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getScreenWidth(getContext())) * 6) / 10;
            playerCenter.container.setLayoutParams(mLayoutParams);
            playerLayer.playerView.updateLayout();
            ((VodPlayerPageActivity) getActivity()).resetEmptyHeadHeight(mLayoutParams.height);
            ((VodPlayerPageActivity) getActivity()).hideVideoChangeTips();
            ((VodPlayerPageActivity) getActivity()).setPlaceHolderHeight();
            pageView.setChildTranslateMode(false);
            playerLayer.playerView.setPortraitFullScreen(false);
            lockScreen(false);
            ((VodPlayerPageActivity) getActivity()).resetPlayerInfoView();
        }
    }

    /**
     * Keeps the full-screen state consistent in four places: playerData.fullScreen, the
     * container's screenState (2 for full, 1 otherwise), the player layer and its view.
     */
    private void applyFullScreen(boolean isFullScreen) {
        playerLayer.playerData.fullScreen = isFullScreen;
        playerCenter.container.screenState = isFullScreen ? 2 : 1;
        playerLayer.changeScreen(isFullScreen);
        playerLayer.playerView.setFullScreen(isFullScreen);
    }

    @WithTryCatchRuntime
    public void setPortraitVideoIndexAndSize(int type) {
        pageView.pageType = type;
        PlayerData.PortraitList mDataManager = playerLayer.playerData.portraitList;
        if (mDataManager != null && !ListUtil.isEmpty(mDataManager.getVideos())) {
            pageView.currentIndex = mDataManager.indexOf(playerLayer.playerData.currentVideoId);
            pageView.pageCount = mDataManager.getVideos().size();
            if (pageView.currentIndex == -1) {
                pageView.currentIndex = 0;
            }
            if (pageView.pageCount < 1) {
                pageView.pageCount = 1;
            }
        }
    }

    @WithTryCatchRuntime
    public void resumePlayerHeight() {
        int PORTRAIT_MIN_HEIGHT = (Math.min(ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getScreenWidth(getContext())) * 9) / 16;
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) playerCenter.container.getLayoutParams();
        mLayoutParams.height = PORTRAIT_MIN_HEIGHT;
        playerCenter.container.setLayoutParams(mLayoutParams);
        playerLayer.playerView.updateLayout();
    }

    @WithTryCatchRuntime
    public void releaseLayer() {
        if (playerLayer != null) {
            playerLayer.releasePlayerLayer();
            playerCenter.dispatchMsg(playerLayer, new MsgEntity("release_layer"), null, null);
            playerLayer.playerData.reportCancelTime();
            playerLayer.playerData.reportSame();
        }
        ImgoApplication.isNetChangeToast = true;
        ScreenOrientationContainer.orientationLocked = false;
        PlayerCenter.screenMode = 0;
        if (getActivity() instanceof VodPlayerPageActivity) {
            ((VodPlayerPageActivity) getActivity()).releaseResources();
        }
    }

    @WithTryCatchRuntime
    public void updateTopPlayStatus(boolean status) {
        if (playerLayer.playerData.topPlayStatus && status) {
            return;
        }
        if (playerLayer.playerData.fullScreen) {
            return;
        }
        playerLayer.playerData.topPlayStatus = status;
        adLayer.topPlayStatus = status;
        boolean mIsBarrage = playerLayer.playerData.adPlaying;
        boolean mIsControlFree = playerLayer.playerData.videoStarted;
        if (status) {
            lockScreen(false);
            if (mIsBarrage) {
                if (adLayer.adController != null) {
                    adLayer.adController.pause();
                }
            } else if (mIsControlFree) {
                resumePlayAfterAd = playerLayer.player.isPlaying();
                playerLayer.player.pause();
            }
        } else {
            // Leaving top play first restores a saved device uuid, once, and then unlocks
            // orientation.
            if (!TextUtils.isEmpty(playerLayer.playerData.savedDeviceUuid)) {
                GlobalState.getInstance().deviceUuid = playerLayer.playerData.savedDeviceUuid;
                playerLayer.playerData.savedDeviceUuid = null;
            }
            unLockScreen(false);
            // While casting, and again when offline, the method stops early. The offline case
            // shows the network error and stops the player only if no error is already set.
            if (playerLayer.player.castHelper.isCasting()) {
                PlayerFeedManager.getInstance().changeAutoPlay(false);
                return;
            }
            if (!NetworkUtils2.isNetworkAvailable()) {
                if (playerLayer.playerData.playError == null) {
                    playerLayer.showErrorView(0,
                            AppContextHolder.getContext().getResources()
                                    .getString(com.rallerel.imgo.activity.R.string.player_network_not_connected), "1.101");
                    playerLayer.player.stop();
                }
                PlayerFeedManager.getInstance().changeAutoPlay(false);
                return;
            }
            if (NetworkUtils2.isWifi()) {
                playerLayer.hideFreeView();
            }
            // An ad resumes unless free traffic is still pending. A feature resumes only if
            // nothing is pending: it replays when needReplay is set, otherwise it plays only if it
            // was playing before the pause.
            if (mIsBarrage) {
                if (!playerLayer.playerData.waitingFreeTraffic) {
                    adLayer.resumeAd();
                    if (adLayer.adController != null) {
                        adLayer.adController.resume();
                    }
                }
            } else if (mIsControlFree) {
                if (!(playerLayer.playerData.waitingVip || playerLayer.playerData.waitingFreeTraffic)) {
                    playerLayer.playerView.resetView();
                    if (playerLayer.playerData.needReplay) {
                        playerLayer.playerData.replay();
                    } else if (resumePlayAfterAd) {
                        playerLayer.play();
                    }
                }
            } else {
                MLog.i("00", TAG, "updateTopPlayStatus 还未开始播放广告和正片");
                // Before anything has started, a free-traffic wait asks for the source again once
                // the order is synced, otherwise it shows the free layout. A VIP wait asks for the
                // source again for a VIP, otherwise it shows the VIP view.
                if (playerLayer.playerData.waitingFreeTraffic) {
                    if (FreeTrafficManager.getOrderSynced()) {
                        playerLayer.playerData.presenter.getSource();
                    } else {
                        playerLayer.playerData.freeLayer.showFreeLayout();
                    }
                }
                if (playerLayer.playerData.waitingVip) {
                    if (SessionManager.isVipNow()) {
                        playerLayer.playerData.presenter.getSource();
                    } else {
                        playerLayer.showVipView();
                    }
                }
            }
            // Every path out of the false branch turns feed auto-play off.
            PlayerFeedManager.getInstance().changeAutoPlay(false);
        }
    }

    @WithTryCatchRuntime
    public boolean isFree() {
        if (!(NetworkUtils2.isMobile() && PreferenceHelper.getBoolean("me_setting_play_warn_non_wifi", true)) || FreeTrafficManager.getOrderSynced()) {
            return true;
        }
        if (!FreeTrafficManager.getVodEnabled() || playerLayer.playerData.freeDefinition != playerLayer.playerData.definition || TextUtils.isEmpty(playerLayer.playerData.freeUrl)) {
            return false;
        }
        return true;
    }

    @Override
    @WithTryCatchRuntime
    public void orientationChange(boolean isFullScreen) {
        if (!isFullScreen && getActivity() != null) {
            getActivity().getWindow().clearFlags(1024);
        }
    }

    @WithTryCatchRuntime
    public void showDLNAHorizontalPanelFragment(DeviceListHorizontalPanel horizontalPanel, DLNALayer dlnaView) {
        dlnaPanel = horizontalPanel;
        dlnaLayer = dlnaView;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        dlnaPanel.setOnItemClickListener(new DeviceListHorizontalPanel.OnItemClickListener() {
            public void onSelect() {
                hideDLNAHorizontalPanelFragment();
            }
        });
        transaction.setCustomAnimations(com.rallerel.imgo.activity.R.anim.fragment_slide_in_right,
                com.rallerel.imgo.activity.R.anim.fragment_slide_out_left);
        transaction.replace(com.rallerel.player.R.id.flContainer, dlnaPanel);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    final void hideDLNAHorizontalPanelFragment() {
        // Acts only while the panel is visible and the activity is alive. The panel is released
        // and the field is cleared, so a repeated call does nothing. The reporter then gets this
        // fragment's sourceId back.
        if (getActivity() != null && !getActivity().isFinishing() && dlnaPanel != null && dlnaPanel.isVisible()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(com.rallerel.imgo.activity.R.anim.fragment_slide_in_right,
                    com.rallerel.imgo.activity.R.anim.fragment_slide_out_left);
            transaction.remove(dlnaPanel);
            transaction.commitAllowingStateLoss();
            dlnaPanel.release();
            dlnaPanel = null;
            if (dlnaLayer != null) {
                dlnaLayer.onPanelHidden();
            }

            if (playerLayer.playerData.reporter != null) {
                playerLayer.playerData.reporter.setSourceId(sourceId);
            }
        }
    }

    @WithTryCatchRuntime
    public int getDefinition() {
        return playerLayer.playerData.definition;
    }

    @WithTryCatchRuntime
    public String getPlayerVersion() {
        if (playerLayer.player == null) {
            return "";
        }
        return playerLayer.player.getPlayerVersion();
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        if (!isFragmentDestroyed()) {
            if (event instanceof BarrageBubbleEvent) {
                switch (event.getEventCode()) {
                    case 1:
                        CreditsBubbleEntity.DataBean.BarrageBubbleBean barrageBubbleBean = ((BarrageBubbleEvent) event).barrageBubble;
                        MsgEntity bubbleMsg = new MsgEntity("request_credits_barrage_bubble", barrageBubbleBean);
                        playerCenter.dispatchMsgFromOutSide(bubbleMsg, "control", null);
                        return;
                    case 2:
                        MsgEntity commentMsg = new MsgEntity("click_comment_bubble");
                        playerCenter.dispatchMsgFromOutSide(commentMsg, "player", null);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void lockScreen(boolean screen) {
        playerLayer.playerData.orientationLocked = true;
        if (screen) {
            playerLayer.playerData.screenLocked = true;
            pageView.setLocked(true);
        }
        playerCenter.container.lockScreen();
    }

    @WithTryCatchRuntime
    public void unLockScreen(boolean screen) {
        if (screen || !playerLayer.playerData.screenLocked) {
            playerLayer.playerData.orientationLocked = false;
            if (screen) {
                playerLayer.playerData.screenLocked = false;
                pageView.setLocked(false);
            }
            playerCenter.container.unlockScreen();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Exceptions from the container's configuration handling are logged and not rethrown, so
        // the fold adaptation below still runs.
        try {
            playerCenter.container.handleConfigurationChanged(newConfig);
        } catch (Exception e) {
            MLog.e("00", TAG, "onConfigurationChanged: error! " + e.getMessage());
        }
        // When a foldable or pad turns to portrait (orientation 1), the layout is adapted again
        // and window full screen is turned off.
        if (newConfig.orientation == 1 && (DeviceUtil.isFoldable() || DeviceUtil.isPad())) {
            uiAdaptFoldablePhone();
            ScreenUtil.setFullScreen(mActivity, false);
        }
    }

    @WithTryCatchRuntime
    private void uiAdaptFoldablePhone() {
        if (playerCenter != null) {
            playerCenter.adaptFoldScreen();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void stopDLNA() {
        playerLayer.stopDlna();
    }

    @WithTryCatchRuntime
    public void backToFront() {
        // Forwards to playerData only when it exists.
        if (playerLayer.playerData != null) {
            playerLayer.playerData.backToFront();
        }
    }
}
