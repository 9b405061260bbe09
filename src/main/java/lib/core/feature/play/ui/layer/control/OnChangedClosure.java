package lib.core.feature.play.ui.layer.control;

import app.main.player.play.PlaybackEvent;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.onChanged}: runs its body, {@code onEventChanged}, with
 * the state the woven method packs, in order: the ControlLayer, event, the join point.
 */
public class OnChangedClosure extends AroundClosure {
    public OnChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.onEventChanged((ControlLayer) st[0], (PlaybackEvent) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
