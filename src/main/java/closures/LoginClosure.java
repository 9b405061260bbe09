package closures;

import com.rallerel.oversea.login.compat.LoginUtil;
import com.rallerel.oversea.login_api.entity.UserInfo;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LoginUtil.login}: runs its body, {@code doLogin}, with the state the
 * woven method packs, in order: userInfo, the join point.
 */
public class LoginClosure extends JoinPointInvoker {
    public LoginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        LoginUtil.doLogin((UserInfo) st[0], (JoinPoint) st[1]);
        return null;
    }
}
