package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$2.onShowDLNAVerticalPanel}: runs its body,
 * {@code onShowDLNAVerticalPanel_aroundBody}, with the state the woven method packs, in order: the
 * PlayerLayer$2, panel, the join point.
 */
public class CastOnShowDLNAVerticalPanelClosure extends AroundClosure {
    public CastOnShowDLNAVerticalPanelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onShowDLNAVerticalPanel_aroundBody((PlayerLayer$2) st[0], (AbsDLNAPanel) st[1], (JoinPoint) st[2]);
        return null;
    }
}
