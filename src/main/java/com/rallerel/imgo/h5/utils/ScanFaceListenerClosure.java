/*
 * Around-closure that casts its stored array to an Intent, a ScanFaceListener and a join point,
 * and runs ScanFaceHelper.scanFaceListenerBody with them, returning null.
 */
package com.rallerel.imgo.h5.utils;

import android.content.Intent;

public class ScanFaceListenerClosure extends org.aspectj.runtime.internal.AroundClosure {
   public ScanFaceListenerClosure(Object[] args) { super(args); } 
 @Override public Object run(Object[] state){
 Object[] args = this.state; Intent p0 = (Intent)args[0]; ScanFaceHelper.ScanFaceListener p1 = (ScanFaceHelper.ScanFaceListener)args[1]; org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) args[2]; ScanFaceHelper.scanFaceListenerBody(p0, p1, joinPoint); return null; 
  	}
	}
