package app.core.feature.play.player.layer.aspect;

import aop.runtime.point.InterceptPoint;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.findSeekPoint}: runs its body,
 * {@code findIndexBySecondsBody}, with the state the woven method packs, in order: the
 * ControlLayer, seconds, row, the join point.
 */
public class FindSeekPointClosure extends AroundClosure {
    public FindSeekPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ControlLayer.findIndexBySecondsBody((ControlLayer) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (InterceptPoint) st[3]));
    }
}
