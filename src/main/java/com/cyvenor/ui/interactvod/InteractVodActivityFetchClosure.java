/*
 * Around-advice closure. run ignores its argument, calls InteractVodActivity.fetchBody with the
 * stored activity and join point, and returns that result passed through Conversions.a.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InteractVodActivityFetchClosure extends AroundClosure {
     public InteractVodActivityFetchClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        return Conversions.a(InteractVodActivity.fetchBody((InteractVodActivity) state[0], (JoinPoint) state[1]));
     }
}
