/*
 * Around-advice closure. run ignores its argument and returns InteractVodActivity.queryBody's
 * result for the stored activity and join point.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractVodActivityQueryClosure extends AroundClosure {
     public InteractVodActivityQueryClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        return InteractVodActivity.queryBody((InteractVodActivity) state[0], (JoinPoint) state[1]);
     }
}
