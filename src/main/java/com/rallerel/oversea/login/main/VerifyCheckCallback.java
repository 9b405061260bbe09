/*
 * Handles the reply to the captcha check sent by ImgoLoginRiskControlFragment.checkVerifyData. A
 * failure shows an error message inside the slider layout and leaves the dialog open. A success
 * copies the request ids into the result, shows the success state, and one second later passes the
 * result to the listener and closes the dialog.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.bean.VerifyResult;

import login.AppResources;

/**
 *  校验验证码
 */
public class VerifyCheckCallback extends ImgoHttpCallBack<VerifyResult> {

    public final ImgoLoginRiskControlFragment fragment; //外部类fragment

    public VerifyCheckCallback(ImgoLoginRiskControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failed(@Nullable VerifyResult data, int err_code, int remote_code, @Nullable String message, @Nullable Throwable e) {
        super.failed(data, err_code, remote_code, message, e);
        // The slider layout shows the error text, and the dialog stays open so the user can
        // refresh and try again.
        ImgoLoginRiskControlFragment.getRiskControlLayout(fragment).showErrorLayout(fragment.getString(AppResources.LoginStringRes.string_login_risk_control_control_error));
    }

    @Override
    public void success(VerifyResult data) {
        if (ImgoLoginRiskControlFragment.getVerifyData(fragment) == null) {
            return;
        }
        // reqId and suid are copied from the fragment's VerifyData so the listener receives them
        // together with the result.
        data.reqId = ImgoLoginRiskControlFragment.getVerifyData(fragment).reqId;
        data.suid = ImgoLoginRiskControlFragment.getVerifyData(fragment).suid;
        // The success state stays visible for the 1000 ms delay posted on the layout before the
        // dialog closes.
        ImgoLoginRiskControlFragment.getRiskControlLayout(fragment).showSuccessState();
        //1秒后关闭 自己的view
        ImgoLoginRiskControlFragment.getRiskControlLayout(fragment).postDelayed(() -> notifyResultAndDismiss(data), 1000);
    }

    /**
     *   结束该页面---通知成功
     */
    public final void notifyResultAndDismiss(VerifyResult data) {
        // The listener is optional; the dialog is dismissed either way, and
        // dismissAllowingStateLoss lets that happen even after the state has been saved.
        if (ImgoLoginRiskControlFragment.getResultListener(fragment) != null) {
            //监听状态/结果的变更 ----传当前的状态对象
            ImgoLoginRiskControlFragment.getResultListener(fragment).onVerifyResult(data);
        }
        //结束该页面
        fragment.dismissAllowingStateLoss();
    }
}
