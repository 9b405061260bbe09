/*
 * Holds a FantuanMembersFragment, a Bundle and a join point as an AroundClosure. Its run method
 * hands them to FantuanMembersFragment.initializeDataBody and returns null.
 */
package com.cyvenor.ui.fantuan.grade;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentBundleClosure extends AroundClosure {
    public FragmentBundleClosure(Object[] padState) {
        super(padState);
    }

    @Override
    public Object run(Object[] args) {
        FantuanMembersFragment object = (FantuanMembersFragment) state[0];
        // The bundle may be whatever the fragment was given; the cast only checks its type, not
        // whether it is null.
        Bundle bundle = (Bundle) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];

        FantuanMembersFragment.initializeDataBody(object, bundle, joinPoint);

        return null;
    }
}
