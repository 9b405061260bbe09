package app.core.feature.play.player.layer.aspect;

import aop.runtime.point.InterceptPoint;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.getHdrVipJumpUrl}: runs its body, {@code buildVipPayUrl},
 * with the state the woven method packs, in order: the ControlLayer, the join point.
 */
public class GetHdrVipJumpUrlClosure extends AroundClosure {
    public GetHdrVipJumpUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ControlLayer.buildVipPayUrl((ControlLayer) st[0], (InterceptPoint) st[1]);
    }
}
