/*
 * Handles the two buttons of the fragment's commonDialog for a link that an app was resolved for.
 * The right button dismisses the dialog and the page, then opens the fragment's url with that app.
 * The left button dismisses the dialog, notifies any close callback and asks the fragment to
 * close.
 */
package com.cyvenor.ui.browser;

import android.content.pm.ResolveInfo;

import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.widget.CommonDialog;

class WebViewFragment$1 extends CommonDialog.DialogButtonListener {
    final /* synthetic */ ResolveInfo val$info;
    final /* synthetic */ WebViewFragment this$0;

    WebViewFragment$1(WebViewFragment webViewFragment, CommonDialog dialog, ResolveInfo resolveInfo) {
        super(dialog);
        this.this$0 = webViewFragment;
        this.val$info = resolveInfo;
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        this.this$0.commonDialog.dismiss();
        this.this$0.dismissPage(true);
        // The last argument is true only when the host activity is a WebActivity or a
        // HalfWebActivity.
        IntentUtils.startViewIntent(this.this$0.activity, this.val$info, this.this$0.url,
                this.this$0.getActivity() instanceof WebActivity || this.this$0.getActivity() instanceof HalfWebActivity);
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        this.this$0.commonDialog.dismiss();
        if (this.this$0.closeH5Callback != null) {
            this.this$0.closeH5Callback.onCloseH5();
        }
        this.this$0.requestClose();
    }
}
