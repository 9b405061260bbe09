/*
 * Around-closure that casts its stored array to a BoxingHandlerInner, a Message and a join point,
 * runs handleMessageBody with them, and returns null.
 */
package com.rallerel.imgo.h5.utils;

import android.os.Message;

public class BoxingHandlerClosure extends org.aspectj.runtime.internal.AroundClosure {
   public BoxingHandlerClosure(Object[] args) { super(args); } 
 @Override public Object run(Object[] state){
 Object[] args = this.state; ScanFaceHelper.BoxingHandlerInner p0 = (ScanFaceHelper.BoxingHandlerInner)args[0]; Message p1 = (Message)args[1]; org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) args[2]; ScanFaceHelper.BoxingHandlerInner.handleMessageBody(p0, p1, joinPoint); return null; 
  	}
	}
