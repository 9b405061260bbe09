package app.play.player.layer.control;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.onVolumeSlide}: runs its body,
 * {@code adjustVolume_aroundBody}, with the state the woven method packs, in order: the
 * ControlLayer, seekFraction, fromUser, the join point.
 */
public class VolumeSlideClosure extends AroundClosure {
    public VolumeSlideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.adjustVolume_aroundBody((ControlLayer) st[0], Conversions.floatValue(st[1]), Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
