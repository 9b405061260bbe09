package com.renvivel.brower;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

/**
 * Told when an ad web view's renderer process has gone; true when the host has dealt with it.
 */
public interface RenderGoneListener {
    boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail);
}
