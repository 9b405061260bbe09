/*
 * Around-advice closure. run ignores its argument and calls InteractVodActivity.pauseBody with the
 * stored activity and join point, then returns null.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractVodActivityPauseClosure extends AroundClosure {
     public InteractVodActivityPauseClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        InteractVodActivity.pauseBody((InteractVodActivity) state[0], (JoinPoint) state[1]);
         return null;
     }
}
