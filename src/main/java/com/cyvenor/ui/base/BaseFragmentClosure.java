/*
 * AspectJ around closure that unpacks a fragment, view, avatar URL, boxed drawable id and join
 * point from its state, unboxes the id with Conversions.intValue and calls
 * BaseFragment.loadAvatar, returning null.
 */
package com.cyvenor.ui.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseFragmentClosure extends AroundClosure {
    public BaseFragmentClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        BaseFragment.loadAvatar(((BaseFragment) state[0]), ((View) state[1]), ((String) state[2]), Conversions.intValue(state[3]), ((JoinPoint) state[4]));
        return null;
    }
}
