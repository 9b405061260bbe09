/*
 * Hosts the audio live room's player area. It sizes an AudioLivePlayView and drives it through the
 * fragment lifecycle. It also forwards presenter callbacks and bus events to that view, and keeps
 * a bound AudioLiveService. The service is bound in onCreate through a FragmentServiceConnection,
 * which fills audioService and hands the service's player to the view. onDestroyView releases the
 * view, then unbinds and exits the service. Most calls check mPlayerView for null first, since
 * callbacks and events can arrive before the view is bound or after it is torn down.
 */
package com.cyvenor.ui.audioroom.player;

import android.app.Activity;
import android.content.ServiceConnection;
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
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.live.R;
import com.cyvenor.ui.audioroom.compat.AudioRoomCompat;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomView;
import com.cyvenor.ui.audioroom.player.scene.mvp.AudioLivePlayView;
import com.cyvenor.ui.audioroom.service.AudioLiveService;
import com.cyvenor.ui.audioroom.service.AudioLiveServiceManager;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

@FrameDetectAnnotation(reportId = "17")
public class AudioSceneLivePlayerFragment extends BaseFragment2 implements AudioSceneLiveRoomView {

    @BindView(R.id.playerContainer)
    AudioLivePlayView mPlayerView;

    /**
     * Created once per fragment and used for both binding and unbinding, so the same instance
     * reaches unbindService in onDestroyView.
     */
    private ServiceConnection serviceConnection = new FragmentServiceConnection(this);
    /**
     * Set from the arguments in initData and replaced by a non-empty id carried by CameraEvent
     * code 17; stays null when no id was passed.
     */
    private @Nullable
    String cameraId;

    /**
     * Null until the service connects and again after it disconnects, so every reader must check
     * it, as callbackLiveInfo does.
     */
    AudioLiveService audioService;

    public boolean enabled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding starts before the view exists, so the connection may fire before or after
        // mPlayerView is bound; the service's player reaches the view only if the view is already
        // there at that moment.
        AudioLiveServiceManager.bindService(getActivity(), serviceConnection);
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // The player height is 9/16 of the screen's shorter side, so it stays a 16:9 frame in
        // either orientation; for a 1080x2340 portrait screen the width 1080 is chosen and 1080 *
        // 9 / 16 gives 607 after integer division, with the multiplication first so only the final
        // fraction is lost.
        int height;
        if (ScreenUtil.getScreenWidth(getContext()) > ScreenUtil.getScreenHeight(getContext())) {
            height = ScreenUtil.getScreenHeight(getContext());
        } else {
            height = ScreenUtil.getScreenWidth(getContext());
        }
        mPlayerView.getLayoutParams().height = height * 9 / 16;
        ScreenUtil.getDisplayHeight(getActivity());
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_audioroom_sence_player;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        initData();
    }

    @WithTryCatchRuntime
    private void initData() {
        Bundle args = getArguments();
        // Without arguments the method returns early, leaving both the cameraId field and the
        // shared AudioRoomCompat values as they were.
        if (args == null) return;
        String activityId = args.getString("bundle_activity_id");
        cameraId = args.getString("bundle_camera_id");
        // These are static fields, so they hold one value for the whole process and a later
        // fragment's initData overwrites them.
        AudioRoomCompat.activityId = activityId;
        AudioRoomCompat.cameraId = cameraId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * [V层回调] 基础信息获取回调
     *
     * @param liveInfoEntity LiveInfoEntity
     */
    @WithTryCatchRuntime
    @Override
    public void callbackLiveInfo(@Nullable LiveInfoEntity liveInfoEntity) {
        // Live info goes to the view and, once the service is connected, to the service as well;
        // before connection only the view receives it.
        if (mPlayerView != null) {
            mPlayerView.callbackLiveInfo(liveInfoEntity);
        }
        if (audioService != null) {
            audioService.callbackLiveInfo(liveInfoEntity);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        //注册\取消 帧检测数据获取
        FrameDetector.getInstance().onVisibleChanged(this, isVisible);
    }

    /**
     * [V层回调] 主持团队信息回调
     *
     * @param starListEntity StarListEntity
     */
    @WithTryCatchRuntime
    @Override
    public void callbackStarList(@Nullable StarListEntity starListEntity) {
        if (mPlayerView != null) {
            mPlayerView.callbackStarList(starListEntity);
        }
    }

    /**
     * [V层回调] 直播流回调
     *
     * @param liveSourceEntity LiveSourceEntity
     */
    @WithTryCatchRuntime
    @Override
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSourceEntity) {
        if (mPlayerView != null) {
            mPlayerView.callbackLiveSource(liveSourceEntity);
        }
    }

    /**
     * [V层回调] 改变弹幕聊天的开关状态
     *
     * @param openBarrage boolean
     */
    @WithTryCatchRuntime
    @Override
    public void changeBarrage(boolean openBarrage) {
        if (mPlayerView != null) {
            mPlayerView.changeBarrage(openBarrage);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void updateLiveConfig(@Nullable LiveConfigEntity data) {
        if (mPlayerView != null) {
            mPlayerView.updateLiveConfig(data);
        }
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * [V层回调] 封装内部方法addBarrage
     *
     * @param entity LiveChatDataEntity
     */
    @WithTryCatchRuntime
    public void addBarrage(@Nullable LiveChatDataEntity entity) {
        if (mPlayerView != null) {
            mPlayerView.addBarrage(entity);
        }
    }

    /**
     * [V层回调] 是否显示大礼物弹窗
     *
     * @param show boolean
     */
    @WithTryCatchRuntime
    public void showBigGiftView(boolean show) {
        if (mPlayerView != null) {
            mPlayerView.showBigGiftView(show);
        }
    }

    /**
     * 弹幕接口：新增说话
     *
     * @param wordNews LiveChatDataEntity
     */
    @WithTryCatchRuntime
    public void addNewWord(@NonNull LiveChatDataEntity wordNews) {
        if (mPlayerView != null) {
            mPlayerView.addNewWord(wordNews);
        }
    }

    /**
     * 弹幕接口：用户赠送了礼物
     *
     * @param bigGift    LiveChatDataEntity
     * @param starEntity StarListEntity.StarEntity
     * @param giftEntity LiveGiftEntity
     */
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
        // The view is paused before super.onPause, whereas onStop stops it only after super.onStop
        // has run.
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
        super.onPause();
    }

    @WithTryCatchRuntime
    @Override
    public void onStop() {
        super.onStop();
        if (mPlayerView != null) {
            mPlayerView.stop();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        // The view is cleaned and destroyed before the service is unbound, and all of it runs
        // before super.onDestroyView while the bound view is still reachable.
        if (mPlayerView != null) {
            mPlayerView.cleanView();
            mPlayerView.destroy();
        }
        // Unbinding uses the same connection object bound in onCreate, and exitService is called
        // right after it.
        AudioLiveServiceManager.unbindService(getContext(), serviceConnection);
        AudioLiveServiceManager.exitService(getContext());
        super.onDestroyView();
    }

    /**
     * [V层回调] 获取当前直播流
     *
     * @return LiveItemSourceEntity
     */
    @WithTryCatchRuntime
    @Nullable
    public LiveItemSourceEntity getCurrentLiveItemSourcePlay() {
        // Returns null instead of throwing when the view is not bound.
        return mPlayerView != null ? mPlayerView.getCurrentLiveItemSourcePlay() : null;
    }

    /**
     * [V层回调] 实时在线人数
     *
     * @param onlineNum long
     */
    @WithTryCatchRuntime
    public void setOnlineNum(long onlineNum) {
        if (mPlayerView != null) {
            mPlayerView.setOnlineNum(onlineNum);
        }
    }

    /**
     * [V层回调] 直播机位回调
     *
     * @param cameraListEntity LiveCameraListEntity
     */
    @WithTryCatchRuntime
    @Override
    public void callbackCameraList(@Nullable LiveCameraListEntity cameraListEntity) {
        if (mPlayerView != null) {
            mPlayerView.callbackCameraList(cameraListEntity);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        // The event code alone is ambiguous: codes 9 and 17 appear under both event types with
        // different actions. The event's class is therefore tested first, and the switch runs only
        // for AudioRoomEvent or CameraEvent. Other event types and unlisted codes are ignored.
        int viewId = event.getEventCode();
        if (event instanceof AudioRoomEvent) {
            switch (viewId) {
                case 6:
                    // Only switches to full screen when the utility reports landscape; in any
                    // other orientation this event does nothing.
                    if (AudioSceneLiveUtils.isLandscape() && mPlayerView != null) {
                        mPlayerView.switchFullScreen();
                    }
                    break;
                case 7:
                    // A payload of the wrong type is dropped silently, here and in the other cases
                    // that read event.data.
                    if (event.data instanceof Boolean) {
                        showBigGiftView((Boolean) event.data);
                    }
                    break;
                case 9:
                    if (event.data instanceof LiveChatDataEntity) {
                        mPlayerView.chatReplay((LiveChatDataEntity) event.data);
                    }
                    break;
                case 17:
                    if (mPlayerView != null) {
                        mPlayerView.switchCamera();
                    }
                    break;
                case 18:
                    if (mPlayerView != null) {
                        mPlayerView.cleanView();
                    }
                    break;
                case 22:
                    if (event.data instanceof Boolean) {
                        if (mPlayerView != null) {
                            mPlayerView.setYellingChecked((Boolean) event.data);
                        }
                    }
                    break;
                case 23:
                    if (event.data instanceof String) {
                        if (mPlayerView != null) {
                            mPlayerView.setInputText((String) event.data);
                        }
                    }
                    break;
            }
        } else if (event instanceof CameraEvent) {
            CameraEvent cameraEvent = (CameraEvent) event;
            switch (viewId) {
                case 8:
                    if (mPlayerView != null) {
                        mPlayerView.turnOffVolume();
                    }
                    break;
                case 9:
                    if (mPlayerView != null) {
                        mPlayerView.turnOnVolume();
                    }
                    break;
                case 17:
                    // A null or empty id is ignored, so the previously known camera id is kept.
                    if (!TextUtils.isEmpty(cameraEvent.cameraId)) {
                        cameraId = cameraEvent.cameraId;
                    }
                    break;
            }
        }
    }

    /**
     * 是否全屏
     *
     * @return true 全屏，false 非全屏
     */
    @WithTryCatchRuntime
    public boolean isFullScreen() {
        // False whenever the view is not bound, whatever state the player was last in.
        return mPlayerView != null && mPlayerView.isFullScreen();
    }

}
