/*
 * Around-advice closure that returns MgKidNetHelper.mapSchemaImpl for the schema at state index 0
 * and the join point at index 1.
 */
package com.cyvenor.ui.channel.utils;

public class MgKidSchemaClosure extends org.aspectj.runtime.internal.AroundClosure {
  public MgKidSchemaClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    return MgKidNetHelper.mapSchemaImpl(
          ((String) state[0]),
          ((org.aspectj.lang.JoinPoint) state[1]));
  }
}
