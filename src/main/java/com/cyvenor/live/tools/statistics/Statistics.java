/*
 * Static entry point that owns one instance of each report type, builds them once in init, and
 * routes each public call to the matching instance. The sync methods return the Response from a
 * LogReport or FreeStreamReport call; the rest return nothing. init must run before any other
 * call, because until then the report fields are null and any report call throws
 * NullPointerException.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;

import com.cyvenor.live.tools.network.Response;
import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.statistics.log.LogReport;
import com.cyvenor.live.tools.statistics.log.dataBase.DataBaseUtil;

import java.util.HashMap;

public class Statistics {

    public static final int TYPE_MGLIVE = 1;

    public static final int TYPE_MGTV = 2;

    /**
     * Stays 0 until init sets it; isMgLive treats 0 as not TYPE_MGTV.
     */
    static int TYPE;


    private static boolean sInit = false;

    private static AbstractReport VODREPORT;
    private static AbstractReport ARTREPORT;
    private static AbstractReport ARTHEARTREPORT;
    private static AbstractReport PVSREPORT;
    private static LogReport LOGREPORT;
    private static AbstractReport FREESTREAMREPORT;

    /**
     * Later calls do nothing, so the type and context from the first call stay in use.
     * DataBaseUtil.init runs before any report is created.
     */
    public static final void init(Context applicationContext, int type) {
        if (!sInit) {
            DataBaseUtil.init(applicationContext);
            TYPE = type;
            VODREPORT = new VodReport(type,applicationContext);
            ARTREPORT = new ArtReport(type,applicationContext);
            ARTHEARTREPORT = new ArtHeartBeatReport(type,applicationContext);
            PVSREPORT = new PVSReport(type,applicationContext);
            LOGREPORT = new LogReport();
            FREESTREAMREPORT = new FreeStreamReport(type);
            sInit = true;
        }
    }

    public static final boolean checkInit(){
        return sInit;
    }

    public static final boolean isMgLive(){
        // True for any TYPE other than TYPE_MGTV, including TYPE_MGLIVE and the 0 held before
        // init.
        return TYPE != TYPE_MGTV;
    }

    public static void reportVodVV(IParams params) {
        VODREPORT.report(params);
    }

    public static void reportActVV(IParams paps) {
        ARTREPORT.report(paps);
    }

    public static void startActHeartVV(IParams param) {
        ARTHEARTREPORT.report(param);
    }

    public static void resumeActHeartVV() {
        ARTHEARTREPORT.resumeReport(0);
    }

    public static void resumeDelayActHeartVV() {
        // Same call as resumeActHeartVV, but passes 60000 instead of 0.
        ARTHEARTREPORT.resumeReport(60000);
    }

    public static void endActHeartVV() {
        ARTHEARTREPORT.endReport();
    }

    public static void overActHeartVV() {
        ARTHEARTREPORT.overReport();
    }


    public static void updateVodParams(HashMap<String, String> params) {
        VODREPORT.updateParams(params);
    }


    public static void updateActParams(HashMap<String, String> params) {
        ARTREPORT.updateParams(params);
    }

    public static void updateHeadActParams(HashMap<String, String> params) {
        ARTHEARTREPORT.updateParams(params);
    }

    public static void reportPVS(IParams reportAbs) {
        PVSREPORT.report(reportAbs);
    }


    public static Response syncLogReport(IParams params, String unionEventKey) {
        return LOGREPORT.syncReport(params, unionEventKey);
    }

    /**
     * 上传播放行为
     *
     * @param params 播放相关参数
     */
    public static Response syncReportPlayAction(IParams params) {
        // Fixed event keys: "videoPlay" here, "pageview" and "error" below. syncLogReport lets the
        // caller pass any key.
        return LOGREPORT.syncReport(params, "videoPlay");
    }

    public static Response syncSchemaReport(IParams params) {
        return LOGREPORT.syncReport(params, "pageview");
    }

    public static Response syncErrorReport(IParams params) {
        return LOGREPORT.syncReport(params, "error");
    }

    public static Response syncFreeStreamReport(IParams params){
        return FREESTREAMREPORT.syncReport(params);
    }



}
