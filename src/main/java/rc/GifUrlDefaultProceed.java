package rc;

import com.rallerel.oversea.play.helper.LayerHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LayerHelper.portraitVideoHalfScreen}: runs its body,
 * {@code portraitVideoHalfScreenBody}, with the state the woven method packs, in order: the
 * LayerHelper, the join point.
 */
public class GifUrlDefaultProceed extends AroundClosure {
    public GifUrlDefaultProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LayerHelper.portraitVideoHalfScreenBody((LayerHelper) st[0], (JoinPoint) st[1]);
        return null;
    }
}
