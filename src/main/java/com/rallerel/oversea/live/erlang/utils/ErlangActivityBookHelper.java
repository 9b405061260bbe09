/*
 * Sends live-room subscribe, unsubscribe and subscription-list requests and shows user feedback.
 * requestAddRemoveSubscribe posts to the sub or unsub URL with a SubscribeCallback, and
 * queryAllSubscribe posts to the query URL with a SubscribeQueryCallback; both hand results back
 * through the caller's Message. The alert dialog is built once, with a ShowListenerProxy, and
 * clean dismisses it if it is showing.
 */
package com.rallerel.oversea.live.erlang.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;

import ui.dialogs.SubscribeAlertDialog;

import app.http.trace.HttpClient;

import resources.AppResources;

import route.Router;

import app.util7.ToastUtils;

public class ErlangActivityBookHelper {

    /**
     * Type value used by the two Default methods; requestAddRemoveSubscribe accepts any other type
     * string.
     */
    public static final String DEFAULT_DATA_TYPE = "5";

    /**
     * 请求状态
     */
    public boolean subscribing;

    /**
     * 预约成功提示弹窗
     */
    public SubscribeAlertDialog alertDialog;

    /**
     * 预约接口请求
     *
     * @param starter    请求发起者
     * @param isCancel   是否是取消预约
     * @param aid        预约的直播间
     * @param msgCallback 预约结果回调
     */
    public void addRemoveDefaultSubscribe(HttpClient starter, boolean isCancel, String aid, Message msgCallback) {
        requestAddRemoveSubscribe(starter, isCancel, aid, DEFAULT_DATA_TYPE, msgCallback);
    }

    /**
     * 请求预约列表
     *
     * @param starter    请求发起者
     * @param msgCallback 预约列表回调
     */
    public void queryDefaultSubscribe(HttpClient starter, Message msgCallback) {
        queryAllSubscribe(starter, DEFAULT_DATA_TYPE, msgCallback);
    }

    @WithTryCatchRuntime
    private void queryAllSubscribe(HttpClient starter, String dataType, Message msgCallback) {
        // A logged-out query returns without a request, so the callback Message is never sent.
        if (!SessionManager.isLoggedIn()) {
            return;
        }

        if (starter == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("type", dataType);
        starter
                .setCacheEnabled(true)
                .request("https://subscribe.example/yy/query/uid/type", params, new SubscribeQueryCallback(this, msgCallback));
    }

    @WithTryCatchRuntime
    public void requestAddRemoveSubscribe(HttpClient starter, boolean isCancel, String aid, String dataType, Message msgCallback) {
        if (!SessionManager.isLoggedIn()) {
            // Unlike the query, a logged-out add or remove opens the login screen from the
            // application context and sends nothing.
            new Router.RouterBuilder()
                    .withPath("/mglogin/ImgoLoginActivity")
                    .build()
                    .navigateFrom(AppContext.getContext());
            return;
        }

        // subscribing rejects a second add or remove while one is in flight; it is set just before
        // the request and cleared in SubscribeCallback.onPostExecute.
        if (subscribing || starter == null) return;
        subscribing = true;
        String url = isCancel ? "https://subscribe.example/yy/unsub" : "https://subscribe.example/yy/sub";
        HttpParams params = new ImgoHttpParams();
        params.put("aid", aid);
        params.put("type", dataType);
        starter
                .setCacheEnabled(true)
                .request(url, params, new SubscribeCallback(this, isCancel, msgCallback, aid));
    }

    @WithTryCatchRuntime
    void handleSubscribeSuccess() {
        ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(AppResources.StringRes2.erlang_channel_ordered_success));
    }

    /**
     * 弹窗显示时转发给外部设置的监听
     */
    public DialogInterface.OnShowListener onShowListener;

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        onShowListener = listener;
    }

    @WithTryCatchRuntime
    private void showSubscribeAlertDialog() {
        // 防止页面销毁的NPE
        Activity mostTopActivity = ImgoApplication.getApplication().getTopActivity();
        // The dialog is built on the current top activity; if there is none or it is finishing,
        // nothing is shown.
        if (mostTopActivity == null || mostTopActivity.isFinishing()) {
            return;
        }

        // A dialog already on screen is dismissed before show is called again; the instance is
        // reused afterwards and stays tied to the activity it was first built with.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (alertDialog == null) {
            alertDialog = new SubscribeAlertDialog(mostTopActivity);
            // The proxy reads onShowListener on each show, so setOnShowListener still works after
            // the dialog exists.
            alertDialog.setOnShowListener(new ShowListenerProxy(this));
        }
        alertDialog.show();
    }

    @WithTryCatchRuntime
    public void clean() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
