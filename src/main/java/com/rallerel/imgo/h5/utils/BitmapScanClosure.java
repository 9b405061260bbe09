/*
 * Around-closure that passes the stored bitmap and join point to ScanFaceHelper.bitmapScanBody and
 * returns its result unchanged.
 */
package com.rallerel.imgo.h5.utils;

import android.graphics.Bitmap;

public class BitmapScanClosure extends org.aspectj.runtime.internal.AroundClosure {
   public BitmapScanClosure(Object[] args) { super(args); } 
 @Override public Object run(Object[] state){
 Object[] args = this.state; return ScanFaceHelper.bitmapScanBody((Bitmap)args[0],(org.aspectj.lang.JoinPoint) args[1]); 
  	}
	}
