/*
 * Returns the result of PlayHistoryCardView.countItems for the view in slot 0 and the raw List in
 * slot 1, with slot 2 as the JoinPoint.
 */
package com.rallerel.oversea.me.view.main;

import java.util.List;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayHistoryCardViewCountCall extends JoinPointInvoker {
    public PlayHistoryCardViewCountCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return PlayHistoryCardView.countItems((PlayHistoryCardView) state[0],
                (List) state[1],
                (JoinPoint) state[2]);
    }
}
