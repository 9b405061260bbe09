package com.cyvenor.ui.player.record;

import com.rallerel.imgo.net.ImgoHttpCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordRemoveResultClosure extends AroundClosure { public RecordRemoveResultClosure(Object[] state) { super(state); } public Object run(Object[] args) { Object[] pir = this.state; PlayRecordPresenter.recordRemoveResultBody((PlayRecordPresenter) pir[0], (ImgoHttpCallback.Result) pir[1], (JoinPoint) pir[2]); return null; } }
