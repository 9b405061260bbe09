/*
 * Handles the reply to the captcha-creation request sent by
 * ImgoLoginRiskControlFragment.requestVerifyData. On success it stores the returned verify info on
 * the fragment and shows it in the slider layout; on failure it shows a toast.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import app.util7.ToastUtils;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;

import login.AppResources;

/**
 *   创建图形验证码
 */
public class CreateCaptchaCallback extends ImgoHttpCallBack<ImgoLoginRiskControlVerifyInfo> {
    public final ImgoLoginRiskControlFragment fragment;

    public CreateCaptchaCallback(ImgoLoginRiskControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failed(@Nullable ImgoLoginRiskControlVerifyInfo data, int err_code, int remote_code, @Nullable String message, @Nullable Throwable e) {
        super.failed(data, err_code, remote_code, message, e);
        // Every failure shows the same network-error toast, whatever its codes.
        ToastUtils.showBottomToast(fragment.getString(AppResources.LoginStringRes.imgo_login_toast_error_network_error));
    }

    @Override
    public void success(ImgoLoginRiskControlVerifyInfo data) {
        // The info is stored before the layout is filled because the slide handler later reads
        // verifyInfo.data.percentageY from the fragment.
        ImgoLoginRiskControlFragment.setVerifyInfo(fragment, data);
        ImgoLoginRiskControlFragment.getRiskControlLayout(fragment).setData(ImgoLoginRiskControlFragment.getVerifyInfo(fragment));
    }
}
