/*
 * AspectJ around closure that calls SceneLivePlayerFragment.onViewSetup with four state slots in
 * order: fragment, View, Bundle and JoinPoint. run ignores its args and returns null.
 */
package com.cyvenor.ui.liveroom.player;

import android.os.Bundle;
import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewSetupCall extends AroundClosure {
    public ViewSetupCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onViewSetup((SceneLivePlayerFragment) state[0], (View) state[1],
                (Bundle) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
