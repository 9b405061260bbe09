/*
 * Bundles the data for one report: ReportParams2 parameters, a map of string parameters, and
 * either a VASTAd (optionally with a ConvertionType) or an integer position. Each constructor
 * fills only its own subset, so fields it skips stay null or 0.
 */
package com.teltenix.reporter;

import com.teltenix.model.VASTAd;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.Map;

import ads.report.ReportParams2;

/**
 * desc   :数据上报对象
 */
public class ReportConfig implements Serializable,JsonInterface {


    private VASTAd ad;
    private ReportParams2 reporterParam;
    private Map<String, String> mapParams;

    public VASTAd getAd() {
        return ad;
    }


    public Map<String, String> getMapParams() {
        return mapParams;
    }

    /**
     * The only setter, so position is the one field that can change after a constructor runs.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public ReportParams2 getReporterParam() {
        return reporterParam;
    }

    public ConvertionType getType() {
        return type;
    }

    private int position;

    private ConvertionType type;

    /**
     * Ad-based form: type stays null and position stays 0.
     */
    public ReportConfig(ReportParams2 reporterParam, Map<String, String> mapParams, VASTAd ad) {
        this.reporterParam = reporterParam;
        this.mapParams = mapParams;
        this.ad = ad;
    }


    /**
     * Ad-based form that also sets the conversion type returned by getType.
     */
    public ReportConfig(ReportParams2 reporterParam, Map<String, String> mapParams, VASTAd ad, ConvertionType type) {
        this.reporterParam = reporterParam;
        this.mapParams = mapParams;
        this.ad = ad;
        this.type = type;
    }

    /**
     * Position-based form: ad and type stay null.
     */
    public ReportConfig(ReportParams2 reporterParam,Map<String, String> mapParams, int position) {
        this.reporterParam = reporterParam;
        this.mapParams = mapParams;
        this.position = position;
    }
}
