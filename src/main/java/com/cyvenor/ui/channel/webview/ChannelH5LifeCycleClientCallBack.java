/*
 * Handles page events for a channel web page: each load that finishes without an error is saved as
 * a web archive in the app cache, and failed loads are retried, then replaced by that archive, and
 * finally reported and shown as an error view. The hasError flag ties the callbacks together:
 * onPageStarted clears it, either error callback sets it, and onPageFinished saves an archive only
 * while it is clear. Schema URLs from the page are routed to an activity instead of being loaded.
 */
package com.cyvenor.ui.channel.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.h5.callback.H5LifeCycleCallback;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.mpdt.data.ErrorData;
import com.rallerel.mpdt.report.ErrorReporter;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.selected.ChannelIndexFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

class ChannelH5LifeCycleClientCallBack extends H5LifeCycleCallback {
    /**
     * Held weakly so this callback, kept by the web view, does not keep the fragment or its error
     * view alive; every use checks for null.
     */
    private WeakReference<ChannelIndexFragment> fragmentRef;
    private WeakReference<View> viewRef;

    private boolean hasError = false;
    /**
     * Counts reloads from onReceivedError; it goes back to zero only once the limit is hit, not
     * when a load succeeds.
     */
    private int reloadCount = 0;
    // web reload 最大次数
    private static final int MAX_RELOAD_COUNT = 2;

    /**
     * Static, so every instance reads and writes the same archive; the path is resolved from the
     * application context when the class is first initialised.
     */
    private static final File archiveFile = new File(AppContext.getContext().getCacheDir(), "save_last_file.mht");

    public ChannelH5LifeCycleClientCallBack(View view, ChannelIndexFragment fragment) {
        viewRef = new WeakReference<>(view);
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    @WithTryCatchRuntime
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        hasError = false;
    }

    @Override
    @WithTryCatchRuntime
    public void onPageFinished(final WebView webView, String url) {
        ChannelIndexFragment fragment = fragmentRef.get();
        if (fragment != null && !fragment.isPageDestroyed()) {
            if (!hasError) {
                // A failed load never replaces the archive, so the fallback stays the last good
                // page.
                webView.saveWebArchive(archiveFile.getAbsolutePath());
            }
            // Runs for every finished load while the fragment is alive, whether or not it failed.
            fragment.refreshComplete(true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // 加载失败后尝试重新加载, MAX_RELOAD_COUNT次之后显示错误结果
        if (reloadCount >= MAX_RELOAD_COUNT) {
            // With MAX_RELOAD_COUNT 2: the first error reloads (count 1), the second reloads
            // (count 2), and the third falls back to the archive or the error view and resets the
            // count to 0.
            if (!loadArchive(webView)) {
                showEmpty(errorCode, description, failingUrl);
            }
            reloadCount = 0;
        } else {
            webView.reload();
            reloadCount++;
        }
        // Set in both branches, so onPageFinished will not archive this failed load.
        hasError = true;
    }

    @WithTryCatchRuntime
    private void showEmpty(int errorCode, String description, String failingUrl) {
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Reporting is skipped along with the view when the view has already been collected.
            ErrorReporter.report("频道页网络加载h5页面异常", new ErrorData(errorCode, errorCode, description, failingUrl).build());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // A subresource HTTP error only marks the load as failed. Main-frame HTTP errors skip the
        // reload retries and go straight to the archive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null && !request.isForMainFrame()) {
            // A failed subresource only blocks archiving; the page itself is left as it is.
            hasError = true;
            return;
        }
        if (!loadArchive(view)) {
            // Defaults kept below Lollipop, or when reading the request or response throws: status
            // 0 and empty message and URL.
            int status = 0;
            String message = "";
            String url = "";
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    status = errorResponse.getStatusCode();
                    message = errorResponse.getReasonPhrase();
                    url = request.getUrl().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showEmpty(status, message, url);
        }
        hasError = true;
    }

    /**
     * Returns true once a load of the archive has been started, not once it has succeeded; false
     * only when no archive exists or, below KitKat, when reading it throws.
     */
    @WithTryCatchRuntime
    private boolean loadArchive(WebView view) {
        // 加载失败后使用本地的网页存档
        if (!archiveFile.exists()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String data = null;
            try {
                // Below KitKat the archive is read as text and handed to the web view as data.
                data = getStringFromFile(archiveFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            view.loadDataWithBaseURL(null, data, "application/x-webarchive-xml", "UTF-8", null);
        } else {
            // From KitKat the archive is opened as a file URL, which relies on the file access
            // that ChannelWebViewHelper turns on.
            view.loadUrl(Uri.fromFile(archiveFile).toString());
        }
        return true;
    }

    /**
     * 读取文件内容
     *
     * @param filePath 文件路径
     * @return 文件内容
     * @throws Exception 错误信息
     */
    @WithTryCatchRuntime
    private String getStringFromFile(String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        // Make sure you close all streams.
        fin.close();
        return ret;
    }

    @WithTryCatchRuntime
    private String convertStreamToString(InputStream is) throws Exception {
        // Uses the platform default charset and ends every line, including the last, with a single
        // newline.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    @Override
    public boolean openSchemaUrl(String url) {
        ChannelIndexFragment fragment = fragmentRef.get();
        // Returning false leaves the URL unhandled when the fragment is gone, detached from its
        // activity, or the URL fails validation.
        if (null == fragment || null == fragment.getActivity() || !StringUtil.isValidUrl(url)) {
            return false;
        }
        new RouterBuilder().withPath("/mgtv/ImgoOpenActivity").withString("schema_url", url).build().navigateFrom(fragment.getActivity());
        // 返回true表示已处理该链接
        return true;
    }
}
