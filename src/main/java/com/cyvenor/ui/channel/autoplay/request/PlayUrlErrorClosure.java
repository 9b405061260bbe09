/*
 * Unpacks the seven slots packed by onGetPlayUrlError, turns the boxed codes back into ints, and
 * calls handlePlayUrlError. run returns null and reads only the state given at construction.
 */
package com.cyvenor.ui.channel.autoplay.request;

import com.rallerel.player.bean.PlayerSourceInfo;
import com.rallerel.player.bean.PlayerUrlEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the body of onGetPlayUrlError for the try-catch aspect.
 */
public class PlayUrlErrorClosure extends AroundClosure {
    public PlayUrlErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 4 holds a PlayerUrlEntity here, not a source entity.
        AutoPlayRequestHelper.InnerPlayerAuthRequest.handlePlayUrlError((AutoPlayRequestHelper.InnerPlayerAuthRequest) state[0],
                Conversions.intValue(state[1]), Conversions.intValue(state[2]), (String) state[3],
                (PlayerUrlEntity) state[4], (PlayerSourceInfo) state[5], (JoinPoint) state[6]);
        return null;
    }
}
