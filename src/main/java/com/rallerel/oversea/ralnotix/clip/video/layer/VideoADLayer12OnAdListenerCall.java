package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;

// Runs the original onAdListener body of the ad listener for the woven advice.
public class VideoADLayer12OnAdListenerCall extends JoinPointInvoker {

    public VideoADLayer12OnAdListenerCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Slot 1 is the event type and slot 2 the widget info. After them, the JoinPoint moves to
        // slot 3.
        VideoADLayer$12.onAdListenerBody((VideoADLayer$12) this.state[0], (AdsListener.AdsEventType) this.state[1], (AdWidgetInfoImp) this.state[2], (JoinPoint) this.state[3]);

        return null;
    }
}
