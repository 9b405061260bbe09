/*
 * Around closure that passes the reporter, StayTimeData and JoinPoint packed by reportH5Data to
 * WebViewStayTimeReporter.sendStayTimeData, returning null.
 */
package com.cyvenor.ui.channel.colum;

import com.rallerel.mpdt.data.StayTimeData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportH5DataClosure extends AroundClosure {
    public ReportH5DataClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The slot order mirrors the state array built in reportH5Data.
        WebViewStayTimeReporter.sendStayTimeData((WebViewStayTimeReporter) this.state[0], (StayTimeData) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
