/*
 * Adapts a success callback into an AspectJ around-closure: run unpacks state as request, URL
 * entity, auth result and join point, in that order, and calls
 * InnerPlayerAuthRequest.handlePlayUrlSuccess.
 */
package com.cyvenor.ui.channel.autoplay.request;

import com.rallerel.player.bean.PlayAuthResult;
import com.rallerel.player.bean.PlayerUrlEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerAuthClosure extends AroundClosure {
    public PlayerAuthClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        AutoPlayRequestHelper.InnerPlayerAuthRequest.handlePlayUrlSuccess((AutoPlayRequestHelper.InnerPlayerAuthRequest) state[0], (PlayerUrlEntity) state[1], (PlayAuthResult) state[2], (JoinPoint) state[3]);
        return null;
    }
}
