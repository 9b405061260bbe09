/*
 * Calls UserVipCardView.applyCardData with the view, a CardDataBean and the JoinPoint from state
 * slots 0 to 2. Exceptions from the target propagate.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.me.data.CardData;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserVipCardViewUpdateCall extends JoinPointInvoker {
    public UserVipCardViewUpdateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        UserVipCardView.applyCardData((UserVipCardView) state[0],
                (CardData.CardDataBean) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
