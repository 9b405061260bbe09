/*
 * Wraps a fragment and a VideoInfoData so that proceeding passes them to the fragment's
 * video-request advice.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import com.rallerel.oversea.lansaza.external.data.VideoInfoData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.sendVideoRequestAdvice
public class SendVideoRequestClosure extends AroundClosure {
    public SendVideoRequestClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The expected state order is fragment, VideoInfoData, JoinPoint, and run returns null.
        VideoPlayFragment.sendVideoRequestAdvice((VideoPlayFragment) state[0], (VideoInfoData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
