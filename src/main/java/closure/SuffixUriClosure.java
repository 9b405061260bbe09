package closure;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerUtil.isSuffixUri}: runs its body, {@code isSuffixUriImpl}, with
 * the state the woven method packs, in order: mangoUrl, suffix, the join point.
 */
public class SuffixUriClosure extends JoinPointInvoker {
    public SuffixUriClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(PlayerUtil.isSuffixUriImpl((String) st[0], (String) st[1], (JoinPoint) st[2]));
    }
}
