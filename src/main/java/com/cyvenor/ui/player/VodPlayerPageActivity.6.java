/*
 * Detail page activity that hosts the player, info and comment fragments and relays playlist and
 * video-info callbacks between them. Most presenter and view callbacks only null-check
 * playerFragment or playerInfoFragment and pass the same arguments on, so the fragments do the
 * real work. Loaded video info fans out to the player, the comment list, the comment report helper
 * and a message subscription. It also requests a floating ad through one reused loader, opens a
 * half-height web page that closes through a callback, and resizes the comment dialog when the
 * navigation bar changes. Shared state lives in the static PlayerCenter.playerMode and in
 * playerFragment's playerData flags.
 */
package com.cyvenor.ui.player;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.abroad.AbroadManager;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalSettings;
import com.rallerel.imgo.h5.WebViewFragment;
import com.rallerel.imgo.h5.callback.BaseH5Callback;
import com.rallerel.imgo.util.CommonUtils;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PreferencesUtil;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.widget.DragContainerLayout;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerRecommendEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control2.PlaylistView;
import com.rallerel.player.control2.VideoPlaylistPresenter;
import com.rallerel.player.info.pop.SendCommentFragment;
import com.rallerel.player.info.render.VipEntryRender;
import com.rallerel.player.touping.widget.DlnaDeviceFragment;
import com.rallerel.player.utils.CommentReportHelper;
import com.rallerel.player.utils.PlayerUtil;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.loader.AdsLoaderConfig;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.platform.manager.AdPlatformManager;
import com.teltenix.params.AdRequestParams;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.download.DownloadListFragment;
import com.cyvenor.ui.player.detail.DetailListener;
import com.cyvenor.ui.player.detail.comment.CommentListFragment;
import com.cyvenor.ui.player.detail.render.InfoRender;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/*
 * 视频详情页
 */
@Route(path = "/mgtv/VodPlayerPageActivity")
@FrameDetectAnnotation(reportId = "40")
public class VodPlayerPageActivity extends BaseActivity
        implements VideoPlaylistPresenter,
        PlaylistView, VipEntryRender.Listener,
        DownloadListFragment.CloseListener,
        PlayerInfoFragment.PlayerInfoListener, VodPlayerPageHost,
        DetailListener, InfoRender.Callback {

    /**
     * Receives nearly every forwarded playlist callback, and each forwarder skips silently while
     * it is null. startPlayFeed and notifyWifi also read and write its playerLayer.playerData.
     */
    @FieldMeta
    public PlayerFragment playerFragment;//播放器Fragment
    ViewPager viewPager;

    /**
     * requestFloatAd does nothing while this is null, and its videoId and clipId become the ad
     * request's ids.
     */
    @FieldMeta
    public PlayerInfoEntity.VideoInfo videoInfo;//视频信息

    private DragContainerLayout dragContainer;//悬浮窗
    @FieldMeta
    public PlayerInfoFragment playerInfoFragment;//播放器简介Fragment
    private DlnaDeviceFragment toupingWidget;//投屏列表Fragment

    //评论Fragment
    @FieldMeta
    CommentListFragment commentListFragment;
    /**
     * Target of contentObserver, which resizes this fragment's dialog to the navigation bar
     * height.
     */
    SendCommentFragment sendCommentFragment;

    //播放页的顶部播放内容
    private RelativeLayout topPlayLayout;
    private ImageView placeholderImage;

    private PortraitSubtitleFragment portraitSubtitleFragment;

    /**
     * doSetVideoInfoEntity passes whether this equals 1 to the comment list's tab state.
     */
    private int currentTab;

    /**
     * Created on the first successful float ad request and reused afterwards, being reset before
     * each later request.
     */
    private AdsLoaderView adPlayer;
    /**
     * Passed as the last argument of the subscription made when video info arrives.
     */
    private String lastPlayedId;

    @SuppressLint("HandlerLeak")
    private ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Below Android M the dialog height is never adjusted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
            // The && binds tighter than ||, so this returns when there is no comment fragment, or
            // when it has a dialog that is not showing. A fragment whose dialog is still null goes
            // on to the resize.
            if (sendCommentFragment == null || sendCommentFragment.getDialog() != null && !sendCommentFragment.getDialog().isShowing()) {
                return;
            }
            int h = CommonUtils.getNavigationBarHeight(VodPlayerPageActivity.this);
            // With the bar hidden the height becomes 0, so the dialog gets no bar offset even
            // though a bar height was read.
            if (!CommonUtils.checkNavigationBarShow(VodPlayerPageActivity.this)) {
                h = 0;
            }
            sendCommentFragment.updateDialogLayoutHeight(h);
        }
    };
    CommonExceptionDialog overlayView;

    /**
     * Close hook for the half-height web page; closing hides the activity's current
     * webViewFragment.
     */
    public class H5CloseCallback extends BaseH5Callback {
        WeakReference<VodPlayerPageActivity> activityRef;

        private H5CloseCallback(VodPlayerPageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCloseH5() {
            // Reads the outer instance's field at call time, so after a second
            // showHalfWebViewFragment it hides the newer fragment.
            VodPlayerPageActivity.this.hideFragment(VodPlayerPageActivity.this.webViewFragment);
        }

    }

    /**
     * Builds a fresh web fragment on every call and places it in the fragment container. Ad info
     * and URL are applied only when given, so either may be null.
     */
    @WithTryCatchRuntime
    @Override
    public void showHalfWebViewFragment(@Nullable String url, @Nullable AdWidgetInfoImp adWidgetInfoImp) {
        webViewFragment = WebViewFragment.obtainD2SWebFragment();
        if (adWidgetInfoImp != null) {
            webViewFragment.setAdWidgetInfoImp(adWidgetInfoImp);
        }
        if (url != null) {
            webViewFragment.setBaseHalfUrl(url);
        }
        // Registered before the replace so the page can close itself once shown.
        webViewFragment.setH5CloseCallback(new H5CloseCallback(this));
        replaceFragment(webViewFragment, false, R.id.id_fragment_container, true);
    }

    // 请求浮层广告，已有加载器时先重置再请求
    @WithTryCatchRuntime
    @Override
    public void requestFloatAd() {
        // Skipped without video info or when playerMode is above 1. The area code falls back to 0
        // when no area info is known.
        if (videoInfo != null && PlayerCenter.playerMode <= 1) {
            AdPlatformManager.getInstance()
                    .setAreaCode(AbroadManager.getInstance().getAreaInfo() == null ? 0 : AbroadManager.getInstance().getAreaInfo().areaCode);
            AdRequestParams requestParams = new AdRequestParams();
            // Both values come from preferences and default to an empty string when unset.
            requestParams.setRdc(PreferencesUtil.getString("pref_key_rdc", ""));
            requestParams.setRch(PreferencesUtil.getString("pref_key_rch", ""));
            AdsLoaderConfig adsConfig = new AdsLoaderConfig();
            // The ids are parsed from the string ids of videoInfo, and the ad is laid out in the
            // adFloatContainer view.
            adsConfig.setRequestParams(requestParams.setPosition(200050L).setVideoId(NumberUtil.parseInt(videoInfo.videoId))
                    .setClipId(NumberUtil.parseInt(videoInfo.clipId)))
                    .setContainer((ViewGroup) findViewById(R.id.adFloatContainer));
            adsConfig.setAdType("ADS_FLOAT");
            // Ad events are received but ignored.
            adsConfig.setAdsListener(new AdsListener() {
                @Override
                public void onAdEvent(int eventType) {
                }
            });
            // If the platform returns no loader, nothing is requested and the next call tries to
            // create one again.
            if (adPlayer == null) {
                adPlayer = AdPlatformManager.getInstance().createAdsLoader(this, adsConfig);
                if (adPlayer != null) {
                    adPlayer.requestAds(adsConfig);
                }
            } else {
                // An existing loader is reset first so the new request replaces the earlier ad
                // instead of stacking on it.
                adPlayer.resetAds();
                adPlayer.requestAds(adsConfig);
            }
        }
    }

    /**
     * This callback and the list callbacks below pass their arguments unchanged to playerFragment
     * and are dropped while it is null.
     */
    @WithTryCatchRuntime
    @Override
    public void nextList(CategoryBean category, List<PlayerVideoBean> beans) {

        if (playerFragment != null)
            playerFragment.nextList(category, beans);

    }

    @Override
    public void preList(CategoryBean category, List<PlayerVideoBean> beans) {

        if (playerFragment != null)
            playerFragment.preList(category, beans);

    }

    @Override
    public void bothList() {

        if (playerFragment != null)
            playerFragment.bothList();

    }

    @WithTryCatchRuntime
    @Override
    public void onVideoEntity(Map<CategoryBean, PlayerVideoEntity.VideoRecommendInfo> entityMap) {
        if (playerFragment != null)
            playerFragment.onVideoEntity(entityMap);

    }

    @WithTryCatchRuntime
    @Override
    public void onRecommendEntity(Map<CategoryBean, PlayerRecommendEntity> entityMap) {
        if (playerFragment != null)
            playerFragment.onRecommendEntity(entityMap);
    }

    @WithTryCatchRuntime
    @Override
    public void doPlayNext(CategoryBean category, PlayerVideoBean playerVideoBean, boolean manualPlay) {

        if (playerFragment != null)
            playerFragment.doPlayNext(category, playerVideoBean, manualPlay);
    }

    /**
     * Unlike the list callbacks, this and playInfo go to playerInfoFragment.
     */
    @WithTryCatchRuntime
    @Override
    public void playFirst(CategoryBean category, PlayerVideoBean playerVideoBean) {

        if (playerInfoFragment != null)
            playerInfoFragment.playFirst(category, playerVideoBean);
    }

    @WithTryCatchRuntime
    @Override
    public void playInfo(CategoryBean category, PlayerVideoBean running, List<PlayerVideoBean> playerVideoBeen) {

        if (playerInfoFragment != null)
            playerInfoFragment.playInfo(category, running, playerVideoBeen);
    }

    /**
     * result must not be null, because its fields are read before any fragment check. The comment
     * list gets the info and a tab state derived from currentTab.
     */
    @WithTryCatchRuntime
    @Override
    public void doSetVideoInfoEntity(PlayerInfoEntity.VideoInfo result, int mPlayType) {
        CommentReportHelper.setCpid(result.videoId);
        if (playerFragment != null)
            playerFragment.doSetVideoInfoEntity(result, mPlayType);
        if(commentListFragment != null){
            commentListFragment.setVideoInfo(result,mPlayType);
            commentListFragment.updateTabState(currentTab==1,true);
        }
        // Runs even when both fragments are null, using the new ids plus lastPlayedId.
        subscribeToMqtt(false, result.videoId, result.clipId, result.plId, lastPlayedId);
    }

    @WithTryCatchRuntime
    @Override
    public void currentList(CategoryBean category, List<PlayerVideoBean> playerVideoBeen) {
        if (playerFragment != null)
            playerFragment.currentList(category, playerVideoBeen);
    }

    @WithTryCatchRuntime
    @Override
    public void filmList(CategoryBean category, List<PlayerVideoBean> playerVideoBeen) {
        if (playerFragment != null)
            playerFragment.filmList(category, playerVideoBeen);
    }

    @WithTryCatchRuntime
    @Override
    public void videoInfoFailed(int playType) {
        if (playerFragment != null) {
            playerFragment.videoInfoFailed(playType);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void isPlayLastOne(boolean result) {
        if (playerFragment != null)
            playerFragment.isPlayLastOne(result);
    }

    @Override
    public void isPlayFirstOne(boolean result) {
        if (playerFragment != null)
            playerFragment.isPlayFirstOne(result);
    }

    @WithTryCatchRuntime
    @Override
    public void setRelativeInfo(String relativeId, int relativeTableVersion) {

        if (playerFragment != null)
            playerFragment.setRelativeInfo(relativeId, relativeTableVersion);

    }

    @WithTryCatchRuntime
    @Override
    public void setModuleType(int moduleType, int mRefPage) {
        if (playerFragment != null)
            playerFragment.setModuleType(moduleType, mRefPage);
    }

    @WithTryCatchRuntime
    @Override
    public void feedPlaying(boolean playing) {
        if (playerFragment != null)
            playerFragment.feedPlaying(playing);
    }

    /**
     * Switches back to feed playback. The global auto-play setting is copied into the player data,
     * and in playerMode 3 the portrait half-screen layout and player height are restored first.
     */
    @WithTryCatchRuntime
    @Override
    public void startPlayFeed() {
        if (playerFragment != null) {
            playerFragment.playerLayer.playerData.autoPlayEnabled = GlobalSettings.getInstance().autoPlayEnabled;
            if (PlayerCenter.playerMode == 3) {
                playerFragment.portraitVideoHalfScreen();
                playerFragment.resumePlayerHeight();
            }
            // Top play status is set on the activity and the fragment together, then the pager
            // returns to its first page.
            updateTopPlayStatusRightNow(true);
            playerFragment.updateTopPlayStatus(true);
            viewPager.setCurrentItem(0);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void notifyWifi() {
        // Returns early when isNotExist reports playerFragment as absent.
        if (isNotExist(playerFragment)) {
            return;
        }
        // Example: on Wi-Fi with topPlayPending true and topPlayActive false, the top layout is
        // hidden and both status holders are set to false. Off Wi-Fi nothing changes.
        if (PlayerUtil.isWifiConnected() && (playerFragment.playerLayer.playerData.topPlayActive
                || playerFragment.playerLayer.playerData.topPlayPending)) {
            topPlayLayout.setVisibility(View.GONE);
            updateTopPlayStatusRightNow(false);
            playerFragment.updateTopPlayStatus(false);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void notifyLockOrientation(boolean lock) {
        if (playerFragment != null)
            playerFragment.notifyLockOrientation(lock);
    }

    /**
     * Forwards the ids to playerInfoFragment, then in playerMode 2 or higher hides the floating
     * drag container if it is still visible.
     */
    @WithTryCatchRuntime
    @Override
    public void videoInfo(String videoId, String clipId, String plId, int playtype, int from) {

        if (playerInfoFragment != null)
            playerInfoFragment.videoInfo(videoId, clipId, plId, playtype, from);

        if (PlayerCenter.playerMode >= 2) {
            if (dragContainer != null && dragContainer.getVisibility() != View.GONE) {
                dragContainer.setVisibility(View.GONE);
            }
        }
    }

}
