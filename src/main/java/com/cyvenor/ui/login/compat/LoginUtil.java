/*
 * Static helpers that change the signed-in state: marking a user logged in, logging out,
 * refreshing stored user data, clearing login history, and prompting when a session becomes
 * invalid. Each public entry point builds an AspectJ JoinPoint from a static part prepared once in
 * the class initializer. It wraps its arguments in an AroundClosure and passes that closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The run method of each closure calls the matching
 * package-private worker. The two static flags are shared by the session dialog and its listeners,
 * and they stop a second dialog from opening while one is showing.
 */
package com.cyvenor.ui.login.compat;

import app.safe.MeSettings;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.passport.PassportStore;
import com.rallerel.imgo.util.AppSettings;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;

public class LoginUtil {


    /**
     * 是否在弹框中选择了去登录
     */
    static boolean loginRequested;

    /**
     * sessionInvalid 弹框的状态
     */
    static boolean isSessionDialogShowing;


    /**
     * sessionInvalid 提示弹框
     */
    static final void showSessionInvalidDialog(final Activity act, String message, final int code, org.aspectj.lang.JoinPoint joinPoint) {
        // Reset first so that a leftover true from an earlier dialog cannot open the login page
        // when this one is dismissed.
        loginRequested = false;
        // 清除登录历史记录
        if (code == 101 ||
                code == 626 ||
                code == 625 ||
                code == 629) {
            // This runs before the activity and showing checks, so history is cleared for these
            // four codes even when no dialog follows.
            clearLoginHistory();
        }
        // With no usable activity, the user is logged out at once, with no prompt and no login
        // page.
        if (act == null || act.isFinishing()) {
            logout();
            return;
        }
        // While a dialog is up, further calls do nothing here: there is no logout and no second
        // dialog, and the first dialog's dismissal does the logout.
        if (isSessionDialogShowing) {
            return;
        }
        isSessionDialogShowing = true;
        AgeDataModel.getInstance().setAgeModeState(AgeDataModel.AGE_MODE_STATE.AGE_MODE_DEFAULT);
        final MgtvAlertDialog alertDialog = new MgtvAlertDialog(act);
        alertDialog.setCanceledOnTouchOutside(false);

        if (TextUtils.isEmpty(message)) {
            alertDialog.setContentTextRes(R.string.login_session_invalid);
        } else {
            alertDialog.setContentText(message);
        }

        alertDialog.setLeftButton(R.string.cancel, null);
        alertDialog.setRightButton(R.string.ok_str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss() so that the dismiss listener already sees it.
                loginRequested = true;
                alertDialog.dismiss();
            }
        });
        // Any dismissal logs out; only the OK button sets loginRequested, so only that path goes
        // on to the login page.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                logout();
                if (loginRequested) {
                    LoginEntry.showLoginFrom(5);
                }
                // Both flags are cleared last so that the next invalid-session call can show a
                // fresh dialog.
                isSessionDialogShowing = false;
                loginRequested = false;
            }
        });
    }

    @WithTryCatchRuntime
    public static void sessionInvalid(@Nullable Activity activity, @Nullable String message, int code) {
        try {
            // The code is boxed both for the JoinPoint arguments and for the closure state, where
            // SessionInvalidClosure unboxes it; the state order (activity, message, code,
            // joinPoint) must match the indexes that closure reads.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(sessionInvalidPointcut, null, null, new Object[]{activity, message, org.aspectj.runtime.internal.Conversions.intObject(code)});
            com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect aspectInstance = com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect.aspectOf();
            // 由切面在 try-catch 中执行实际逻辑
            aspectInstance.excuteWithTryCatch(new SessionInvalidClosure(new Object[]{activity, message, org.aspectj.runtime.internal.Conversions.intObject(code), joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // rethrow passes any Throwable on unchanged, including checked ones, without this
            // method having to declare them; the same holds in each entry point below.
            throw rethrow(throwable);
        }

    }

    @WithTryCatchRuntime
    public static void login(UserInfo userInfo) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(loginPointcut, null, null, userInfo);
            com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect aspectInstance = com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect.aspectOf();
            aspectInstance.excuteWithTryCatch(new LoginClosure(new Object[]{userInfo, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    /**
     * Does nothing for null. Otherwise it marks the user logged in and turns the bind-phone prompt
     * on, unless the stored nickname is non-empty and equals the new one. For example, a stored
     * "A" with a new "A" turns it off, while an empty stored nickname always turns it on.
     */
    static final void saveUserInfo(UserInfo userInfo, org.aspectj.lang.JoinPoint joinPoint) {
        if (userInfo == null) return;
        PassportStore.setUserLoggedIn(true);
        String curNickName = PassportStore.getNickname();
        if (!TextUtils.isEmpty(curNickName) && curNickName.equals(userInfo.nickname)) {
            PassportStore.setShowBindPhone(false);
        } else {
            PassportStore.setShowBindPhone(true);
        }
        SessionManager.getInstance().updateUserInfo(userInfo);
    }

    @WithTryCatchRuntime
    public static void logout() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(logoutPointcut, null, null);
            com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect aspectInstance = com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect.aspectOf();
            aspectInstance.excuteWithTryCatch(new LogoutClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls logout() on the cached UserInfo and writes the same object back to SessionManager;
     * with no cached user, only the flags below are reset.
     */
    static final void performLogout(org.aspectj.lang.JoinPoint joinPoint) {
        UserManager sessionManager = SessionManager.getInstance();
        UserInfo userInfo = sessionManager.getUserInfo();
        if (userInfo != null) {
            userInfo.logout();
            sessionManager.updateUserInfo(userInfo);
        }
        // The logged-in flag and the three MeSettings toggles are reset whether or not a user was
        // cached.
        PassportStore.setUserLoggedIn(false);

        MeSettings.setCommentMessage(false);
        MeSettings.setLikeMessage(false);
        MeSettings.setHistorySync(false);
    }

    @WithTryCatchRuntime
    public static void update(@Nullable UserLoginEntity data) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(updatePointcut, null, null, data);
            com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect aspectInstance = com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect.aspectOf();
            aspectInstance.excuteWithTryCatch(new UpdateClosure(new Object[]{data, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Ignores a null entity or one whose data is null; otherwise only entity.data is handed to
     * SessionManager.
     */
    static final void updateUserData(UserLoginEntity entity, org.aspectj.lang.JoinPoint joinPoint) {
        if (entity == null || entity.data == null) {
            return;
        }
        SessionManager.getInstance().updateUserInfo(entity.data);
    }

    @WithTryCatchRuntime
    public static void clearLoginHistory() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clearLoginHistoryPointcut, null, null);
            com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect aspectInstance = com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect.aspectOf();
            aspectInstance.excuteWithTryCatch(new ClearHistoryClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Its only step is a call to ImgoLoginDataProvider.saveLoginHistory with a null argument.
     */
    static final void clearLoginHistoryImpl(org.aspectj.lang.JoinPoint joinPoint) {
        ImgoLoginDataProvider.saveLoginHistory(null);
    }


    /**
     * Private so that the class is used only through its static members.
     */
    private LoginUtil() {
    }

    /**
     * One static part per entry point; each stays null until initPointcuts runs in the static
     * initializer below, and each entry point passes its own static part to makeJP.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart sessionInvalidPointcut = null;

    private static org.aspectj.lang.JoinPoint.StaticPart loginPointcut = null;

    private static org.aspectj.lang.JoinPoint.StaticPart logoutPointcut = null;

    private static org.aspectj.lang.JoinPoint.StaticPart updatePointcut = null;

    private static org.aspectj.lang.JoinPoint.StaticPart clearLoginHistoryPointcut = null;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        // The Factory is bound to this class and file name; each makeSJP call describes one public
        // static void entry point as a method execution, giving its modifiers, declaring class,
        // parameter types and names, exceptions and return type.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("LoginUtil.java", LoginUtil.class);
        sessionInvalidPointcut = factory.makeSJP("method-execution",
                // 修饰符 (public static)
                factory.makeMethodSig("9", "sessionInvalid",
                        // 声明类
                        "com.cyvenor.ui.login.compat.LoginUtil",
                        // 参数列表
                        "android.app.Activity:java.lang.String:int",
                        // 参数变量名称
                        "act:message:code",
                        // 异常类型
                        "",
                        // 返回值
                        "void"),
                // 行号
                43);
        loginPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "login",
                        "com.cyvenor.ui.login.compat.LoginUtil", "com.rallerel.imgo.entity.UserInfo",
                        "userInfo",
                        "",
                        "void"), 96);
        logoutPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "logout",
                        "com.cyvenor.ui.login.compat.LoginUtil", "",
                        "",
                        "",
                        "void"), 115);
        updatePointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "update",
                        "com.cyvenor.ui.login.compat.LoginUtil", "com.rallerel.imgo.net.entity.UserLoginEntity",
                        "entity",
                        "",
                        "void"), 134);
        clearLoginHistoryPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "clearLoginHistory",
                        "com.cyvenor.ui.login.compat.LoginUtil", "",
                        "",
                        "",
                        "void"), 144);

    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
        // declared RuntimeException return type lets callers write throw rethrow(t), but the
        // method never actually returns.
        throw (T) thrown;
    }
}
