/*
 * Abstract presenter that runs three login-state requests through the task manager from
 * getTaskManager: a ticket check, a user-info fetch and a password-set check. Each starter method
 * sets its busy flag and sends the request with a callback that carries this presenter and a type
 * code. onHandleMessage routes each Message by its what value, which matches that type code, to a
 * private handler. Each handler clears the flag in finally and calls an overridable hook, so
 * subclasses react only through onTicketChecked, onUserInfoLoaded and onPwdSetResult.
 */
package com.rallerel.imgo;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.CheckPwdSetCallback;
import com.rallerel.imgo.entity.CheckPwdSetEntity;
import com.rallerel.imgo.entity.CheckTicketCallback;
import com.rallerel.imgo.entity.CheckTicketStateEntity;
import com.rallerel.imgo.entity.UserInfoCallback;
import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.net.ImgoHttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.MvpView;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;

/**
 * 登陆状态的检测(ticket、用户信息、设置登陆密码)
 *
 */
public abstract class LoginStatePresenter<View extends MvpView> extends BasePresenter<View> {

    protected static final int BASE_REQUEST_CODE = 100;
    /**
     * These values are used both as the callbacks' type codes and as Message.what in
     * onHandleMessage, so they must stay distinct.
     */
    private static final int TYPE_CHECK_TICKET = 1;
    private static final int TYPE_USER_INFO = 2;
    private static final int TYPE_CHECK_PWD = 3;

    /**
     * Busy flags: each is set just before its request is sent and cleared in its result handler;
     * while one is set, its starter returns true without sending again.
     */
    private boolean ticketChecking = false;
    private boolean userInfoLoading = false;
    private boolean pwdSetChecking = false;

    public LoginStatePresenter(View mvpView) {
        super(mvpView);
    }

    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        // The base presenter gets the message first; a what value that matches no case is then
        // ignored.
        super.onHandleMessage(msg);
        switch(msg.what){
            case TYPE_CHECK_TICKET:
                handleTicketResult(((ImgoHttpCallback.Result<CheckTicketStateEntity>)msg.obj));
                break;
            case TYPE_USER_INFO:
                handleUserInfoResult(((ImgoHttpCallback.Result<UserLoginEntity>)msg.obj));
                break;
            case TYPE_CHECK_PWD:
                handlePwdSetResult(((ImgoHttpCallback.Result<CheckPwdSetEntity>)msg.obj));
                break;
        }
    }

    /**
     * Returns true when a check is already running or has just been started, and false only when
     * there is no task manager.
     */
    protected final boolean checkTicket(){
        if (ticketChecking) {
            return true;
        }
        HttpTask task = getTaskManager();
        if (task == null) {
            return false;
        }
        ticketChecking = true;
        String ticketUrl = "https://nuc.api.example/CheckTicket";
        HttpParams params = new ImgoHttpParams();
        //接口参数增加字段invoker
        params.put("invoker", "examplephone");
        task.setFlag(true).request(ticketUrl, params, new CheckTicketCallback(this, TYPE_CHECK_TICKET));
        // The flag was set just above, so this always returns true.
        return ticketChecking;
    }

    /**
     * The same pattern as checkTicket, with one more guard that needs a stored ticket.
     */
    protected final boolean fetchUserInfo(){
        if (userInfoLoading)
            return true;
        HttpTask task = getTaskManager();
        if (task == null) {
            return false;
        }

        String loginToken = DeviceInfo.getTicket();
        // A null or empty ticket returns false before the flag is set, so no request is sent and a
        // later call can try again.
        if (TextUtils.isEmpty(loginToken)) {
            return false;
        }
        userInfoLoading = true;
        String userUrl = "https://nuc.api.example/GetUserInfo";
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "examplephone");
        task.setFlag(true).request(userUrl, params, new UserInfoCallback(this, TYPE_USER_INFO));
        return userInfoLoading;
    }

    protected final boolean checkPwdSet(){
        if (pwdSetChecking)
            return true;
        HttpTask task = getTaskManager();
        if (task == null) {
            return false;
        }

        pwdSetChecking = true;
        String userUrl = "https://nuc.api.example/CheckPwdSet";
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "examplephone");
        task.setFlag(true).request(userUrl, params, new CheckPwdSetCallback(this, TYPE_CHECK_PWD));
        return pwdSetChecking;
    }

    /**
     * May return null; the value goes unchanged to ActionHandler.onAction.
     */
    @Nullable
    protected abstract Activity getActivity();

    private void handleTicketResult(@Nullable ImgoHttpCallback.Result<CheckTicketStateEntity> ticketResult) {
        try {
            // A null result or a successful one reports nothing, but the finally block still runs.
            if (ticketResult == null || ticketResult.isSuccess()) {
                return;
            }
            // Only a FailureResult is reported, with its message and code; any other unsuccessful
            // result is not reported.
            if (ticketResult instanceof ImgoHttpCallback.FailureResult) {
                ImgoHttpCallback.FailureResult<CheckTicketStateEntity> result = (ImgoHttpCallback.FailureResult<CheckTicketStateEntity>) ticketResult;
                ActionHandlerHolder.getHandler().onAction(getActivity(), result.getMessage(), result.getCode());
            }
        } finally {
            // The flag is cleared before the hook runs, so onTicketChecked can call checkTicket
            // again and start a new request.
            ticketChecking = false;
            onTicketChecked();
        }
    }

    /**
     * Called after every ticket result, whether it succeeded, failed or was null.
     */
    protected void onTicketChecked(){};

    private void handleUserInfoResult(@Nullable ImgoHttpCallback.Result<UserLoginEntity> result) {
        try {
            UserLoginEntity entity = null;
            // The entity stays null when the result is null or failed, and also when a success
            // carries no entity.
            if (result != null && result.isSuccess()) {
                entity = result.getEntity();
            }
            onUserInfoLoaded(entity);
        } finally {
            // Unlike the ticket path, the flag is cleared after the hook returns, so a
            // fetchUserInfo call made inside onUserInfoLoaded sees it still set and returns true
            // without sending.
            userInfoLoading = false;
        }
    }

    /**
     * 用户信息请求结束之后被调用，失败时为null
     */
    protected void onUserInfoLoaded(@Nullable UserLoginEntity userInfo){
    }

    private void handlePwdSetResult(@Nullable ImgoHttpCallback.Result<CheckPwdSetEntity> result){
        try {
            // The result is true only for a success with a non-null entity whose isExist() is
            // true; a failure or a null result counts as not set.
            boolean isSet = (result != null && result.isSuccess()
                    && result.getEntity() != null
                    && result.getEntity().isExist());
            onPwdSetResult(isSet);
        } finally {
            // This is cleared after onPwdSetResult returns, so checkPwdSet called from that hook
            // returns true without sending.
            pwdSetChecking = false;
        }
    }

    /**
     * 登陆密码是否已经设置
     */
    protected void onPwdSetResult(boolean alreadySet){
    }

    /**
     * Lets subclasses see whether a request is in flight, for example to show progress.
     */
    protected final boolean isTicketChecking() {
        return ticketChecking;
    }

    protected final boolean isUserInfoLoading() {
        return userInfoLoading;
    }

    protected final boolean isPwdSetChecking() {
        return pwdSetChecking;
    }
}
