/*
 * Password login screen: the user enters a phone number or email plus a password, and the login
 * button becomes active only when both are non-empty. The request then goes through the presenter
 * as either a mobile or an email login. onCreate fetches the activity-scoped LoginViewModel, and
 * onInitializeUI observes it so area-code updates reach the account field. The text-change
 * callbacks update accountEmpty, passwordEmpty and the cached texts, and changeLoginUI redraws the
 * button only when loginEnabled flips. Invalid account formats and risk results appear in
 * failReasonView, which any new input hides again.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.login.viewmodel.LoginViewModel;
import com.rallerel.oversea.login.widget.ImgoLoginEmailPhoneLayout;
import com.rallerel.oversea.login.widget.ImgoLoginPasswordLayout;
import com.rallerel.oversea.report.LoginPopPages;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.login.verify.RiskResult;
import login.R;
import req.LoginRequest;

public class ImgoLoginPasswordFragment extends ImgoLoginFragmentBase {

    public static final String TAG = "ImgoLoginPasswordFragment";
    public TextView loginButton;
    public ImgoLoginEmailPhoneLayout accountLayout;
    public ImgoLoginPasswordLayout passwordLayout;
    public TextView failReasonView;
    /**
     * Both flags start true, so the button starts disabled, and they are recomputed on every text
     * change.
     */
    public boolean accountEmpty = true;
    public boolean passwordEmpty = true;
    public LoginViewModel viewModel;
    /**
     * Gates the login click; only changeLoginUI sets it, and it is true exactly when the account
     * and the password are both non-empty.
     */
    public boolean loginEnabled;
    /**
     * Last account and password seen by the text listeners. onInitializeUI writes them back into
     * the fields, so input survives if the view is built again on this instance.
     */
    public String accountText;
    public String passwordText;

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_account_password_layout;
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        CustomizeTitleBar titleBar = contentView.findViewById(R.id.titleBar);
        titleBar.setBackgroundResource(R.color.transparent);
        titleBar.setOnComponentClickListener((componentId, view) -> onComponentClick(componentId,view));
        titleBar.setLeftIconVisible(View.VISIBLE);
        loginButton = contentView.findViewById(R.id.login_button);
        loginButton.setOnClickListener(v -> {
            // Taps while disabled are ignored rather than disabling the view, so the button stays
            // clickable but inert. A valid tap first hides any earlier error before the new
            // attempt.
            if (!loginEnabled){
                return;
            }
            failReasonView.setVisibility(View.INVISIBLE);
            login();
        });
        accountLayout = contentView.findViewById(R.id.accountLayout);
        // A prefilled account is drawn at text size 19, while an empty field uses 14.
        if (!TextUtils.isEmpty(accountText)){
            accountLayout.setContentText(accountText);
            accountLayout.setContentSize(19f);
        } else{
            accountLayout.setContentSize(14f);
        }
        // Shows the default area code until the view model emits one through SmsCodeObserver.
        accountLayout.updateSmsCodeText(LoginViewModel.createDefaultAreaCode());
        accountLayout.setHintText(getString(R.string.imgo_login_input_hint_account));
        accountLayout.requestEditTextFocus();
        accountLayout.setOnContentTextChangedListener(content -> onAccountChanged(content));
        accountLayout.setOnPickAreaCodeListener(() -> showAreaCodePicker());
        passwordLayout = contentView.findViewById(R.id.passwordLayout);
        if (!TextUtils.isEmpty(passwordText)){
            passwordLayout.setContent(passwordText);
        }
        passwordLayout.setOnContentTextChangedListener(content -> onPasswordChanged(content));
        failReasonView = contentView.findViewById(R.id.fail_reason);
        failReasonView.setVisibility(View.INVISIBLE);
        //监听到验证码更新的时候 要更新编辑框上验证码
        viewModel.smsCodeLiveData.observe(this, new SmsCodeObserver(this));
        View forgetPassword = contentView.findViewById(R.id.forget_psw);
        forgetPassword.setOnClickListener(new ForgetPasswordClickListener(this));
        // Draws the button for the current loginEnabled, because the text listeners only redraw it
        // when the flag changes.
        rendLoginUI();
    }

    /**
     * Opens the area-code picker through the login host, passing the current area code under
     * SELECT_AREA_CODE; it does nothing without a host or an account layout.
     */
    private void showAreaCodePicker(){
        if (getLoginHost() != null && accountLayout != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECT_AREA_CODE", accountLayout.getAreaCode());
            getLoginHost().showLoginFragment(true, bundle);
        }
    }

    //供观察者访问账号输入框
    public static ImgoLoginEmailPhoneLayout getAccountLayout(ImgoLoginPasswordFragment fragment) {
        return fragment.accountLayout;
    }

    @Override
    public String getPageCvId() {
        return LoginPopPages.ACCOUNT_PASS_LOGIN_POP;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        //这里通过ViewModelProvider绑定activity级别的ViewModel
        if (activity != null){
            viewModel = new ViewModelProvider(activity).get(LoginViewModel.class);
        }
        viewModel.getFirstAreaCode();
    }

    public final void onAccountChanged(String content){
        this.accountText = content;
        accountEmpty = TextUtils.isEmpty(content);
        failReasonView.setVisibility(View.INVISIBLE);
        //账号变化了 要更新按钮的状态
        changeLoginUI();
    }

    private void onPasswordChanged(String content){
        this.passwordText = content;
        passwordEmpty = TextUtils.isEmpty(content);
        failReasonView.setVisibility(View.INVISIBLE);
        changeLoginUI();
    }

    @WithTryCatchRuntime
    private void changeLoginUI(){
        // Without a context the drawables cannot be loaded, so the state is left unchanged.
        if (getContext() == null){
            return;
        }
        boolean enabled = (!passwordEmpty && !accountEmpty);
        // Redraws only on a transition. For example, typing the first password character while an
        // account is present flips false to true and redraws once; later characters return here.
        if(enabled == loginEnabled){
            return;
        }
        loginEnabled = enabled;
        rendLoginUI();
    }

    @WithTryCatchRuntime
    private void login(){
        String account = null;
        // Reads the live field text rather than accountText or passwordText, and silently does
        // nothing if either field is empty.
        if (accountLayout != null && passwordLayout != null && !TextUtils.isEmpty(accountLayout.getContentText()) && !TextUtils.isEmpty(passwordLayout.getContentText())) {
            account = accountLayout.getContentText();
            String password = passwordLayout.getContentText();
            // Phone numbers are checked before emails. A phone login also sends the selected area
            // code's SMS code, or an empty string when no area code is set.
            if (ImgoLoginEmailPhoneLayout.isPhoneNum(account)) {
                ImgoLoginPresenter presenter = getPresenter();
                if (presenter == null){
                    return;
                }
                // Records login type 2 on the presenter before the mobile request; the email
                // branch records 1.
                presenter.setLoginType(2);
                String smsCode = accountLayout.getAreaCode() != null ? accountLayout.getAreaCode().getSmsCode() : "";
                LoginRequest request = new LoginRequest();
                request.setMobile(account);
                request.setPassword(password);
                request.setSmsCode(smsCode);
                presenter.requestMobileLogin(request);
            } else if (ImgoLoginEmailPhoneLayout.isEmail(account)) {
                ImgoLoginPresenter presenter = getPresenter();
                if (presenter == null){
                    return;
                }
                presenter.setLoginType(1);
                LoginRequest request = new LoginRequest();
                request.setMobile(account);
                request.setPassword(password);
                presenter.requestLogin(request);
            } else {
                //账号格式错误
                failReasonView.setVisibility(View.VISIBLE);
                failReasonView.setText(R.string.string_login_main2_login_email_phone_error);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onExceptionInfo(@NonNull RiskResult result) {
        // After the base handling, shows the risk result's message in the failure view, where it
        // stays until the next edit or login tap.
        super.onExceptionInfo(result);
        failReasonView.setVisibility(View.VISIBLE);
        failReasonView.setText(result.getMessage());
    }

    @WithTryCatchRuntime
    private void rendLoginUI(){
        if (getContext() == null)
            return;
        if (loginEnabled) {
            loginButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.account_password_login_button_active_shape));
        } else {
            loginButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.account_password_login_button_shape));
        }

    }

}
