/*
 * Base for APIs that need only a Context, with the same main-thread Handler and empty lifecycle
 * hooks as BaseApi. It does not extend BaseApi, so JsApiManager.loadApis skips its instances.
 */
package com.rallerel.oversea.xweb.jsapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseServerApi implements IApi {

    protected static final String TAG = "BaseServerApi";
    protected static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private Context mContext;

    public Context getContext() {
        return mContext;
    }
    public void setParam(Context context){
        mContext=context;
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
