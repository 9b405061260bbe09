/*
 * Calls PlayHistoryCardView.bindItem with the card view, an item View, an int made by
 * ArgConverter.toInt from slot 2, and the JoinPoint from slot 3. Returns null.
 */
package com.rallerel.oversea.me.view.main;

import android.view.View;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayHistoryCardViewDrawCall extends JoinPointInvoker {
    public PlayHistoryCardViewDrawCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        PlayHistoryCardView.bindItem((PlayHistoryCardView) state[0],
                (View) state[1],
                ArgConverter.toInt(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
