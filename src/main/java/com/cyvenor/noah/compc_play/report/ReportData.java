/*
 * Mutable holder for one event's key, value and extra strings.
 */
package com.cyvenor.noah.compc_play.report;

public class ReportData {
    public String eventKey;
    public String eventValue;
    public String eventExtra;
}
