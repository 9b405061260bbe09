package lib.core.feature.play.ui.layer.control;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.updateSeekBar}: runs its body,
 * {@code updateSeekPreviewPosition}, with the state the woven method packs, in order: the
 * ControlLayer, progress, the join point.
 */
public class UpdateSeekBarClosure extends AroundClosure {
    public UpdateSeekBarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.updateSeekPreviewPosition((ControlLayer) st[0], Conversions.floatValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
