/*
 * Around closure whose run calls WebViewStayTimeReporter.buildStayTimeData with the reporter, URL
 * and JoinPoint that generateReportMap packed, and returns the StayTimeData, which may be null.
 */
package com.cyvenor.ui.channel.colum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenerateStayTimeDataClosure extends AroundClosure {
    public GenerateStayTimeDataClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        return WebViewStayTimeReporter.buildStayTimeData((WebViewStayTimeReporter) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
    }
}
