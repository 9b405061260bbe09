package app.core.feature.play.player.layer.aspect;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.createNormalNotifyView}: runs its body,
 * {@code createSimpleNotifyView_aroundBody}, with the state the woven method packs, in order: the
 * ControlLayer, message, title, the join point.
 */
public class CreateNormalNotifyViewClosure extends AroundClosure {
    public CreateNormalNotifyViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ControlLayer.createSimpleNotifyView_aroundBody((ControlLayer) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
    }
}
