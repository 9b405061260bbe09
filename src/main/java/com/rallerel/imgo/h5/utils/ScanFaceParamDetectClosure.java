/*
 * Around-closure that forwards the stored JsParameterFaceScan, ImgoWebView and join point to
 * ScanFaceHelper.scanFaceParamDetectBody, then returns null.
 */
package com.rallerel.imgo.h5.utils;

import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.callback.param.JsParameterFaceScan;

public class ScanFaceParamDetectClosure extends org.aspectj.runtime.internal.AroundClosure {
   public ScanFaceParamDetectClosure(Object[] args) { super(args); } 
 @Override public Object run(Object[] state){
 // Slots 0 to 2 must hold these types in order; the run argument is not read.
 Object[] args = this.state; JsParameterFaceScan p0 = (JsParameterFaceScan)args[0]; ImgoWebView p1 = (ImgoWebView)args[1]; org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) args[2]; ScanFaceHelper.scanFaceParamDetectBody(p0, p1, joinPoint); return null; 
  	}
	}
