/*
 * Around-closure that forwards the stored Intent, ImgoWebView, ScanFaceListener and join point to
 * ScanFaceHelper.scanFaceIntentBody.
 */
package com.rallerel.imgo.h5.utils;

import android.content.Intent;

import com.rallerel.imgo.h5.ImgoWebView;

public class ScanFaceIntentClosure extends org.aspectj.runtime.internal.AroundClosure {
   public ScanFaceIntentClosure(Object[] args) { super(args); } 
 @Override public Object run(Object[] state){
 // The slots must hold these four types in this order; any other type throws ClassCastException.
 // run ignores its parameter.
 Object[] args = this.state; Intent p0 = (Intent)args[0]; ImgoWebView p1 = (ImgoWebView)args[1]; ScanFaceHelper.ScanFaceListener p2 = (ScanFaceHelper.ScanFaceListener)args[2]; org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) args[3]; ScanFaceHelper.scanFaceIntentBody(p0, p1, p2, joinPoint); return null; 
  	}
	}
