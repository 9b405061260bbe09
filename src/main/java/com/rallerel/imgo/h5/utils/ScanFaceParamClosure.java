/*
 * Around-closure that forwards the stored JsParameterFaceScan, ImgoWebView and join point to
 * ScanFaceHelper.scanFaceParamBody.
 */
package com.rallerel.imgo.h5.utils;

import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.callback.param.JsParameterFaceScan;

public class ScanFaceParamClosure extends org.aspectj.runtime.internal.AroundClosure {
   public ScanFaceParamClosure(Object[] args) { super(args); } 
 @Override public Object run(Object[] state){
 // Slots 0 to 2 must hold these types in order; the run argument itself is not used.
 Object[] args = this.state; JsParameterFaceScan p0 = (JsParameterFaceScan)args[0]; ImgoWebView p1 = (ImgoWebView)args[1]; org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) args[2]; ScanFaceHelper.scanFaceParamBody(p0, p1, joinPoint); return null; 
  	}
	}
