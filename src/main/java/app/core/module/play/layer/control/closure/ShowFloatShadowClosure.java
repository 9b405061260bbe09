package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.showFloatShadow}: runs its body, {@code showOverlayView},
 * with the state the woven method packs, in order: the ControlLayer, flag, the join point.
 */
public class ShowFloatShadowClosure extends AroundClosure {
    public ShowFloatShadowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showOverlayView((ControlLayer) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
