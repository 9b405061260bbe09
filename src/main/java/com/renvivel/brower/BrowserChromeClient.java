/*
 * Turns requests from a page into native dialogs on the host activity: location permission
 * prompts, JavaScript alert and prompt boxes, and popup windows. Each dialog passes the user's
 * answer back through the callback or result object that WebView supplied, which lets the waiting
 * page continue. A popup gets a throwaway child WebView, and the first URL it tries to load is
 * opened outside the page. Progress and title events are passed on to protected hooks that
 * subclasses override.
 */
package com.renvivel.brower;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.util6.AppUtils2;
import com.teltenix.R;

/**
 * webView 在网页中的各种弹出窗体
 */
public class BrowserChromeClient extends WebChromeClient {

    /**
     * Host activity used as the context for every dialog and view. The geolocation and popup
     * handlers allow it to be null; the JavaScript dialog handlers need it to be set.
     */
    private Activity activity;

    /**
     * 视频加载进度图标
     */
    private View loadingView;

    public BrowserChromeClient(Activity mContext) {
        this.activity = mContext;
    }

    /**
     * Inflated once on first use and then returned for every later video load. It is inflated with
     * no parent because WebView places the returned view itself.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(activity).inflate(R.layout.mgmi_video_progress, null);
        }
        return loadingView;
    }

    /**
     * Passing false as the third argument means the choice is not remembered, so the page asks
     * again next time. With no usable activity the request is denied at once so the page is not
     * left waiting. Otherwise OK grants access, while Cancel, back or an outside tap denies it.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, @NonNull final GeolocationPermissions.Callback callback) {
        if (activity == null || activity.isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(origin);
        builder.setMessage("This page wants to use your location.");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, true, false);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, false);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.invoke(origin, false, false);
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Returning true tells WebView that this client handles the dialog, so the result must
        // still be confirmed or cancelled or the page's script stays blocked. This is why it is
        // cancelled when the activity is finishing.
        if (activity.isFinishing()) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        // The dialog cannot be cancelled, so OK is the only way to close it and it always confirms
        // the result.
        builder.setCancelable(false);
        builder.create().show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        if (activity.isFinishing()) {
            result.cancel();
            return true;
        }
        // Prefilled with the page's default value. OK returns the typed text to the script, while
        // Cancel or back cancels the result, so the script's prompt call gets null.
        final EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setText(defaultValue);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(editText)
                .setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm(editText.getText().toString());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * Returning false refuses the new window. Otherwise the child view is handed over through the
     * WebViewTransport carried in resultMsg. The transport must be set before sendToTarget,
     * because WebView reads it when the message arrives to decide where the new window loads.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        WebView childView = new WebView(activity);
        view.addView(childView);
        WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
        webViewTransport.setWebView(childView);
        resultMsg.sendToTarget();
        // The child view never displays content. On the first URL it is asked to load, it is
        // removed and destroyed in a posted task, so this runs after the callback returns and not
        // inside it. The URL goes to shouldOverrideWebUrl and otherwise to AppUtils2.openUri, and
        // true is always returned, so the child itself never loads it.
        childView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.removeView(childView);
                        childView.destroy();
                    }
                });
                if (shouldOverrideWebUrl(v, url)) {
                    return true;
                }

                if (activity != null) {
                    AppUtils2.openUri(activity, url);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress from 0 to 100 is passed as a decimal string, for example 42 becomes "42".
        onProgressText(view, String.valueOf(newProgress));
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        onTitleText(view, title);
    }

    /**
     * called when web view load page process
     */
    protected void onProgressText(WebView view, String progress) {

    }

    /**
     * called when web view get page title
     */
    protected void onTitleText(WebView view, String title) {

    }

    /**
     * Subclass hook for popup URLs. Returning true claims the URL so it is not opened through
     * AppUtils2; the default false lets it be opened.
     */
    protected boolean shouldOverrideWebUrl(View view, String url) {
        return false;
    }

}
