/*
 * Hosts a live room screen. It reads an activity id, a camera id and a scene-live flag from the
 * launching intent, and when the flag is set it places a SceneLiveFragment in the fl_live_type
 * container. The ids are copied into static LiveCompat fields before each fragment swap. Back
 * presses, key presses and activity results go to the fragment first and reach the base activity
 * only when the fragment does not consume them. On resume and on each camera change it subscribes
 * to an MQTT topic and resets the red packet manager when the returned message differs from the
 * stored one.
 */
package com.cyvenor.ui.liveroom.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.interfaces.RedPacketHost;
import com.rallerel.imgo.mgevent.bus.EventDispatcher;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.redpacket.view.listener.RedPacketActionListener;
import com.rallerel.mpdt.statistics.bigdata.StatisticsReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.mgmqtt.MgMqttUtils;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.statusbar.StatusBarController;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.cyvenor.ui.liveroom.main.mvp.LiveRoomHost;

public class LiveRoomActivity extends BaseActivity implements LiveRoomHost {
    /**
     * onCreate and onNewIntent overwrite both ids, and initFragment passes them to the fragment
     * and to LiveCompat.
     */
    public String activityId;
    public String cameraId;
    private SceneLiveFragment sceneLiveFragment;
    /**
     * Defaults to true, the same default the intent read uses, so a launch without the extra still
     * shows the scene fragment.
     */
    private boolean isSceneLive = true;

    /**
     * Camera id used for the MQTT subscription. It starts equal to cameraId, but setCameraId can
     * move it without changing cameraId.
     */
    private String liveCameraId;
    /**
     * Last non-empty result of MgMqttUtils.subscribe, compared with each new result to decide
     * whether red packets are reset.
     */
    private String mqttMessage;

    /**
     * Each red packet callback reports its own code string with the same second argument, except
     * login, which opens the login screen instead.
     */
    private RedPacketActionListener redPacketListener = new RedPacketActionListener() {
        @Override
        @WithTryCatchRuntime
        public void closeJumper() {
            StatisticsReporter.getInstance(LiveRoomActivity.this).report("1", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void openRedPacket(boolean isNullRedPacket) {
            StatisticsReporter.getInstance(LiveRoomActivity.this).report(isNullRedPacket ? "3" : "2", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void redPacketGameOver(boolean hasPrize) {
            StatisticsReporter.getInstance(LiveRoomActivity.this).report(hasPrize ? "4" : "5", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void clickReceive() {
            StatisticsReporter.getInstance(LiveRoomActivity.this).report("6", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void closeRePacketView() {
            StatisticsReporter.getInstance(LiveRoomActivity.this).report("7", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void login() {
            RouterNavigation.navigationLoginActivity();
        }
    };

    /**
     * Field initializers run in order, so redPacketListener is already set here; declaring this
     * field above it would pass null.
     */
    private RedPacketHost redPacketManager = new RedPacketManager(redPacketListener);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the extras are read here; the fragment is built later, when onInitializeData calls
        // initFragment.
        Intent intent = getIntent();
        if (intent != null) {
            activityId = intent.getStringExtra("bundle_activity_id");
            cameraId = intent.getStringExtra("bundle_camera_id");
            liveCameraId = cameraId;
            isSceneLive = intent.getBooleanExtra("bundle_is_scene_live", true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the player's full screen state each time the window regains focus.
        if (hasFocus) {
            setFullScreen();
        }
    }

    @WithTryCatchRuntime
    private void setFullScreen() {
        // Acts only when the fragment reports its player in full screen; otherwise the status bar
        // is left unchanged.
        if (sceneLiveFragment != null && sceneLiveFragment.isPlayerFullScreen()) {
            // The cast requires the service registered under this key to be a StatusBarController.
            StatusBarController bar = (StatusBarController) ServiceLocator.getService(this, 3);
            bar.setFullScreen(this, true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance rebuilds its fragment for the new room. onResume runs after
        // onNewIntent, so the resubscription picks up the liveCameraId set here.
        if (intent != null) {
            activityId = intent.getStringExtra("bundle_activity_id");
            cameraId = intent.getStringExtra("bundle_camera_id");
            liveCameraId = cameraId;
            isSceneLive = intent.getBooleanExtra("bundle_is_scene_live", true);
        }

        initFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_liveroom;
    }

    @Override
    protected boolean isFullScreenLayout() {
        return true;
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
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        subscribeToMqtt("live_newLive", liveCameraId);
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
    @WithTryCatchRuntime
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the fragment receives replies to requests that were started through
        // the activity.
        if (sceneLiveFragment != null) {
            sceneLiveFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBackPressed() {
        boolean isHasIntercept = false;
        // Only a visible fragment may consume the press; a true result from doBackPressed means it
        // handled it.
        if (sceneLiveFragment != null && sceneLiveFragment.isVisible()) {
            isHasIntercept = sceneLiveFragment.doBackPressed();
        }

        if (!isHasIntercept) {
            // super.onBackPressed can throw IllegalStateException once the fragment manager has
            // saved its state; finish still closes the screen.
            try {
                super.onBackPressed();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @WithTryCatchRuntime
    private void initFragment() {
        // The statics are set before the transaction, and cachedInfo is cleared so data from the
        // previous room is not reused.
        LiveCompat.activityId = activityId;
        LiveCompat.cameraId = cameraId;
        LiveCompat.cachedInfo = null;

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("bundle_activity_id", activityId);
        bundle.putString("bundle_camera_id", cameraId);

        // When isSceneLive is false, nothing is added and the transaction commits with no
        // operations.
        if (isSceneLive) {
            EventDispatcher.post(new LiveEvent(18));
            sceneLiveFragment = new SceneLiveFragment();
            sceneLiveFragment.setArguments(bundle);
            transaction.replace(R.id.fl_live_type, sceneLiveFragment);
        }

        // Allowing state loss lets the swap run from onNewIntent after state was saved, but the
        // change is not kept if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    @WithTryCatchRuntime
    public boolean onKeyDownEvent(int keyCode, @Nullable KeyEvent event) {
        // The fragment sees the key first; a true result stops the event there.
        if (sceneLiveFragment != null) {
            if (sceneLiveFragment.onKeyDown(keyCode)) {
                return true;
            }
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    // Resets the red packet state whenever the subscription result changes.
    @WithTryCatchRuntime
    private void subscribeToMqtt(@Nullable String topic, String channelId) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        String newMessage = MgMqttUtils.subscribe(topic, channelId);

        // An empty result leaves mqttMessage unchanged. For example, stored "A", then empty, then
        // "A" again causes no reset.
        if (TextUtils.isEmpty(newMessage)) {
            return;
        }

        // On the first non-empty result mqttMessage is still null, so the first subscription also
        // triggers a reset.
        if (!TextUtils.equals(newMessage, mqttMessage) && getRedPacketManager() != null) {
            getRedPacketManager().reset();
        }

        mqttMessage = newMessage;
    }

    @Nullable
    @Override
    public RedPacketHost getRedPacketManager() {
        return redPacketManager;
    }

    @Override
    public void setCameraId(String cameraId) {
        // Ignores empty or unchanged ids. For example, with liveCameraId "c1", a call with "c1"
        // does nothing and a call with "c2" resubscribes.
        if (!TextUtils.isEmpty(cameraId) && !TextUtils.equals(liveCameraId, cameraId)) {
            liveCameraId = cameraId;
            subscribeToMqtt("live_newLive",liveCameraId);
        }
    }

    @Override
    public int getLiveRoomType() {
        return GlobalConstants.LIVE_ROOM_TYPE;
    }

    @WithTryCatchRuntime
    public void updateRemote(String reqRand) {
        // Ignored until a scene fragment exists.
        if (sceneLiveFragment == null) {
            return;
        }
        sceneLiveFragment.updateRemote(reqRand);
    }

    @NonNull
    @Override
    public Activity getActivity() {
        return this;
    }
}
