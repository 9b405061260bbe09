package closures;

import com.rallerel.oversea.login.compat.LoginUtil;
import com.rallerel.oversea.session.entity.UserLoginEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LoginUtil.update}: runs its body, {@code doUpdate}, with the state the
 * woven method packs, in order: entity, the join point.
 */
public class UpdateClosure extends JoinPointInvoker {
    public UpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        LoginUtil.doUpdate((UserLoginEntity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
