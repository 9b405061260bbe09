package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showSkipAdNotice}: runs its body,
 * {@code showSkipAdNotifyBody}, with the state the woven method packs, in order: the ControlLayer,
 * the join point.
 */
public class ShowSkipAdNoticeClosure extends AroundClosure {
    public ShowSkipAdNoticeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showSkipAdNotifyBody((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
