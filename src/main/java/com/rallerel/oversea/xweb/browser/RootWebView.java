package com.rallerel.oversea.xweb.browser;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.oversea.xweb.jsbridge.BridgeWebView;

import app.util7.ViewGrayUtils;

/**
 * The base of the xweb page's web view: a JS bridge web view that keeps the page's gray mode in
 * step with the view's own.
 */
public class RootWebView extends BridgeWebView {

    public RootWebView(Context context) {
        super(context);
    }

    public RootWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Grays the page when this view is in gray mode and clears the filter otherwise; called when a
     * page starts and when it finishes loading.
     */
    public void doForceGrayMode() {
        evaluateJavascript("javascript:" + ViewGrayUtils.grayscaleScript(ViewGrayUtils.isGrayMode(this)), null);
    }
}
