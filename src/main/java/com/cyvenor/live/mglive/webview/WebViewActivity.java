/*
 * Shows an H5 page in a BridgeWebView and links it with native screens in both directions.
 * onCreate reads the url and title extras. Live-schema URLs are handed to SchemaManager and the
 * activity closes before any WebView is set up. Other URLs are loaded after WebViewUtil wires the
 * view, and WebViewUtil then reports page events back through the IWebViewCallBack methods here.
 * Login changes, results from launched activities, chosen images and reactivation intents are
 * pushed into the page through named callHandler calls. The page can take over one back press
 * through setIsDisableBack.
 */
package com.cyvenor.live.mglive.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.view.BasePickerView;
import json.JsonUtils;
import com.cyvenor.live.R;
import com.cyvenor.live.mglive.h5.jsbridge.BridgeWebView;
import com.cyvenor.live.mglive.request.RebuildRquestManager;
import com.cyvenor.live.mglive.share.ShareProxy;
import com.cyvenor.live.mglive.upload.UploadFile;
import com.cyvenor.live.mglive.upload.pic.PicChooserResult;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.thread.BaseWeakReference;
import com.cyvenor.live.tools.user.login.ILoginObserver;
import com.cyvenor.live.tools.user.login.LoginObserverManager;
import com.cyvenor.live.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webView页面
 */
@Route(path = "/mglive/webview")
public class WebViewActivity extends AppBaseActivity implements WebViewUtil.IWebViewCallBack {

    // 启动其他Activity回调
    public static final int RESULT_LOGIN = 10; // 成功拉起登陆页面
    /**
     * onActivityResult compares these with the resultCode set by the launched activity, not with
     * the requestCode.
     */
    public static final int RESULT_UPLOADVIDEO = 11; // 成功拉起上传视频的任务
    public static final int RESULT_INDEN = 12; // 身份认证结果
    public static final int RESULT_UPLOAD_IMG_FOR_H5 = 100;// 是H5请求照片成功
    public static final int RESULT_BIND_MOBILE = 22; //绑定手机

    /**
     * Intent extras read by handleIntent; onNewIntent reads KEY_URL again.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    private String mUrl;
    private String mTitle;
    private BridgeWebView mWebview;
    /**
     * Set by a toolbar refresh. Together with mSetTitleNum, onReceivedTitle uses it to skip the
     * first title reported soon after a reload.
     */
    private long mrefreshTime = 0;
    private int mSetTitleNum = 0;
    /**
     * When true, the next back key or toolbar back calls the page handler named by
     * mJsonCommandName instead of navigating, and the flag then resets.
     */
    private boolean mIsDisableBack;
    private boolean mIsDisableRefresh;
    private String mJsonCommandName;
    /**
     * Kept so onDestroy can unregister the same observer instance.
     */
    private InnerILoginObserver mObserver;
    private ShareProxy mShareProxy;
    private BasePickerView mPvCity;
    private BasePickerView mDate;

    /**
     * Both login notifications call the page's "loginSuccess" handler, passing the string "true"
     * or "false" rather than a boolean.
     */
    private void notifyLogin() {
        mWebview.callHandler("loginSuccess", "true", null);
    }

    private void notifyloginOut() {
        mWebview.callHandler("loginSuccess", "false", null);
    }


    /**
     * 页面打开方法
     *
     * @param context
     * @param title   web页标题
     * @param url     web页路径
     */
    public static void start(Context context, String title, String url) {
        // The URL goes through checkWebViewHttp before routing; the page opens through the router
        // path declared on this class.
        RouterNavigation.navigationWebActivity(RebuildRquestManager.getInstance().checkWebViewHttp(url), title);
    }


    public BasePickerView getCityView() {
        return mPvCity;
    }

    public BasePickerView getDateView() {
        return mDate;
    }

    /**
     * Gives the page one back press: the next press calls the jsonCommandName handler and then
     * normal back handling returns.
     */
    public void setIsDisableBack(boolean isDisableBack, String jsonCommandName) {
        mIsDisableBack = isDisableBack;
        mJsonCommandName = jsonCommandName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The observer reaches the activity only through getTarget and checks for null, so a login
        // event after the activity is gone is dropped.
        mObserver = new InnerILoginObserver(this);
        LoginObserverManager.getInstance().register(mObserver);
        setContentView(R.layout.activity_common_web_view);
        // Must run before setTitle and the URL check below, because it fills mTitle and mUrl.
        handleIntent();

        mShareProxy = new ShareProxy(this);

        setTitle(mTitle);
        setRightImageBtnText(R.drawable.refresh);

        // Schema URLs are never loaded. Finishing here, before initView, leaves mWebview null,
        // which the null checks in onDestroy, onResume and onPause allow for.
        if (mUrl != null && (mUrl.startsWith("mglive") || mUrl.startsWith(SchemaConstants.LIVE_CUSTOM_URL))) {
            SchemaManager.getInstance().jumpToActivity(this, mUrl, true);
            finish();
            return;
        }

        initView();
        mWebview.loadUrl(mUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            String url = intent.getStringExtra(KEY_URL);
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // Only URLs whose host is "reactive_webview" are forwarded, as {"url": "<url>"} to the
            // page's "reActive" handler. Other URLs are ignored, and the page is not reloaded.
            if (TextUtils.equals(host, "reactive_webview")) {
                JSONObject jsobj = new JSONObject();
                try {
                    jsobj.put("url", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mWebview.callHandler("reActive", jsobj.toString(), null);
            }
        }

    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A value already present is kept; only empty fields are filled from the intent.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = intent.getStringExtra(KEY_URL);
        }

        if (TextUtils.isEmpty(mTitle)) {
            mTitle = intent.getStringExtra(KEY_TITLE);
        }
    }


    /**
     * 初始化webview
     */
    private void initView() {
        setRightImageBtnText(R.drawable.refresh);
        mWebview = (BridgeWebView) findViewById(R.id.webview);
        if (mUrl == null || "".equals(mUrl)) {
            finish();
        }
        // mShareProxy must exist before registerFun, which is why onCreate creates it before
        // calling initView.
        WebViewUtil.initWebView(mWebview, this, this);
        WebViewUtil.registerFun(this, mWebview, mShareProxy, this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the observer first so no login callback reaches the page while it is being
        // destroyed.
        LoginObserverManager.getInstance().unRegister(mObserver);
        WebViewUtil.stopWebviewService(this);
        if (mWebview != null) {
            mWebview.removeAllViews();
            mWebview.destroy();
            destroyChromeThread();
        }
        super.onDestroy();
    }

    /**
     * Walks up to the root thread group, lists every active thread and interrupts, at minimum
     * priority, those whose name starts with "Chrome_". An exception on one thread is logged and
     * the loop continues with the rest.
     */
    private void destroyChromeThread() {
        // get current thread group
        Thread currentThread = Thread.currentThread();
        ThreadGroup rootGroup = currentThread.getThreadGroup();
        ThreadGroup group = rootGroup;
        while (group != null) {
            rootGroup = group;
            group = rootGroup.getParent();
        }
        // active thread count
        int estimate = rootGroup.activeCount();
        // copy thread to an array
        Thread[] threads = new Thread[estimate * 2];
        int count = rootGroup.enumerate(threads);
        // Copying only count entries keeps null slots out of the loop below.
        Thread[] slimThreads = new Thread[count];
        System.arraycopy(threads, 0, slimThreads, 0, count);
        // destroy chrome threads
        for (Thread tmp : slimThreads) {
            String name = tmp.getName();
            if (!TextUtils.isEmpty(name)) {
                if (name.startsWith("Chrome_")) {
                    try {
                        tmp.setPriority(Thread.MIN_PRIORITY);
                        tmp.interrupt();
                    } catch (Exception e) {
                        Logger.d("" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * activity 的返回结果 直接返回给前端
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any exception while building or sending a result is printed and swallowed, so a
        // malformed extra cannot crash the activity.
        try {
            // Sends {"result","id","type":1} to "uploadCallback". For example, extras "true" and
            // "42" become {"result":"true","id":"42","type":1}; with no intent the values are
            // "false" and "".
            if (resultCode == RESULT_UPLOADVIDEO) {

                String result = "false";
                String id = "";

                if (intent != null) {
                    result = intent.getStringExtra("return");
                    id = intent.getStringExtra("id");
                }
                com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
                obj.put("result", result);
                obj.put("id", id);
                obj.put("type", 1);
                String json = obj.toJSONString();
                Log.i("MGActivity", json);
                mWebview.callHandler("uploadCallback", json, null);
            } else if (resultCode == RESULT_INDEN) {
                String result = "false";
                if (intent != null) {
                    result = intent.getStringExtra("result");
                }
                com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
                obj.put("result", result);
                String json = obj.toJSONString();
                Log.i("MGActivity", json);
                mWebview.callHandler("identifyCallback", json, null);
            } else if (resultCode == RESULT_BIND_MOBILE) {
                String result = "false";
                if (intent != null) {
                    result = intent.getStringExtra("result");
                }
                mWebview.callHandler("bindMobileCallback", result, null);
            } else if (resultCode == RESULT_UPLOAD_IMG_FOR_H5) {
                com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();

                obj.put("result", intent != null ? intent.getStringExtra("images") : null);
                obj.put("type", 2);
                String json = obj.toJSONString();
                mWebview.callHandler("uploadCallback", json, null);
            }else  if(resultCode == 101){

                ArrayList<String> urls = new ArrayList<>();
                if(intent != null) {
                    String pic = intent.getStringExtra("result");
                    if(TextUtils.isEmpty(pic)){
                        ArrayList<String> pics = intent.getStringArrayListExtra("resultList");
                        urls.addAll(pics);
                    }else{
                        urls.add(pic);
                    }
                }

                if(!urls.isEmpty()){
                    UploadFile uploadFile = new UploadFile(this, mWebview, 1);
                    uploadFile.uploadFiles(urls, true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebview != null) {
            mWebview.onResume();

            // The chosen list is serialised first and then wrapped, so "localIds" holds a JSON
            // string rather than an array. Clearing afterwards delivers each result once.
            if(PicChooserResult.getInstance().hasBeenSetResult()){
                String str = JsonUtils.toJson(PicChooserResult.getInstance().getResult());
                Map<String, String> params = new HashMap<>();
                params.put("localIds", str);
                String localIds = JsonUtils.toJson(params);
                mWebview.callHandler("chooseImageCallback", localIds, null);
                PicChooserResult.getInstance().clear();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebview != null) {
            mWebview.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. In normal mode it steps back through WebView history
        // and finishes only when there is none.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!mIsDisableBack) {
                if (mWebview != null && mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }
            } else {
                mWebview.callHandler(mJsonCommandName, null, null);
                mIsDisableBack = false;
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Applies only when no title came from the intent. After a refresh, a title within 1500 ms
        // is skipped and the second is applied. For example, a reload at t, a title at t+300
        // (count 1, skipped), then one at t+600 (count 2, shown, counters reset). When
        // mrefreshTime is 0 the difference is large, so the title is shown at once.
        if (StringUtil.isNullorEmpty(mTitle)) {
            if (System.currentTimeMillis() - mrefreshTime < 1500) {
                mSetTitleNum++;
                if (mSetTitleNum >= 2) {
                    setTitle(title);
                    mSetTitleNum = 0;
                    mrefreshTime = 0;
                }
            } else {
                setTitle(title);
                mSetTitleNum = 0;
                mrefreshTime = 0;
            }
        }
    }

    /**
     * Network callbacks do nothing here, and parser returns null.
     */
    @Override
    public void onFailure(RespResult respResult, MaxException exception) {
    }

    @Override
    public void onSuccess(RespResult respResult, ResultModel resultModel) {
    }

    @Override
    public void onSuccessInError(RespResult respResult, ResultModel resultModel) {
    }

    @Override
    public Object parser(String content, ResultModel mode) throws MaxException {
        return null;
    }

    /**
     * Returning true stops the WebView from loading the URL. This happens for null input and for
     * live schemas; if SchemaManager cannot handle a schema, the activity closes. Other URLs
     * return false and load normally.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || view == null) {
            return true;
        } else {
            Log.i("MGActivity", "url---->" + url);
            if (url.startsWith(SchemaConstants.LIVE_CUSTOM_URL) || url.startsWith("mglive")) {
                if (!SchemaManager.getInstance().jumpToActivity(this, url, true)) {
                    finish();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /**
     * Downloads are handed to whatever app resolves ACTION_VIEW for the URL, not handled inside
     * the WebView.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // 使用系统浏览器下载
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Only sends users who are not logged in to the login screen; for a logged-in user it does
     * nothing.
     */
    @Override
    public void btnApply() {
        if (!isLogin()) {
            RouterNavigation.navigationLoginActivity();
            return;
        }
    }

    public void setRefreshHide(boolean isHide) {
        setRightImgBtnHide(isHide);
    }

    /**
     * Records the refresh time before reloading so onReceivedTitle can apply its 1500 ms window.
     */
    @Override
    public void onRightImgBtnClick() {
        if (!mIsDisableRefresh) {
            mrefreshTime = System.currentTimeMillis();
            mWebview.reload();
        }
    }

    @Override
    public void onRightBtnClick() {

    }

    /**
     * Matches the back key's page-controlled mode, but the normal path calls onBackPressed instead
     * of stepping through WebView history.
     */
    @Override
    public void onBackClick() {
        if (!mIsDisableBack) {
            onBackPressed();
        } else {
            mWebview.callHandler(mJsonCommandName, null, null);
            mIsDisableBack = false;
        }
    }

    /**
     * Forwards login and logout to the activity while it is still reachable; VIP changes are
     * ignored.
     */
    private static class InnerILoginObserver extends BaseWeakReference<WebViewActivity> implements ILoginObserver {

        public InnerILoginObserver(WebViewActivity target) {
            super(target);
        }

        @Override
        public void notifyLogin() {
            WebViewActivity activity = getTarget();
            if (activity != null) {
                activity.notifyLogin();
            }
        }

        @Override
        public void notifyLoginOut() {
            WebViewActivity activity = getTarget();
            if (activity != null) {
                activity.notifyloginOut();
            }
        }

        @Override
        public void notifyVip() {

        }
    }
}
