/*
 * Around closure that calls WebViewStayTimeReporter.handlePostStayTime with the reporter and
 * JoinPoint that postStayTime packed, returning null.
 */
package com.cyvenor.ui.channel.colum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PostStayTimeClosure extends AroundClosure {
    public PostStayTimeClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        WebViewStayTimeReporter.handlePostStayTime((WebViewStayTimeReporter) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
