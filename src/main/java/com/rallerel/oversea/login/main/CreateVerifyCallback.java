/*
 * Receives the verification info for the risk-control fragment. On success it stores the info in
 * the fragment and passes that stored value to the risk-control layout. On failure it runs the
 * base failure handling and then shows a network-error toast.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;

import app.login.R;

import app.device.ToastUtil;

public class CreateVerifyCallback extends ImgoHttpCallBack<ImgoLoginRiskControlVerifyInfo> {
    
    public final ImgoLoginRiskControlFragment fragment;
    
    public CreateVerifyCallback(ImgoLoginRiskControlFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void failed(@Nullable ImgoLoginRiskControlVerifyInfo imgoLoginRiskControlVerifyInfo, int errorStatus, int requestId, @Nullable String message, @Nullable Throwable throwable) {
        super.failed(imgoLoginRiskControlVerifyInfo, errorStatus, requestId, message, throwable);
        ToastUtil.show(fragment.getString(R.string.imgo_login_toast_error_network_error));
    }
    
    @Override
    public void success(ImgoLoginRiskControlVerifyInfo result) {
        ImgoLoginRiskControlFragment.setVerifyInfo(fragment, result);
        // Reads the value back through getVerifyInfo rather than using result directly, so the
        // layout gets whatever the fragment holds after setVerifyInfo.
        ImgoLoginRiskControlFragment.getRiskControlLayout(fragment).setData(ImgoLoginRiskControlFragment.getVerifyInfo(fragment));
    }
}
