/*
 * Around-advice closure. run ignores its argument and calls InteractVodActivity.finishBody with
 * the stored activity and join point, then returns null.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractVodActivityFinishClosure extends AroundClosure {
     public InteractVodActivityFinishClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        InteractVodActivity.finishBody((InteractVodActivity) state[0], (JoinPoint) state[1]);
         return null;
     }
}
