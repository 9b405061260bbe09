/*
 * AspectJ closure that calls PlayRecordPresenter.mergeFavAndHistoryBody with the presenter, slot 1
 * passed through Conversions.h, the String in slot 2 and the JoinPoint in slot 3, then returns
 * null.
 */
package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MergeFavAndHistoryClosure extends AroundClosure { public MergeFavAndHistoryClosure(Object[] state) { super(state); } public Object run(Object[] args) { Object[] pir = this.state; PlayRecordPresenter.mergeFavAndHistoryBody((PlayRecordPresenter) pir[0], Conversions.h(pir[1]), (String) pir[2], (JoinPoint) pir[3]); return null; } }
