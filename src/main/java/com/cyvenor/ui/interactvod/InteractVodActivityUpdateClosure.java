/*
 * Around-advice closure. run ignores its argument and calls InteractVodActivity.updateBody with
 * the stored activity and join point, then returns null.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractVodActivityUpdateClosure extends AroundClosure {
     public InteractVodActivityUpdateClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        InteractVodActivity.updateBody((InteractVodActivity) state[0], (JoinPoint) state[1]);
         return null;
     }
}
