/*
 * Keeps links inside the page's own WebView by answering override requests itself. On an
 * ImgoAdWebView, the reload goes through its loadUrl, which updates its url fields.
 */
package com.renvivel.brower;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LifeCycleCallbackAdapter extends DefaultPageEventListener {


    // Loads every non-empty url in the same WebView
    @Override
    public boolean shouldOverrideUrl(@NonNull WebView view, String url) {

        if (null != view && !TextUtils.isEmpty(url)) {
            try {
                view.loadUrl(url);
                return true;
            } catch (Throwable e) {
            }
        }
        // A null view, an empty url or a load that throws falls back to the parent class's
        // decision.
        return super.shouldOverrideUrl(view, url);
    }

    @Override
    public void onReceivedTitle(@Nullable String title) {
        super.onReceivedTitle(title);
    }
}
