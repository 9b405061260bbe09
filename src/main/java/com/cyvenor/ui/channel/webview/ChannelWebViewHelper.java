/*
 * Creates the channel page web view, wires in the lifecycle callback, and installs the view as the
 * content of the pull-to-refresh layout, removing earlier content but keeping MGRefreshInternal
 * children. Later load, reload, resume and teardown calls are forwarded to that view. If building
 * the view throws, webView stays null and every public method does nothing.
 */
package com.cyvenor.ui.channel.webview;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.h5.ImgoWebView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.selected.ChannelIndexFragment;
import com.cyvenor.widget.refresh.MGRefreshInternal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChannelWebViewHelper {

    /**
     * Not final because initWebView assigns it; null when construction failed.
     */
    private ImgoWebView webView;
    private final ChannelIndexFragment fragment;
    private final View hostView;
    private final SmartRefreshLayout refreshLayout;

    public ChannelWebViewHelper(@NonNull SmartRefreshLayout layout, @NonNull View hostView,
                                @NonNull ChannelIndexFragment fragment) {
        this.refreshLayout = layout;
        this.fragment = fragment;
        this.hostView = hostView;
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @WithTryCatchRuntime
    private void initWebView() {
        try {
            webView = new ImgoWebView(fragment.getActivity(),
                    new ImgoWebView.ChromeClientCallBack(){
                        // Both dialog callbacks return false.
                        @Override
                        public boolean onJsAlert(WebView view, String url, String message, com.rallerel.imgo.h5.JsResult result) {
                            return false;
                        }

                        @Override
                        public boolean onJsConfirm(WebView view, String url, String message, com.rallerel.imgo.h5.JsResult result) {
                            return false;
                        }
                    }
            );
            webView.setActivity(fragment.getActivity());
            webView.setCurrentCpn("1");
            // hostView doubles as the error view that the callback shows once its retries and the
            // archive fallback have run out.
            webView.setH5LifeCycleCallback(new ChannelH5LifeCycleClientCallBack(hostView, fragment));
            webView.setAllowTouchComity(fragment.isAllowTouchComity());
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                // Needed for the callback to open its saved archive through a file URL.
                webSettings.setAllowFileAccess(true);
                webSettings.setJavaScriptEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here leaves the layout's existing children untouched.
            return;
        }
        // 清除其他webview
        for (int i = refreshLayout.getChildCount() - 1; i >= 0; --i) {
            View child = refreshLayout.getChildAt(i);
            if (child != null && !(child instanceof MGRefreshInternal)) {
                refreshLayout.removeView(child);
            }
        }
        // 添加webview为刷新内容
        refreshLayout.setRefreshContent(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @WithTryCatchRuntime
    public void loadH5Url(String url) {
        if (webView == null) {
            return;
        }
        webView.loadUrl(url);
    }


    @WithTryCatchRuntime
    public void destory() {
        if (webView != null) {
            webView.initJoinPoints();
        }
    }

    /**
     * true forwards a become-active notice and false a background notice; nothing happens without
     * a web view.
     */
    public void setResumed(boolean resumed) {
        if (webView != null) {
            if (resumed) {
                webView.notifyBecomeActive();
            } else {
                webView.notifyEnterBackground();
            }
        }
    }

    @WithTryCatchRuntime
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }
}
