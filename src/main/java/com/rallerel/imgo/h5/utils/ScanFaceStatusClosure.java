/*
 * Around-closure that calls ScanFaceHelper.scanFaceStatusBody with the stored JsParameterFaceScan,
 * ImgoWebView and join point, and returns what Conversions.a yields for that result.
 */
package com.rallerel.imgo.h5.utils;

import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.callback.param.JsParameterFaceScan;

public class ScanFaceStatusClosure extends org.aspectj.runtime.internal.AroundClosure {
   public ScanFaceStatusClosure(Object[] args) { super(args); } 
 @Override public Object run(Object[] state){
 Object[] args = this.state; return org.aspectj.runtime.internal.Conversions.a(ScanFaceHelper.scanFaceStatusBody((JsParameterFaceScan)args[0],(ImgoWebView)args[1],(org.aspectj.lang.JoinPoint) args[2])); 
  	}
	}
