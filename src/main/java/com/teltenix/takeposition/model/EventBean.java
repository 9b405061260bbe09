/*
 * Groups four lists of ReportBean entries: imp, clk, cot and trace. Each list is kept by reference
 * and stays null until set, so callers check for null before iterating. Each ReportBean carries
 * its own url, rand and isSend values.
 */
package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class EventBean implements JsonInterface {
    /**
     * 监播URL
     */
    private List<ReportBean> imp;
    /**
     * 广告点击URL
     */
    private List<ReportBean> clk;
    /**
     * 广告转化URL
     */
    private List<ReportBean> cot;
    /**
     * 广告触达URL
     */
    private List<ReportBean> trace;

    public List<ReportBean> getClk() {
        return clk;
    }

    public List<ReportBean> getCot() {
        return cot;
    }

    public List<ReportBean> getImp() {
        return imp;
    }

    public List<ReportBean> getTrace() {
        return trace;
    }

    public void setClk(List<ReportBean> clk) {
        this.clk = clk;
    }

    public void setCot(List<ReportBean> cot) {
        this.cot = cot;
    }

    public void setImp(List<ReportBean> imp) {
        this.imp = imp;
    }

    public void setTrace(List<ReportBean> trace) {
        this.trace = trace;
    }
}
