/*
 * Serializable, JSON-bound record of bidding timings: how long each of three networks took to
 * return a bidding token, plus the time of one network's SDK-info call, kept behind getters and
 * setters, and a public flag saying whether the win/loss result has already been reported.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class BiddingReport implements Serializable, JsonInterface {
    /**
     * 广点通token耗时
     */
    private long ylhTokenCostTime;

    /**
     * OPPO token耗时
     */
    private long oppoTokenCostTime;

    /**
     * TT token耗时
     */
    private long ttTokenCostTime;

    /**
     * 广点通getBidTokenSdkinfo耗时
     */
    private long ylhTokenSdkInfoCostTime;
    /**
     * 是否已经上报竞价胜败结果
     */
    public boolean hasReportBiddingResult;

    public long getOppoTokenCostTime() {
        return oppoTokenCostTime;
    }

    public long getTtTokenCostTime() {
        return ttTokenCostTime;
    }

    public long getYlhTokenCostTime() {
        return ylhTokenCostTime;
    }

    public long getYlhTokenSdkInfoCostTime() {
        return ylhTokenSdkInfoCostTime;
    }

    /**
     * Each setter stores the value as given, with no unit conversion or range check, so the caller
     * decides the unit.
     */
    public void setOppoTokenCostTime(long oppoTokenCostTime) {
        this.oppoTokenCostTime = oppoTokenCostTime;
    }

    public void setTtTokenCostTime(long ttTokenCostTime) {
        this.ttTokenCostTime = ttTokenCostTime;
    }

    public void setYlhTokenCostTime(long ylhTokenCostTime) {
        this.ylhTokenCostTime = ylhTokenCostTime;
    }

    public void setYlhTokenSdkInfoCostTime(long ylhTokenSdkInfoCostTime) {
        this.ylhTokenSdkInfoCostTime = ylhTokenSdkInfoCostTime;
    }
}
