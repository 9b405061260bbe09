/*
 * Closure the aspect runs to deliver data: it casts its state back to the deliverer, the map and
 * the join point, calls BigDataDeliver.sendToChannel and returns null.
 */
package com.cyvenor.reporter.channel.bigdata;

import android.util.ArrayMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeliverClosure extends AroundClosure
{
  public DeliverClosure ( Object[] paramVarArgs ) {
    super(paramVarArgs);
  }
  @Override public java.lang.Object run(java.lang.Object[] paramArrayOfObject) {
    BigDataDeliver.sendToChannel( (BigDataDeliver)state[0], (ArrayMap)state[1], (JoinPoint)state[2] ); return null;
  }
}
