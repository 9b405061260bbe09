/*
 * AspectJ closure that unpacks five state slots into PlayRecordPresenter.httpRecordBody: the
 * presenter, a value passed through Conversions.a, a String, an HttpTraceObject and the JoinPoint.
 * Its run returns null.
 */
package com.cyvenor.ui.player.record;

import com.cyvenor.task.http.HttpTraceObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HttpRecordClosure extends AroundClosure { public HttpRecordClosure(Object[] state) { super(state); } public Object run(Object[] args) { Object[] pir = this.state; PlayRecordPresenter.httpRecordBody((PlayRecordPresenter) pir[0], Conversions.a(pir[1]), (String) pir[2], (HttpTraceObject) pir[3], (JoinPoint) pir[4]); return null; } }
