/*
 * Value callback that only logs the received string at debug level under the fragment's tag; the
 * stored fragment reference is never used.
 */
package com.rallerel.oversea.xweb;

import android.util.Log;
import android.webkit.ValueCallback;

public class GrayModeCallback implements ValueCallback<String> {

    public final XWebViewFragment fragment;

    public GrayModeCallback(XWebViewFragment host) {
        this.fragment = host;
    }

    @Override
    public void onReceiveValue(String value) {
        Log.d(XWebViewFragment.TAG, "forceGrayMode onReceiveValue: " + value);
    }

}
