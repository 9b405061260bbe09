/*
 * Around-advice closure. run ignores its argument and calls InteractVodActivity.playVideoBody with
 * the stored activity, a PlayerVideoBean and the join point, then returns null.
 */
package com.cyvenor.ui.interactvod;

import com.rallerel.player.bean.PlayerVideoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractVodActivityPlayVideoClosure extends AroundClosure {
     public InteractVodActivityPlayVideoClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        InteractVodActivity.playVideoBody((InteractVodActivity) state[0], (PlayerVideoBean) state[1], (JoinPoint) state[2]);
         return null;
     }
}
