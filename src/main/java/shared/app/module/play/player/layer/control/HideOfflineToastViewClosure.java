package shared.app.module.play.player.layer.control;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.hideOfflineToastView}: runs its body,
 * {@code hideToastView}, with the state the woven method packs, in order: the ControlLayer, the
 * join point.
 */
public class HideOfflineToastViewClosure extends AroundClosure {
    public HideOfflineToastViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.hideToastView((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
