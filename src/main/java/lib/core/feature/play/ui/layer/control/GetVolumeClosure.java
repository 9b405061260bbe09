package lib.core.feature.play.ui.layer.control;

import aop.runtime.point.InterceptPoint;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.getVolume}: runs its body, {@code getCurrentVolumeBody},
 * with the state the woven method packs, in order: the ControlLayer, the join point.
 */
public class GetVolumeClosure extends AroundClosure {
    public GetVolumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ControlLayer.getCurrentVolumeBody((ControlLayer) st[0], (InterceptPoint) st[1]));
    }
}
