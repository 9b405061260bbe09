/*
 * AspectJ around-closure that reads the array passed to its constructor as a web view, two strings
 * and a join point, in that order. It runs BridgeWebView.aroundBody with them and returns null.
 */
package com.rallerel.imgo.h5.jsbridge;

public class BridgeWebViewClosure extends org.aspectj.runtime.internal.AroundClosure {
   public BridgeWebViewClosure(Object[] args) { super(args); } 
 @Override public Object run(Object[] state){
 Object[] args = this.state; BridgeWebView webView = (BridgeWebView)args[0]; String str1 = (String)args[1]; String str2 = (String)args[2]; org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) args[3]; BridgeWebView.aroundBody(webView, str1, str2, joinPoint); return null; 
  	}
	}
