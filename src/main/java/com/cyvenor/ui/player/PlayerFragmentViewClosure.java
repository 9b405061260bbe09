/*
 * Around-closure whose run calls PlayerFragment.setupLayers with the fragment, View and JoinPoint
 * taken from its constructor state, and returns null.
 */
package com.cyvenor.ui.player;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFragmentViewClosure extends AroundClosure {
    public PlayerFragmentViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerFragment.setupLayers((PlayerFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
