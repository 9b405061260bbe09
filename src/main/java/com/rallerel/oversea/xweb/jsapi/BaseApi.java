/*
 * Abstract base for JS-callable APIs that need UI access. It holds the Context, Activity, Fragment
 * and XWebView that JsApiManager injects, and gives empty defaults for the IApi lifecycle hooks,
 * so subclasses only supply apis() and invoke(). JsApiManager.loadApis calls the three-argument
 * setParam, and the web view arrives later through setWebView; until then getWebView returns null.
 */
package com.rallerel.oversea.xweb.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.rallerel.oversea.xweb.web.XWebView;

public abstract class BaseApi implements IApi {
    protected static final String TAG = "BaseApi";
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whatever thread
     * invoke was called on.
     */
    protected static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private XWebView mWebView;

    public Activity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mContext;
    }
    public Fragment getFragment() {
        return mFragment;
    }

    public XWebView getWebView() {
        return mWebView;
    }

    public void setParam(Context context,Activity activity,Fragment fragment,XWebView webView){
        mContext=context;
        mActivity=activity;
        mFragment=fragment;
        mWebView=webView;
    }

    public void setWebView(XWebView webView){
        mWebView=webView;
    }

    /**
     * Leaves mWebView untouched, so a web view set earlier is kept.
     */
    public void setParam(Context context,Activity activity,Fragment fragment){
        mContext=context;
        mActivity=activity;
        mFragment=fragment;
    }




    @Override
    public void onCreate() {
        // 提供方法给业务作为扩展，当前阶段无动作
    }

    @Override
    public void onDestroy() {
        // 提供方法给业务作为扩展，当前阶段无动作
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, JsApiCallback callback) {
        // 提供方法给业务作为扩展，当前阶段无动作
    }
}
