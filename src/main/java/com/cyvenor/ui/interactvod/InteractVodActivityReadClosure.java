/*
 * Around-advice closure. run ignores its argument and returns InteractVodActivity.readBody's
 * result for the stored activity and join point.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractVodActivityReadClosure extends AroundClosure {
     public InteractVodActivityReadClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        return InteractVodActivity.readBody((InteractVodActivity) state[0], (JoinPoint) state[1]);
     }
}
