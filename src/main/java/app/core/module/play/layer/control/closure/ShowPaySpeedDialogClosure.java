package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showPaySpeedDialog}: runs its body,
 * {@code showVipDialogBody}, with the state the woven method packs, in order: the ControlLayer,
 * reason, the join point.
 */
public class ShowPaySpeedDialogClosure extends AroundClosure {
    public ShowPaySpeedDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showVipDialogBody((ControlLayer) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
