package com.rallerel.oversea.me.view.main;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.me.data.CardData;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code UserVipCardView.refreshUserCard}: runs its body,
 * {@code refreshUserCardBody}, with the state the woven method packs, in order: the
 * UserVipCardView, cardDataBean, the join point.
 */
public class UserVipRefreshClosure extends AroundClosure {
    public UserVipRefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UserVipCardView.refreshUserCardBody((UserVipCardView) st[0], (CardData.CardDataBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
