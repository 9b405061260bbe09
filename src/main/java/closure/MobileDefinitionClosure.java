package closure;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerUtil.getDefinitionInMobileNetwork}: runs its body,
 * {@code resolveDefinition}, with the state the woven method packs, in order: playAuthEntity, the
 * join point.
 */
public class MobileDefinitionClosure extends JoinPointInvoker {
    public MobileDefinitionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(PlayerUtil.resolveDefinition((PlayAuthEntity) st[0], (JoinPoint) st[1]));
    }
}
