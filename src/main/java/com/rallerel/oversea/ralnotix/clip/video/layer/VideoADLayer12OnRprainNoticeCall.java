package com.rallerel.oversea.ralnotix.clip.video.layer;

import ads.offline.AdTrackerHelper;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original onRprainNotice body of the ad listener for the woven advice.
public class VideoADLayer12OnRprainNoticeCall extends JoinPointInvoker {

    public VideoADLayer12OnRprainNoticeCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Slot 1 holds the AdTrackerHelper for the notice. The advice receives null whatever the
        // target does.
        VideoADLayer$12.onRprainNoticeBody((VideoADLayer$12) this.state[0], (AdTrackerHelper) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
