/*
 * Calls ReportContent.sendAndReset with the content and join point that ReportContent.report packs
 * into the state entries, and returns null because that method is void.
 */
package com.rallerel.oversea.inventory.report;

import closures.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ReportContentAroundBody extends JoinPointInvoker {
    public ReportContentAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        InventoryListExposureReporter.ReportContent.sendAndReset((InventoryListExposureReporter.ReportContent) state[0], (JoinPoint) state[1]);
        return null;
    }
}
