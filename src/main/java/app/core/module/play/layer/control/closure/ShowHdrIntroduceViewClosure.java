package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showHdrIntroduceView}: runs its body,
 * {@code showHdrIntroduce}, with the state the woven method packs, in order: the ControlLayer, the
 * join point.
 */
public class ShowHdrIntroduceViewClosure extends AroundClosure {
    public ShowHdrIntroduceViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showHdrIntroduce((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
