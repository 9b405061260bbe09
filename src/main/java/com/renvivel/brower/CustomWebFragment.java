/*
 * Fragment form of the in-app browser: it inflates a layout holding an ImgoAdWebView, a progress
 * bar and an error panel, and loads the URL from its arguments. Views are bound in onCreateView.
 * onActivityCreated then reads the URL and optional uuid and calls initWebView, which registers
 * the download callback and page-event listener and starts the load. Custom-scheme URLs met during
 * navigation are offered to an installed app that can view them. The WebView follows the
 * fragment's pause and resume and is destroyed when the view is torn down.
 */
package com.renvivel.brower;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.renvivel.mgutil.SourceKitLogger;

import app.resource.ResourceIds;
import app.util6.AppUtils2;
import app.util6.DeviceUtils;
import app.util6.ViewUtils3;

public class CustomWebFragment extends Fragment {
    public static final String TAG = "CustomWebFragment";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_UUID = "uuid";
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    @Nullable
    public ImgoAdWebView webView;
    public ImageView progressView;
    public RelativeLayout errorLayout;
    public String uuid;
    public long startTime;

    private boolean isApkMimeType(String mime) {
        return TextUtils.equals(mime, APK_MIME_TYPE);
    }

    private void checkDownload(final String url, final String mimeType) {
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
        // Counts whole seconds, truncated, since the last finished page load. It returns 0 until
        // the first finished load sets startTime.
        if (0L == startTime) {
            return 0;
        }
        return (System.currentTimeMillis() - startTime) / 1000;
    }

    public final void initWebView(String url) {
        // Unlike the activity, no lookup is retried here: if onCreateView did not bind the
        // WebView, nothing is configured or loaded.
        if (null == webView) {
            return;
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
                    // Returns true only when a custom-scheme URL was opened in another app.
                    return handleExternalScheme(getActivity(), url);
                }

                @Override
                public void logUrl(@Nullable String url) {
                    // Only the base behaviour runs, since this layout has no title view to update.
                    super.logUrl(url);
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
                    // Width is the screen width times the percentage over 100, e.g. 720 px at 50
                    // gives 360 px. At 95 or above the bar is hidden so it does not linger near
                    // completion.
                    layoutParams.width = DeviceUtils.getScreenWidth(getActivity()) * progress / 100;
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


    public static boolean handleExternalScheme(Context context, String url) {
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout parameters are not applied;
        // the fragment framework attaches the returned view itself.
        View mView = inflater.inflate(ResourceIds.Layout2.mgad_custom_webview_fragment, null);

        progressView = (ImageView) mView.findViewById(ResourceIds.Id.ivProgress);
        errorLayout = (RelativeLayout) mView.findViewById(ResourceIds.Id.rlLoadingError);

        try {
            // A failed cast leaves webView null, which initWebView and the lifecycle methods check
            // before use.
            webView = (ImgoAdWebView) mView.findViewById(ResourceIds.Id.webViewPage);
        } catch (Exception e) {
            // 忽略异常
        }

        return mView;

    }
    @Nullable
    @Override
    public View getView() {
        return super.getView();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are read here rather than in onCreateView, so the views and WebView are
        // already bound when initWebView runs.
        final Bundle bundle = this.getArguments();
        String url = bundle.getString(EXTRA_URL);
        // An empty URL leaves the WebView unloaded and the uuid unread.
        if (TextUtils.isEmpty(url)) {

            return;
        }
        uuid = bundle.getString(EXTRA_UUID);
        initWebView(url);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed along with the view hierarchy rather than the fragment. The
        // field is cleared so a later onCreateView binds a fresh one.
        if (null != webView) {
            webView.onPageReady();
        }

        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        // WebView pause and resume mirror the fragment lifecycle.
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
