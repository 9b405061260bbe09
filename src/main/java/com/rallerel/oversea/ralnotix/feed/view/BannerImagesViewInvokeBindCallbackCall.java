/*
 * Calls BannerImagesView.invokeBindCallback with the view in slot 0 and the JoinPoint in slot 1,
 * then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BannerImagesViewInvokeBindCallbackCall extends JoinPointInvoker {
    public BannerImagesViewInvokeBindCallbackCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        BannerImagesView.invokeBindCallback((BannerImagesView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
