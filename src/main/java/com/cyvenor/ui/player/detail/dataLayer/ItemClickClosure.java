package com.cyvenor.ui.player.detail.dataLayer;

import com.mg.mgdc.interfaces.JsonInterface;
import com.rallerel.player.bean.ListItemBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerInfoData$3.onItemClicked}: runs its body,
 * {@code handleItemClicked}, with the state the woven method packs, in order: the
 * PlayerInfoData$3, categoryBean, subType, databean, position, subPosition, the join point.
 */
public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoData$3.handleItemClicked((PlayerInfoData$3) st[0], (ListItemBean) st[1], Conversions.intValue(st[2]), (JsonInterface) st[3], Conversions.intValue(st[4]), Conversions.intValue(st[5]), (JoinPoint) st[6]);
        return null;
    }
}
