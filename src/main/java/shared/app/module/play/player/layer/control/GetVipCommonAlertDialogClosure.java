package shared.app.module.play.player.layer.control;

import aop.runtime.point.InterceptPoint;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.getVipCommonAlertDialog}: runs its body,
 * {@code createVipDialog}, with the state the woven method packs, in order: the ControlLayer, the
 * join point.
 */
public class GetVipCommonAlertDialogClosure extends AroundClosure {
    public GetVipCommonAlertDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ControlLayer.createVipDialog((ControlLayer) st[0], (InterceptPoint) st[1]);
    }
}
