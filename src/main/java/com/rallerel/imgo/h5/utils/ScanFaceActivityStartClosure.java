/*
 * Around-closure that turns stored slot 0 into an int with Conversions.intValue, then calls
 * scanFaceActivityStartBody with it, the Activity in slot 1 and the join point.
 */
package com.rallerel.imgo.h5.utils;

import android.app.Activity;

public class ScanFaceActivityStartClosure extends org.aspectj.runtime.internal.AroundClosure {
   public ScanFaceActivityStartClosure(Object[] args) { super(args); } 
 @Override public Object run(Object[] state){
 Object[] args = this.state; ScanFaceHelper.scanFaceActivityStartBody(org.aspectj.runtime.internal.Conversions.intValue(args[0]),(Activity)args[1],(org.aspectj.lang.JoinPoint) args[2]); return null; 
  	}
	}
