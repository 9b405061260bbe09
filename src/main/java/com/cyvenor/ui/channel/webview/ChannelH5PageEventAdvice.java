/*
 * Replays pageEventAroundBody with the arguments captured at construction and returns null to the
 * advice.
 */
package com.cyvenor.ui.channel.webview;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-closure that runs the original body of the woven callback method. */
public class ChannelH5PageEventAdvice extends AroundClosure {
    public ChannelH5PageEventAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // Reads state rather than os, so slots 0 to 3 must hold receiver, WebView, String and join
        // point in that order.
        ChannelH5LifeCycleClientCallBack.pageEventAroundBody((ChannelH5LifeCycleClientCallBack) state[0],
                (WebView) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
