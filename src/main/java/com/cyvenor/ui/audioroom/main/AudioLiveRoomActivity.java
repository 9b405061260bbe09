/*
 * Hosts an audio live room. It reads an activity id, a camera id and a scene-live flag from the
 * launching intent, copies the ids into AudioRoomCompat static fields and puts an
 * AudioSceneLiveFragment into the layout container. Back presses, key-downs, activity results and
 * focus-driven full-screen handling are passed to that fragment first. A red-packet host wraps a
 * listener that reports each red-packet action to StatisticsReporter. An MQTT key built from a
 * fixed channel name and the current cpid is recomputed on resume and whenever setCpid changes the
 * cpid, and a changed key resets the red-packet host.
 */
package com.cyvenor.ui.audioroom.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.common.RedPacketHost;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.redpacket.ui.listener.RedPacketActionListener;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.mpdt.statistics.bigdata.StatisticsReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.mgmqtt.MgMqttUtils;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.statusbar.StatusBarController;
import com.cyvenor.ui.audioroom.compat.AudioRoomCompat;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.main.mvp.AudioRoomView;
import com.cyvenor.ui.base.BaseActivity;

/**
 * 音频直播间Activity
 */

@Route(path = "/mgtv/AudioLiveRoomActivity")
public class AudioLiveRoomActivity extends BaseActivity implements AudioRoomView {

    /**
     * 是否为现场直播
     */
    private boolean isSceneLive = true;

    /**
     * 当前直播活动id
     */
    public String activityId;

    /**
     * 机位id
     */
    public String cameraId;

    /**
     * MQTT订阅关键key
     */
    private String mqttKey;

    /**
     * 当前订阅使用的cpid
     */
    private String cpid;

    /**
     * 红包业务 Listener
     */
    private RedPacketActionListener redPacketListener = new RedPacketActionListener() {

        @Override
        @WithTryCatchRuntime
        public void closeJumper() {
            // Each callback reports its own code string together with the same 7000 value, so the
            // codes are what tell the actions apart.
            StatisticsReporter.getInstance(AudioLiveRoomActivity.this).report("1", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void openRedPacket(boolean isNullRedPacket) {
            // An empty red packet reports "3", any other reports "2".
            StatisticsReporter.getInstance(AudioLiveRoomActivity.this).report(isNullRedPacket ? "3" : "2", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void redPacketGameOver(boolean hasPrize) {
            // A game that ends with a prize reports "4", without one "5".
            StatisticsReporter.getInstance(AudioLiveRoomActivity.this).report(hasPrize ? "4" : "5", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void clickReceive() {
            StatisticsReporter.getInstance(AudioLiveRoomActivity.this).report("6", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void closeRePacketView() {
            StatisticsReporter.getInstance(AudioLiveRoomActivity.this).report("7", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void login() {
            // Logging in is not handled here; the router opens the login page.
            RouterNavigation.navigationLoginActivity();
        }
    };

    /**
     * Java runs field initializers in declaration order, so redPacketListener is already assigned
     * when this manager is built.
     */
    private RedPacketHost redPacketManager = new RedPacketManager(redPacketListener);

    /**
     * 现场直播Fragment
     */
    private AudioSceneLiveFragment sceneLiveFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            activityId = intent.getStringExtra("bundle_activity_id");
            cameraId = intent.getStringExtra("bundle_camera_id");
            // cpid starts as the camera id, and setCpid can replace it later.
            cpid = cameraId;
            // A missing extra counts as a scene live.
            isSceneLive = intent.getBooleanExtra("bundle_is_scene_live", true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            activityId = intent.getStringExtra("bundle_activity_id");
            cameraId = intent.getStringExtra("bundle_camera_id");
            cpid = cameraId;
            isSceneLive = intent.getBooleanExtra("bundle_is_scene_live", true);
        }
        // The fragment is rebuilt only when the new activity id differs from the one the last
        // initFragment stored. With the same id, the camera id and cpid are still updated, and
        // onResume, which follows onNewIntent, recomputes the MQTT key.
        if (!TextUtils.equals(AudioRoomCompat.activityId, activityId)) {
            initFragment();
        }
    }

    @Override
    protected boolean isFullScreenLayout() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_liveroom;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
    }

    @Override
    public void refreshStatusBar() {
        StatusBarUtils.setColor(this, Color.BLACK);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // This builds the fragment from the fields that onCreate read from the intent.
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. When the key is unchanged, the red-packet state is kept.
        subscribeToMqtt("live_audioLive", cpid);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (sceneLiveFragment != null) {
            // Results are passed on so that screens started from inside the fragment still reach
            // it.
            sceneLiveFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is consumed only when the fragment exists, is visible and reports that it
        // handled it.
        if (null != sceneLiveFragment && sceneLiveFragment.isVisible() && sceneLiveFragment.doBackPressed()) {
            return;
        }

        try {
            // If the superclass throws IllegalStateException, the activity falls back to a plain
            // finish.
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @NonNull
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 创建直播间fragment
     */
    @WithTryCatchRuntime
    private void initFragment() {
        // The ids are stored statically so that onNewIntent can compare an incoming activity id
        // with the one in use.
        AudioRoomCompat.activityId = activityId;
        AudioRoomCompat.cameraId = cameraId;
        AudioRoomCompat.sceneLiveFragment = null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_activity_id", activityId);
        bundle.putString("bundle_camera_id", cameraId);
        // 现场直播
        if (isSceneLive) {
            // 发送直播间事件
            EventBus.post(new AudioRoomEvent(18));
            sceneLiveFragment = new AudioSceneLiveFragment();
            sceneLiveFragment.setArguments(bundle);
            // When isSceneLive is false, nothing is added, and sceneLiveFragment keeps whatever it
            // referenced before.
            transaction.replace(R.id.fl_live_type, sceneLiveFragment);
        }
        // Committing while allowing state loss lets this also run after the state has been saved,
        // for example from onNewIntent.
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    @Override
    public boolean onKeyDownEvent(int keyCode, @Nullable KeyEvent event) {
        if (null != sceneLiveFragment) {
            // A key the fragment handles returns true at once and never reaches the superclass.
            if (sceneLiveFragment.onKeyDown(keyCode)) {
                return true;
            }
        }
        return super.onKeyDownEvent(keyCode, event);
    }



    /**
     * 根据cpn和cpid计算MQTT key，key变化时重置红包
     */
    @WithTryCatchRuntime
    private void subscribeToMqtt(@Nullable String cpn, String cpid){
        // An empty channel name, or an empty computed key below, returns early and leaves mqttKey
        // as it was.
        if (TextUtils.isEmpty(cpn)) {
            return;
        }
        String newMqttKey = MgMqttUtils.getMqttKey(cpn, cpid);
        if (TextUtils.isEmpty(newMqttKey)) {
            return;
        }
        // On the first call mqttKey is still null, so any non-empty key counts as a change and the
        // red-packet host is reset. A later call with the same cpn and cpid yields the same key
        // and does not reset it.
        if (!TextUtils.equals(newMqttKey, mqttKey)) {
            if (null != getRedPacketManager()) {
                getRedPacketManager().reset();
            }
        }
        mqttKey = newMqttKey;
    }


    @Override
    @Nullable
    public RedPacketHost getRedPacketManager() {
        return redPacketManager;
    }

    @Override
    public void setCpid(String cpid) {
        // An empty cpid or the current one is ignored. Only a real change triggers a new key
        // computation.
        if (!TextUtils.isEmpty(cpid) && !TextUtils.equals(this.cpid, cpid)) {
            this.cpid = cpid;
            subscribeToMqtt("live_audioLive", this.cpid);
        }
    }

    @Override
    public int getPageId() {
        return GlobalConstants.PAGE_ID_AUDIO_LIVE_ROOM;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full screen is reapplied each time the window regains focus.
        if (hasFocus) {
            setFullScreen();
        }
    }

    @WithTryCatchRuntime
    private void setFullScreen() {
        // The status-bar controller is asked for full screen only while the fragment's player
        // reports that it is in full screen.
        if (sceneLiveFragment != null && sceneLiveFragment.isPlayerFullScreen()) {
            ((StatusBarController) ServiceLocator.getService(this, 3))
                    .setFullScreen(this, true);
        }
    }
}
