package lib.core.feature.play.ui.layer.control;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.hideSpeedViewShowVip}: runs its body,
 * {@code animateSpeedItem}, with the state the woven method packs, in order: the ControlLayer,
 * animate, str, the join point.
 */
public class HideSpeedViewShowVipClosure extends AroundClosure {
    public HideSpeedViewShowVipClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.animateSpeedItem((ControlLayer) st[0], Conversions.booleanValue(st[1]), (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
