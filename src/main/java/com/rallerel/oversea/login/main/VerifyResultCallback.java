package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import contract.LoginContract;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.bean.VerifyData;
import com.rallerel.oversea.login.bean.VerifyResult;

/**
 * Delivers a verification result to the verify view after both success and failure, stamped with
 * the reqId and suid from the VerifyData given at construction.
 */
public class VerifyResultCallback extends ImgoHttpCallBack<VerifyResult> {

    private final ImgoLoginPresenter presenter;
    private final VerifyData verifyData;

    public VerifyResultCallback(ImgoLoginPresenter presenter, VerifyData verifyData) {
        this.presenter = presenter;
        this.verifyData = verifyData;
    }

    @Override
    public void success(VerifyResult result) {
        LoginContract.LoginVerifyView verifyView = this.presenter.getView();
        // Nothing is delivered without an attached view or without VerifyData, since reqId and
        // suid could not be copied.
        if (verifyView == null || this.verifyData == null) {
            return;
        }
        // Precondition: result is non-null on success; only failed creates an empty one.
        result.reqId = this.verifyData.reqId;
        result.suid = this.verifyData.suid;
        verifyView.onVerifyResult(result);
    }

    @Override
    public void failed(@Nullable VerifyResult result, int intRet, int errRet, @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(result, intRet, errRet, errMsg, e);
        LoginContract.LoginVerifyView verifyView = this.presenter.getView();
        if (verifyView == null || this.verifyData == null) {
            return;
        }
        // A failed call may bring no body; an empty VerifyResult still carries reqId and suid to
        // the view.
        if (result == null) result = new VerifyResult();
        result.reqId = this.verifyData.reqId;
        result.suid = this.verifyData.suid;
        verifyView.onVerifyResult(result);
    }
}
