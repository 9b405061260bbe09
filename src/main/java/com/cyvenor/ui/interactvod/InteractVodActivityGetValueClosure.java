/*
 * Around-advice closure. run ignores its argument and returns InteractVodActivity.getValueBody's
 * result for the stored activity and join point unchanged.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractVodActivityGetValueClosure extends AroundClosure {
     public InteractVodActivityGetValueClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        return InteractVodActivity.getValueBody((InteractVodActivity) state[0], (JoinPoint) state[1]);
     }
}
