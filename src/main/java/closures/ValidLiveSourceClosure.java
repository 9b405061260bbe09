package closures;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SceneLiveUtils.isVaildLiveSource}: runs its body,
 * {@code pickValidSource}, with the state the woven method packs, in order: sourceEntity, the join
 * point.
 */
public class ValidLiveSourceClosure extends AroundClosure {
    public ValidLiveSourceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(SceneLiveUtils.pickValidSource((LiveSourceEntity) st[0], (JoinPoint) st[1]));
    }
}
