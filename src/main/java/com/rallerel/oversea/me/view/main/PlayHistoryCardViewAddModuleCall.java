/*
 * Forwards to PlayHistoryCardView.addModule with state slots cast to the card view, a
 * CardModuleData and the JoinPoint. A slot holding the wrong type fails with ClassCastException.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.me.data.CardData;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayHistoryCardViewAddModuleCall extends JoinPointInvoker {
    public PlayHistoryCardViewAddModuleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        PlayHistoryCardView.addModule((PlayHistoryCardView) state[0],
                (CardData.CardModuleData) state[1]
                , (JoinPoint) state[2]);
        return null;
    }
}
