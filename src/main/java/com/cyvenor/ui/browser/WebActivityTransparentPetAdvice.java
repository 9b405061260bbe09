package com.cyvenor.ui.browser;

import com.rallerel.player.bean.YeahPetInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs a woven body of WebActivityTransparent's second anonymous class.
 */
public class WebActivityTransparentPetAdvice extends AroundClosure {
    public WebActivityTransparentPetAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots in order: the WebActivityTransparent$2 instance, the string, the pet info, then
        // the join point.
        WebActivityTransparent$2.onPet((WebActivityTransparent$2) state[0], (String) state[1], (YeahPetInfoEntity) state[2], (JoinPoint) state[3]);
        return null;
    }
}
