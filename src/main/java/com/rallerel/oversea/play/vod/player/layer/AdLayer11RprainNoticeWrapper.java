/*
 * Around closure that replays AdLayer$11.onRprainNoticeBody with the receiver, tracker helper and
 * join point captured in state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import ads.offline.AdTrackerHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdLayer11RprainNoticeWrapper extends AroundClosure {
    public AdLayer11RprainNoticeWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        // The values argument is ignored, and only the array given to the constructor is read.
        AdLayer$11.onRprainNoticeBody((AdLayer$11) state[0], (AdTrackerHelper) state[1], (JoinPoint) state[2]);
        return null;
    }
}
