package contract;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;
import com.rallerel.oversea.login.bean.VerifyData;
import com.rallerel.oversea.login.bean.VerifyResult;
import com.rallerel.oversea.login.main.ImgoLoginPresenter;

import app.login.verify.RiskResult;
import app.presenter.BaseView;

/**
 * The views of the login page: the page itself ({@link ImgoLoginHostAct}), which its presenter
 * updates, and its parts (the fragments), to which the page hands on what concerns them.
 */
public final class LoginContract {

    /** A part of the login page that shows the errors of a login request. */
    public interface LoginErrorView extends BaseView {

        void onExceptionInfo(@NonNull RiskResult result);
    }

    /**
     * A part of the login page that asks for a verification code: a slide check may come first,
     * then the code is sent by SMS or by voice call. A part without one of these steps leaves it
     * out.
     */
    public interface LoginVerifyView extends LoginErrorView {

        /** A slide check is needed before the code is sent. */
        default void needVerify(VerifyData verifyData) {
        }

        /** The code is sent by voice call. */
        default void onVerifyPassed() {
        }

        /** The code is sent by SMS. */
        default void onVerifyCancelled() {
        }

        default void onVerifyResult(VerifyResult verifyResult) {
        }

        default void showRiskControlVerify(@NonNull ImgoLoginRiskControlVerifyInfo info) {
        }
    }

    /** The login page: the presenter's view, and the host of the page's parts. */
    public interface ImgoLoginHostAct extends LoginVerifyView {

        @Nullable
        ImgoLoginPresenter getPresenter();

        /** The loading overlay shows while a request runs. */
        void showLoading(boolean show);

        void onFinish();

        void showLoginMain(boolean addToStack);

        void showLoginHistory(boolean addToStack);

        void showLoginMobile(boolean addToStack);

        void showLoginMail();

        void showLoginGateway(boolean addToStack);

        void showLoginThird(int loginType);

        void showLoginMobileMessage(Bundle bundle, boolean addToStack);

        void showPasswordFragment(boolean addToStack);

        /** The area code picker; the bundle holds the code chosen so far. */
        void showLoginFragment(boolean addToStack, Bundle bundle);

        void showRegisterPage(boolean addToStack, Bundle bundle);

        /** The phone number page of the verification-code login. */
        void showLoginPage(boolean addToStack, Bundle bundle);

        void showMailMsgCodeFragment(boolean addToStack, Bundle bundle);

        void showPhoneMsgCodeFragment(boolean addToStack, Bundle bundle);

        void showLoginFingerprint();

        void showBindFingerprint();
    }
}
