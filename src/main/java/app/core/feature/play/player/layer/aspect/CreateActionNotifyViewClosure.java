package app.core.feature.play.player.layer.aspect;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.createActionNotifyView}: runs its body,
 * {@code createPlayNextNotifyView_aroundBody}, with the state the woven method packs, in order:
 * the ControlLayer, message, confirm, the join point.
 */
public class CreateActionNotifyViewClosure extends AroundClosure {
    public CreateActionNotifyViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ControlLayer.createPlayNextNotifyView_aroundBody((ControlLayer) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
    }
}
