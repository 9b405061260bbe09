/*
 * Hosts the player's detail panel. On UI init it builds a PlayerInfoData tied to the
 * PlayerInfoLayer and the HalfWebHost activity, and then forwards the player callbacks to that
 * data object. About five seconds after the layer is posted, it requests pet info and shows a
 * floating MgKid view, either at once when no red packet is showing or later when the red packet
 * manager fires onAction. lifecycleState, videoInfoPending and a weakly held user-info listener
 * work together so that a login change refreshes video info at once while visible, or waits for
 * the next onResume. onDestroy releases the data object and unregisters both listeners.
 */
package com.cyvenor.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.callback.FragmentCallback;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgkid.MgKidManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.util.task.AbstractTaskRunnable;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.YeahPetInfoEntity;
import com.rallerel.player.callback.PlayerDetailCallback;
import com.rallerel.player.center.PlayerCenter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.MgKidCvLob;
import com.cyvenor.ui.channel.utils.MgKidNetHelper;
import com.cyvenor.ui.interactvod.InteractVodActivity;
import com.cyvenor.ui.player.detail.dataLayer.PlayerInfoData;
import com.cyvenor.ui.player.detail.dataLayer.PlayerInfoLayer;
import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 详情页
 */
public class PlayerInfoFragment extends BaseFragment2 implements FragmentCallback, PlayerDetailCallback {

    /**
     * Set by the pet info success callback; showMgKid does nothing while it is null or reports the
     * pet unavailable.
     */
    YeahPetInfoEntity petInfo;
    // 1 UI ready, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed
    private int lifecycleState;
    /**
     * Set by the session listener when a login arrives while paused or stopped; onResume consumes
     * it and clears it.
     */
    private boolean videoInfoPending;
    /**
     * Created with the fragment, so the same instance is added in onInitializeUI and removed in
     * onDestroy; it holds the fragment only through a WeakReference.
     */
    private InnerSessionChangedListener sessionListener = new InnerSessionChangedListener(this);
    /**
     * Stays null until onInitializeUI passes the HalfWebHost check, which is why the forwarding
     * callbacks test it first.
     */
    public PlayerInfoData playerData;
    /**
     * Becomes true right after createView, so the pet view is created at most once and the red
     * packet listener is skipped once it exists.
     */
    boolean mgKidRequested;
    public boolean mgKidShown;
    /**
     * Assigned only when the attaching context implements HalfWebHost. It serves as data source,
     * interactive callback, red packet manager source and half web view opener.
     */
    HalfWebHost host;
    public PlayerInfoLayer infoLayer;
    /**
     * Used as the page name both in the pet info request and in the MgKid show report.
     */
    public String pageName;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_detail;
    }

    @WithTryCatchRuntime
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HalfWebHost) {
            this.host = (HalfWebHost) context;
        }

        if (mActivity instanceof InteractVodActivity) {
            pageName = "v_interactPlay";
        } else {
            pageName = "v_play";
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        // Without a HalfWebHost activity nothing is built, so playerData and infoLayer stay null
        // and the guarded callbacks do nothing.
        if (!(getActivity() instanceof HalfWebHost)) {
            return;
        }

        // 1 marks the UI as ready; onStart moves it to 2.
        lifecycleState = 1;
        infoLayer = contentView.findViewById(R.id.detailView);
        playerData = new PlayerInfoData(getActivity(), infoLayer, getArguments(), host, host);
        // Back-link so the layer can reach the data object that drives it.
        infoLayer.infoData = playerData;
        playerData.reportProxy = ((HalfWebHost) getActivity()).getReportProxy();
        playerData.recommendReporter = ((HalfWebHost) getActivity()).getRecommendReporter();
        playerData.initAdapter(infoLayer.recyclerView);
        // Paired with removeUserInfoListener in onDestroy.
        UserManager.getInstance().addUserInfoListener(sessionListener);
        infoLayer.setInteractiveCallback(host);
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // Posting to the layer defers the timer setup to the UI thread after the view is attached.
        infoLayer.post(new Runnable() {
            @Override
            public void run() {
                // Only onFinish acts, so the tick interval is unused and the request fires once,
                // about 5000 ms later.
                new CountDownTimer(5000, 1000) {
                    @WithTryCatchRuntime
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Skips the request if the fragment has lost its context or
                        // PlayerCenter.state has reached 2. videoInfo uses the same threshold to
                        // hide the pet.
                        if (getSafeContext() != null && PlayerCenter.state < 2) {
                            MgKidNetHelper.requestPetInfo(getSafeContext(), pageName, "", new ImgoHttpCallBack<YeahPetInfoEntity>() {
                                @WithTryCatchRuntime
                                @Override
                                public void previewCache(YeahPetInfoEntity resultData) {

                                }

                                @WithTryCatchRuntime
                                @Override
                                public void success(YeahPetInfoEntity resultData) {
                                    petInfo = resultData;
                                    // May be null, since the host may not provide a manager.
                                    RedPacketManager redPacketManager = getRedPacketManager();
                                    // Shows the pet at once only when no red packet is on screen.
                                    if (!mgKidShown && redPacketManager != null && !redPacketManager.isShow()) {
                                        showMgKid();
                                    }
                                    // If the pet was not created just above, for example because a
                                    // red packet is showing, the listener lets onAction retry
                                    // showMgKid later.
                                    if (!mgKidRequested && redPacketManager != null) {
                                        redPacketManager.addListener(redPacketCallback);
                                    }
                                }
                            });
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * Only onAction is overridden. Because showMgKid checks petInfo and mgKidRequested itself,
     * repeated actions still create the view at most once.
     */
    RedPacketManager.RedPacketListener redPacketCallback = new RedPacketManager.EmptyRedPacketListener() {
        @Override
        public void onAction() {
            showMgKid();
        }
    };

    @WithTryCatchRuntime
    public void showMgKid() {
        // Needs fetched pet info, an available pet and no earlier creation.
        if (petInfo != null && petInfo.isPetAvailable() && !mgKidRequested) {
            MgKidManager.getInstance().setEnabled(true);
            MgKidManager.getInstance().setImageUrl(petInfo.data.image);
            MgKidManager.getInstance().createView(infoLayer, "", 50, new MgKidManager.MgKidListener() {
                @WithTryCatchRuntime
                @Override
                public void onMgKidClick() {
                    // A click opens the pet's mapped schema in the host's half web view.
                    host.showHalfWebViewFragment(MgKidNetHelper.mapSchema(petInfo.data.schema), null);
                    // The view URL is reported only when the context is alive and the URL is
                    // non-empty.
                    if (getSafeContext() != null && !TextUtils.isEmpty(petInfo.data.view_url)) {
                        MgKidNetHelper.reportMgKid(getSafeContext(), petInfo.data.view_url);
                    }
                    EventClickData eventClickData = new EventClickData("",
                            "3", "");
                    // Ties the click event to the video currently shown.
                    eventClickData.setCpid(playerData.currentVideoId);
                    BigDataReporter2.getInstance(AppContext.getContext())
                            .report(eventClickData);
                }

                @WithTryCatchRuntime
                @Override
                public void onMgKidShow() {
                    MgKidCvLob mgKidCvLob = new MgKidCvLob();
                    // The show report carries the current video id as cpid, like the click event.
                    mgKidCvLob.cpid = playerData.currentVideoId;
                    ReportManager.getInstance().reportCv("c_mgsonpop", pageName, mgKidCvLob);
                }
            });
            // Set after createView so later calls from the timer or the red packet listener cannot
            // add a second view.
            mgKidRequested = true;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void playFirst(@NonNull CategoryBean category, @NonNull PlayerVideoBean videoDetail) {
        // Each player callback below simply delegates to playerData once it exists.
        if (playerData != null) {
            playerData.playFirst(category, videoDetail);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void playInfo(@NonNull CategoryBean category, @NonNull PlayerVideoBean videoDetail, List<PlayerVideoBean> list) {
        if (playerData != null) {
            playerData.playInfo(category, videoDetail, list);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void updatePlayingData(CategoryBean category, PlayerVideoBean videoBean) {
        if (playerData != null) {
            playerData.setCurrent(category, videoBean);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void playFeed(PlayerVideoBean feed) {
        // The feed argument is not passed on; the layer decides what to play.
        if (infoLayer != null) {
            infoLayer.playFeed();
        }
    }

    @Nullable
    @WithTryCatchRuntime
    @Override
    public RedPacketManager getRedPacketManager() {
        // Read from the host on every call rather than cached.
        return (RedPacketManager) host.getRedPacketManager();
    }

    @WithTryCatchRuntime
    @Override
    public void loadMoreSelection(int type, boolean isNext) {
        if (playerData != null) {
            playerData.loadMoreSelection(type, isNext);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void loadMoreFilm(boolean isNext) {
        if (playerData != null) {
            playerData.loadMoreFilm(isNext);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void videoInfo(String videoId, String clipId, String plId, int dataType, int type) {
        if (playerData != null) {
            playerData.videoInfo(videoId, clipId, plId, dataType, type);
        }
        // Once the player reaches state 2 or above, any pet view is hidden, whether or not
        // playerData exists.
        if (PlayerCenter.state >= 2) {
            MgKidManager.getInstance().hideMgKid();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        lifecycleState = 2;
    }

    @WithTryCatchRuntime
    @Override
    public void onResume() {
        super.onResume();
        lifecycleState = 3;
        if (playerData != null) {
            // Refetches the current video, with -1 for dataType and type, if a login arrived while
            // hidden or the data object is returning from full screen.
            if (videoInfoPending || playerData.fullScreen) {
                playerData.videoInfo(playerData.currentVideoId, playerData.currentClipId, playerData.currentPlId, -1, -1);
            }
            // Both flags are cleared so the refresh runs only once per trigger.
            videoInfoPending = false;
            playerData.fullScreen = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleState = 4;
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleState = 5;
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleState = 6;
        if (playerData != null) {
            // Releases the data object before the listeners are detached.
            playerData.release();
        }
        // Looks up the manager again so the same callback added in the success handler is removed.
        if (getRedPacketManager() != null) {
            getRedPacketManager().removeListener(redPacketCallback);
        }
        UserManager.getInstance().removeUserInfoListener(sessionListener);
    }

    @WithTryCatchRuntime
    public boolean backPressed() {
        // The result comes straight from playerData, which decides whether it consumed the back
        // press.
        return playerData.onBackPressed();
    }

    @WithTryCatchRuntime
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair requestCode 1 and resultCode 1 reinitialises the card header, and only
        // when the layer and its renderer exist.
        if (requestCode == 1 && resultCode == 1) {
            if (infoLayer != null && infoLayer.cardHeadRender != null) {
                infoLayer.cardHeadRender.init();
            }
        }
    }
    @WithTryCatchRuntime
    @Override
    public void requestBannerAd() {
        if (playerData != null) {
            playerData.reRequestBannerAd();
        }
    }

    @WithTryCatchRuntime
    public void backToFront() {
        if (playerData != null) {
            // Bringing the page back to the front re-runs the default exposure on the data object.
            playerData.exposeDefault();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Visibility is pushed to the feed manager singleton so it can react to the page being
        // shown or hidden.
        PlayerFeedManager.getInstance().dispatchVisibility(visible);
    }


    /**
     * Contract for showing and hiding a floating info view, optionally paired with a task
     * runnable, and for asking whether it is visible.
     */
    public interface InfoFloatCallback {
        void showInfoFloat(View view, AbstractTaskRunnable runnable);

        void hideInfoFloat(View view, AbstractTaskRunnable runnable);

        void hideInfoFloat(View view);

        boolean isInfoFloatShowing();
    }

    /**
     * Listens for user info changes without keeping the fragment alive, and turns a login into a
     * video info refresh.
     */
    static class InnerSessionChangedListener implements UserManager.UserInfoListener {
        private WeakReference<PlayerInfoFragment> fragmentRef;

        public InnerSessionChangedListener(PlayerInfoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @WithTryCatchRuntime
        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (fragmentRef == null) {
                return;
            }
            PlayerInfoFragment fragment = fragmentRef.get();
            // The fragment may already have been collected, in which case the event is dropped.
            if (fragment == null) {
                return;
            }
            // 用户信息变化, 重新拉取videoInfo
            if (UserManager.isLogin()) {
                // States 4 and 5 mean paused or stopped. The refresh is deferred to onResume
                // instead of running while hidden.
                if (fragment.lifecycleState == 4 || fragment.lifecycleState == 5) {
                    // Fragment不可见，设置为状态为pending，等待再次可见时inner处理
                    fragment.videoInfoPending = true;
                    return;
                }
                // In any other state the current video is refetched at once, with -1, -1 as in
                // onResume; when logged out nothing happens.
                fragment.playerData.videoInfo(fragment.playerData.currentVideoId, fragment.playerData.currentClipId, fragment.playerData.currentPlId, -1, -1);
            }
        }
    }

}
