/*
 * Runs AdLayer$11.onAdListenerBody as an AspectJ around closure, unpacking the arguments captured
 * in state when the aspect proceeds.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdLayer11OnAdListenerWrapper extends AroundClosure {
    public AdLayer11OnAdListenerWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable{
        // The state order is fixed as listener, event type, widget info, then join point; an array
        // filled in any other order fails here with ClassCastException.
        AdLayer$11.onAdListenerBody((AdLayer$11) state[0], (AdsListener.AdsEventType) state[1], (AdWidgetInfoImp) state[2], (JoinPoint) state[3]);
        return null;
    }
}
