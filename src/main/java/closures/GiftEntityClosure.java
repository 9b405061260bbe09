package closures;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SceneLiveUtils.getGiftEntity}: runs its body, {@code pickGiftEntity},
 * with the state the woven method packs, in order: productId, entities, the join point.
 */
public class GiftEntityClosure extends AroundClosure {
    public GiftEntityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return SceneLiveUtils.pickGiftEntity(Conversions.longValue(st[0]), (List) st[1], (JoinPoint) st[2]);
    }
}
