package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showSelectionView}: runs its body,
 * {@code showSelectionViewBody}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class ShowSelectionViewClosure extends AroundClosure {
    public ShowSelectionViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showSelectionViewBody((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
