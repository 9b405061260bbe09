/*
 * Closure the aspect runs for CvFormatter.format; it unpacks the formatter, collector and join
 * point from its state and returns buildMap's map.
 */
package com.cyvenor.reporter.data.cv;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FormatClosure extends AroundClosure
{
  public FormatClosure ( Object[] paramVarArgs ) {
    super(paramVarArgs);
  }
  @Override public java.lang.Object run(java.lang.Object[] paramArrayOfObject) {
    return CvFormatter.buildMap( (CvFormatter)state[0], (CvCollector)state[1], (JoinPoint)state[2] );
  }
}
