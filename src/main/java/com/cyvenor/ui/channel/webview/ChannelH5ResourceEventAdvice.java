/*
 * Replays resourceEventAroundBody from the captured argument array when the surrounding advice
 * proceeds.
 */
package com.cyvenor.ui.channel.webview;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-closure that runs the original body of the woven callback method. */
public class ChannelH5ResourceEventAdvice extends AroundClosure {
    public ChannelH5ResourceEventAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // Arguments come only from state captured at construction. Slot 2 goes through
        // Conversions.a instead of a cast, and slots 3 and 4 must be Strings.
        ChannelH5LifeCycleClientCallBack.resourceEventAroundBody((ChannelH5LifeCycleClientCallBack) state[0],
                (WebView) state[1], Conversions.a(state[2]), (String) state[3], (String) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
