package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original body of AdLayer.doShowHalfWebView when the around advice proceeds.
public class AdLayerShowHalfWebViewCall extends JoinPointInvoker {
    public AdLayerShowHalfWebViewCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        // Slots are target, int, String, boolean, JoinPoint; the int and boolean arrive boxed and
        // are unboxed through ArgConverter.
        AdLayer.doShowHalfWebView((AdLayer)closureArgs[0], ArgConverter.toInt(closureArgs[1]), (String)closureArgs[2], ArgConverter.toBoolean(closureArgs[3]), (JoinPoint)closureArgs[4]);
        return null;
    }
}
