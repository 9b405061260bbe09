package closure;

import com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveDefinitionHelper.getUserLiveDefinition}: runs its body,
 * {@code getDefinitionByNetwork}, with the state the woven method packs, in order: the join point.
 */
public class GetUserLiveDefinitionClosure extends AroundClosure {
    public GetUserLiveDefinitionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ErlangLiveDefinitionHelper.getDefinitionByNetwork((JoinPoint) st[0]));
    }
}
