package closures;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SceneLiveUtils.getResourceDimension}: runs its body,
 * {@code getDimensionPixel}, with the state the woven method packs, in order: mid, the join point.
 */
public class ResourceDimensionClosure extends AroundClosure {
    public ResourceDimensionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(SceneLiveUtils.getDimensionPixel(Conversions.intValue(st[0]), (JoinPoint) st[1]));
    }
}
