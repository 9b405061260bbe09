/*
 * Serves WebView resource requests from local files when an enabled offline-package config
 * (WebPresenter) is set. It tries shared cached JS files first, matched by key, and then the
 * package folder, reached by mapping the online host onto a local path. Plain-http requests to a
 * fixed CDN host that find no local file are refetched directly over HTTPS. Page start, finish,
 * error and URL-override events are forwarded to the owning XWebView's listener, and loads of the
 * app's index URL are sent as analytics events, once per URL for each kind. setAppConfig must run
 * before interception takes effect, since it also derives the host mapping.
 */
package com.rallerel.oversea.xweb.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.rallerel.oversea.xweb.browser.RootWebViewClient;

import presenter.WebPresenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import app.xweb.pkg.XAppPackageManager;
import app.xweb.XWebHelper;
import app.xweb.WebLogger;
import app.xweb.ReportBroadcasts;
import xwebutil.CdnSidSourceInvoker;

public class XWebViewClient extends RootWebViewClient {
    private static final String TAG = "XWebViewClient";
    private XWebView mWebView;
    private Context mContext;
    private WebPresenter mAppConfig;
    /**
     * mLoadUrlList holds index URLs already sent as entrance events; mFailUrlList holds those
     * already sent with a load result, whether success or fail.
     */
    private List<String> mLoadUrlList;
    private List<String> mFailUrlList;
    private String onlineHost = "";
    private String localHost = "";

    public XWebViewClient(XWebView webView) {
        super(webView);
        this.mContext = webView.getContext();
        this.mWebView = webView;
        this.mLoadUrlList = new ArrayList<>();
        this.mFailUrlList = new ArrayList<>();
    }

    /**
     * Uses 5-second connect and read timeouts. The MIME type is the Content-Type text before the
     * first ';' and the charset comes from a 'charset=' part, else UTF-8; for example, 'text/css;
     * charset=gbk' gives text/css and gbk. A missing Content-Type gives text/plain, while one that
     * is only ';' splits to nothing and returns null.
     */
    private WebResourceResponse fetchHttpsResource(String httpsUrl) throws IOException {
        URL url = new URL(httpsUrl);
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
        httpsURLConnection.setConnectTimeout(5000);//设置连接超时时间
        httpsURLConnection.setReadTimeout(5000);//设置读取超时
        httpsURLConnection.connect();//开始连接
        String contentType = httpsURLConnection.getContentType();
        String encoding = httpsURLConnection.getContentEncoding();
        InputStream inputStream = httpsURLConnection.getInputStream();
        String[] values=null;
        if(null!=contentType){
            values = contentType.split(";");
        }
        String mimeType;
        String encoding2 = "UTF-8";;
        if(values!=null){
            if(values.length<=0){
                return null;
            }
            mimeType = values[0].trim();
            for (String value : values) {
                if (value.trim().startsWith("charset=")) {
                    encoding2 = value.trim().substring("charset=".length());
                }
            }
        }else{
            mimeType="text/plain";
        }
        return new WebResourceResponse(mimeType, encoding2, inputStream);
    }


    /**
     * 处理基础的js文件
     */
    private String getCommonJsFile(String originUrl) {
        // Returns the path of the first cached file whose key appears anywhere in the URL, or null
        // when nothing matches or the cache is empty.
        List<File> commonFiles = XAppPackageManager.getInstance().getCachedFiles();
        String returnUrl = null;
        if (commonFiles != null && commonFiles.size() != 0) {
            for (File file : commonFiles) {
                if (file != null ) {
                    String key =  CdnSidSourceInvoker.getFileKey(file);
                    if(originUrl.contains(key)){
                        returnUrl = file.getAbsolutePath();
                        WebLogger.infoWithTag(TAG, "getCommonJsFile() originUrl = " + originUrl + ", returnUrl = " + returnUrl);
                        break;
                    }
                }

            }
        }
        return returnUrl;
    }

    /**
     * 处理离线包资源
     */
    private String getOfflineUrl(String originUrl) {
        String returnUrl = "";
        if (!TextUtils.isEmpty(originUrl) && originUrl.startsWith("http")) {
            if (null == mAppConfig || !mAppConfig.isEnabled()) {
                return returnUrl;
            }
            if (isIndexFile(originUrl)) {
                //指定入口文件
                returnUrl = mAppConfig.getBasePath() + File.separator + mAppConfig.getIndexFileName();
            } else {
                String relativeUrl = "";
                if (originUrl.contains("?")) {
                    relativeUrl = originUrl.split("\\?")[0];
                } else {
                    relativeUrl = originUrl;
                }
                if (!relativeUrl.endsWith(".js")
                        && !relativeUrl.endsWith(".ico")
                        && !relativeUrl.endsWith(".css")
                        && !relativeUrl.endsWith(".png")
                        && !relativeUrl.endsWith(".jpg")
                        && !relativeUrl.endsWith(".jpeg")
                        && !relativeUrl.endsWith(".gif")
                        && !relativeUrl.endsWith(".bmp")
                        && !relativeUrl.endsWith(".ttf")
                        && !relativeUrl.endsWith(".xml")
                        && !relativeUrl.endsWith(".swf")
                        && !relativeUrl.endsWith(".html")
                        && !relativeUrl.endsWith(".text")
                        && !relativeUrl.endsWith(".conf")
                        && !relativeUrl.endsWith(".webp")) {
                    return returnUrl;
                }

                returnUrl = relativeUrl.replace(onlineHost, localHost);
            }

            // A mapped path is kept only if the file exists; otherwise the empty result sends the
            // request to the network.
            if (!TextUtils.isEmpty(returnUrl) && new File(returnUrl).exists()) {
                WebLogger.infoWithTag(TAG, "getOfflineUrl() originUrl = " + originUrl + ", returnUrl = " + returnUrl);
            } else {
                returnUrl = "";
            }
        }

        return returnUrl;
    }

    /**
     * 拦截资源
     */
    private WebResourceResponse interceptResource(String originUrl) {
        // Returns null, so the caller falls back, unless the config is enabled and the URL starts
        // with 'http'. A shared JS file wins over an offline file; if opening the shared file
        // throws, the offline lookup is still tried.
        WebResourceResponse response = null;
        do {
            boolean isIllegal = TextUtils.isEmpty(originUrl) || null == mAppConfig || !mAppConfig.isEnabled();
            if (isIllegal) break;
            boolean isHttp = originUrl.startsWith("http");
            if (!isHttp) break;

            String commonJsFile = getCommonJsFile(originUrl);
            if (!TextUtils.isEmpty(commonJsFile)) {
                try {
                    InputStream jsStream = new FileInputStream(commonJsFile);
                    response = new WebResourceResponse("text/javascript", "utf-8", jsStream);
                    break;
                } catch (Exception e) {
                    WebLogger.errorWithTag(TAG, "interceptResource() Exception : " + e.toString());
                }
            }

            String offlineUrl = getOfflineUrl(originUrl);
            if (!TextUtils.isEmpty(offlineUrl)) {
                try {
                    InputStream inputStream = null;
                    String mimeType = URLConnection.getFileNameMap().getContentTypeFor(offlineUrl);

                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "*/*";
                    }
                    inputStream = new FileInputStream(offlineUrl);
                    response = new WebResourceResponse(mimeType, "utf-8", inputStream);
                } catch (Exception e) {
                    WebLogger.errorWithTag(TAG, "interceptResource() Exception : " + e.toString());
                }
            }
        } while (false);
        return response;
    }

    /**
     * Uses a substring match, so the index URL with a query string or fragment appended still
     * counts.
     */
    private boolean isIndexFile(String url) {
        boolean result = !TextUtils.isEmpty(url) && null != mAppConfig && url.contains(mAppConfig.getIndexUrl());
        if (result) {
            WebLogger.errorWithTag(TAG, "isIndexFile() url = " + url + ", result = " + result);
        }
        return result;
    }

    /**
     * 上报到友盟
     */

    private void reportLoadResultToUmeng(String url, boolean isSuccess) {
        // Only index URLs are sent. Because the URL is then recorded, whichever of finish or error
        // arrives first decides between success and fail.
        if (null != mFailUrlList && mFailUrlList.contains(url)) {
            return;
        }
        if (null != mAppConfig && isIndexFile(url)) {
            String event = isSuccess ? "success" : "fail";
            ReportBroadcasts.sendUmengEvent("XWeb-Webview-Load", event, mAppConfig.getAppId());
            if(null != mFailUrlList){
                mFailUrlList.add(url);
            }
        }
    }

    private synchronized void reportLoadToUmeng(String url, boolean isLocal) {
        // Sends 'local' when a local file served the request and 'remote' otherwise, once per
        // index URL and only for an app id that XWebHelper accepts; WebView calls
        // shouldInterceptRequest on background threads.
        if (null != mLoadUrlList && mLoadUrlList.contains(url)) {
            return;
        }
        if (isIndexFile(url) && null != mAppConfig && XWebHelper.isValidAppId(mAppConfig.getAppId())) {
            String event = isLocal ? "local" : "remote";
            ReportBroadcasts.sendUmengEvent("XWeb-App-Entrance", event, mAppConfig.getAppId());
            if(null != mLoadUrlList){
                mLoadUrlList.add(url);
            }
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        WebLogger.errorWithTag(TAG, "onLoadResource() url = " + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // The finish goes to the listener's onPageCommitVisible, and then success is reported.
        super.onPageFinished(webView, s);
        if (null != mWebView && null != mWebView.getH5PageCallBack()) {
            mWebView.getH5PageCallBack().onPageCommitVisible(webView, s);
        }
        reportLoadResultToUmeng(s, true);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        if (null != mWebView && null != mWebView.getH5PageCallBack()) {
            mWebView.getH5PageCallBack().onPageStarted(webView, s, bitmap);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Fail is recorded before the listener sees the error, so an index URL that errors first
        // is not later sent as a success.
        WebLogger.errorWithTag(TAG, "onReceivedError() getErrorCode:" + webResourceError.getErrorCode());
        reportLoadResultToUmeng(webResourceRequest.getUrl().toString(), false);
        if (null != mWebView && null != mWebView.getH5PageCallBack()) {
            mWebView.getH5PageCallBack().onReceivedError(webView, webResourceRequest, webResourceError);
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (null != mWebView && null != mWebView.getH5PageCallBack()) {
            mWebView.getH5PageCallBack().onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
    }

    /**
     * onlineHost becomes the index URL's host plus a separator and is reset to empty unless it
     * starts with 'http'. A null config leaves the previous hosts in place.
     */
    public void setAppConfig(WebPresenter config){
        this.mAppConfig = config;

        if(null != mAppConfig){
            onlineHost = XWebHelper.getHostFromUrl(mAppConfig.getIndexUrl()) + File.separator;
            localHost = mAppConfig.getLocalPath(mContext);
            if(TextUtils.isEmpty(onlineHost) || !onlineHost.startsWith("http")){
                onlineHost = "";
            }
        }
    }

    /**
     * android 5.0以上处理离线包资源
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      WebResourceRequest webResourceRequest) {
        // On IOException the rewritten https URL is the one reported and passed to super. A
        // successful direct fetch returns before any entrance report is made.
        String url = webResourceRequest.getUrl().toString();
        WebResourceResponse webResourceResponse = interceptResource(url);
        if(null == webResourceResponse && null != url && url.startsWith("http://app.cdn.example")){
            url = url.replaceFirst("http:", "https:");
            try {
                return fetchHttpsResource(url);
            } catch (IOException e) {
            }
        }
        reportLoadToUmeng(url, null != webResourceResponse);
        return null == webResourceResponse ? super.shouldInterceptRequest(view, url) : webResourceResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView webView, String s) {
        // The listener gets two chances to claim the URL, first shouldOverrideUrl and then
        // shouldOverrideUrlLoading; if neither claims it, the base client decides.
        if (null != mWebView && null != mWebView.getH5PageCallBack()) {
            if (mWebView.getH5PageCallBack().shouldOverrideUrl(s)) {
                return true;
            }
            if (mWebView.getH5PageCallBack().shouldOverrideUrlLoading(webView, s)) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, s);
    }

    /**
     * android 小于5.0处理离线包资源
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Follows the same flow as the request-object overload, for the string-based callback.
        WebResourceResponse webResourceResponse = interceptResource(url);
        if(null == webResourceResponse && null != url && url.startsWith("http://app.cdn.example")){
            url = url.replaceFirst("http:", "https:");
            try {
                return fetchHttpsResource(url);
            } catch (IOException e) {
            }
        }

        reportLoadToUmeng(url, null != webResourceResponse);
        return null == webResourceResponse ? super.shouldInterceptRequest(view, url) : webResourceResponse;
    }
}
