package closures;

import com.rallerel.oversea.login.bean.LoginChannel;
import com.rallerel.oversea.login.util.ShowLoginManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShowLoginManager.getLoginItemByType}: runs its body,
 * {@code createMainItem}, with the state the woven method packs, in order: loginChannel, the join
 * point.
 */
public class GetLoginItemByTypeClosure extends AroundClosure {
    public GetLoginItemByTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ShowLoginManager.createMainItem((LoginChannel) st[0], (JoinPoint) st[1]);
    }
}
