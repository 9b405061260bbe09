package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showSettingPanelView}: runs its body,
 * {@code showSettingPanelBody}, with the state the woven method packs, in order: the ControlLayer,
 * the join point.
 */
public class ShowSettingPanelViewClosure extends AroundClosure {
    public ShowSettingPanelViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showSettingPanelBody((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
