package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import contract.LoginContract;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;
import com.rallerel.oversea.login.bean.VerifyData;

/**
 * Shows a risk-control verification response in the verify view, with the VerifyData given at
 * construction attached. This happens whether the request succeeded or failed, provided a view is
 * attached.
 */
public class RiskControlVerifyCallback extends ImgoHttpCallBack<ImgoLoginRiskControlVerifyInfo> {

    private final ImgoLoginPresenter presenter;
    private final VerifyData verifyData;

    public RiskControlVerifyCallback(ImgoLoginPresenter presenter, VerifyData verifyData) {
        this.presenter = presenter;
        this.verifyData = verifyData;
    }

    @Override
    public void success(ImgoLoginRiskControlVerifyInfo info) {
        LoginContract.LoginVerifyView verifyView = this.presenter.getView();
        // No attached view means the response is dropped.
        if (verifyView == null) {
            return;
        }
        // Precondition: info is non-null on success, since its field is written without a check.
        info.verifyData = this.verifyData;
        verifyView.showRiskControlVerify(info);
    }

    @Override
    public void failed(@Nullable ImgoLoginRiskControlVerifyInfo info, int intRet, int errRet, @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(info, intRet, errRet, errMsg, e);
        LoginContract.LoginVerifyView verifyView = this.presenter.getView();
        if (verifyView == null) {
            return;
        }
        // A failure may come with no body, so an empty info is created to still carry verifyData
        // to the view.
        if (info == null) info = new ImgoLoginRiskControlVerifyInfo();
        info.verifyData = this.verifyData;
        verifyView.showRiskControlVerify(info);
    }
}
