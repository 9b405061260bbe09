/*
 * AspectJ closure whose run unpacks its state as the presenter and then the JoinPoint, passes them
 * to PlayRecordPresenter.clearRecordsBody, ignores run's own args and returns null.
 */
package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearRecordsClosure extends AroundClosure { public ClearRecordsClosure(Object[] state) { super(state); } public Object run(Object[] args) { Object[] pir = this.state; PlayRecordPresenter.clearRecordsBody((PlayRecordPresenter) pir[0], (JoinPoint) pir[1]); return null; } }
