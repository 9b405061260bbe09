package com.cyvenor.ui.search.bean;

/**
 * The report values a clicked recommended search row carries: its rpt and act strings.
 */
public class SearchReportInfo {
    public String rpt;
    public String act;
}
