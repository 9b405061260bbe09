/*
 * Around-advice closure. Its run method ignores its argument, unpacks the stored state as the
 * activity, a Configuration and the join point, and calls InteractVodActivity.configChangeBody,
 * returning null.
 */
package com.cyvenor.ui.interactvod;

import android.content.res.Configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractVodActivityConfigChangeClosure extends AroundClosure {
     public InteractVodActivityConfigChangeClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        InteractVodActivity.configChangeBody((InteractVodActivity) state[0], (Configuration) state[1], (JoinPoint) state[2]);
         return null;
     }
}
