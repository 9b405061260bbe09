package com.cyvenor.ui.player.record;

import com.rallerel.imgo.net.ImgoHttpCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordRefreshResultClosure extends AroundClosure { public RecordRefreshResultClosure(Object[] state) { super(state); } public Object run(Object[] args) { Object[] pir = this.state; PlayRecordPresenter.recordRefreshResultBody((PlayRecordPresenter) pir[0], (ImgoHttpCallback.Result) pir[1], (JoinPoint) pir[2]); return null; } }
