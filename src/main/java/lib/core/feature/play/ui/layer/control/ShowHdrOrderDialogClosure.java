package lib.core.feature.play.ui.layer.control;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showHdrOrderDialog}: runs its body,
 * {@code showVipOrderDialog}, with the state the woven method packs, in order: the ControlLayer,
 * the join point.
 */
public class ShowHdrOrderDialogClosure extends AroundClosure {
    public ShowHdrOrderDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showVipOrderDialog((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
