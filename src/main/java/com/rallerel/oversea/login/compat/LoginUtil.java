/*
 * Keeps the app's login state: login, logout, update from a server entity, clearing saved login
 * history, and reacting to an invalid session. Each public method packs its arguments and a join
 * point into a closure and hands it to LibTryCatchRuntimeAspect, and the matching do-method does
 * the work. The static flags dialogShowing and sessionExpired are shared with ConfirmClickListener
 * and DismissListener. doSessionInvalid sets dialogShowing, confirm sets sessionExpired, and the
 * dismiss listener logs out, reopens login if expired and clears both.
 */
package com.rallerel.oversea.login.compat;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import closures.ClearLoginHistoryClosure;
import closures.LoginClosure;
import closures.LogoutClosure;
import closures.SessionInvalidClosure;
import closures.UpdateClosure;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.entity.UserLoginEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversion.ArgConverter;
import joinpoint.JoinPointFactory;
import app.util7.Logger2;
import login.AppResources;
import app.passport.UserInfoStorage;

import org.aspectj.lang.JoinPoint;

public class LoginUtil {
    /**
     * True from the moment doSessionInvalid builds a dialog until DismissListener resets it; while
     * true, further session-invalid calls build no dialog.
     */
    public static boolean dialogShowing;
    /**
     * Set true only by the confirm button; read by DismissListener to decide whether login
     * reopens, and cleared by doSessionInvalid and by DismissListener.
     */
    public static boolean sessionExpired;
    /**
     * Join-point descriptors built once by initJoinPoints; each public wrapper passes its own one
     * to JoinPointFactory.
     */
    public static JoinPoint.StaticPart sessionInvalidJoinPoint;
    public static JoinPoint.StaticPart loginJoinPoint;
    public static JoinPoint.StaticPart logoutJoinPoint;
    public static JoinPoint.StaticPart updateJoinPoint;
    public static JoinPoint.StaticPart clearLoginHistoryJoinPoint;

    static {
        // Runs at class load, so the static parts exist before any wrapper method uses them.
        initJoinPoints();
    }

    public static boolean isSessionExpired() {
        return sessionExpired;
    }

    public static boolean setSessionExpired(boolean expired) {
        sessionExpired = expired;
        return expired;
    }

    public static boolean setDialogShowing(boolean showing) {
        dialogShowing = showing;
        return showing;
    }

    //各公开方法通过切面在 try-catch 中执行对应的 do 方法
    @WithTryCatchRuntime
    public static void clearLoginHistory() {
        try {
            // No target and no arguments, so the closure args hold only the join point; every
            // wrapper passes 65536 to linkJoinPoint unchanged.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clearLoginHistoryJoinPoint, null, null);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {joinPoint};
            aspect.excuteWithTryCatch(new ClearLoginHistoryClosure(args).linkJoinPoint(65536));
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only ends the catch block's flow.
            throw rethrow(throwable);
        }
    }

    public static void initJoinPoints() {
        // Each static part describes a method-execution: name, declaring class, parameter types
        // and names, and return type. The parameter lists here mirror the real signatures of the
        // five public methods.
        JoinPointFactory factory = new JoinPointFactory("LoginUtil.java", LoginUtil.class);
        sessionInvalidJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "sessionInvalid", "com.rallerel.oversea.login.compat.LoginUtil",
                "android.app.Activity:java.lang.String:int", "act:message:code", "", "void"), 44);
        loginJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "login", "com.rallerel.oversea.login.compat.LoginUtil",
                "com.rallerel.oversea.login_api.entity.UserInfo", "userInfo", "", "void"), 99);
        logoutJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "logout", "com.rallerel.oversea.login.compat.LoginUtil", "", "", "", "void"), 118);
        updateJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "update", "com.rallerel.oversea.login.compat.LoginUtil",
                "com.rallerel.oversea.session.entity.UserLoginEntity", "entity", "", "void"), 137);
        clearLoginHistoryJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "clearLoginHistory", "com.rallerel.oversea.login.compat.LoginUtil", "", "", "", "void"), 147);
    }

    public static final void doClearLoginHistory(JoinPoint joinPoint) throws Throwable {
        // Clearing history is done by saving null as the login history.
        ImgoLoginDataProvider.saveLoginHistory(null);
    }

    @WithTryCatchRuntime
    public static void login(UserInfo userInfo) {
        try {
            // args holds userInfo then the join point, the same order as doLogin's parameters.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(loginJoinPoint, null, null, userInfo);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {userInfo, joinPoint};
            aspect.excuteWithTryCatch(new LoginClosure(args).linkJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void doLogin(UserInfo userInfo, JoinPoint joinPoint) {
        // A null user is ignored, so login flags and session stay unchanged.
        if (userInfo == null) {
            return;
        }
        UserInfoStorage.setUserLogin(true);
        String name = UserInfoStorage.getNickname();
        // The bind-phone prompt is hidden only when the stored nickname is non-empty and equals
        // the incoming one: stored "A", incoming "A" gives false; stored empty, or "A" against
        // "B", gives true.
        if (!TextUtils.isEmpty(name) && name.equals(userInfo.nickname)) {
            UserInfoStorage.setShowBindPhone(false);
        } else {
            UserInfoStorage.setShowBindPhone(true);
        }
        SessionManager sessionManager = SessionManager.getInstance();
        // The session manager receives the new user only after the stored flags are set.
        sessionManager.updateUserInfo(userInfo);
    }

    @WithTryCatchRuntime
    public static void logout() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(logoutJoinPoint, null, null);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {joinPoint};
            aspect.excuteWithTryCatch(new LogoutClosure(args).linkJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void doLogout(JoinPoint joinPoint) {
        Logger2.info("checkKickUser", "logout");
        SessionManager sessionManager = SessionManager.getInstance();
        // The object from getUserInfoCopy is changed by userInfo.logout() and then written back
        // through updateUserInfo, so the session holds the logged-out state.
        UserInfo userInfo = sessionManager.getUserInfoCopy();

        if (userInfo != null) {
            Logger2.info("checkKickUser", "user logout ");
            userInfo.logout();
            Logger2.info("checkKickUser", "uuid = " + userInfo.uuid);
            sessionManager.updateUserInfo(userInfo);
        }

        // Cleared even when the session held no user.
        UserInfoStorage.setUserLogin(false);
    }

    @WithTryCatchRuntime
    public static void update(@Nullable UserLoginEntity entity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(updateJoinPoint, null, null, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {entity, joinPoint};
            aspect.excuteWithTryCatch(new UpdateClosure(args).linkJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void doUpdate(UserLoginEntity entity, JoinPoint joinPoint) {
        // Does nothing when entity or its data is null, which the @Nullable parameter allows.
        if (entity != null && entity.data != null) {
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.updateUserInfo(entity.data);
        }
    }

    @WithTryCatchRuntime
    public static void sessionInvalid(@Nullable Activity activity, @Nullable String message, int code) {
        try {
            // code is boxed with ArgConverter for both the join point and the closure; closure
            // args run activity, message, code, join point, matching doSessionInvalid.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(sessionInvalidJoinPoint, null, null, new Object[]{activity, message, ArgConverter.toIntObject(code)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {activity, message, ArgConverter.toIntObject(code), joinPoint};
            aspect.excuteWithTryCatch(new SessionInvalidClosure(args).linkJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void doSessionInvalid(Activity activity, String msg, int code, JoinPoint joinPoint) {
        Logger2.info("checkKickUser", "sessionInvalid");
        // Cleared on every call, so only a confirm on the dialog built here can make
        // DismissListener reopen login.
        sessionExpired = false;
        if (code == 101 || code == 626 || code == 625 || code == 629) {//这些错误码需清除登录历史
            // Runs before the activity check, so history is cleared for these codes even when no
            // dialog can be shown.
            clearLoginHistory();
        }

        // With no live activity no dialog is possible, so the user is logged out directly and
        // login is not reopened.
        if (activity == null || activity.isFinishing()) {
            logout();
            return;
        }

        //多次调用只弹一次对话框
        if (!dialogShowing) {
            Logger2.info("checkKickUser", "show dialog");
            // Set before the dialog is built and cleared only by DismissListener, so repeated
            // calls until dismissal skip this block.
            dialogShowing = true;

            //登录失效时 将年龄监测模式重置为默认模式
            AgeDataModel.getInstance().setAgeModeState(AgeDataModel.AGE_MODE_STATE.AGE_MODE_DEFAULT);

            MgtvAlertDialog dialog = new MgtvAlertDialog(activity);
            // Outside touches do not close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            // Null or empty msg falls back to the default session-invalid string.
            if (TextUtils.isEmpty(msg)) {
                dialog.setContentTextRes(AppResources.LoginStringRes.login_session_invalid);
            } else {
                dialog.setContentText(msg);
            }
            // Cancel has no listener, so if the dialog closes this way sessionExpired stays false
            // and DismissListener only logs out.
            dialog.setLeftButton(AppResources.LoginStringRes.cancel, null);
            // Confirm sets sessionExpired before dismissing, so DismissListener opens the login
            // screen.
            dialog.setRightButton(AppResources.LoginStringRes.ok_str, new ConfirmClickListener(dialog));
            dialog.setOnDismissListener(new DismissListener());
        }
    }

    //不声明受检异常而重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged and
        // no RuntimeException is ever returned.
        throw (T) thrown;
    }

}
