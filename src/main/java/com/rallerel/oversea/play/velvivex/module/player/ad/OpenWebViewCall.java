/*
 * Runs the body behind onFloatAdOpenWebView. It casts state[0..2] to helper, widget info and join
 * point and passes them to NbPlayerFloatAdHelper.checkClickUrl.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import runtime.JoinPointInvoker;

import com.teltenix.ads.api.AdWidgetInfoImp;

import org.aspectj.lang.JoinPoint;

public class OpenWebViewCall extends JoinPointInvoker {
    public OpenWebViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NbPlayerFloatAdHelper.checkClickUrl((NbPlayerFloatAdHelper) state[0], (AdWidgetInfoImp) state[1], (JoinPoint) state[2]);
        return null;
    }
}
