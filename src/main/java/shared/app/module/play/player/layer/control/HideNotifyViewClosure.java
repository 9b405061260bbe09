package shared.app.module.play.player.layer.control;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.hideNotifyView}: runs its body,
 * {@code hideNotifyViewBody}, with the state the woven method packs, in order: the ControlLayer,
 * the join point.
 */
public class HideNotifyViewClosure extends AroundClosure {
    public HideNotifyViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.hideNotifyViewBody((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
