/*
 * Wraps the Weibo SDK object. The constructor creates it and registers it against an Activity,
 * share chooses between the installed client and the web route, and handleResult passes a returned
 * Intent back to the SDK with the caller's callback. createWbApi does nothing once the object
 * exists, so share can call it on every send. Both senders use the activity field set by the
 * constructor, not the Activity passed to share.
 */
package com.rallerel.oversea.share.core.weibo;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import app.util7.AppInstallUtils;
import app.util7.Logger2;

public class WeiboShareHandler {
    
    final public static String TAG = "a";
    
    final static public int REQUEST_CODE = 0xd233;
    
    
    public Activity activity;
    
    public IWBAPI wbApi;
    
    public boolean registered = false;
    
    
	/**
	 * 构造方法，需要传入Activity
	 * @param act
	 */
    public WeiboShareHandler(Activity act) {
        activity = act;
        createWbApi(act);
    }
    
    /**
     * 生成WBAPI实例
     * @param act
     */
    public final void createWbApi(Activity act) {
    	// Reuse guard: once an instance exists, later calls, including the one made by share,
    	// return here.
    	if (wbApi != null) {
            Logger2.debug(TAG, "createWBAPI() mWBAPI is exist !!!");
            return;
        }
    	
        // A null or finishing Activity leaves wbApi null and registered false, which makes share
        // throw.
        if (act == null || act.isFinishing()) {
            Logger2.debug(TAG, "createWBAPI() act == null !!!");
            return;
        }

        AuthInfo authInfo = new AuthInfo(act, AppInstallUtils.getMetaDataValue("weibo.apk.key"), "https://api.weibo.com/oauth2/default.html", "all");
        /**
         * 1. 创建一个Weibo实例
         * 2. 註冊 挂载到当前activity
         */
        wbApi = WBAPIFactory.createWBAPI(act);
        wbApi.registerApp(act, authInfo);
        registered = true;
    }
    
    /**
     * 在Activity 的 onActivityResult() 中调用。
     * @param intent
     * @param callback
     */
    public void handleResult(@Nullable Intent intent, WbShareCallback callback) {
    	if (wbApi != null) {
            wbApi.doResultIntent(intent, callback);
        }
    }
    
    /**
     * 描述：是否已经安装微博客户端.
     * @return 安装返回true，未安装返回false
     */
    public boolean isWeiboInstalled() {
    	// Returns false whenever the SDK object was never created, so a failed createWbApi reads
    	// as not installed.
    	return wbApi != null && wbApi.isWBAppInstalled();
	}
    
    /**
     * 分享
     * @param msg	分享内容
     * @param logOnly	为true时只通过微博客户端分享，未安装客户端则不分享
     */
    public void share(Activity act, WeiboMultiMessage msg, boolean logOnly) {
        createWbApi(act);
        if (!registered)
            throw new RuntimeException("please call WbShareHandler.registerApp(),before "
                    + "use share function");
        
        // Routing: when Weibo is installed the message goes to the client whatever logOnly is.
        // When it is not installed and logOnly is false it goes to the web. When it is not
        // installed and logOnly is true nothing is sent and the method returns quietly.
        if (isWeiboInstalled() || !logOnly) {
            if (!logOnly && !isWeiboInstalled()) {
                sendMessageToWeb(msg);
            } else {
                sendMessageToClient(msg);
            }
        }
    }
    
    /**
     * 描述：通过微博客户端发送微博消息
     * @param msg	分享内容
     */
    public final void sendMessageToClient(final WeiboMultiMessage msg) {
    	if (msg == null) {
            return;
        }

        if (wbApi != null) {
            // Both senders skip a null message or a missing SDK object without any error. The
            // boolean selects the client or non-client route, as the method descriptions state.
            wbApi.shareMessage(activity, msg, true);
        }
    }
    
    /**
     * 描述：不通过微博客户端发送微博消息
     * @param msg	分享内容
     */
    public final void sendMessageToWeb(final WeiboMultiMessage msg) {
    	if (msg == null) {
            return;
        }

        if (wbApi != null) {
            wbApi.shareMessage(activity, msg, false);
        }
    }

}
