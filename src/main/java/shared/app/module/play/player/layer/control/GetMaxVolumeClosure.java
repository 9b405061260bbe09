package shared.app.module.play.player.layer.control;

import aop.runtime.point.InterceptPoint;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.getMaxVolume}: runs its body, {@code getMaxVolumeBody},
 * with the state the woven method packs, in order: the ControlLayer, the join point.
 */
public class GetMaxVolumeClosure extends AroundClosure {
    public GetMaxVolumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ControlLayer.getMaxVolumeBody((ControlLayer) st[0], (InterceptPoint) st[1]));
    }
}
