/*
 * AspectJ around-closure that, when run, calls MeJumper.jumpAroundBody with the Context, card
 * module data and JoinPoint held in its state array, ignores run's own arguments and returns null.
 */
package com.cyvenor.personalcenter.main.me.helper;

import android.content.Context;

import com.cyvenor.personalcenter.main.me.bean.CardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MeJumperCardClosure extends AroundClosure {
   public MeJumperCardClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      MeJumper.jumpAroundBody((Context)state[0], (CardData.CardModuleData)state[1], (JoinPoint)state[2]);
      return null;
   }
}
