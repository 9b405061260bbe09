package app.core.module.play.layer.control.closure;

import aop.runtime.point.InterceptPoint;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.setAutoDisappear}: runs its body,
 * {@code startAutoHideBody}, with the state the woven method packs, in order: the ControlLayer,
 * autoHide, the join point.
 */
public class SetAutoDisappearClosure extends AroundClosure {
    public SetAutoDisappearClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.startAutoHideBody((ControlLayer) st[0], Conversions.booleanValue(st[1]), (InterceptPoint) st[2]);
        return null;
    }
}
