/*
 * Hosts a rewarded video on its own screen. On creation it registers itself with the shared
 * IncentiveVideoManager singleton and asks it to draw the current videoAd into the layout's
 * container. Back, pause, resume and destroy are then passed on to that same videoAd. videoAd is
 * created by playRewardAd; if it is null when the screen opens, showAd draws nothing and the
 * lifecycle methods skip the ad. Each lifecycle step catches and prints any exception, so an ad
 * failure does not take down the activity.
 */
package com.teltenix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;

import app.resource.ResourceIds;

public class IncentiveVideoActivity extends AppCompatActivity {
    public String tag = "IncentiveVideoActivity";
    public FrameLayout container;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.v(tag, "onBackPressed = ");
        try{
            // Back press logs whether the reward was completed, then finishes the ad and clears
            // the manager's activity reference.
            if(IncentiveVideoManager.getInstance().videoAd != null) {
                IncentiveVideoManager.getInstance().logBackPressed();
                IncentiveVideoManager.getInstance().videoAd.finish();
                IncentiveVideoManager.getInstance().detach();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attach runs before the layout is set, so the manager's activity is already set when ad
        // callbacks need it for a toast, finish or jump; it also resets rewardCount to 0.
        IncentiveVideoManager.getInstance().attach(this);
        setContentView(ResourceIds.Layout2.mgad_incentive_video_activity);
        try {
            container = findViewById(ResourceIds.Id.container);
            IncentiveVideoManager.getInstance().showAd(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(tag, "onDestroy = ");
        try {
            // Same teardown as back press, so the ad is finished and the activity reference
            // cleared however the screen closes.
            if(IncentiveVideoManager.getInstance().videoAd != null) {
                IncentiveVideoManager.getInstance().videoAd.finish();
                IncentiveVideoManager.getInstance().detach();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        try{
            if(IncentiveVideoManager.getInstance().videoAd != null) {
                IncentiveVideoManager.getInstance().videoAd.pause();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            if(IncentiveVideoManager.getInstance().videoAd != null) {
                IncentiveVideoManager.getInstance().videoAd.resume();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onStop() {
        super.onStop();

    }



    /**
     * Implemented by the caller of playRewardAd, which stores it and forwards ad events to it.
     */
    public interface IncentiveVideoCallback {
        void onGotoMiniProgram(Activity activity, AdsListener.MiniProgramType type, String miniprogramid, String miniprogrampath, AwayAppType awayAppType);
        void onJumpSchema(Activity activity, String url, String uuid, AdWidgetInfoImp adWidgetInfoImp);
        void onRewardComplete(boolean isComplete);
        void onBusyChanged(boolean busy);
        void onRequestStateChanged(boolean isAvailable);
    }
}
