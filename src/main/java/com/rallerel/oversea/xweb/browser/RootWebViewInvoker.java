/*
 * Runs RootWebView.runAspect with the RootWebView at index 0 and the JoinPoint at index 1 of the
 * inherited state array, ignoring invoke's argument, and returns null.
 */
package com.rallerel.oversea.xweb.browser;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

public class RootWebViewInvoker extends JoinPointInvoker {

    public RootWebViewInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object invoke(Object[] arguments) {
        Object[] values = state;
        RootWebView.runAspect((RootWebView) values[0], (JoinPoint) values[1]);
        return null;
    }
}
