package closure;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerUtil.addPrefix}: runs its body, {@code ensureFileScheme}, with
 * the state the woven method packs, in order: mangoUrl, the join point.
 */
public class AddPrefixClosure extends JoinPointInvoker {
    public AddPrefixClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayerUtil.ensureFileScheme((String) st[0], (JoinPoint) st[1]);
    }
}
