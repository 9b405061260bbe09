/*
 * Replays resultAroundBody for the stored receiver and WebView and hands its result back to the
 * advice.
 */
package com.cyvenor.ui.channel.webview;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-closure that runs the original body of the woven callback method. */
public class ChannelH5ResultAdvice extends AroundClosure {
    public ChannelH5ResultAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // Slots 0 to 2 hold receiver, WebView and join point. The body's result passes through
        // Conversions.a before run returns it as an Object.
        return Conversions.a(ChannelH5LifeCycleClientCallBack.resultAroundBody((ChannelH5LifeCycleClientCallBack) state[0],
                (WebView) state[1], (JoinPoint) state[2]));
    }
}
