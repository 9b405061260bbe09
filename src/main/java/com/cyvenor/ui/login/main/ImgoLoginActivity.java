/*
 * Runs the login screen, keeping one login fragment at a time in a container and passing results
 * and user actions between a presenter and that fragment. Data setup builds the presenter, passes
 * it the "extra_page_from" extra, then picks the first page: a fingerprint dialog if the device
 * has one enabled, otherwise a stored-history page, a gateway page, or the SMS page, in that
 * order. Each show method swaps the fragment in containerFrame unless a page of that type is
 * already there. getCurrentFragment reads that page back so results, skip, cancel and submit reach
 * whichever page is showing. Several paths close the activity: a session change after external
 * login, dismissing the bind or exception dialog, or a result arriving with no page.
 */
package com.cyvenor.ui.login.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.ui.login.bean.ApiResponse;
import com.cyvenor.ui.login.bean.LoginDetail;
import com.cyvenor.ui.login.bean.MeLoginExceptionEntity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginContract;
import com.cyvenor.ui.login.fingerprint.FingerprintAuthDialog;
import com.cyvenor.ui.login.fingerprint.FingerprintAuthManager;
import com.cyvenor.ui.login.fingerprint.FingerprintBindDialog;
import com.cyvenor.ui.login.gateway.GatewayLoginManager;
import com.cyvenor.ui.login.thirdparty.ExternalLoginHelper;
import com.cyvenor.ui.login.thirdparty.FacebookLogin;
import com.cyvenor.ui.login.thirdparty.GoogleLogin;
import com.cyvenor.ui.login.thirdparty.HuaweiLogin;
import com.cyvenor.ui.login.thirdparty.QQLogin;
import com.cyvenor.ui.login.thirdparty.ThirdPartyLogin;
import com.cyvenor.ui.login.thirdparty.TwitterLogin;
import com.cyvenor.ui.login.thirdparty.WechatLogin;
import com.cyvenor.ui.login.thirdparty.WeiboLogin;

/**
 * Description : 登录页
 */
@Route(path = "/mglogin/ImgoLoginActivity")
public final class ImgoLoginActivity extends RootActivity implements LoginContract.LoginFullView {

    /**
     * Holds the login fragments. Fragments are placed by the id R.id.containerFrame rather than
     * through this field; the field is used only to hide the pages while the bind dialog is up.
     */
    @Nullable
    private FrameLayout containerFrame;
    /**
     * Overlay toggled by showLoading, which onBackPressed treats as "loading in progress". It is
     * set to null in onDestroy so later showLoading calls do nothing.
     */
    @Nullable
    private View loadingFrame;
    /**
     * Created in onInitializeData and set to null in onDestroy, so every caller checks it for null
     * first.
     */
    @Nullable
    ImgoLoginPresenter presenter;
    /**
     * Rebuilt each time showLoginFingerprint runs. onResume restarts authentication only while
     * this dialog is showing.
     */
    @Nullable
    private FingerprintAuthDialog fingerprintAuthDialog;
    @Nullable
    private FingerprintBindDialog fingerprintBindDialog;
    /**
     * Created lazily in registerLoginListener. It removes itself when it fires, and onDestroy
     * removes it if it is still set.
     */
    private SessionManager.UserInfoListener loginListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imgo_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the secure flag is already on the window when the base
        // class builds the content. The flag blocks screenshots and recent-apps previews of the
        // login page.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // Android 8.0 上不锁定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // finish only schedules the close, so the view lookups below still run for an already
        // logged-in user.
        if (SessionManager.isLoggedInNow()) {
            finish();
        }
        setPageFlags(65281);

        containerFrame = findViewById(R.id.containerFrame);
        loadingFrame = findViewById(R.id.loadingFrame);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        ImgoLoginDataProvider dataProvider = new ImgoLoginDataProvider();
        // The presenter gets this activity as its view. pageFrom falls back to 0 when the extra is
        // missing.
        presenter = new ImgoLoginPresenter(dataProvider, this);
        if (getIntent() != null) {
            int pageFrom = getIntent().getIntExtra("extra_page_from", 0);
            presenter.setPageFrom(pageFrom);
        }
        // The presenter's onCreate runs before the area-code request, so the request goes through
        // an initialised presenter.
        presenter.onCreate(savedInstanceState);
        presenter.requestSmsAreaCode();
        FragmentManager.enableDebugLogging(true);
        // Fingerprint has priority. When the dialog is shown the other pages wait: its failure and
        // cancel callbacks call checkShowLoginOther later.
        if (!checkShowLoginFingerprint()) {
            checkShowLoginOther();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        // onStop stops fingerprint authentication, so it is restarted here only if the dialog
        // survived in the background and the user can still touch the sensor.
        if (fingerprintAuthDialog != null && fingerprintAuthDialog.isShowing()) {
            FingerprintAuthManager.getInstance().startAuth();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FingerprintAuthManager.getInstance().stopAuth();
    }

    @Override
    protected void onDestroy() {
        // The listener is an anonymous class that holds this activity, so it is removed here to
        // keep the session manager from keeping the finished screen alive.
        if (loginListener != null) {
            SessionManager.getInstance().removeListener(loginListener);
        }
        loadingFrame = null;
        // Dismissed directly: DialogUtils.dismissDialog skips a finishing activity.
        if (fingerprintAuthDialog != null && fingerprintAuthDialog.isShowing()) {
            fingerprintAuthDialog.dismiss();
        }
        fingerprintAuthDialog = null;
        if (fingerprintBindDialog != null && fingerprintBindDialog.isShowing()) {
            fingerprintBindDialog.dismiss();
        }
        fingerprintBindDialog = null;
        // The presenter is torn down before super.onDestroy while the view is still intact, then
        // cleared so the null checks elsewhere short-circuit.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees results first, for example from third-party login objects that were
        // given this activity through setActivity.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // 正在loading，返回键不能关闭页面
        ImgoLoginFragmentBase currentFragment = getCurrentFragment();
        // While the overlay is visible over a login page, Back only hides the overlay and the page
        // stays open. With no login fragment present, Back closes normally even if the overlay is
        // up.
        if (currentFragment != null && loadingFrame != null && loadingFrame.getVisibility() == View.VISIBLE) {
            showLoading(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    @Nullable
    public ImgoLoginPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading(boolean visible) {
        if (loadingFrame == null) {
            return;
        }
        loadingFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @WithTryCatchRuntime
    public boolean checkShowLoginFingerprint() {
        // Both conditions must hold. showLoginFingerprint checks them again itself, so a true
        // return here means the dialog was opened.
        if (FingerprintAuthManager.getInstance().isSupportFingerprint()
                && FingerprintAuthManager.getInstance().isFingerprintEnabled()) {
            showLoginFingerprint();
            return true;
        }
        return false;
    }

    /**
     * 历史登录方式受支持时，显示历史帐号登录页
     *
     * @return true:已显示历史帐号登录页；false:没有可用的历史登录记录
     */
    @WithTryCatchRuntime
    public boolean checkShowLoginHistory() {
        // The presenter and its data provider must exist, even though the history is loaded
        // through a static call.
        if (presenter != null && presenter.getDataProvider() != null) {
            LoginDetail loginHistory = ImgoLoginDataProvider.loadLoginHistory();
            if (loginHistory == null) {
                return false;
            }
            // Only the values 1, 2 and 3001 to 3007 open the history page, without using the back
            // stack. For example, a stored value of 3005 returns true, while 3008 or 0 returns
            // false so the caller moves on to the gateway check.
            switch (loginHistory.getGender()) {
                case 1:
                case 2:
                    showLoginHistory(false);
                    return true;
                case 3001:
                case 3002:
                case 3003:
                case 3004:
                case 3005:
                case 3006:
                case 3007:
                    showLoginHistory(false);
                    return true;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean checkShowLoginGateway() {
        // When the gateway is available, showLoginGateway prepares it before swapping in its page.
        if (GatewayLoginManager.getInstance().isAvailable()) {
            showLoginGateway(false);
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    final void checkShowLoginOther() {
        // Fallback order is history, then gateway, then SMS. The SMS page is the final default,
        // with no phone number and nothing pushed on the back stack.
        if (checkShowLoginHistory()) {
            return;
        }
        if (checkShowLoginGateway()) {
            return;
        }
        showLoginMobileMessage(null, false);
    }

    @Override
    @WithTryCatchRuntime
    public void showLoginFingerprint() {
        if (!FingerprintAuthManager.getInstance().isSupportFingerprint()) {
            return;
        }
        if (!FingerprintAuthManager.getInstance().isFingerprintEnabled()) {
            return;
        }
        // Any earlier dialog is dismissed before the field is reassigned, so at most one
        // fingerprint dialog is live.
        DialogUtils.dismissDialog(fingerprintAuthDialog);
        fingerprintAuthDialog = new FingerprintAuthDialog(this);
        // A successful touch asks the presenter for the touch login. A failure or cancel falls
        // back to the history, gateway or SMS chain.
        fingerprintAuthDialog.setAuthCallback(new FingerprintAuthDialog.AuthCallback() {

            @Override
            public void onTouchSuccess() {
                if (presenter != null) {
                    presenter.requestTouchLogin();
                }
            }

            @Override
            public void onTouchFailed() {
                checkShowLoginOther();
            }

            @Override
            public void onTouchCancel() {
                checkShowLoginOther();
            }
        });
        fingerprintAuthDialog.show();
    }

    @WithTryCatchRuntime
    @Override
    public void showLoginHistory(boolean addToStack) {
        // The type check keeps a repeated request from rebuilding the page that is already shown,
        // which would reset its input.
        if (getCurrentFragment() instanceof ImgoLoginFragmentHistory) {
            return;
        }
        replaceFragment(new ImgoLoginFragmentHistory(), "ImgoLoginFragmentHistory", addToStack);
    }

    @WithTryCatchRuntime
    @Override
    public void showLoginGateway(boolean addToStack) {
        if (getCurrentFragment() instanceof ImgoLoginFragmentGateway) {
            return;
        }
        if (presenter != null) {
            // The gateway manager is prepared with the presenter's view before its fragment is
            // created.
            GatewayLoginManager.getInstance().prepare(presenter.getView());
        }
        replaceFragment(new ImgoLoginFragmentGateway(), "ImgoLoginFragmentGateway", addToStack);
    }

    @WithTryCatchRuntime
    @Override
    public void showLoginMobileMessage(String phoneNum, boolean addToStack) {
        if (getCurrentFragment() instanceof ImgoLoginFragmentMobileMsg) {
            return;
        }
        replaceFragment(new ImgoLoginFragmentMobileMsg(), "ImgoLoginFragmentMobileMsg", addToStack);
    }

    @WithTryCatchRuntime
    @Override
    public void showLoginMobile(boolean addToStack) {
        if (getCurrentFragment() instanceof ImgoLoginFragmentMobile) {
            return;
        }
        replaceFragment(new ImgoLoginFragmentMobile(), "ImgoLoginFragmentMobile", addToStack);
    }

    @WithTryCatchRuntime
    @Override
    public void showLoginMail() {
        if (getCurrentFragment() instanceof ImgoLoginFragmentMail) {
            return;
        }
        // The mail page is always pushed on the back stack, so Back returns to the page that
        // opened it.
        replaceFragment(new ImgoLoginFragmentMail(), "ImgoLoginFragmentMail", true);
    }

    @WithTryCatchRuntime
    @Override
    public void showLoginThird(int loginType) {
        if (getPresenter() == null) {
            return;
        }
        ThirdPartyLogin login = null;
        // Types 3001 to 3007 each report a hint code and an error code through showHint and
        // showError, then create their login object. Only 3001, 3002 and 3004 also set a VIP login
        // channel, and 3003 reports a click event instead. 3008 creates no login object; it
        // listens for a session change and opens the external login. Any other value does nothing.
        switch (loginType) {
            case 3001:
                VipStatistics.setLoginChannel(2);
                showHint("login_tengxun");
                showError("47");
                login = new QQLogin();
                break;
            case 3002:
                VipStatistics.setLoginChannel(3);
                showHint("login_weixin");
                showError("46");
                login = new WechatLogin();
                break;
            case 3003:
                EventClickData clickData = new EventClickData("btclick", "4", "");
                ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(clickData);
                showHint("login_huawai");
                showError("8108");
                login = new HuaweiLogin();
                break;
            case 3004:
                VipStatistics.setLoginChannel(4);
                showHint("login_xinlang");
                showError("48");
                login = new WeiboLogin();
                break;
            case 3005:
                showHint("login_facebook");
                showError("87");
                login = new FacebookLogin();
                break;
            case 3006:
                showHint("login_twitter");
                showError("88");
                login = new TwitterLogin();
                break;
            case 3007:
                showHint("login_google");
                showError("89");
                login = new GoogleLogin();
                break;
            case 3008:
                registerLoginListener();
                break;
            default:
                break;
        }
        // The activity is attached before the presenter starts the request, so the login object
        // can open its flow and return results through onActivityResult.
        if (login != null) {
            login.setActivity(this);
            getPresenter().requestLoginThirdParty(login);
        }
    }

    private void registerLoginListener() {
        // The listener is built once but added on every 3008 request. Its callback unregisters
        // itself and closes the screen on any login change, including a null user.
        if (loginListener == null) {
            loginListener = new SessionManager.UserInfoObserver() {
                @Override
                public void onLoginChanged(@Nullable UserInfo user) {
                    SessionManager.getInstance().removeListener(loginListener);
                    loginListener = null;
                    finish();
                }
            };
        }
        SessionManager.getInstance().addListener(loginListener);
        ExternalLoginHelper.openExternalLogin(this);
    }

    @Override
    @WithTryCatchRuntime
    public void showBindFingerprint() {
        // A static switch on the manager turns binding off entirely.
        if (!FingerprintAuthManager.bindEnabled) {
            return;
        }
        // 绑定时隐藏之前的页面内容
        DialogUtils.setViewVisibility(containerFrame, View.GONE);
        DialogUtils.dismissDialog(fingerprintBindDialog);
        fingerprintBindDialog = new FingerprintBindDialog(this);
        // Closing the bind dialog by any route ends the login screen, since the pages under it
        // were hidden.
        fingerprintBindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        fingerprintBindDialog.show();
    }

    @Override
    public void showHint(@Nullable String capi) {
        // Null or empty codes are not reported; others are reported with an empty second argument,
        // as in showError.
        if (TextUtils.isEmpty(capi)) {
            return;
        }
        StatisticsHelper.reportCapi(capi, "");
    }

    @Override
    public void showError(@Nullable String errType) {
        if (TextUtils.isEmpty(errType)) {
            return;
        }
        StatisticsHelper.reportErrorType(errType, "");
    }

    @Override
    public void showLoginPage() {
        finish();
    }

    @Override
    public void showLoginResult(@NonNull ApiResponse response) {
        // Results that arrive after the screen has begun closing are ignored.
        if (isFinishing()) {
            return;
        }
        int code = response.getCode();
        boolean showCommonToast = true;
        // Codes 623 and 624 skip the toast. An exception dialog opens only when the payload is a
        // MeLoginExceptionEntity.
        if (623 == code || 624 == code) {
            showCommonToast = false;
            Object data = response.getData();
            if (data != null && data instanceof MeLoginExceptionEntity) {
                onLoginException((MeLoginExceptionEntity) data);
            }
        }
        if (showCommonToast) {
            String message = response.getMessage();
            // A server message takes priority. If it is empty, the code picks a local string: for
            // example, -99993 gives the network-error text and 500 gives the unknown-error text.
            if (TextUtils.isEmpty(message)) {
                switch (code) {
                    case -99992:
                        message = getString(R.string.imgo_login_toast_error_param_invalid);
                        break;
                    case -99993:
                        message = getString(R.string.imgo_login_toast_error_network_error);
                        break;
                    case 52001:
                        message = getString(R.string.imgo_login_toast_error_check_code_pic);
                        break;
                    default:
                        message = getString(R.string.imgo_login_toast_error_unknown);
                }
            }
            ToastUtil.show(message);
        }
        // The response always goes on to the current page, including for 623 and 624. With no
        // login page showing, the screen closes instead.
        ImgoLoginFragmentBase fragment = getCurrentFragment();
        if (fragment == null) {
            finish();
        } else {
            fragment.showLoginResult(response);
        }
    }

    @Override
    public void onSkip() {
        ImgoLoginFragmentBase page = getCurrentFragment();
        // Skip is forwarded only to pages that implement LoginSkipView; other pages ignore it.
        if (!(page instanceof LoginContract.LoginSkipView)) {
            return;
        }
        ((LoginContract.LoginSkipView) page).onSkip();
    }

    @Override
    public void onCancel() {
        ImgoLoginFragmentBase page = getCurrentFragment();
        if (!(page instanceof LoginContract.LoginActionView)) {
            return;
        }
        // The toast appears only when the page can act on the cancel, and before the page handles
        // it.
        ToastUtil.show(R.string.imgo_login_toast_check_msg_send);

        ((LoginContract.LoginActionView) page).onCancel();
    }

    @Override
    public void onSubmit() {
        ImgoLoginFragmentBase page = getCurrentFragment();
        if (!(page instanceof LoginContract.LoginActionView)) {
            return;
        }
        ToastUtil.show(R.string.imgo_login_toast_check_voice_send);
        ((LoginContract.LoginActionView) page).onSubmit();
    }

    @WithTryCatchRuntime
    private void onLoginException(@NonNull MeLoginExceptionEntity entity) {
        // The entity's own type picks the title. Any type other than 623 or 624 returns without a
        // dialog, even if the response code matched.
        int type = entity.getType();
        final int titleId;
        if (623 == type) {
            titleId = R.string.me_login_exception_dlg_title_overflow;
        } else if (624 == type) {
            titleId = R.string.me_login_exception_dlg_title_location;
        } else {
            return;
        }
        // Building a dialog on a dying activity would fail to attach a window, so this case exits
        // early.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        CommonExceptionDialog exceptionDialog = new CommonExceptionDialog(this);
        // The large button reads "bind" when the entity has no title and "verify" when it has one.
        // The right button passes the entity to the presenter. Any dismissal, including the left
        // button's, closes the login screen.
        exceptionDialog.setTitleText(titleId)
                .setContent(entity.getHint())
                .setTitle2(R.string.me_login_exception_dlg_btn_cancel)
                .setBigTitle2(TextUtils.isEmpty(entity.getTitle()) ? R.string.me_login_exception_dlg_btn_bind : R.string.me_login_exception_dlg_btn_verify)
                .setButtonListener(new CommonExceptionDialog.ExceptionDialogReleaseListener(exceptionDialog) {
                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        ImgoLoginPresenter p = getPresenter();
                        if (p == null) {
                            return;
                        }
                        p.showAbnormalLogin(entity);
                    }

                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        DialogUtils.dismiss(exceptionDialog);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
        exceptionDialog.showIfAlive();
    }

    @Nullable
    private ImgoLoginFragmentBase getCurrentFragment() {
        // The current page is whatever fragment sits in the container. Any fragment that is not a
        // login fragment is reported as null, so callers treat it as "no page".
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return null;
        }
        Fragment fragment = fm.findFragmentById(R.id.containerFrame);
        if (!(fragment instanceof ImgoLoginFragmentBase)) {
            return null;
        }
        return (ImgoLoginFragmentBase) fragment;
    }

    @WithTryCatchRuntime
    private void replaceFragment(@NonNull ImgoLoginFragmentBase fragment, @NonNull String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The same tag names both the fragment and its back-stack entry.
        transaction.replace(R.id.containerFrame, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Committing with state loss allowed avoids an exception when a page switch comes after
        // onSaveInstanceState, such as a third-party callback. The cost is that such a switch may
        // not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish while the focused view still has a window
        // token. overridePendingTransition(0, 0) then turns off the close animation.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        overridePendingTransition(0, 0);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void refreshStatusBar() {
        // The status bar is painted black to go with the full-screen window that isFullScreen
        // requests.
        StatusBarUtil.setColor(this, Color.BLACK);
    }
}
