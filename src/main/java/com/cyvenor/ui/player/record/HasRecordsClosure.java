/*
 * AspectJ closure that calls PlayRecordPresenter.hasRecordsBody with the presenter and JoinPoint
 * from state slots 0 and 1, and returns that result after passing it through Conversions.a.
 */
package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasRecordsClosure extends AroundClosure { public HasRecordsClosure(Object[] state) { super(state); } public Object run(Object[] args) { Object[] pir = this.state; return Conversions.a(PlayRecordPresenter.hasRecordsBody((PlayRecordPresenter) pir[0], (JoinPoint) pir[1])); } }
