/*
 * Drives the account and security screen. On create it closes the page for a logged-out session;
 * otherwise it builds the row list, shows the bound mobile and starts a password check whose
 * answer arrives in onPwdSetResult. A SessionManager listener posts MSG_USER_INFO, so changed user
 * info is applied in onHandleMessage, which either refreshes the phone row or closes the page. Row
 * clicks come in through handleTicketResult and open web pages, the profile activity, login or the
 * fingerprint bind dialog. Pages started with REQUEST_CODE_WEB trigger fetchUserInfo on return,
 * and onStop sets resumeRefresh so the next onResume also runs checkTicket.
 */
package com.cyvenor.ui.me.setting.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.LoginStatePresenter;
import com.rallerel.imgo.common.Destroyable;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.WebUrls;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonAlertDialog;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.profile.MeProfileActivity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.login.fingerprint.FingerprintAuthManager;
import com.cyvenor.ui.login.fingerprint.FingerprintBindDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter
 *
 */
final class AccountSecurityPresenter extends LoginStatePresenter<AccountSecurityView> {
    /**
     * 请求码类型
     */
    private static final int REQUEST_CODE_WEB = 0x1111;

    /**
     * 用户信息消息
     */
    private static final int MSG_USER_INFO = 0x65;
    /**
     * 已设置密码，该变量只有在执行过一次{@link #checkPwdSet()}后才有效
     */
    private boolean hasPassword;
    /**
     * 在任务栈恢复时刷新数据
     */
    private boolean resumeRefresh;
    /**
     * 用户信息接收器
     */
    @Nullable
    private UserInfoReceiver userInfoListener;
    /**
     * 指纹绑定对话框
     */
    private FingerprintBindDialog fingerprintDialog;

    public AccountSecurityPresenter(final AccountSecurityView view) {
        super(view);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no view, no rows are built and no listener is registered; onDestroy's null check on
        // userInfoListener covers this early return.
        AccountSecurityView view = getView();
        if (null == view) {
            return;
        }
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // The login check comes before userInfo.relate_mobile is read further down.
        if (!SessionManager.isLoggedIn(userInfo)) {
            view.closePage();
            return;
        }
        Context context = AppContext.getContext();
        // Rows in order: profile, ListItem(1), password, ListItem(1), phone, an optional
        // ListItem(1) with fingerprint, ListItem(2), then device management. The phone row gets no
        // text here because showMobile fills it, and the password row keeps the modify label until
        // onPwdSetResult calls showPasswordState.
        List<ListItem> items = new ArrayList<>();
        // 个人资料
        ValueItem valueb = new ValueItem(4);
        valueb.setPrimaryText(context.getString(R.string.me_profile_title));
        items.add(valueb);
        items.add(new ListItem(1));
        // 密码
        ValueItem value = new ValueItem(1);
        value.setPrimaryText(context.getString(com.rallerel.imgo.activity.R.string.account_security_modify_password));
        items.add(value);
        items.add(new ListItem(1));
        // 手机号
        items.add(new ValueItem(2));

        // The fingerprint row is added only when the device supports fingerprint and the session
        // is logged in at this moment; its switch flag starts from isFingerprintBound.
        if (FingerprintAuthManager.getInstance().isSupportFingerprint() && SessionManager.isLoggedInNow()) {
            items.add(new ListItem(1));
            // 指纹
            ValueItem valuea = new ValueItem(4, 6);
            valuea.setPrimaryText(context.getString(com.rallerel.imgo.activity.R.string.account_security_touch_id));
            valuea.fingerprintEnabled = FingerprintAuthManager.getInstance().isFingerprintBound();
            items.add(valuea);
        }
        items.add(new ListItem(2));
        // 设备管理
        ValueItem valuec = new ValueItem(3);
        valuec.setPrimaryText(context.getString(com.rallerel.imgo.activity.R.string.account_security_device));
        items.add(valuec);
        view.showItems(items);
        view.showMobile(userInfo.relate_mobile);

        // The receiver holds this presenter only weakly, and onDestroy removes it from
        // SessionManager again.
        userInfoListener = new UserInfoReceiver(this);
        SessionManager.getInstance().addListener(userInfoListener);

        // hasPassword stays false until onPwdSetResult reports back.
        checkPwdSet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeRefresh is set only in onStop, so the first resume after creation skips
        // checkTicket, while each resume after a stop runs it once.
        if (resumeRefresh) {
            resumeRefresh = false;
            checkTicket();
        }
        checkPwdSet();
    }

    @Override
    public void onStop() {
        // Marks that the page has left the foreground, so returning to it triggers checkTicket.
        resumeRefresh = true;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removing the listener and clearing its weak reference stops late user info updates from
        // posting messages to a destroyed presenter.
        if (null != userInfoListener) {
            SessionManager.getInstance().removeListener(userInfoListener);
            userInfoListener.destroy();
            userInfoListener = null;
        }
        // Any open bind dialog is dismissed and its reference dropped.
        DialogUtils.dismissSafely(fingerprintDialog);
        fingerprintDialog = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, a cancelled page included, triggers fetchUserInfo for pages opened with
        // REQUEST_CODE_WEB, which are the bind phone pages.
        if (REQUEST_CODE_WEB == requestCode) {
            fetchUserInfo();
        }
    }

    @Override
    protected void onHandleMessage(@NonNull final Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_USER_INFO: {
                // msg.obj is the UserInfo that UserInfoReceiver attached, which may be null.
                refreshUserInfo((UserInfo) msg.obj);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Nullable
    @Override
    protected Activity getActivity() {
        AccountSecurityView view = getView();
        // Returns null once the view is gone, and every open method checks for that before
        // starting anything.
        return null == view ? null : view.getActivity();
    }

    @Override
    protected void onPwdSetResult(final boolean has) {
        super.onPwdSetResult(has);
        // The result is stored before the view check, so click handling sees it even when no view
        // is attached.
        hasPassword = has;
        AccountSecurityView view = getView();
        if (null == view) {
            return;
        }
        view.showPasswordState(hasPassword);
    }

    /**
     * 处理点击事件
     *
     * @param item 当前点击项
     */
    public void handleTicketResult(@Nullable final ListItem item) {
        if (null == item) {
            return;
        }
        switch (item.getType()) {
            case 1: {
                // 密码
                if (isPwdSetChecking()) {
                    return;
                }
                // With a password set, showBindMobileDialog either asks a third-party user with no
                // mobile to bind one or opens the change-password page; without a password,
                // openChangePassword chooses by whether a mobile is bound.
                if (hasPassword) {
                    showBindMobileDialog();
                    break;
                }
                openChangePassword();
                break;
            }
            case 2: {
                // 手机号
                openBindMobile();
                break;
            }
            case 3: {
                // 设备管理
                openDeviceManager();
                break;
            }
            case 4: {
                // 个人资料
                if (SessionManager.isLoggedInNow()) {
                    ContextUtils.startActivity(getActivity(), MeProfileActivity.class);
                } else {
                    LoginEntry.showLoginFrom(5);
                }
                break;
            }
            case 6:
                // 指纹
                ValueItem pointItem = (ValueItem) item;
                // The flag is read as it stands at click time: true opens the bind dialog, false
                // clears the bound account by passing null to setBindAccount.
                if (pointItem.fingerprintEnabled) {
                    showFingerprintBind(pointItem);
                } else {
                    FingerprintAuthManager.getInstance().setBindAccount((String) null);
                }
                break;
            default: {
                break;
            }
        }
    }

    /**
     * 提示对话框
     */
    private void showBindMobileDialog() {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (null == userInfo) {
            return;
        }
        // Only a third-party account with no bound mobile is prompted, and confirming dismisses
        // the dialog and opens the bind phone page; any other user goes straight to
        // openAccountBindWeb.
        if (userInfo.isThirdParty() && TextUtils.isEmpty(userInfo.relate_mobile)) {
            CommonAlertDialog dialog = new CommonAlertDialog(activity);
            dialog.setContentRes(R.string.me_profile_thirdparty_bind_content);
            dialog.setLeftButtonRes(R.string.me_profile_thirdparty_bind_no);
            dialog.setRightButton(R.string.me_profile_thirdparty_bind_yes, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The anonymous listener captures the local dialog, which is why it is never
                    // reassigned.
                    dialog.dismiss();
                    openBindMobile();
                }
            });
            dialog.show();
        } else {
            openAccountBindWeb();
        }
    }

    // - 打开外部页面

    /**
     * 设置密码
     */
    private void openChangePassword() {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (null == userInfo) {
            return;
        }
        // With no bound mobile, the bind phone page opens for a result with ?changepwd appended,
        // so onActivityResult refreshes user info afterwards; with a bound mobile,
        // openModifyMobile runs instead.
        if (TextUtils.isEmpty(userInfo.relate_mobile)) {
            WebActivity.startForResult(activity, WebUrls.getBindPhoneUrl() + "?changepwd", REQUEST_CODE_WEB);
        } else {
            openModifyMobile();
        }
    }

    /**
     * 修改密码
     */
    private void openAccountBindWeb() {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // Opened without a result code, so no fetchUserInfo follows when it closes.
        WebActivity.start(activity, WebUrls.getChangePwdUrl());
    }

    /**
     * 已绑定手机号页面，设置密码
     */
    private void openModifyMobile() {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // Also started without a result; the password state is refreshed by the checkPwdSet call
        // in onResume instead.
        WebActivity.start(activity, WebUrls.getSetPwdUrl());
    }

    /**
     * 打开绑定手机
     */
    private void openBindMobile() {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // Started with REQUEST_CODE_WEB, so the mobile shown is refreshed through fetchUserInfo
        // when the page returns.
        WebActivity.startForResult(activity, WebUrls.getBindPhoneUrl(), REQUEST_CODE_WEB);
    }

    /**
     * 打开指纹绑定
     */
    private void showFingerprintBind(final ValueItem item) {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // Support is checked again at click time, although the row was only added when fingerprint
        // was supported.
        if (!FingerprintAuthManager.getInstance().isSupportFingerprint()) {
            return;
        }
        // Any earlier dialog is dismissed first, so fingerprintDialog holds at most one bind
        // dialog.
        DialogUtils.dismissSafely(fingerprintDialog);
        fingerprintDialog = new FingerprintBindDialog(activity);
        fingerprintDialog.setBindListener(new FingerprintBindDialog.FingerprintBindListener() {
            @Override
            public void onBindSuccess() {
                // Success turns the row's flag on, while cancel and failure turn it off; each then
                // pushes the same item back through updateItem so the row shows the outcome.
                item.fingerprintEnabled = true;
                if (getView() != null) {
                    getView().updateItem(item);
                }
            }

            @Override
            public void onBindCancel() {
                item.fingerprintEnabled = false;
                if (getView() != null) {
                    getView().updateItem(item);
                }

            }

            @Override
            public void onBindFailed() {
                item.fingerprintEnabled = false;
                if (getView() != null) {
                    getView().updateItem(item);
                }
            }
        });
        fingerprintDialog.show();
    }

    /**
     * 打开设备管理
     */
    private void openDeviceManager() {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // The device page is opened without a result code, so nothing is refreshed when it closes.
        WebActivity.start(activity, WebUrls.getDeviceUrl());
    }

    /**
     * 打开登录注销
     */
    private void openLogout() {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        WebActivity.start(activity, "https://app.vendor.example/logout/index.html");
    }

    /**
     * 更新用户信息数据
     *
     * @param user 用户信息
     */
    private void refreshUserInfo(@Nullable final UserInfo user) {
        AccountSecurityView view = getView();
        if (null == view) {
            return;
        }
        // When the updated user is no longer logged in the page closes; otherwise only the phone
        // row's text changes.
        if (!SessionManager.isLoggedIn(user)) {
            view.closePage();
            return;
        }
        view.showMobile(user.relate_mobile);
    }

    /**
     * 用户接收器
     */
    private static final class UserInfoReceiver implements Destroyable, SessionManager.UserInfoListener {
        /**
         * Presenter引用
         */
        private Reference<AccountSecurityPresenter> presenterRef;

        /**
         * 构造器
         *
         * @param presenter Presenter
         */
        public UserInfoReceiver(final AccountSecurityPresenter presenter) {
            // A weak reference, so registration with SessionManager does not keep the presenter
            // reachable after the page is gone.
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void destroy() {
            if (null != presenterRef) {
                // Clearing and nulling the reference makes any callback that arrives after destroy
                // return at the first check.
                presenterRef.clear();
                presenterRef = null;
            }
        }

        @Override
        public void onUserInfoChanged(@Nullable final UserInfo user) {
            if (null == presenterRef) {
                return;
            }
            AccountSecurityPresenter presenter = presenterRef.get();
            if (null == presenter) {
                return;
            }
            // The update is posted as MSG_USER_INFO instead of being applied directly, so it is
            // handled in onHandleMessage through the presenter's message queue.
            Message message = presenter.obtainMessage(MSG_USER_INFO);
            message.obj = user;
            presenter.sendMessage(message);
        }
    }
}
