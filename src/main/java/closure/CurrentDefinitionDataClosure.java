package closure;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerUtil.getCurrentDefinitionData}: runs its body,
 * {@code getCurrentDefinitionDataImpl}, with the state the woven method packs, in order:
 * definition, list, the join point.
 */
public class CurrentDefinitionDataClosure extends JoinPointInvoker {
    public CurrentDefinitionDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayerUtil.getCurrentDefinitionDataImpl(Conversions.intValue(st[0]), (List) st[1], (JoinPoint) st[2]);
    }
}
