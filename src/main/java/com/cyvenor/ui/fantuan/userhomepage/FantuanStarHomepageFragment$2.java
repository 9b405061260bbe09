/*
 * HTTP callback for the sign-in request, whose success, failed and previewCache hooks forward to
 * onSigninSuccess, onSigninFailed and onSigninPreview. Success shows the server toast when one is
 * present, sets signState to 1, switches the join button to the task state, reports exposure, and
 * requests upgrade and bangdan info again. Failure runs the base handling and reports the error.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.SigninToastEntity;

class FantuanStarHomepageFragment$2 extends ImgoHttpCallBack<SigninToastEntity> {
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$2(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
        super();
    }

    public void failed(@Nullable SigninToastEntity t,int code, int subCode,@Nullable String message, @Nullable Throwable err){
        onSigninFailed( t, code,  subCode,  message,  err);
    }
    public void previewCache(SigninToastEntity t){
        onSigninPreview( t);
    }
    public void success(SigninToastEntity t){
        onSigninSuccess( t);
    }


    public void onSigninSuccess(SigninToastEntity signintoastentity) {
        // The toast is shown only when the entity, its data and a non-empty toast are all present.
        if (signintoastentity != null && signintoastentity.data != null && !TextUtils.isEmpty(signintoastentity.data.toast)) {
            ToastUtil.show(signintoastentity.data.toast);
        }
        // The join label becomes the task text, which the join button's click handler later
        // matches to run doDabangForStar(false) only.
        this.this$0.mJoin.setText(R.string.fantuan_dabang_task);
        this.this$0.signState = 1;
        this.this$0.updateJoinButtonState(1);
        this.this$0.colloectExposureData(1);
        this.this$0.reportExposure();
        // Upgrade info and bangdan info are requested again after sign-in succeeds.
        this.this$0.requestUpgradeInfo();
        this.this$0.getFantuanBangdanInfo(false);
    }

    public void onSigninFailed(@Nullable SigninToastEntity signintoastentity,int requestType, int code, @Nullable String displayMsg, @Nullable Throwable cause) {

        // The base hook's code and subCode arrive here as requestType and code. They are reported
        // as strings along with the request URL, which is null when no request info exists.
        super.failed(signintoastentity, requestType, code, displayMsg, cause);
        String requestUrl = getRequestInfo() != null ? getRequestInfo().getUrl() : null;
        BigDataErrorReporter.getInstance().reportError(displayMsg,requestUrl,String.valueOf(code),String.valueOf(requestType));
    }

    public void onSigninPreview(SigninToastEntity signintoastentity) {
    }
}
