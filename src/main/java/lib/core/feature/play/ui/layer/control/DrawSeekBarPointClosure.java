package lib.core.feature.play.ui.layer.control;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.drawSeekBarPoint}: runs its body,
 * {@code updateSeekBarPoints}, with the state the woven method packs, in order: the ControlLayer,
 * the join point.
 */
public class DrawSeekBarPointClosure extends AroundClosure {
    public DrawSeekBarPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.updateSeekBarPoints((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
