package app.immersive.invoke;

import aspectruntime.JoinPointInvoker;
import com.rallerel.oversea.immersive.view.DefinitionHelper;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DefinitionHelper.getDefaultDefinition}: runs its body,
 * {@code findClosestSource}, with the state the woven method packs, in order: playAuthEntity, the
 * join point.
 */
public class DefinitionResolveInvoker extends JoinPointInvoker {
    public DefinitionResolveInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DefinitionHelper.findClosestSource((PlayAuthEntity) st[0], (JoinPoint) st[1]);
    }
}
