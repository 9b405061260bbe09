package app.immersive.invoke;

import aspectruntime.JoinPointInvoker;
import com.rallerel.oversea.immersive.view.DefinitionHelper;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DefinitionHelper.getDefinitionInWifiState}: runs its body,
 * {@code resolveDefinitionFallback}, with the state the woven method packs, in order:
 * playAuthEntity, the join point.
 */
public class DefinitionFetchInvoker extends JoinPointInvoker {
    public DefinitionFetchInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DefinitionHelper.resolveDefinitionFallback((PlayAuthEntity) st[0], (JoinPoint) st[1]));
    }
}
