/*
 * Around-closure that unpacks a SceneLiveRoomPresenter$3 callback, a CreditsTaskToastEntity and
 * the join point from its state array. It hands them to successBody and returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import com.rallerel.imgo.vod.CreditsTaskToastEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreditsToastClosure extends AroundClosure {


    public CreditsToastClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter$3.successBody((SceneLiveRoomPresenter$3) state[0], (CreditsTaskToastEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
