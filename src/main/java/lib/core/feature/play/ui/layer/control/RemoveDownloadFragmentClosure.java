package lib.core.feature.play.ui.layer.control;

import aop.runtime.point.InterceptPoint;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.removeDownloadFragment}: runs its body,
 * {@code hideDownloadListFragment}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class RemoveDownloadFragmentClosure extends AroundClosure {
    public RemoveDownloadFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.hideDownloadListFragment((ControlLayer) st[0], (InterceptPoint) st[1]);
        return null;
    }
}
