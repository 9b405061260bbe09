package app.immersive.invoke;

import aspectruntime.JoinPointInvoker;
import com.rallerel.oversea.immersive.view.DefinitionHelper;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DefinitionHelper.getDefinitionInMobileNetwork}: runs its body,
 * {@code resolveDefinitionWithForce}, with the state the woven method packs, in order:
 * playAuthEntity, the join point.
 */
public class DefinitionCalcInvoker extends JoinPointInvoker {
    public DefinitionCalcInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DefinitionHelper.resolveDefinitionWithForce((PlayAuthEntity) st[0], (JoinPoint) st[1]));
    }
}
