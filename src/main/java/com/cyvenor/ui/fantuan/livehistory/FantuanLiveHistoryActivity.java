/*
 * Hosts the history screen of a live interactive session. A static starter puts two string extras
 * into an intent. During data setup the activity reads them back and passes them as arguments to
 * one FantuanLiveHistoryFragment in the layout container. Back presses go to that fragment first,
 * and pausing stops the shared chat room audio recorder.
 */
package com.cyvenor.ui.fantuan.livehistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.livehistory.state.ActivityStateHolder;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;

/**
 * 饭团历史互动直播
 */
public class FantuanLiveHistoryActivity extends BaseActivity {

    public String vid;
    public String activityId;

    public String extra;
    FantuanLiveHistoryFragment fragment;

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        initFragment();
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_livehistory;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @WithTryCatchRuntime
    public void initFragment() {
        if (getIntent() != null) {
            vid = getIntent().getStringExtra("fantuan_live_history_vid");
            activityId = getIntent().getStringExtra("fantuan_live_history_activityid");
        }
        // Clears the shared static jumper type before the new fragment exists, so a value left by
        // an earlier screen is not seen here.
        ActivityStateHolder.jumperType = null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putString("fantuan_live_history_vid", vid);
        args.putString("fantuan_live_history_activityid", activityId);
        fragment = new FantuanLiveHistoryFragment();
        fragment.setArguments(args);
        // replace drops any fragment already in the container, so repeated calls leave one
        // instance; commitAllowingStateLoss lets the commit run even after state was saved.
        transaction.replace(R.id.fl_live_type, fragment);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    @Override
    public boolean onKeyDownEvent(int keyCode, @Nullable KeyEvent event) {
        return super.onKeyDownEvent(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the singleton recorder whenever the screen leaves the foreground, so chat room
        // audio capture does not keep running.
        ChatRoomAudioRecorder.getInstance().stop();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.isVisible()) {
            // When the fragment consumes the press, the activity stays open.
            if (fragment.doBackPressed()) {
                return;
            }
        }
        try {
            super.onBackPressed();
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            finish();
        }
        super.onBackPressed();
    }



    @WithTryCatchRuntime
    public static void startFantuanLiveHistory(Context context, String partId, String activityId) {
        Intent intent = new Intent(context, FantuanLiveHistoryActivity.class);
        // Lets a non-activity context, such as the application context, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The part id goes under the vid key, which initFragment reads back.
        intent.putExtra("fantuan_live_history_vid", partId);
        intent.putExtra("fantuan_live_history_activityid", activityId);
        context.startActivity(intent);
    }

}
