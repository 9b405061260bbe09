/*
 * Around closure that unpacks the five slots packed by refreshStayTimeData and calls
 * WebViewStayTimeReporter.handleRefreshStayTime with them.
 */
package com.cyvenor.ui.channel.colum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RefreshStayTimeClosure extends AroundClosure {
    public RefreshStayTimeClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The start time was boxed with Conversions.longObject, and Conversions.longValue turns it
        // back into a long.
        WebViewStayTimeReporter.handleRefreshStayTime((WebViewStayTimeReporter) this.state[0], (String) this.state[1], (String) this.state[2], Conversions.longValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
