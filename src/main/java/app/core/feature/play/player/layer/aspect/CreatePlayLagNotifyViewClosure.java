package app.core.feature.play.player.layer.aspect;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.createPlayLagNotifyView}: runs its body,
 * {@code createClosableNotifyView_aroundBody}, with the state the woven method packs, in order:
 * the ControlLayer, message, action, autoClose, progress, the join point.
 */
public class CreatePlayLagNotifyViewClosure extends AroundClosure {
    public CreatePlayLagNotifyViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ControlLayer.createClosableNotifyView_aroundBody((ControlLayer) st[0], (String) st[1], (String) st[2], Conversions.booleanValue(st[3]), Conversions.floatValue(st[4]), (JoinPoint) st[5]);
    }
}
