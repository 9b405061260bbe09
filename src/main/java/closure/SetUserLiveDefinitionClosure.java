package closure;

import com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveDefinitionHelper.setUserLiveDefinition}: runs its body,
 * {@code saveDefinition}, with the state the woven method packs, in order: definition, the join
 * point.
 */
public class SetUserLiveDefinitionClosure extends AroundClosure {
    public SetUserLiveDefinitionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveDefinitionHelper.saveDefinition(Conversions.intValue(st[0]), (JoinPoint) st[1]);
        return null;
    }
}
