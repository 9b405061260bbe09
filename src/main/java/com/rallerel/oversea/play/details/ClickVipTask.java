package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.vod.entity.VipEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.clickVip}: runs its body,
 * {@code clickVip_aroundBody78}, with the state the woven method packs, in order: the
 * DetailsFragment, entity, the join point.
 */
public class ClickVipTask extends AroundClosure {
    public ClickVipTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.clickVip_aroundBody78((DetailsFragment) st[0], (VipEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
