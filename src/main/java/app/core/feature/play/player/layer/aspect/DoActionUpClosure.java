package app.core.feature.play.player.layer.aspect;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.doActionUp}: runs its body, {@code onGestureEnd}, with the
 * state the woven method packs, in order: the ControlLayer, tapCount, x, y, the join point.
 */
public class DoActionUpClosure extends AroundClosure {
    public DoActionUpClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.onGestureEnd((ControlLayer) st[0], Conversions.intValue(st[1]), Conversions.floatValue(st[2]), Conversions.floatValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
