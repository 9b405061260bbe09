package closure;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerUtil.getDefaultVideoDefinition}: runs its body,
 * {@code getNetworkTypeCode}, with the state the woven method packs, in order: the join point.
 */
public class DefaultDefinitionClosure extends JoinPointInvoker {
    public DefaultDefinitionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(PlayerUtil.getNetworkTypeCode((JoinPoint) st[0]));
    }
}
