/*
 * Around-advice closure. run ignores its argument and calls InteractVodActivity.startBody with the
 * stored activity, state[1] through Conversions.h, and the join point, returning null.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InteractVodActivityStartClosure extends AroundClosure {
     public InteractVodActivityStartClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        InteractVodActivity.startBody((InteractVodActivity) state[0], Conversions.h(state[1]), (JoinPoint) state[2]);
         return null;
     }
}
