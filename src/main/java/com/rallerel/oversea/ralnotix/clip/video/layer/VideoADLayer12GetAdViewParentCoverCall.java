package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;

// Runs the original getAdViewParentCover body of the ad listener for the woven advice.
public class VideoADLayer12GetAdViewParentCoverCall extends JoinPointInvoker {

    public VideoADLayer12GetAdViewParentCoverCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // The target's result is returned directly, with no conversion, since it is already a
        // reference type. Slot 1 is the AdsEventType.
        return VideoADLayer$12.getAdViewParentCoverBody((VideoADLayer$12) this.state[0], (AdsListener.AdsEventType) this.state[1], (JoinPoint) this.state[2]);
    }
}
