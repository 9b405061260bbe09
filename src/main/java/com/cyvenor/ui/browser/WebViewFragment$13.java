/*
 * Listener for the end of in-app billing setup. It only logs the result under the IAB tag and
 * takes no other action.
 */
package com.cyvenor.ui.browser;

import android.util.Log;

import com.cyvenor.iab.IabHelper;
import com.cyvenor.iab.IabResult;

class WebViewFragment$13 implements IabHelper.OnIabSetupFinishedListener {
    final /* synthetic */ WebViewFragment this$0;

    WebViewFragment$13(WebViewFragment webViewFragment) {
        this.this$0 = webViewFragment;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        Log.d("IAB", "onIabSetupFinished: xxx " + result.toString());
    }
}
