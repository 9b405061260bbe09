package app.immersive.invoke;

import aspectruntime.JoinPointInvoker;
import com.rallerel.oversea.immersive.view.DefinitionHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DefinitionHelper.getDefaultVideoDefinition}: runs its body,
 * {@code getNetworkStateCode}, with the state the woven method packs, in order: the join point.
 */
public class DefinitionDefaultInvoker extends JoinPointInvoker {
    public DefinitionDefaultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DefinitionHelper.getNetworkStateCode((JoinPoint) st[0]));
    }
}
