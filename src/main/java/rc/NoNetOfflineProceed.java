package rc;

import com.rallerel.oversea.play.helper.LayerHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LayerHelper.noNetOfflineFullScreen}: runs its body,
 * {@code restorePortraitScreen}, with the state the woven method packs, in order: the LayerHelper,
 * the join point.
 */
public class NoNetOfflineProceed extends AroundClosure {
    public NoNetOfflineProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LayerHelper.restorePortraitScreen((LayerHelper) st[0], (JoinPoint) st[1]);
        return null;
    }
}
