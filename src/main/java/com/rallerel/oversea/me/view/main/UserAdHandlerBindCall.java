/*
 * Calls UserAdHandler.reportExposureStatistics with the handler in slot 0, a CardModuleData in
 * slot 1 and the JoinPoint in slot 2. Returns null.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.me.data.CardData;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserAdHandlerBindCall extends JoinPointInvoker {
    public UserAdHandlerBindCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        UserAdHandler.reportExposureStatistics((UserAdHandler) state[0],
                (CardData.CardModuleData) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
