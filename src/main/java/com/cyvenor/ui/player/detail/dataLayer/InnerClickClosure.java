package com.cyvenor.ui.player.detail.dataLayer;

import com.mg.mgdc.interfaces.JsonInterface;
import com.rallerel.player.bean.CategoryBean;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoData$3.innerClick}: runs its body, {@code handleInnerClick},
 * with the state the woven method packs, in order: the PlayerInfoData$3, databean, list,
 * categoryBean, the join point.
 */
public class InnerClickClosure extends AroundClosure {
    public InnerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoData$3.handleInnerClick((PlayerInfoData$3) st[0], (JsonInterface) st[1], (List) st[2], (CategoryBean) st[3], (JoinPoint) st[4]);
        return null;
    }
}
