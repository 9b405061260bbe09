/*
 * Calls PlayHistoryCardView.loadHistory with the view, a raw List, a String from slot 2 and the
 * JoinPoint. Exceptions from the target propagate through the throws Throwable clause.
 */
package com.rallerel.oversea.me.view.main;

import java.util.List;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayHistoryCardViewFillCall extends JoinPointInvoker {
    public PlayHistoryCardViewFillCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        PlayHistoryCardView.loadHistory((PlayHistoryCardView) state[0],
                (List) state[1],
                (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
