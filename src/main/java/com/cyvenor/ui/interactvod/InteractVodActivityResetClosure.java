/*
 * Around-advice closure. run ignores its argument and calls InteractVodActivity.resetBody with the
 * stored activity and join point, then returns null.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractVodActivityResetClosure extends AroundClosure {
     public InteractVodActivityResetClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        InteractVodActivity.resetBody((InteractVodActivity) state[0], (JoinPoint) state[1]);
         return null;
     }
}
