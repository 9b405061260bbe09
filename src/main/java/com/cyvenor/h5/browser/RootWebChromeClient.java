/*
 * Connects a WebView's browser-chrome events to an Activity: JavaScript alert and prompt dialogs,
 * geolocation permission prompts, file selection and fullscreen custom video views. File choosing
 * starts an activity for result under request code 1 (a single legacy Uri) or 5 (a Uri array on
 * Lollipop and later), or goes through FileChooserHelper. The host must forward onActivityResult
 * to handleActivityResult, which answers the pending callback once and clears it. Fullscreen state
 * lives in customView, fullscreenHolder, customViewCallback and originalOrientation.
 * enterFullscreen sets these fields and exitFullscreen clears them, and a main-looper handler can
 * delay the orientation restore.
 */
package com.cyvenor.h5.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.rallerel.imgo.WebChromeHost;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.Logger;

/** WebChromeClient Used to handle JSAlert WebViewFileChooser, etc. */
public class RootWebChromeClient extends WebChromeClient implements WebChromeHost {
    /**
     * The file-chooser, fullscreen and orientation paths cast this to Activity without checking,
     * while the dialog paths check instanceof first.
     */
    private Context context;

    /**
     * Pending callback from onShowFileChooser; processFileChooserResult answers it under request
     * code 5 and then sets it to null.
     */
    @Nullable ValueCallback<Uri[]> filePathCallback; // ChooseFile 5.0+

    /**
     * Bound to the main looper, so the delayed orientation restore runs on the UI thread.
     */
    private Handler handler;

    /**
     * Reapplies the orientation that enterFullscreen saved. It is posted after leaving fullscreen
     * on one device model, and enterFullscreen removes it first so that a pending restore cannot
     * undo a new landscape request.
     */
    @NonNull
    private Runnable restoreOrientationRunnable =
        new Runnable() {
            @Override
            public void run() {
                ((Activity) context).setRequestedOrientation(originalOrientation);
            }
        };

    // videoview
    private android.webkit.WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Black container added to the window's decor view to hold the custom view while fullscreen;
     * null at all other times.
     */
    private FullscreenHolder fullscreenHolder;
    /**
     * Requested orientation captured just before landscape is forced; exitFullscreen or the
     * delayed runnable restores it.
     */
    private int originalOrientation;

    // ChooseFile Helper
    private FileChooserHelper fileChooserHelper;

    /**
     * Pending single-Uri callback from openLegacyFileChooser, answered under request code 1; while
     * it is non-null, further legacy requests do nothing.
     */
    private @Nullable ValueCallback<Uri> uploadMessage;

    /**
     * Inflated on first request and reused for every later call.
     */
    private View videoLoadingProgressView;

    /**
     * Non-null exactly while a custom view is shown; isCustomViewShowing, the re-entry guard in
     * enterFullscreen and exitFullscreen all depend on this.
     */
    private View customView;

    /**
     * One shared match-parent params object, used both for the custom view inside the holder and
     * for the holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams fullscreenLayoutParams =
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    public RootWebChromeClient(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Handle the chooseFile result.
     *
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data data
     */
    @SuppressWarnings("deprecation")
    public boolean handleActivityResult(
        int requestCode, final int resultCode, @Nullable final Intent data) {
        // Routes the result by request code: 1 goes to the legacy callback, 2 and 4 go to
        // FileChooserHelper, and 5 goes to the Lollipop callback. It returns true only when a
        // receiver was waiting, so false tells the caller the result was not for this client.
        boolean result = false;

        int targetVersion;
        switch (requestCode) {
            case 1:
                // <3.0
                if (uploadMessage != null) {
                    Uri dataUri;
                    // A cancelled or empty result delivers null, which still completes the page's
                    // request; clearing uploadMessage afterwards lets openLegacyFileChooser start
                    // a new request.
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        dataUri = data.getData();
                    } else {
                        dataUri = null;
                    }
                    uploadMessage.onReceiveValue(dataUri);
                    uploadMessage = null;
                    result = true;
                }
                break;
            case 2:
            case 4:
                // The helper exists only after openFileChooserWithCapture or
                // openFileChooserWithType has run; before that, codes 2 and 4 return false.
                if (fileChooserHelper != null) {
                    fileChooserHelper.handleResult(resultCode, data);
                    result = true;
                }
                break;
            case 5:
                // 5.0+
                targetVersion = Build.VERSION_CODES.LOLLIPOP;
                // Requires both a waiting callback and Lollipop or later, which
                // processFileChooserResult needs.
                if (filePathCallback != null && Build.VERSION.SDK_INT >= targetVersion) {
                    processFileChooserResult(requestCode, resultCode, data);
                    result = true;
                }
                break;
            default:
                // do nothing.
                break;
        }

        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void processFileChooserResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Re-checks the code and the callback, so a direct call cannot deliver twice; the callback
        // is nulled after its single delivery.
        if (requestCode == 5 && filePathCallback != null) {
            Uri[] results = null;
            // Validate the result
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multiple selection arrives as ClipData. For example, two picked files give a
                // two-element array of their item Uris, and the data string is then ignored.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        android.content.ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // Single selection: the data string is parsed into a one-element array. When the
                // intent is null, or has neither clip data nor a data string, null is delivered.
                if (results == null && dataString != null) {
                    results = new Uri[] {Uri.parse(dataString)};
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {}

    @Override
    public void onReceivedTitle(WebView view, String title) {}

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {}

    @Nullable
    @Override
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getVideoLoadingProgressView() {
        // Inflated without a parent view.
        if (videoLoadingProgressView == null) {
            videoLoadingProgressView =
                LayoutInflater.from(context).inflate(R.layout.browser_video_loading_progress, null);
        }
        return videoLoadingProgressView;
    }

    @Override
    public boolean onCreateWindow(
        WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onCloseWindow(WebView window) {}

    @Override
    public void onHideCustomView() {
        // Fullscreen is entered only on Lollipop and later, so leaving it is gated the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            exitFullscreen();
        }
    }

    @Override
    public void onShowCustomView(@NonNull View view, @NonNull CustomViewCallback callback) {
        // Passes on the activity's current requested orientation; enterFullscreen still forces
        // landscape and records the original orientation itself.
        onShowCustomView(view, ((Activity)context).getRequestedOrientation(), callback);
    }

    @Override
    public void onShowCustomView(@NonNull View view, int requestedOrientation, @NonNull CustomViewCallback callback) {
        // Below Lollipop the request is ignored and the callback is not invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            enterFullscreen(view, requestedOrientation, callback);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(
        WebView webView,
        ValueCallback<Uri[]> filePathCallback,
        FileChooserParams fileChooserParams) {
        // Stored for processFileChooserResult. The chooser intent is built from the page's
        // parameters, and returning true tells WebView that this client will answer the callback.
        this.filePathCallback = filePathCallback;
        Activity activity = (Activity) context;
        activity.startActivityForResult(
            Intent.createChooser(
                fileChooserParams.createIntent(),
                activity.getString(R.string.choose_upload)),
            5);
        Logger.log("RootWebChromeClient", "onShowFileChooser: 5.0+");
        return true;
    }

    public void openFileChooserWithCapture(
        ValueCallback<Uri> uploadMsg, @NonNull String mimeType, String capture) {
        // A new helper is created for each request, and handleActivityResult sends codes 2 and 4
        // to the helper created last.
        fileChooserHelper = new FileChooserHelper((Activity) context);
        fileChooserHelper.start(uploadMsg, mimeType, capture);
        Logger.log("RootWebChromeClient", "openFileChooser: 4.1+");
    }

    public void openFileChooserWithType(ValueCallback<Uri> uploadMsg, @NonNull String acceptType) {
        fileChooserHelper = new FileChooserHelper((Activity) context);
        // Same flow as the capture variant, with no capture value.
        fileChooserHelper.start(uploadMsg, acceptType, null);
        Logger.log("RootWebChromeClient", "openFileChooser: 3+");
    }

    public void openLegacyFileChooser(ValueCallback<Uri> uploadMessage) {
        // Only one legacy request runs at a time; a call made while a callback is pending does
        // nothing.
        if (this.uploadMessage == null) {
            Activity activity = (Activity) context;
            this.uploadMessage = uploadMessage;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Offers openable content of any MIME type through a system chooser, with the result
            // expected under request code 1.
            i.setType("*/*");
            activity.startActivityForResult(
                Intent.createChooser(i, activity.getString(R.string.choose_upload)), 1);
            Logger.log("RootWebChromeClient", "openFileChooser: < 3.0");
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(
        String origin, @NonNull GeolocationPermissions.Callback callback) {
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback permissionCallback = callback;
        // Showing a dialog needs a live Activity; otherwise access is denied at once, so the page
        // still gets an answer.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("mgtv");
            builder.setMessage(requestOrigin + "\nwants to use your location.");
            builder.setPositiveButton(
                android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument false means the decision is not retained, so later
                        // requests from the same origin prompt again.
                        permissionCallback.invoke(requestOrigin, true, false);
                    }
                });
            builder.setNegativeButton(
                android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(requestOrigin, false, false);
                    }
                });
            // Not cancelable, so the callback always receives exactly one answer, allow or deny.
            builder.setCancelable(false);
            builder.create().show();
        } else {
            permissionCallback.invoke(requestOrigin, false, false);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {}

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // No dialog is shown when there is no live activity; the result is cancelled and true is
        // still returned, so WebView shows no default alert either.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("mgtv");
            builder.setMessage(message);
            builder.setPositiveButton(
                android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
            // Not cancelable, so OK is the only way out and result.confirm is always reached.
            builder.setCancelable(false);
            builder.create().show();
        } else {
            result.cancel();
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(
        WebView view,
        String url,
        String message,
        String defaultValue,
        final JsPromptResult result) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            // The input is prefilled with the page's default value; OK returns the current text
            // and Cancel cancels. Returning true in both branches stops WebView from showing its
            // own prompt.
            final EditText input = new EditText(context);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            input.setText(defaultValue);
            new AlertDialog.Builder(context)
                    .setView(input)
                    .setTitle("mgtv")
                    .setMessage(message)
                    .setPositiveButton(
                        android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm(input.getText().toString());
                            }
                        })
                    .setNegativeButton(
                        android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            result.cancel();
        }
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @SuppressLint("InlinedApi")
    @SuppressWarnings("deprecation")
    private void enterFullscreen(
        @NonNull View view, int requestedOrientation, @NonNull CustomViewCallback callback) {
        // Drops any pending delayed orientation restore first, so it cannot run after landscape is
        // requested below.
        handler.removeCallbacks(restoreOrientationRunnable);

        // Only one custom view is shown at a time; a second request is refused by telling its
        // callback right away that the view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = (Activity) context;
        // Saved before landscape is requested, so exitFullscreen can put it back.
        originalOrientation = activity.getRequestedOrientation();
        // The holder is added to the decor view, so it covers the whole window, including the
        // content that holds the WebView.
        final FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(activity);

        fullscreenHolder.addView(view, fullscreenLayoutParams);

        decor.addView(fullscreenHolder, fullscreenLayoutParams);

        customView = view;

        setFullscreenFlag(activity, true);

        // Kept so exitFullscreen can tell WebView the view has gone.
        customViewCallback = callback;

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void exitFullscreen() {
        // Does nothing when no custom view is shown, so repeated hide calls have no effect.
        if (customView != null) {
            Activity activity = (Activity) context;
            setFullscreenFlag(activity, false);
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.removeView(fullscreenHolder);
            fullscreenHolder = null;
            customView = null;
            // WebView is notified only after the holder has been detached and the state cleared.
            customViewCallback.onCustomViewHidden();

            if (TextUtils.equals(Build.MODEL, "MI 2")) {
                // On MI 2 the original orientation is restored after a 1s delay.
                handler.postDelayed(restoreOrientationRunnable, 1000);
            } else {
                activity.setRequestedOrientation(originalOrientation);
            }
        }
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    /**
     * set or reset fullscreen according to isFullscreen flag.
     *
     * @param activity Activity whose window gets the FullScreen flag
     * @param isFullscreen fullscreen flag set true FullScreen, or reset false
     */
    public void setFullscreenFlag(@NonNull Activity activity, boolean isFullscreen) {
        android.view.Window myWindow = activity.getWindow();
        // The mask limits the change to FLAG_FULLSCREEN: true sets it and false clears it, leaving
        // other window flags as they were.
        myWindow.setFlags(isFullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop that consumes every touch reaching it, so touches the custom view does not
     * take never reach the WebView beneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(@NonNull Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
