/*
 * Around-advice closure. run ignores its argument, passes the stored activity, state[1] through
 * Conversions.h, and the join point to InteractVodActivity.eventBody, and returns null.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InteractVodActivityEventClosure extends AroundClosure {
     public InteractVodActivityEventClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        InteractVodActivity.eventBody((InteractVodActivity) state[0], Conversions.h(state[1]), (JoinPoint) state[2]);
         return null;
     }
}
