/*
 * Hosts a live-room player as a fragment. It sizes the bound LivePlayView to a 16:9 box taken from
 * the screen's shorter side, gives it fixed settings, and then forwards view callbacks, public
 * calls and lifecycle steps to it. The activity and camera ids read from the arguments during data
 * initialization are stored on this fragment and also in the static LiveCompat fields, where other
 * code can read them. Bus events are routed first by event class and then by code, and they drive
 * player actions such as full screen, camera switching, volume, chat input and big-gift display.
 */
package com.cyvenor.ui.liveroom.player;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.apm.FrameDetector;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.R;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveView;
import com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;

@FrameDetectAnnotation(reportId = "65")
public class SceneLivePlayerFragment extends BaseFragment2 implements SceneLiveView {
    /**
     * Nearly every delegating method checks this bound view for null first, so calls that arrive
     * while it is null are dropped without effect.
     */
    @BindView(R.id.playerContainer)
    LivePlayView mPlayerView;

    public boolean autoPlay;
    /**
     * Set from the arguments, and replaced when a CameraEvent with code 17 carries a non-empty id;
     * it stays null when the fragment has no arguments.
     */
    @Nullable
    private String cameraId;

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Taking the shorter screen side keeps the height the same whichever way the device is
        // held. For example, a 1080x2340 screen gives min 1080, and 1080 * 9 / 16 = 9720 / 16 =
        // 607 after integer division.
        int min = Math.min(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));
        mPlayerView.getLayoutParams().height = min * 9 / 16;
        // These fixed player settings are applied once, each time the UI is built.
        mPlayerView.setCpn("65");
        mPlayerView.setCdnT(7);
        mPlayerView.setPt(4);
    }

    @Override
    protected int obtainLayoutResourceId() {
        // The layout comes from another module's R class, not from the com.cyvenor.live R used for
        // the view binding.
        return com.rallerel.imgo.activity.R.layout.fragment_liveroom_sence_player;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        initData();
    }

    @WithTryCatchRuntime
    private void initData() {
        // Without arguments nothing is assigned, so cameraId stays null and the LiveCompat ids
        // keep whatever values they already had.
        Bundle bundle = getArguments();
        if (bundle == null) return;
        String activityId = bundle.getString("bundle_activity_id");
        cameraId = bundle.getString("bundle_camera_id");
        // These are static fields, so the ids outlive this fragment and stay in place until some
        // later writer replaces them.
        LiveCompat.activityId = activityId;
        LiveCompat.cameraId = cameraId;
    }

    @WithTryCatchRuntime
    @Override
    public void callbackLiveInfo(@Nullable LiveInfoEntity liveInfoEntity) {
        // The SceneLiveView callbacks below pass their entity to the player unchanged, including
        // null.
        if (mPlayerView != null) {
            mPlayerView.callbackLiveInfo(liveInfoEntity);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Visibility changes also go to the frame detector, after the base fragment has handled
        // them.
        FrameDetector.getInstance().onVisibleChanged(this, isVisible);
    }

    @WithTryCatchRuntime
    @Override
    public void callbackStarList(@Nullable StarListEntity starListEntity) {
        if (mPlayerView != null) {
            mPlayerView.callbackStarList(starListEntity);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void callbackCameraList(@Nullable LiveCameraListEntity cameraListEntity) {
        if (mPlayerView != null) {
            mPlayerView.callbackCameraList(cameraListEntity);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
        if (mPlayerView != null) {
            mPlayerView.callbackLiveSource(liveSource);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void changeBarrage(boolean isOpenBarrage) {
        if (mPlayerView != null) {
            mPlayerView.changeBarrage(isOpenBarrage);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void updateLiveConfig(@Nullable LiveConfigEntity data) {
        if (mPlayerView != null) {
            mPlayerView.updateLiveConfig(data);
        }
    }


    @Nullable
    @WithTryCatchRuntime
    @Override
    public Activity getHostActivity() {
        // This is null when the fragment is not attached to an activity.
        return getActivity();
    }

    @WithTryCatchRuntime
    public void addBarrage(@Nullable LiveChatDataEntity entity) {
        if (mPlayerView != null) {
            mPlayerView.addBarrage(entity);
        }
    }

    @WithTryCatchRuntime
    public void showBigGiftView(boolean show) {
        // This method is also reached from a LiveEvent with code 7 that carries a Boolean payload.
        if (mPlayerView != null) {
            mPlayerView.showBigGiftView(show);
        }
    }

    @WithTryCatchRuntime
    public void addNewWord(@NonNull LiveChatDataEntity wordNews) {
        if (mPlayerView != null) {
            mPlayerView.addNewWord(wordNews);
        }
    }

    @WithTryCatchRuntime
    public void addBigGift(@Nullable LiveChatDataEntity bigGift, @Nullable StarListEntity.StarEntity starEntity, @Nullable LiveGiftEntity giftEntity, boolean onlyOneStar) {
        if (mPlayerView != null) {
            mPlayerView.addBigGift(bigGift, starEntity, giftEntity, onlyOneStar);
        }
    }


    @WithTryCatchRuntime
    @Override
    public void onResume() {
        super.onResume();
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onPause() {
        // The player is paused before the base class runs its own pause step.
        if (mPlayerView != null) {
            mPlayerView.pause();
        }

        super.onPause();
    }

    @WithTryCatchRuntime
    @Override
    public void onStop() {
        super.onStop();
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {

        // The player's content is cleared and the player destroyed before the base class tears
        // down the view.
        if (mPlayerView != null) {
            mPlayerView.cleanView();
            mPlayerView.destroy();
        }

        super.onDestroyView();
    }


    @Nullable
    @WithTryCatchRuntime
    public LiveItemSourceEntity getCurrentLiveItemSourcePlay() {
        // Returns null when the player view is absent.
        return mPlayerView != null ? mPlayerView.getCurrentLiveItemSourcePlay() : null;
    }

    @WithTryCatchRuntime
    public void setOnlineNum(long onlineNum) {
        if (mPlayerView != null) {
            mPlayerView.setOnlineNum(onlineNum);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        // Codes are read per event class, so one number can mean different actions. Code 17
        // switches the camera for a LiveEvent but only records an id for a CameraEvent, and code 9
        // replays chat for a LiveEvent but turns the volume on for a CameraEvent.
        int type = event.getEventCode();
        if (event instanceof LiveEvent) {
            switch (type) {
//                全屏按钮
                case 6:
                    // The full-screen switch runs only when SceneLiveUtils reports landscape;
                    // otherwise the event is ignored.
                    if (SceneLiveUtils.isLandscape()) {
                        if (mPlayerView != null) {
                            mPlayerView.switchFullScreen();
                        }
                    }

                    break;
                case 18:
                    if (mPlayerView != null) {
                        mPlayerView.cleanView();
                    }
                    break;
                case 9:
                    // The payload type checks mean that data of the wrong type, or null data,
                    // makes the event do nothing.
                    if (event.data instanceof LiveChatDataEntity) {
                        mPlayerView.chatReplay((LiveChatDataEntity) event.data);
                    }
                    break;
                case 7:
                    if (event.data instanceof Boolean) {
                        // This goes through showBigGiftView, which does its own null check on the
                        // player.
                        showBigGiftView((boolean) event.data);
                    }
                    break;
                case 23:
                    if (event.data instanceof String && mPlayerView != null) {
                        mPlayerView.setInputText((String) event.data);
                    }
                    break;
                case 22:
                    if (event.data instanceof Boolean && mPlayerView != null) {
                        mPlayerView.setYellingChecked((Boolean) event.data);
                    }
                    break;
                case 17:
                    if (mPlayerView != null) {
                        mPlayerView.switchCamera();
                    }
                    break;
            }

        } else if (event instanceof CameraEvent) {
            CameraEvent mCameraEvent = (CameraEvent) event;
            switch (type) {
                case 17:
                    // A null or empty id returns at once and keeps the previous cameraId.
                    if (TextUtils.isEmpty(mCameraEvent.cameraId)) {
                        return;
                    }
                    cameraId = mCameraEvent.cameraId;
                    break;
                case 9:
                    if (mPlayerView != null) {
                        mPlayerView.turnOnVolume();
                    }
                    break;
                case 8:
                    if (mPlayerView != null) {
                        mPlayerView.turnOffVolume();
                    }
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    public void updateRemote(String reqRand) {
        if (mPlayerView != null) {
            mPlayerView.updateRemote(reqRand);
        }
    }

    @WithTryCatchRuntime
    public boolean isFullScreen() {
        // Reports false when the player view is absent.
        return mPlayerView != null && mPlayerView.isFullScreen();
    }
}
