/*
 * Replays requestEventAroundBody with the five arguments captured at construction, so the advice
 * can proceed into the original request handling.
 */
package com.cyvenor.ui.channel.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-closure that runs the original body of the woven callback method. */
public class ChannelH5RequestEventAdvice extends AroundClosure {
    public ChannelH5RequestEventAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // Slot order is fixed as receiver, WebView, request, response, join point; an array in any
        // other order fails here with ClassCastException.
        ChannelH5LifeCycleClientCallBack.requestEventAroundBody((ChannelH5LifeCycleClientCallBack) state[0],
                (WebView) state[1], (WebResourceRequest) state[2], (WebResourceResponse) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}
