package closure;

import com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveDefinitionHelper.getDefaultVideoDefinition}: runs its body,
 * {@code checkDefinitionPrecondition}, with the state the woven method packs, in order: the join
 * point.
 */
public class DefaultVideoDefinitionClosure extends AroundClosure {
    public DefaultVideoDefinitionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ErlangLiveDefinitionHelper.checkDefinitionPrecondition((JoinPoint) st[0]));
    }
}
