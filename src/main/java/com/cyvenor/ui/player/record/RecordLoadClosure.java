package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordLoadClosure extends AroundClosure { public RecordLoadClosure(Object[] state) { super(state); } public Object run(Object[] args) { Object[] pir = this.state; PlayRecordPresenter.recordLoadBody((PlayRecordPresenter) pir[0], (JoinPoint) pir[1]); return null; } }
