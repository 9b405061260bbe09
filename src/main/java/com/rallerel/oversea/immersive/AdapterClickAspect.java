/*
 * Invokes ImmersiveAdapter$8.shareImpl with the values captured in state: the adapter callback at
 * index 0, the view at 1 and the join point at 2.
 */
package com.rallerel.oversea.immersive;

import android.view.View;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven view body of {@code ImmersiveAdapter$8}.
 */
public class AdapterClickAspect extends JoinPointInvoker {

    public AdapterClickAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersiveAdapter$8.shareImpl((ImmersiveAdapter$8) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
