/*
 * Runs InventoryListExposureReporter.reportAll with the reporter and join point that report packs
 * into the state entries, then returns null. invoke declares throws Throwable because reportAll
 * does.
 */
package com.rallerel.oversea.inventory.report;

import closures.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ReportAroundBody extends JoinPointInvoker {
    public ReportAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        InventoryListExposureReporter.reportAll((InventoryListExposureReporter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
