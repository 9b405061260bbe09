package shared.app.module.play.player.layer.control;

import aop.runtime.point.InterceptPoint;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.gotoPay}: runs its body, {@code openPayPageBody}, with the
 * state the woven method packs, in order: the ControlLayer, iapType, chargeDef, action, isTry, the
 * join point.
 */
public class GotoPayClosure extends AroundClosure {
    public GotoPayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.openPayPageBody((ControlLayer) st[0], (String) st[1], Conversions.intValue(st[2]), (PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action) st[3], Conversions.booleanValue(st[4]), (InterceptPoint) st[5]);
        return null;
    }
}
