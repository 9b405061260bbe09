/*
 * A fragment that shows a single web page, with a progress bar and an error panel laid over it.
 * Once its activity exists it reads the URL and uuid arguments and, if the URL is non-empty,
 * attaches download and lifecycle callbacks and then loads the page. The lifecycle callbacks drive
 * the overlay: page start shows the bar and hides the error panel, progress widens the bar, finish
 * hides it, and a load error shows the panel. URLs with a non-web scheme are handed to an external
 * app when one can handle them. The fragment's resume, pause and view destruction are forwarded to
 * the web view.
 */
package com.renvivel.brower;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

import app.util6.DeviceUtils;
import com.renvivel.mgutil.SourceKitLogger;
import app.util6.ViewUtils3;
import com.teltenix.R;

public class WebViewFragment2 extends Fragment {

    /**
     * Argument keys: the page URL and an id stored in uuid.
     */
    public static final String URL_KEY = "url";
    protected static final String TAG = "CustomWebFragment";
    public static final String UUID_KEY = "uuid";
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * Null if the layout lookup failed or after onDestroyView; callers check it before use.
     */
    @Nullable
    protected ImgoAdWebView webView;
    private ImageView progressView;
    private RelativeLayout errorView;
    private String uuid;
    /**
     * Set when a page finishes loading. Zero means no page has finished yet, and elapsedSeconds
     * then returns 0.
     */
    private long startTimeMillis;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View res = inflater.inflate(R.layout.mgad_custom_webview_fragment, null);
        this.progressView = res.findViewById(R.id.ivProgress);
        this.errorView = res.findViewById(R.id.rlLoadingError);

        // If the found view is not of the expected type, the cast failure is swallowed and webView
        // stays null, so no URL is loaded.
        try {
            this.webView = res.findViewById(R.id.webViewPage);
        } catch (Exception e) {

        }
        return res;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public @Nullable
    View getView() {
        return super.getView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the fragment to have been created with an arguments bundle. The uuid is read only
        // when a non-empty URL is present.
        Bundle bundle = getArguments();
        String url = bundle.getString(URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            this.uuid = bundle.getString(UUID_KEY);
            loadUrlWithCallbacks(url);
        }
    }

    private void recordStartTime() {
        this.startTimeMillis = System.currentTimeMillis();
    }

    /**
     * Whole seconds since the last page finish, truncated; for example a start of 10000 ms and a
     * current time of 12500 ms gives 2.
     */
    private long elapsedSeconds() {
        if (0L == this.startTimeMillis) {
            return 0L;
        }
        long current = System.currentTimeMillis();
        return (current - this.startTimeMillis) / 1000;
    }

    private void loadUrlWithCallbacks(String url) {
        if (this.webView == null) {
            return;
        }
        if (this.webView != null) {
            // Both callbacks must be attached before loadUrl is called, so that events from the
            // first load reach them.
            this.webView.setWebViewDownloadCallBack(new DownloadCallback() {
                @Override
                public void onDownload(String url, String mimeType) {
                    WebViewFragment2.this.startDownload(url, mimeType);
                }
            });

            this.webView.setWebViewLifeCycleCallback(new WebViewLifeCycleAdapter() {

                @Override
                void onTitleReceived(@Nullable String title) {
                    super.onTitleReceived(title);
                }

                @Override
                boolean shouldInterceptUrl(String uri) {
                    // Reports to the web view whether an external app took the URL.
                    return handleSchemeUrl(getActivity(), uri);
                }

                @Override
                public void onPageStarted(WebView view, String url, @Nullable Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    ViewUtils3.setVisibilitySafe(progressView, View.VISIBLE);
                    ViewUtils3.setVisibilitySafe(errorView, View.GONE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The start time for elapsedSeconds is taken when the page finishes, not when
                    // it starts.
                    recordStartTime();
                    ViewUtils3.setVisibilitySafe(progressView, View.GONE);
                }

                @Override
                public void onError(WebView view, int errorCode, String description, String failingUrl) {
                    ViewUtils3.setVisibilitySafe(errorView, View.VISIBLE);
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    SourceKitLogger.error(TAG, "onReceivedHttpError getStatusCode:" + errorResponse.getStatusCode());
                    super.onHttpError(view, request, errorResponse);
                }

                @Override
                public void onProgress(WebView view, int newProgress) {
                    super.onProgress(view, newProgress);
                    ViewUtils3.setVisibilitySafe(progressView, View.VISIBLE);
                    // The bar's width tracks the screen width; for example a 1080 px screen at 40
                    // percent gives 432 px.
                    progressView.getLayoutParams().width = DeviceUtils.getScreenWidth(getActivity()) * newProgress / 100;
                    // The bar is hidden from 95 percent on, before the load reaches 100.
                    if (newProgress >= 95) {
                        progressView.setVisibility(View.GONE);
                    }
                }
            });

            loadUrl(url);
        }
    }

    private void startDownload(String url, String mimeType) {
        isDownloadUrl(url, mimeType);
    }


    public static boolean isNonWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return !url.startsWith("http://")
                && !url.startsWith("https://")
                && !url.startsWith("file:///")
                && !url.startsWith("javascript:")
                && !url.startsWith("yy:");
    }

    /**
     * resolveActivity checks that some activity accepts ACTION_VIEW for the URL. Only then is the
     * URL opened, and true is returned; otherwise false lets the caller carry on.
     */
    static boolean handleSchemeUrl(Context context, String url){
        if(isNonWebUrl(url)){
            ResolveInfo resolveInfo= context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0);
            if (resolveInfo != null){
                openExternally(context,resolveInfo,url);
                return true;
            }
        }
        return false;
    }

    /**
     * Exceptions from loading are logged and not rethrown.
     */
    private void loadUrl(String url) {
        try {
            this.webView.loadUrl(url);
        } catch (Exception e) {
            SourceKitLogger.error(TAG, "init webview exception" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        if (this.webView != null) {
            this.webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Loading is stopped before the view is destroyed. The field is then cleared so later
        // onResume and onPause calls skip it.
        super.onDestroyView();
        if (webView != null) {
            webView.stopLoading();
        }
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and starting an
     * activity from any other context requires that flag.
     */
    public static void openExternally(Context context, ResolveInfo info, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean isDownloadUrl(String url, String mimetype) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mimetype)) {
            return false;
        }

        //如果是 apk 的 mime 类型，直接下载
        if (isApkMimeType(mimetype)) {
            return true;
        }


        //否则看 url 最后一段是否包含 .apk
        String apkUrl = "";
        final String SIGN = "/";
        // A URL with no "/" leaves the segment empty, so the result is false.
        int index = url.contains(SIGN) ? url.lastIndexOf(SIGN) : -1;
        if (index != -1) {
            apkUrl = url.substring(index + 1);
        }
        if (apkUrl.contains(".apk")) {
            return true;
        }
        return false;

    }

    private boolean isApkMimeType(String mimetype) {
        return TextUtils.equals(mimetype, APK_MIME_TYPE);
    }
}
