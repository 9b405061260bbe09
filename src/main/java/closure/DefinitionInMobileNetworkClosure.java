package closure;

import com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveDefinitionHelper.getDefinitionInMobileNetwork}: runs its
 * body, {@code resolveUserDefinition}, with the state the woven method packs, in order: the join
 * point.
 */
public class DefinitionInMobileNetworkClosure extends AroundClosure {
    public DefinitionInMobileNetworkClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ErlangLiveDefinitionHelper.resolveUserDefinition((JoinPoint) st[0]));
    }
}
