/*
 * Calls PlayHistoryCardView.setLoading. Slot 1 is turned into a boolean by ArgConverter.toBoolean,
 * slot 0 is the view and slot 2 the JoinPoint.
 */
package com.rallerel.oversea.me.view.main;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayHistoryCardViewBindCall extends JoinPointInvoker {
    public PlayHistoryCardViewBindCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        PlayHistoryCardView.setLoading((PlayHistoryCardView) state[0],
                ArgConverter.toBoolean(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
