package closures;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SceneLiveUtils.isSecondChar}: runs its body, {@code isCjkChar}, with
 * the state the woven method packs, in order: ch, the join point.
 */
public class SecondCharClosure extends AroundClosure {
    public SecondCharClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(SceneLiveUtils.isCjkChar(Conversions.charValue(st[0]), (JoinPoint) st[1]));
    }
}
