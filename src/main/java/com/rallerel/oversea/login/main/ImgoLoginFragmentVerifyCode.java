/*
 * Lets the user type a phone number or email and asks for a login code for it. Typing keeps
 * phoneNum and the continue button state current. Continue calls requestMsgCode(null), which sends
 * a MobileCodeLoginRequest through the presenter for a phone number, opens the mail code screen
 * through the login host for an email, or shows an error otherwise. When needVerify is called, a
 * risk control dialog is created, and its result re-enters requestMsgCode with the verification
 * token attached. The area code shown comes from an activity-scoped LoginViewModel LiveData, and
 * both wrapped methods run their work through LibTryCatchRuntimeAspect.
 */
package com.rallerel.oversea.login.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import aspect.JoinPointFactory;
import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.bean.VerifyData;
import com.rallerel.oversea.login.bean.VerifyResult;
import com.rallerel.oversea.login.viewmodel.LoginViewModel;
import com.rallerel.oversea.login.widget.ImgoLoginEmailPhoneLayout;
import com.rallerel.oversea.report.LoginPopPages;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import contract.LoginContract;
import listener.OnPickAreaCodeListener;
import com.cyvenor.ui.login.widget.content.OnContentTextChangedListener;
import login.AppResources;
import req.MobileCodeLoginRequest;
import app.login.verify.RiskResult;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginFragmentVerifyCode extends ImgoLoginFragmentBase implements LoginContract.LoginVerifyView {

    public static final String TAG11 = "ImgoLoginFragmentVerifyCode";

    /**
     * Argument keys for a prefilled phone number or email string and for a serializable
     * ImgoLoginSmsCode area code.
     */
    public static final String KEY_PHONE_NUM = "com.mirevio.oversea.login.phonenum";
    public static final String KEY_AREA_CODE = "com.mirevio.oversea.login.areacode";

    /**
     * Static descriptions of the two wrapped methods, filled by ajc$preClinit from the static
     * block and passed into each JoinPoint made for them.
     */
    public static JoinPoint.StaticPart requestMsgCodeJoinPoint;
    public static JoinPoint.StaticPart needVerifyJoinPoint;
    
    /**
     * Obtained for the activity, not this fragment, so its area code LiveData is shared with the
     * activity's other fragments.
     */
    public LoginViewModel loginViewModel;
    public View continueButton;
    public View switchButton;
	public ImgoLoginEmailPhoneLayout emailPhoneLayout;

    public TextView failReasonView;
    public View protocolContent;
    public boolean fromHistory; // 是否从历史号码登录过来的，传递过来的手机号不为空
    /**
     * Holds whatever is in the input field, phone number or email; doRequestMsgCode decides which
     * by its format.
     */
    public String phoneNum = "";

    /**
     * Starts as the default area code until an argument or the LiveData replaces it.
     */
    public ImgoLoginSmsCode smsCode = LoginViewModel.createDefaultAreaCode();
    /**
     * Assigned in doNeedVerify and kept so a configuration change can dismiss the dialog.
     */
    public ImgoLoginRiskControlFragment riskControlFragment;
    
    public CustomizeTitleBar titleBar;
    
    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.framgnet_imgo_login_verify_code;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // dismissAllowingStateLoss is used so dismissing does not fail if the fragment state has
        // already been saved.
        if (riskControlFragment != null && riskControlFragment.isVisible()) {
            riskControlFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            loginViewModel = ViewModelProviders.of(this.getActivity()).get(LoginViewModel.class);
        }

        if (getArguments() != null) {
            ImgoLoginSmsCode argumentSmsCode = (ImgoLoginSmsCode) getArguments().getSerializable(KEY_AREA_CODE);
            // A missing area code argument keeps the default.
            if (argumentSmsCode != null) {
                smsCode = argumentSmsCode;
            }
            phoneNum = getArguments().getString(KEY_PHONE_NUM, "");

            // A prefilled number marks a history login, which changes getPageCvId and is passed on
            // to the code screens.
            fromHistory = !TextUtils.isEmpty(phoneNum);
        }

        // Registered with this fragment as lifecycle owner before getFirstAreaCode is requested,
        // so updates stop once the fragment is destroyed.
        loginViewModel.smsCodeLiveData.observe(this, new Observer<ImgoLoginSmsCode>() {
            @Override
            public void onChanged(ImgoLoginSmsCode code) {
                onSmsCodeChanged(code);
            }
        });

        // 预先获取区号
        loginViewModel.getFirstAreaCode();
    }
    

	/**
	 * Connects the views found in onInitializeUI to this fragment's handlers, so it must run after
	 * those fields are assigned, which is why it is the last call there.
	 */
	private void setListener(){
		emailPhoneLayout.setOnPickAreaCodeListener(new OnPickAreaCodeListener() {
			@Override
			public void onPickAreaCode() {
				ImgoLoginFragmentVerifyCode.this.onPickAreaCode();
			}
		});


		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onContinueClicked(v);
			}
		});

		emailPhoneLayout.setOnContentTextChangedListener(new OnContentTextChangedListener() {
			@Override
			public void onContentTextChanged(String s) {
				ImgoLoginFragmentVerifyCode.this.onContentTextChanged(s);
			}
		});

		switchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgoLoginFragmentVerifyCode.this.onSwitchClicked(v);
			}
		});
	}

	/**
	 * Always starts without a verification result; only the risk control callback in doNeedVerify
	 * passes a non-null one.
	 */
	public final void onContinueClicked(View view){
		requestMsgCode(null);
	}
    @Override
    public void onInitializeUI(View content, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(content, savedInstanceState);
        emailPhoneLayout = (ImgoLoginEmailPhoneLayout) content.findViewById(AppResources.IdRes2.accountLayout);
        // The prefilled value shows in the field, and further down the continue button looks
        // enabled only if that value is non-empty.
        emailPhoneLayout.setContentText(phoneNum);
        emailPhoneLayout.updateSmsCodeText(smsCode);
        emailPhoneLayout.requestEditTextFocus();
        
        continueButton = content.findViewById(AppResources.IdRes2.btn_continue);
        switchButton = content.findViewById(AppResources.IdRes2.btnSwitch);
        protocolContent = content.findViewById(AppResources.IdRes2.protocol_content);
        failReasonView = (TextView) content.findViewById(AppResources.IdRes2.fail_reason);
        failReasonView.setVisibility(View.GONE);
        
        titleBar = (CustomizeTitleBar) content.findViewById(AppResources.IdRes2.titleBar);
		titleBar.setBackgroundResource(AppResources.ColorIds.transparent);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
			@Override
			public void onComponentClick(View view, byte componentId) {
				ImgoLoginFragmentVerifyCode.this.onComponentClick(view, componentId);
			}
		});
        
        if (getActivity() != null) {
            FragmentManager fm = getFragmentManager();
            // With an empty back stack this is the entry screen: show the switch to the main login
            // and the protocol text, and hide the left icon; when pushed on the stack, the
            // reverse.
            if (fm == null || fm.getBackStackEntryCount() == 0) {
                switchButton.setVisibility(View.VISIBLE);
                protocolContent.setVisibility(View.VISIBLE);
                titleBar.setLeftIconVisible(View.GONE);
            } else {
                switchButton.setVisibility(View.GONE);
                protocolContent.setVisibility(View.GONE);
                titleBar.setLeftIconVisible(View.VISIBLE);
            }
        }
        // The selected state is the enabled look; empty input keeps it gray.
        final boolean gray = TextUtils.isEmpty(phoneNum);
        continueButton.setSelected(!gray);
		setListener();
    }

	public final void onContentTextChanged(String s){
		if (continueButton == null || emailPhoneLayout == null){
			return;
		}

		// Gray only when the input layout is visible and the text is empty; a hidden layout leaves
		// the button selected.
		boolean gray = emailPhoneLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(s);
		// Updated on each edit, so requestMsgCode always reads the current text.
		phoneNum = s;
		// Any edit clears an earlier error message.
		failReasonView.setVisibility(View.GONE);
		continueButton.setSelected(!gray);
	}

	public final void onSwitchClicked(View view){
		if(getLoginHost() != null){
			getLoginHost().showLoginMain(true);
		}
	}

	/**
	 * Called from the LiveData observer; keeps smsCode and the field's area code label in step
	 * with the view model.
	 */
	public final void onSmsCodeChanged(ImgoLoginSmsCode code){
		smsCode = code;
		emailPhoneLayout.updateSmsCodeText(code);
	}

	public final void onPickAreaCode() {
		if (getLoginHost() == null || emailPhoneLayout == null){
			return;
		}
		Bundle args = new Bundle();
		// The current area code is passed to the host under SELECT_AREA_CODE.
		args.putSerializable("SELECT_AREA_CODE", emailPhoneLayout.getAreaCode());
		getLoginHost().showLoginFragment(true, args);
	}

    @Override
    public void onVerifyCancelled() {
        if (getLoginHost() == null || emailPhoneLayout == null){
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("PARAMS_FIRST_GET_CODE", false);
        args.putBoolean("PARAMS_FROM_HISTORY", fromHistory);
        args.putString("PARAMS_PHONE_CODE", phoneNum);
        args.putSerializable("PARAMS_AREA_CODE", emailPhoneLayout.getAreaCode());
        getLoginHost().showPhoneMsgCodeFragment(true, args);
    }

	public void onRequestCompleted() {

	}

	@Override
    public void showRiskControlVerify(@NonNull ImgoLoginRiskControlVerifyInfo data) {
    }

	@Override
	public void onVerifyResult(VerifyResult data) {
	}

	@Override
    public void onExceptionInfo(@NonNull RiskResult data) {
        super.onExceptionInfo(data);
        failReasonView.setVisibility(View.VISIBLE);
        failReasonView.setText(data.getMessage());
    }

    @Override
    public String getPageCvId() {
        String pageCvId = LoginPopPages.PHONE_EMAIL_LOGIN_POP;
        if (fromHistory) {
            pageCvId = LoginPopPages.PHONE_PASS_HIS_LOGIN_POP;
        }
        return pageCvId;
    }

    /**
     * Packs this fragment, the data and a JoinPoint built from needVerifyJoinPoint into a
     * NeedVerifyClosure and hands it to excuteWithTryCatch; anything thrown out of that is
     * rethrown unchanged through rethrow$.
     */
    @WithTryCatchRuntime
    @Override
    public void needVerify(VerifyData data) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(needVerifyJoinPoint, this, this, data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, data, joinPoint};
            aspect.excuteWithTryCatch(new NeedVerifyClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Copies the current input into the verify data, then creates the risk control dialog on the
     * child fragment manager and keeps it in riskControlFragment; its result callback calls
     * requestMsgCode again with that result, closing the loop begun by continue.
     */
    public static final void doNeedVerify(ImgoLoginFragmentVerifyCode imgoLoginFragmentVerifyCode, final VerifyData data, JoinPoint joinPoint) {
        data.phoneNum = imgoLoginFragmentVerifyCode.phoneNum;
        imgoLoginFragmentVerifyCode.riskControlFragment = ImgoLoginRiskControlFragment.newInstance(imgoLoginFragmentVerifyCode.getChildFragmentManager(), data, new ImgoLoginRiskControlFragment.VerifyResultListener() {
            @Override
            public void onVerifyResult(VerifyResult result) {
                imgoLoginFragmentVerifyCode.requestMsgCode(result);
            }
        });
    }

    /**
     * Same wrapping as needVerify, using requestMsgCodeJoinPoint and a RequestMsgCodeClosure.
     */
    @WithTryCatchRuntime
    private void requestMsgCode(VerifyResult verifyResult) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestMsgCodeJoinPoint, this, this, verifyResult);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, verifyResult, joinPoint};
            aspect.excuteWithTryCatch(new RequestMsgCodeClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Branches on the format of phoneNum, testing phone before email, and returns quietly if the
     * layout is missing, the input is empty, or the presenter or host needed for the branch is
     * null.
     */
    public static final void doRequestMsgCode(ImgoLoginFragmentVerifyCode imgoLoginFragmentVerifyCode, VerifyResult verifyResult, JoinPoint joinPoint) throws Throwable {
        if (imgoLoginFragmentVerifyCode.emailPhoneLayout == null){
            return;
        }

        if (TextUtils.isEmpty(imgoLoginFragmentVerifyCode.phoneNum)) {
            return;
        }

        if (ImgoLoginEmailPhoneLayout.isPhoneNum(imgoLoginFragmentVerifyCode.phoneNum)) {
            ImgoLoginPresenter presenter = imgoLoginFragmentVerifyCode.getPresenter();
            if (presenter == null){
                return;
            }
            MobileCodeLoginRequest req = new MobileCodeLoginRequest();
            req.setMobile(imgoLoginFragmentVerifyCode.phoneNum);
            // The area code comes from the layout's current selection, not from the smsCode field.
            req.setSmsCode(imgoLoginFragmentVerifyCode.emailPhoneLayout.getAreaCode().getSmsCode());
            req.setType("mobilecodelogin");
            // Token, reqId and suid are attached only for a successful verification; a null or
            // failed result, as on the first tap of continue, sends the plain request.
            if (verifyResult != null && verifyResult.isSuccess()) {
                req.token = verifyResult.data.token;
                req.reqId = verifyResult.reqId;
                req.suid = verifyResult.suid;
            }
            presenter.requestMsgCode(req);
            return;
        }

        if (ImgoLoginEmailPhoneLayout.isEmail(imgoLoginFragmentVerifyCode.phoneNum)) {
            LoginContract.ImgoLoginHostAct loginHost = imgoLoginFragmentVerifyCode.getLoginHost();
            if (loginHost == null){
                return;
            }
            Bundle args = new Bundle();
            args.putString("PARAMS_MAIL_CODE", imgoLoginFragmentVerifyCode.phoneNum);
            // Unlike onVerifyCancelled, this opens the mail code screen as a first code request.
            args.putBoolean("PARAMS_FIRST_GET_CODE", true);
            args.putBoolean("PARAMS_FROM_HISTORY", imgoLoginFragmentVerifyCode.fromHistory);
            loginHost.showMailMsgCodeFragment(true, args);
            return;
        }
        // Input that is neither a phone number nor an email shows the format error.
        imgoLoginFragmentVerifyCode.failReasonView.setVisibility(View.VISIBLE);
        imgoLoginFragmentVerifyCode.failReasonView.setText(AppResources.LoginStringRes.string_login_main2_login_email_phone_error);
    }

    /**
     * Builds both static method descriptions once, from the static block below, before any
     * instance uses them.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("ImgoLoginFragmentVerifyCode.java", ImgoLoginFragmentVerifyCode.class);
		requestMsgCodeJoinPoint =
				factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "requestMsgCode", "com.rallerel.oversea.login.main.ImgoLoginFragmentVerifyCode", "com.rallerel.oversea.login.bean.VerifyResult", "verifyResult", "", "void"), 177);
		needVerifyJoinPoint =
				factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "needVerify", "com.rallerel.oversea.login.main.ImgoLoginFragmentVerifyCode", "com.rallerel.oversea.login.bean.VerifyData", "verifyData", "", "void"), 249);
    }

    /**
     * Throws any Throwable without declaring it: the cast to T is erased at runtime, so the
     * original exception, checked or not, propagates as it is, and the RuntimeException return
     * type only lets callers write "throw rethrow$(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs at class load so requestMsgCodeJoinPoint and needVerifyJoinPoint are non-null
        // before either wrapped method builds a JoinPoint.
        ajc$preClinit();
    }
}
