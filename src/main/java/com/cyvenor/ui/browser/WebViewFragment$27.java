/*
 * Reacts to events from the H5 web view on behalf of the owning fragment. It updates the title
 * bar, the no-network view and the web layout, handles activity results for requests 200 to 202,
 * decides how non-web links are opened, and records load timings and page views. Many handlers do
 * nothing once isPageInvalid() is true. onPageStarted and onPageFinished share pageStartTimes to
 * time each load, and they pair image blocking with unblocking. The error callbacks set
 * isOpenedByPage; onPageFinished reads that flag to keep the error view up, and onPageStarted
 * clears it.
 */
package com.cyvenor.ui.browser;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.h5.H5JsCallback;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.callback.H5Callback2;
import com.rallerel.imgo.net.FeedHelperRegistry;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.MpdtReporter;
import com.rallerel.player.utils.statistics.TimeStatistics;
import route.Router.RouterBuilder;
import com.teltenix.R;
import json.JsonUtils;
import com.cyvenor.personalcenter.vip.VipUtil;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.VodPvLob;
import com.cyvenor.ui.answer.data.AnswerDataManager;
import com.cyvenor.ui.channel.colum.WebViewStayTimeReporter;

import java.util.HashMap;
import java.util.Map;

class WebViewFragment$27 extends H5Callback2 {
    final /* synthetic */ WebViewFragment this$0;
    // Start time of each page load, keyed by URL
    private Map<String, Long> pageStartTimes = new HashMap<>();

    WebViewFragment$27(WebViewFragment webViewFragment) {
        this.this$0 = webViewFragment;
    }

    /**
     * The title is applied only when it is non-empty and a title bar exists. The icon then shows
     * back when the WebView can go back, and close otherwise.
     */
    @Override
    public void onWebTitle(@Nullable String title) {
        if (!this.this$0.isPageInvalid()) {
            if (this.this$0.titleBar != null && !TextUtils.isEmpty(title)) {
                LogUtil.info("WebViewFragment", "onTitle title:" + title);
                this.this$0.titleBar.setTitleText(title);
                if (this.this$0.webView.canGoBack()) {
                    this.this$0.titleBar.showBackIcon();
                } else {
                    this.this$0.titleBar.showCloseIcon();
                }
            }
        }
    }

    /**
     * The flag stored here is read by onPageFinished and onReceivedError, which leave the title
     * bar hidden while it is true.
     */
    @Override
    public void onHideNavBar(boolean hide) {
        super.onHideNavBar(hide);
        if (!this.this$0.isPageInvalid()) {
            this.this$0.forceHideTitleBar = hide;
        }
    }

    /**
     * After the base handling, the full-screen state is kept in needRestoreBars.
     */
    @Override
    public void onFullScreen(boolean isFull) {
        super.onFullScreen(isFull);
        if (!this.this$0.isPageInvalid()) {
            this.this$0.needRestoreBars = isFull;
        }
    }

    /**
     * Acts only on RESULT_OK (-1) with a live page and a WebView; any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isBindedActivity) {
        if (!this.this$0.isPageInvalid() && resultCode == -1 && this.this$0.webView != null) {
            switch (requestCode) {
                case 200:
                    // For request 200, a pending payment flag takes the result: the flag is
                    // cleared and nothing else runs. Success is checked first, so when both flags
                    // are set only the success flag is cleared.
                    if (!this.this$0.webView.paySuccessPending) {
                        if (this.this$0.webView.payFailPending) {
                            this.this$0.webView.payFailPending = false;
                            return;
                        }
                        LogUtil.debug("WebActivity", "onActivityResult");
                        boolean consume = false;
                        // When the user is logged in, the page was opened from the player and the
                        // result reached the bound activity, OK is passed on and the page closes,
                        // skipping the updates below.
                        if (UserManager.isLogin() && this.this$0.isFromPlayer() && isBindedActivity) {
                            this.this$0.activity.setResult(-1);
                            this.this$0.closeWebPage();
                            consume = true;
                        }
                        if (!consume) {
                            ImgoWebView.sWebDebug = true;
                            UserInfo userInfo = UserManager.getInstance().getUserInfo();
                            H5JsCallback loginCallBackFun = this.this$0.webView.getLoginCallBackFun();
                            // A registered login callback receives the user info as JSON, or null
                            // when there is no user, and takes precedence over rewriting the URL.
                            if (loginCallBackFun != null) {
                                String json = null;
                                if (userInfo != null) {
                                    json = JsonUtils.toJson((Object) userInfo);
                                }
                                loginCallBackFun.onCallback(json);
                                return;
                            }
                            // Without a callback, every ticket value in the current URL is
                            // replaced. For example, ticket=old&x=1 becomes ticket=t9&x=1 for
                            // ticket t9, or ticket=null&x=1 with no user, because null is
                            // concatenated as text.
                            String url = this.this$0.webView.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                if (userInfo == null) {
                                    url = url.replaceAll("(ticket=[^&]*)", "ticket=" + null);
                                } else {
                                    url = url.replaceAll("(ticket=[^&]*)", "ticket=" + userInfo.ticket);
                                }
                                this.this$0.webView.clearHistory();
                                this.this$0.setUrl(url);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    this.this$0.webView.paySuccessPending = false;
                    return;
                // Request 201 reloads the current page, and 202 hands the returned intent to the
                // WebView.
                case 201:
                    this.this$0.webView.reload();
                    return;
                case 202:
                    this.this$0.webView.applyIntentParams(data);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Each close path notifies the close callback, when one is set, through its own method and
     * then asks the fragment to close.
     */
    @Override
    public void onCloseH5() {
        if (this.this$0.closeH5Callback != null) {
            this.this$0.closeH5Callback.onCloseH5();
        }
        this.this$0.requestClose();
    }

    @Override
    public void closeEntrance() {
        if (this.this$0.closeH5Callback != null) {
            this.this$0.closeH5Callback.closeEntrance();
        }
        this.this$0.requestClose();
    }

    @Override
    public boolean isHalfScreen() {
        return this.this$0.isHalfScreen;
    }

    /**
     * The checks run in order. An invalid page gets false, every URL gets true once
     * isExternalOpened is set, schema URLs go to the router as schema_url, and URLs that
     * StringUtil2.isHttpUrl accepts get false. Any other URL is handled below according to isAd.
     */
    @Override
    public boolean shouldInterceptUrl(final String url) {
        if (this.this$0.isPageInvalid()) {
            return false;
        }
        if (this.this$0.isExternalOpened) {
            return true;
        }
        if (StringUtil2.isSchemaUrl(url)) {
            new RouterBuilder().withPath("/mgtv/ImgoOpenActivity").withParam("schema_url", url).build().navigateFrom(this.this$0.activity);
            return true;
        } else if (StringUtil2.isHttpUrl(url)) {
            return false;
        } else {
            // On non-ad pages, any other link is opened at once through IntentUtils.openUrl and
            // reported as handled.
            if (!this.this$0.isAd) {
                // Alipay start links also close the page when hasAlipaySign() is true.
                if (url.startsWith("alipays://platformapi/startapp?")) {
                    try {
                        IntentUtils.openUrl(this.this$0.activity, url);
                        if (this.this$0.hasAlipaySign()) {
                            this.this$0.closeWebPage();
                        }
                        return true;
                    } catch (Exception e) {
                        // Alipay app not available: fall back to the web download page
                        String[] realUrl = url.split("&url=");
                        if (realUrl.length > 1) {
                            this.this$0.url = "http://d.alipay.com/i/index.htm?iframeSrc=" + realUrl[1];
                        } else {
                            this.this$0.url = "http://d.alipay.com/i/index.htm?iframeSrc=";
                        }
                        return false;
                    }
                }
                IntentUtils.openUrl(this.this$0.activity, url);
                return true;
            }
            // Ad pages only open links that some app resolves; with no match the URL is still
            // reported as handled and nothing opens.
            final ResolveInfo resolveInfo = IntentUtils.queryResolveInfo(url);
            if (resolveInfo != null) {
                // awayAppType 1 opens the app without asking, and inside MainActivity it also
                // notifies the callback and closes the H5 page.
                if (this.this$0.awayAppType == 1) {
                    IntentUtils.startViewIntent(this.this$0.activity, resolveInfo, url);
                    if (this.this$0.getActivity() instanceof MainActivity) {
                        if (this.this$0.closeH5Callback != null) {
                            this.this$0.closeH5Callback.onCloseH5();
                        }
                        this.this$0.requestClose();
                    }
                    return true;
                }
                try {
                    // Any earlier dialog is dismissed before the field is replaced, so only the
                    // newest confirmation is shown. Confirming opens the resolved app, and
                    // cancelling only dismisses the dialog.
                    DialogUtils.dismissDialog(this.this$0.commonDialog);
                    this.this$0.commonDialog = new CommonDialog(this.this$0.activity);
                    this.this$0.commonDialog.setContent((CharSequence) this.this$0.getString(R.string.confim_leave_mgtv)).setLeftButton(R.string.me_setting_confirm_dialog_btn_cancel).setRightButton(R.string.reboot_app_dlg_btn_ok).setCancelable(true).setOutsideCancelable(true).setButtonListener(new CommonDialog.DialogButtonListener(this.this$0.commonDialog) {
                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            WebViewFragment$27.this.this$0.commonDialog.dismiss();
                            IntentUtils.startViewIntent(WebViewFragment$27.this.this$0.activity, resolveInfo, url);
                        }

                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            WebViewFragment$27.this.this$0.commonDialog.dismiss();
                        }
                    });
                    this.this$0.commonDialog.showDialog();
                    return true;
                } catch (Exception e2) {
                    // If building or showing the dialog throws, the URL is reported as not
                    // handled.
                    e2.printStackTrace();
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Blocks network images until onPageFinished unblocks them, and records the start time of each
     * non-empty URL; a repeated URL overwrites its earlier time.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!this.this$0.isPageInvalid()) {
            this.this$0.webView.getSettings().setBlockNetworkImage(true);
            if (!TextUtils.isEmpty(url)) {
                this.pageStartTimes.put(url, System.currentTimeMillis());
                if (this.this$0.stayTimeReporter == null) {
                    this.this$0.stayTimeReporter = new WebViewStayTimeReporter();
                }
                // Entries are never removed, so once two distinct URLs have started, stay time is
                // posted on every start; the first page alone posts nothing.
                if (this.pageStartTimes.size() > 1) {
                    this.this$0.stayTimeReporter.postStayTime();
                }
            }
            LogUtil.info("WebViewFragment", "onPageStarted loadUrl:" + url + " isBackKeyEvent:" + this.this$0.isPendingLoad);
            String intentUrl = this.this$0.activity.getIntent().getStringExtra("url");
            // A pending load whose intent targets the answer index page closes the page when the
            // started URL is not part of the intent URL. The pending flag is cleared after every
            // start either way.
            if (this.this$0.isPendingLoad && !TextUtils.isEmpty(intentUrl) && intentUrl.contains("https://app.video.example/answer/index.html") && !intentUrl.contains(url)) {
                this.this$0.isPendingLoad = false;
                this.this$0.closeWebPage();
            }
            this.this$0.isPendingLoad = false;
            // Answer pages are reported as page views, with cid added only when cntp is
            // ch_channel. The URL is non-empty here, so the event name depends only on whether it
            // contains the VIP path.
            if (!TextUtils.isEmpty(url) && url.contains("https://app.video.example/answer")) {
                MpdtReporter.reportPage(this.this$0.getChannelId(), url);
                VodPvLob lob = new VodPvLob();
                lob.cpid = url;
                if (TextUtils.equals(ReportManager.getInstance().cntp, "ch_channel")) {
                    lob.cid = GlobalConfig3.getInstance().cid;
                }
                if (TextUtils.isEmpty(url) || !url.contains(VipUtil.getVipPath())) {
                    ReportManager.getInstance().reportPv("qt_webview", lob);
                } else {
                    ReportManager.getInstance().reportPv("qt_webviewOpenVip", lob);
                }
            }
            // Clearing the error flag at each start keeps a flag set before this load from
            // reaching this load's onPageFinished.
            this.this$0.isOpenedByPage = false;
            if (!TextUtils.isEmpty(url) && (url.contains("https://app.video.example/answer/index.html") || url.contains("https://app.video.example/answer/pk.html"))) {
                AnswerDataManager.getInstance().refresh();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!this.this$0.isPageInvalid()) {
            this.this$0.webView.getSettings().setBlockNetworkImage(false);
            // Load time is the gap from the matching start: a start at 1000 ms and a finish at
            // 1450 ms records 450. Nothing is recorded when the URL has no start entry or the gap
            // is not positive.
            Long startTime = this.pageStartTimes.get(url);
            int costInMillis;
            if (startTime != null) {
                costInMillis = (int) (System.currentTimeMillis() - startTime);
                if (costInMillis > 0) {
                    TimeStatistics.recordTime("H5-Consume", costInMillis);
                    // The success result is recorded only once, because loadStartTime is then set
                    // to -1.
                    if (this.this$0.loadStartTime != -1L) {
                        TimeStatistics.recordResult("success", costInMillis);
                        this.this$0.loadStartTime = -1L;
                    }
                }
            }
            if (this.this$0.stayTimeReporter != null) {
                this.this$0.stayTimeReporter.refreshStayTimeData(url, "", System.currentTimeMillis());
            }
            LogUtil.info("WebViewFragment", "onPageFinished mLoadError:" + this.this$0.isOpenedByPage + "  loadUrl:" + url);
            this.this$0.pendingUrl = url;
            // An error flagged during the load keeps the no-network view visible (0) and the web
            // layout gone (8), shows the title bar unless it is forced hidden, and clears the
            // flag. Otherwise the web layout is restored.
            if (this.this$0.isOpenedByPage) {
                this.this$0.isOpenedByPage = false;
                this.this$0.mNoNetwork.setVisibility(0);
                this.this$0.webViewLayout.setVisibility(8);
                if (!this.this$0.forceHideTitleBar) {
                    this.this$0.titleBar.setVisibility(0);
                    return;
                }
                return;
            }
            this.this$0.mNoNetwork.setVisibility(8);
            this.this$0.webViewLayout.setVisibility(0);
        }
    }

    /**
     * Only an HTTP error on a request whose URL text equals the fragment's url switches to the
     * error view; errors on other requests are only logged. This handler skips the isPageInvalid()
     * check.
     */
    @Override
    @RequiresApi(api = 21)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        LogUtil.info("WebViewFragment", "onReceivedHttpError getStatusCode:" + errorResponse.getStatusCode());
        if (request != null && request.getUrl() != null && TextUtils.equals(request.getUrl().toString(), this.this$0.url)) {
            this.this$0.isOpenedByPage = true;
            this.this$0.mNoNetwork.setVisibility(0);
            this.this$0.webViewLayout.setVisibility(8);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (!this.this$0.isPageInvalid()) {
            LogUtil.info("WebViewFragment", "onReceivedError errorCode:" + errorCode + " failingUrl:" + failingUrl);
            LogUtil.info("WebViewFragment", "onReceivedError errorCode:" + errorCode + " loadUrl:" + this.this$0.url);
            // The title bar reappears unless it is forced hidden, but the error view replaces the
            // page only when the network type is 2.
            if (!this.this$0.forceHideTitleBar && this.this$0.titleBar.getVisibility() != 0) {
                this.this$0.titleBar.setVisibility(0);
            }
            if (FeedHelperRegistry.getNetworkType() == 2) {
                this.this$0.isOpenedByPage = true;
                this.this$0.mNoNetwork.setVisibility(0);
                this.this$0.webViewLayout.setVisibility(8);
            }
        }
    }

    /**
     * After the base handling, the stay time for the new URL is reported with 0.
     */
    @Override
    public void onOverrideUrl(@NonNull WebView view, String url) {
        super.onOverrideUrl(view, url);
        this.this$0.reportStayTime(url, 0L);
    }
}
