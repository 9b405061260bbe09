/*
 * Adds a user-driven mute toggle, per-second quartile tracking and a volume rule that respects the
 * user's choice to the base player. updateProgress reads the duration lazily, checks the quartile
 * thresholds once per new whole second and passes the position to the control view. toggleMute2
 * flips muted, sets userAdjusted, notifies the callback and sends mute or unmute tracking URLs.
 * From then on applyVolume leaves the volume alone until resetUserAdjusted clears the flag.
 */
package com.renvivel.media;

import android.content.Context;
import android.util.Log;

import com.teltenix.model.VASTAd;

import manager.NetworkClientHolder;

import java.util.List;

public class SlideBinderPlayer extends BinderPlayer {

    /**
     * Set by toggleMute2 and cleared by resetUserAdjusted; while true, applyVolume changes
     * nothing.
     */
    public boolean userAdjusted;
    /**
     * While set, applyVolume applies muted as it stands instead of the base's voice-switch rule.
     */
    public boolean volumeLocked;
    public SlideBinderPlayer(Context context, VASTAd ad, boolean muted) {
        super(context, ad, muted);
        userAdjusted = false;
    }

    public SlideBinderPlayer(Context context, boolean muted) {
        super(context, muted);
        userAdjusted = false;
    }

    /**
     * Picks the list from the current muted value, so it must run after muted is flipped; without
     * ad data, or with a null or empty list, nothing is sent.
     */
    private void sendMuteTracking() {
        if (adData == null) {
            return;
        }

        List<String> trackingMuteList = muted ? adData.getTrackingEventMute() : adData.getTrackingEventUnMute();
        if (trackingMuteList != null && trackingMuteList.size() > 0) {
            NetworkClientHolder.getInstance().getService()
                    .sendTrackUrls(trackingMuteList);
        }
    }

    @Override
    public int updateProgress() {
        // A negative duration means not yet known; it is re-read from the view on each call, and 0
        // is returned until the view reports it.
        if (duration < 0) {
            duration = videoView.getDuration();
            if (duration < 0) {
                return 0;
            }
        }

        long current = getCurrentPosition();
        // The cast binds before the division, and integer division truncates to whole seconds:
        // 2500 ms gives 2.
        int tickTime = (int) current / 1000;
        // 按秒检查四分位打点
        if (tickTime != lastSecond) {
            lastSecond = tickTime;

            // With a 30000 ms ad, mduration is 30 and the thresholds are 22, 15 and 7. Because of
            // the else-if chain, only one report fires when thresholds coincide, as with a 1 s ad
            // where all three are 0.
            long mduration = (duration/1000);
            int trackthird = (int) (mduration * 0.75);
            int trackmid = (int) (mduration * 0.5);
            int trackfirst = (int) (mduration * 0.25);

            if (tickTime == trackthird) {
                Log.i("trk13213131","tickTime:"+tickTime+",trackthird:"+trackthird+"------onThirdQuartileTracking");
                reportThirdQuartile();
            } else if (tickTime == trackmid) {
                Log.i("trk13213131","tickTime:"+tickTime+",trackmid:"+trackmid+"------onMidpointTracking");
                reportMidpoint();
            }else if (tickTime == trackfirst) {
                Log.i("trk13213131","tickTime:"+tickTime+",trackthird:"+trackthird+"------onThirdQuartileTracking");
                reportFirstQuartile();
            }
        }

        if (null!=controlView) {
            controlView.updateProgress(current,duration);
        }

        // This is the position in milliseconds, truncated to int.
        return (int)current;
    }

    public void resetUserAdjusted(){
        this.userAdjusted = false;
    }
    public void toggleMute2(){
        if (videoView==null){
            return;
        }

        // Set before the flip so that a later applyVolume keeps the user's choice.
        userAdjusted = true;
        if (muted) {
            muted = false;
            videoView.setVolume(1,1);
        } else {
            muted = true;

            videoView.setVolume(0,0);
        }

        if (callback != null) {
            callback.onMuteChanged(muted);
        }
        sendMuteTracking();
    }

    @Override
    public void applyVolume() {
        // Unless locked, the base rule applies only when a view exists and the user has not
        // adjusted. Otherwise muted is applied directly, and not at all once userAdjusted is true.
        if (!volumeLocked) {
            if (videoView != null && !userAdjusted) {
                super.applyVolume();
                return;
            }
        }
        if (!userAdjusted) {
            if (muted) {
                setVolume(0, 0);
            }else {
                setVolume(1, 1);
            }
        }
    }
}
