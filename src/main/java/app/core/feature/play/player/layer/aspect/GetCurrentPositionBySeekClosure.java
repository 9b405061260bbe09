package app.core.feature.play.player.layer.aspect;

import aop.runtime.point.InterceptPoint;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.getCurrentPositionBySeek}: runs its body,
 * {@code adjustSeekPositionBody}, with the state the woven method packs, in order: the
 * ControlLayer, position, the join point.
 */
public class GetCurrentPositionBySeekClosure extends AroundClosure {
    public GetCurrentPositionBySeekClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ControlLayer.adjustSeekPositionBody((ControlLayer) st[0], Conversions.intValue(st[1]), (InterceptPoint) st[2]));
    }
}
