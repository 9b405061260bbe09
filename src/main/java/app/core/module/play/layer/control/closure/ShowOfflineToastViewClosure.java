package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showOfflineToastView}: runs its body,
 * {@code showToastBody}, with the state the woven method packs, in order: the ControlLayer,
 * message, the join point.
 */
public class ShowOfflineToastViewClosure extends AroundClosure {
    public ShowOfflineToastViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showToastBody((ControlLayer) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
