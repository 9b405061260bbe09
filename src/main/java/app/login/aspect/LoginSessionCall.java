/*
 * Calls SessionManager.applyUserInfo with the args given to the constructor, read from this.args
 * rather than invoke's parameter: a SessionManager, a UserInfo and the AspectJ JoinPoint, in that
 * order, and returns null.
 */
package app.login.aspect;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoginSessionCall extends JoinPointInvoker {
    public LoginSessionCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        SessionManager sessionManager = (SessionManager) this.args[0];
        UserInfo userInfo = (UserInfo) this.args[1];
        JoinPoint joinPoint = (JoinPoint) this.args[2];
        SessionManager.applyUserInfo(sessionManager, userInfo, joinPoint);

        return null;
    }
}
