/*
 * Reacts to login-state changes for one RalnotixCreditWidgetHolder. onLoginChanged packs itself,
 * its argument and a join point into an array and hands a LoginChangedInvoker to the try-catch
 * aspect, and the invoker calls back into onLoginChangedBody. The static part describing the
 * method is built once when the class loads, so it exists before any callback arrives.
 */
package com.rallerel.oversea.ralnotix.credit;

import androidx.annotation.Nullable;

import aopreflect.JoinPointFactory;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

class CreditWidgetLoginListener extends SessionManager.LoginStateListener {
    /**
     * Shared by every listener instance and set only by initStaticParts, from the static block.
     */
    public static JoinPoint.StaticPart onLoginChangedPart;

    public final RalnotixCreditWidgetHolder holder;

    static {
        initStaticParts();
    }

    public CreditWidgetLoginListener(RalnotixCreditWidgetHolder holder) {
        this.holder = holder;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixCreditWidgetHolder.java",
                CreditWidgetLoginListener.class);
        onLoginChangedPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onLoginChanged",
                "com.rallerel.oversea.ralnotix.credit.CreditWidgetLoginListener",
                "com.rallerel.oversea.login_api.entity.UserInfo", "userInfo", "", "void"), 66);
    }

    // Body of onLoginChanged.
    public static final void onLoginChangedBody(CreditWidgetLoginListener listener, UserInfo userInfo,
            JoinPoint joinPoint) throws Throwable {
        // The bubble is reloaded only when the holder's switcher is requesting and the user is now
        // logged out; a login, or an idle switcher, leaves it alone.
        if (RalnotixCreditWidgetHolder.getSwitcher(listener.holder).isRequesting() && !SessionManager.isLoggedIn()) {
            listener.holder.loadBubble();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onLoginChanged(@Nullable UserInfo userInfo) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onLoginChangedPart, this, this, userInfo);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // This order must match the indices LoginChangedInvoker reads: listener, userInfo,
            // join point.
            Object[] state = {this, userInfo, joinPoint};
            aspect.excuteWithTryCatch(new LoginChangedInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // onLoginChanged declares no checked exceptions, so whatever the aspect throws is
            // passed on unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
