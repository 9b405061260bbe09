/*
 * Holds a fragment, a message, a visibility flag and a join point as an AroundClosure. Its run
 * method calls FantuanMembersFragment.showMessageBody with them and returns null.
 */
package com.cyvenor.ui.fantuan.grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentStringClosure extends AroundClosure {
    public FragmentStringClosure(Object[] padState) {
        super(padState);
    }

    @Override
    public Object run(Object[] args) {
        FantuanMembersFragment object = (FantuanMembersFragment) state[0];
        String msg = (String) state[1];
        // The flag is stored boxed in the Object array, and Conversions.booleanValue turns it back
        // into a primitive boolean.
        boolean visible = org.aspectj.runtime.internal.Conversions.booleanValue(state[2]);
        JoinPoint joinPoint = (JoinPoint) state[3];

        FantuanMembersFragment.showMessageBody(object, msg, visible, joinPoint);

        return null;
    }
}
