package rc;

import com.rallerel.oversea.play.helper.LayerHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LayerHelper.landscapeHalfScreen}: runs its body,
 * {@code landscapeHaffScreenBody}, with the state the woven method packs, in order: the
 * LayerHelper, the join point.
 */
public class CircleImageUrlProceed extends AroundClosure {
    public CircleImageUrlProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LayerHelper.landscapeHaffScreenBody((LayerHelper) st[0], (JoinPoint) st[1]);
        return null;
    }
}
