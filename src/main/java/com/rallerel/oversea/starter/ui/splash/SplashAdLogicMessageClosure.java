/*
 * Calls SplashAdLogic.onTimeOutMessage with the ad logic from state slot 0, the Message from slot
 * 1 and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class SplashAdLogicMessageClosure extends AdviceBase {

    public SplashAdLogicMessageClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        SplashAdLogic splashAdLogic = (SplashAdLogic) this.state[0];
        Message message = (Message) this.state[1];
        SplashAdLogic.onTimeOutMessage(splashAdLogic, message, (JoinPoint) this.state[2]);
        return null;
    }

}
