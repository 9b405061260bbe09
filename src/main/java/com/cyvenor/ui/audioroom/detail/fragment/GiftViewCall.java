/*
 * Forwards an advised call to AudioLiveGiftFragment.viewBody with the fragment, View and join
 * point stored in state at construction.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class GiftViewCall extends AroundClosure {
    public GiftViewCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Run's own argument array is unused.
        AudioLiveGiftFragment.viewBody((AudioLiveGiftFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
