package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import com.rallerel.oversea.play.views.ExecuteNotifyView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.showNotifyView}: runs its body,
 * {@code showNotifyViewBody}, with the state the woven method packs, in order: the ControlLayer,
 * executeNotifyView, autoDismiss, delayMillis, the join point.
 */
public class ShowNotifyViewClosure extends AroundClosure {
    public ShowNotifyViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showNotifyViewBody((ControlLayer) st[0], (ExecuteNotifyView) st[1], Conversions.booleanValue(st[2]), Conversions.longValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
