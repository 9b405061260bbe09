/*
 * Full-screen in-app browser that loads a URL from its launch intent into an ImgoAdWebView, with a
 * progress bar, an error panel and a URL title around it. start is the entry point: a
 * non-web-scheme URL that an installed app can view goes to that app, and anything else launches
 * this activity with the URL and optional uuid as extras. onCreate binds the views, then
 * initWebView registers a download callback and a page-event listener that drive those views, and
 * loads the page. The WebView follows the activity's pause, resume and destroy, and the back key
 * walks WebView history first.
 */
package com.renvivel.brower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.renvivel.mgutil.SourceKitLogger;

import hook.ImgoContextManager;
import app.resource.ResourceIds;
import app.util6.AppUtils2;
import app.util6.DeviceUtils;
import app.util6.ViewUtils3;

/**
 * 内置webview，用于打开用户的点击后的链接
 */
public class CustomWebActivity extends Activity {


    public static final String TAG = "CustomWebActivity";

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_UUID = "uuid";
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * web页面元素的变量
     */
    @Nullable
    public ImgoAdWebView webView;
    public LinearLayout backView;
    public TextView titleView;
    public ImageView progressView;
    public RelativeLayout errorLayout;
    public long startTime;
    public String uuid;

    public final boolean isApkMimeType(String mime) {
        return TextUtils.equals(mime, APK_MIME_TYPE);
    }

    public final void checkDownload(final String url, final String mimeType) {
        isDownloadableApk(url, mimeType);
    }

    /**
     * 判断是否是可以下载的链接
     */
    public boolean isDownloadableApk(String url, String mimeType) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mimeType)) {
            return false;
        }
        if (isApkMimeType(mimeType)) {
            return true;
        }
        String filename = "";
        if (url.contains("/")) {
            filename = url.substring(url.lastIndexOf("/") + 1);
        }
        return filename.contains(".apk");
    }

    /**
     * 获取距页面加载完成的秒数，未记录时返回0
     */
    public final long getElapsedSeconds() {
        // startTime is set by recordStartTime whenever a page finishes loading, so this counts
        // whole seconds since the most recent finish. Zero means no load has finished yet. Integer
        // division truncates, so 2,500 ms gives 2.
        if (0L == startTime) {
            return 0;
        }
        return (System.currentTimeMillis() - startTime) / 1000;
    }

    public final void initWebView(String url) {
        // onCreate already looks the view up; this lookup covers calls made while the field is
        // null. A failing lookup or cast is logged and stops setup without loading anything.
        if (null == webView) {
            try {
                webView = (ImgoAdWebView) findViewById(ResourceIds.Id.webViewPage);
            } catch (Exception e) {
                SourceKitLogger.error(TAG, e.toString());
                return;
            }
        }
        if (null != webView) {
            webView.setWebViewDownloadCallBack(new DownloadCallback() {
                @Override
                public void onDownload(String url, String mimeType) {
                    checkDownload(url, mimeType);
                }
            });

            webView.setWebViewLifeCycleCallback(new DefaultPageEventListener() {
                @Override
                public void onPageLoadFinished(WebView webView, String url) {
                    super.onPageLoadFinished(webView, url);
                    // Every finished load, including later navigations, restarts the elapsed-time
                    // clock.
                    recordStartTime();
                    ViewUtils3.setVisibilitySafe(progressView, View.GONE);
                }

                @Override
                public void onPageLoadStarted(WebView webView, String url, Bitmap favicon) {
                    super.onPageLoadStarted(webView, url, favicon);
                    ViewUtils3.setVisibilitySafe(progressView, View.VISIBLE);
                    ViewUtils3.setVisibilitySafe(errorLayout, View.GONE);
                }

                @Override
                public void onLoadError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                    ViewUtils3.setVisibilitySafe(errorLayout, View.VISIBLE);
                }

                @Override
                public boolean isBlockedUrl(String url) {
                    // True only when the URL has a custom scheme and an installed activity can
                    // view it; in that case that activity has already been opened.
                    return handleExternalScheme(CustomWebActivity.this, url);
                }

                @Override
                public void logUrl(@Nullable String url) {
                    super.logUrl(url);
                    if (!TextUtils.isEmpty(url)) {
                        // The title bar shows the logged URL, not the page title, and an empty
                        // value leaves the previous text in place.
                        titleView.setText(url);
                    }
                }

                @RequiresApi(api = 21)
                @Override
                public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
                    SourceKitLogger.info(TAG, "onReceivedHttpError getStatusCode:" + errorResponse.getStatusCode());
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onLoadProgress(WebView view, int progress) {
                    super.onLoadProgress(view, progress);
                    ViewUtils3.setVisibilitySafe(progressView, View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
                    // Bar width scales the screen width by the percentage: on a 1080 px wide
                    // screen, progress 40 gives 1080 * 40 / 100 = 432 px. Multiplying before
                    // dividing keeps small percentages from truncating to zero.
                    layoutParams.width = DeviceUtils.getScreenWidth(CustomWebActivity.this) * progress / 100;
                    progressView.setLayoutParams(layoutParams);
                    // 断流以后的状态下进行隐藏处理，避免出现进度条闪烁或者多进度条的情况
                    if (progress >= 95) {
                        progressView.setVisibility(View.GONE);
                    }
                }
            });
            loadPage(url);
        }
    }

    /**
     * 加载页面
     */
    public final void loadPage(String loadUrl) {

        try {
            webView.loadUrl(loadUrl);
        } catch (Exception e) {
            SourceKitLogger.info(TAG, "init webview exception" + e.getMessage());
        }

    }

    /**
     * 记录页面加载完成的时间
     */
    public final void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 启动web浏览页面
     */
    public static void start(Context context, final String url, @Nullable final String uuid) {

        // 外部链接需要特殊处理
        if (handleExternalScheme(context, url)) {
            return;
        }

        // Reached only when the URL is not a custom scheme or no installed activity can view it.
        final Intent intent = new Intent(context, CustomWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // The uuid extra is left out when empty, so the receiving getStringExtra returns null.
        if (!TextUtils.isEmpty(uuid)) {
            intent.putExtra(EXTRA_UUID, uuid);
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
    }

    public static boolean handleExternalScheme(Context context, String url) {
        // Web, file, javascript and yy: URLs are never treated as external, so they return false
        // and stay in the WebView.
        if (isCustomScheme(url)) {
            if (null != AppUtils2.queryViewActivity(context, url)) {
                // 调用功能页面
                AppUtils2.openUrl(context, url);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static void openExternalUrl(Activity activity, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any failure, such as no activity being able to view the URI, is printed and otherwise
        // ignored.
        try {
            Uri intentUrl = Uri.parse(url);
            Intent browseIntent = new Intent(Intent.ACTION_VIEW, intentUrl);
            ImgoContextManager.startActivity2(browseIntent);
            activity.startActivity(browseIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断是否是自定义的URL协议
     */
    public static boolean isCustomScheme(String url) {
        return !TextUtils.isEmpty(url)
                && !url.startsWith("http://")
                && !url.startsWith("https://")
                && !url.startsWith("file:///")
                && !url.startsWith("javascript:")
                && !url.startsWith("yy:");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Intent intent = this.getIntent();
        setContentView(ResourceIds.Layout2.mgad_custom_webview);

        backView = (LinearLayout) findViewById(ResourceIds.Id.llBackView);
        progressView = (ImageView) findViewById(ResourceIds.Id.ivProgress);
        errorLayout = (RelativeLayout) findViewById(ResourceIds.Id.rlLoadingError);
        titleView = (TextView) findViewById(ResourceIds.Id.txtCenterTitle);
        webView = (ImgoAdWebView) findViewById(ResourceIds.Id.webViewPage);
        // back view click event
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url = intent.getStringExtra(EXTRA_URL);
        // Without a URL the views stay bound, but the WebView is never configured or loaded.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        uuid = intent.getStringExtra(EXTRA_UUID);
        initWebView(url);
    }

    @Override
    public void onDestroy() {
        // onPageReady is invoked before teardown. The WebView is then destroyed after
        // super.onDestroy, and the field is cleared so later callbacks see null.
        if (null != webView) {
            webView.onPageReady();
        }
        super.onDestroy();

        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. It falls through to the default behaviour, which
        // finishes the activity, only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Forwarding pause and resume lets the WebView suspend and restart its own processing
        // together with the activity.
        if (null != webView) {
            webView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (null != webView) {
            webView.onResume();
        }

        super.onResume();
    }
}
