/*
 * Handles the server response to the one-key login request sent by
 * GatewayLoginManager.requestUserInfo. The untyped success, failed and previewCache overrides cast
 * the payload to UserLoginEntity and hand it to typed overloads. These tell the manager's
 * loginCallback how login went and report the outcome through the manager's statistics reporter,
 * tagged with its from value.
 */
package com.cyvenor.ui.login.gateway;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class GatewayLoginManager$4 extends ImgoHttpCallBack {
    /**
     * Owning manager; its loginCallback, statistics and from fields are read when the response
     * arrives, not when the request is sent.
     */
    final GatewayLoginManager manager;

    GatewayLoginManager$4(GatewayLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void failed(@Nullable Object o, int httpStatus, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        failed((UserLoginEntity) o, httpStatus, errorCode, errorMsg, tr);
    }

    @Override
    public void previewCache(Object o) {
        previewCache((UserLoginEntity) o);
    }

    @Override
    public void success(Object o) {
        success((UserLoginEntity) o);
    }

    @WithTryCatchRuntime
    public void success(UserLoginEntity result) {
        // A response without data counts as failure, so the callback gets onLoginFailed rather
        // than a success with empty content.
        if (null != result && null != result.data) {
            if (null != manager.loginCallback) {
                manager.loginCallback.onLoginSuccess(result);
            }
        } else if (null != manager.loginCallback) {
            manager.loginCallback.onLoginFailed();
        }

        // Runs after either branch, so an empty-data response is still reported with the fixed 200
        // status values.
        manager.statistics.reportRequestResult("DoLogin", 9, 200, 0, 200, 2, manager.from, 8103);
    }

    @WithTryCatchRuntime
    public void failed(@Nullable UserLoginEntity result, int httpStatus, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        if (null != manager.loginCallback) {
            manager.loginCallback.onLoginFailed();
        }

        manager.statistics.reportRequestResult("DoLogin", 9, httpStatus, 0, errorCode, 2, manager.from, 8103);
        // The URL is passed to the error reporter as null when no request object is available.
        String url = getRequest() != null ? getRequest().getUrl() : null;
        BigDataErrorReporter.getCommonParams().extra = "";
        BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(errorCode), String.valueOf(httpStatus));
    }

    public void previewCache(UserLoginEntity entity) {
    }
}
