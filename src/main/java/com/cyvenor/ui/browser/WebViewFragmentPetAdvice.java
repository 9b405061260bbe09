package com.cyvenor.ui.browser;

import com.rallerel.player.bean.YeahPetInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs a woven body of WebViewFragment with pet info and two strings.
 */
public class WebViewFragmentPetAdvice extends AroundClosure {
    public WebViewFragmentPetAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots in order: the fragment, the pet info, two strings, then the join point.
        WebViewFragment.onPet((WebViewFragment) state[0], (YeahPetInfoEntity) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
