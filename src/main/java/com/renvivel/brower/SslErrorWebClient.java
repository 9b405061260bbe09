/*
 * Extends the bridge web client so that an SSL certificate error shows a dialog asking the user to
 * continue or cancel. Continue calls proceed on the handler and the load goes on despite the
 * error. Cancel calls cancel and the load stops.
 */
package com.renvivel.brower;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.renvivel.brower.jsbridge.BridgeWebClient;
import com.renvivel.brower.jsbridge.BridgeWebView;
import com.teltenix.R;

/**
 * asks the user how to handle ssl errors in the webview
 */
public class SslErrorWebClient extends BridgeWebClient {

    private Activity activity;

    public SslErrorWebClient(BridgeWebView webView, Activity activity) {
        super(webView);
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
        // The dialog is built only while the activity is alive, because showing a dialog on a
        // destroyed or finishing activity's window fails with a BadTokenException.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.mgmi_ssl_error);
            builder.setPositiveButton(R.string.mgmi_common_continue, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Proceed is called before dismiss so the handler gets its answer even though
                    // closing the dialog fires no further callbacks.
                    handler.proceed();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.mgmi_common_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
