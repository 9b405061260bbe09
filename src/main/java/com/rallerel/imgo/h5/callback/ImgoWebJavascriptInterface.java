/*
 * Declares the contract for the JavaScript bridge used with ImgoWebView: lifecycle hooks such as
 * init with the view, destroy, background and foreground changes, video pause and activity
 * results, plus the calls a page can make. Most page calls take either a params string or a
 * callback string, and the two callback overloads deliver a result as a plain string or as a Gson
 * JsonObject.
 */
package com.rallerel.imgo.h5.callback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.rallerel.imgo.h5.ImgoWebView;
import com.mg.mgdc.interfaces.JsonInterface;

public interface ImgoWebJavascriptInterface extends JsonInterface {

    /**
     * Hands the bridge the view it works with; apart from registerHandler, no other method
     * receives a view.
     */
    void init(ImgoWebView mWebView);

    void destroy();

    void handleWebViewEnterBackground();

    void handleWebViewBecomeActive();

    void handleWebViewVideoPause();

    void handleCloseWebview();

    void registerHandler(String method, ImgoWebView webView);

    /**
     * Mirrors the parameters of Activity.onActivityResult, so those arguments can be forwarded
     * unchanged.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);


    /**
     * Both the function name and the argument are marked nullable, so implementations must cope
     * with either being absent.
     */
    void callback(@Nullable String functionName, @Nullable String arg);

    void callback(@Nullable String functionName, @Nullable JsonObject arg);

    void sendToClipboard(@Nullable String content);

    void handleVoteNum(@Nullable String arg);
    void handleShowShareMenusCallback(String arg, int shareType);

    void invokeH5Callback();

    void handleFetchZLComment(String callback);






    //---------------------------------------------------------------------------------交互方法
    void getUserInfo(@Nullable String callback);

    void getDeviceInfo(@Nullable String callback);
    void getNetworkType(@Nullable String callback);
    void getReportInfo(@Nullable String callback);

    void showShare(String params);
    void showShareMenus(String params);
    void shareTo(String params);

    void closeWebView(String params);

    void openSettingPage(String params);

    void showToast(String params);

    void jumpPage(String params);

    void refreshPage(String params);

    void savePicture(String params);
    /**
     * Unlike the other calls, this one returns a boolean directly instead of answering through a
     * callback, and it takes an Activity together with the bitmap.
     */
    boolean savePictureToAlbum(Activity activityis, Bitmap bitmap);

    void getIap(String params);
    void getMobileOrderStatus(String callback);
    void feedback(String params);
    void webviewVedioPlay(String params);
    void updateUserInfo(String params);
    void login(String params);
    void confirmLogin(String params);

    void jumpOtherApp(String params);

    void openWXApplet(String params);

    void scanDiscern(String params);

    void registerClickBack(String callback);

    void postBigData(String params);

    void isUnicomFreeOrdered(@Nullable String callback);

    void getSession(@Nullable String callback);

    void setSession(String params);

    void changeDeviceInfo(String callback);

    void reportLoadTime(String params);

    void setWebviewTitle(String params);

    void isHalfWebview(String params);
    //------意见反馈
    void sendComment(String params);
    void showMangoKid(String params);
    void previewChannel(String params);
    void openBrowser(String params);
    void userCheckSucc(String params);
    void backDoor(String params);

    void setParams(String params);

    void changeVideo(@Nullable String callback);

    void sendZLComment(String s);

    /**
     * sdk 返回给webview的callback回调
     * @param data -> {"isBind":true/false}  isBind: 表示微信是否绑定的状态字段
     */
    void bindWeChat(@Nullable String data);

    void closeEntrance(String params);
    void joinQQGroup(String params);
    void onUserCaptureScreen(String data);

}
