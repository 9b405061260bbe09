/*
 * Sends params with a synchronous GET to one fixed address through syncReport, after removing
 * network, device, OS, location and channel keys. The inherited report() posts the full map
 * asynchronously to the same address.
 */
package com.cyvenor.live.tools.statistics;

import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.Response;
import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.io.IOException;
import java.util.Map;

public class FreeStreamReport extends AbstractReport {

    private static final String LOG_URL = "http://audit.example/audit_vip_bhv.html";

    public FreeStreamReport(int type) {
        super(type);
    }

    @Override
    protected Response syncReport(IParams params) {
        // A null result covers both missing params and an I/O failure.
        if(params == null) return null;
        Response response = null;
        Map<String, Object> reportParams = params.makeParams();
        try {
            // The map is logged twice, before and after the keys are removed.
            Logger.d("LOG_URL", "LOG_URL:" + LOG_URL + "  params :" + reportParams.toString());
            reportParams.remove("net");
            reportParams.remove("mf");
            reportParams.remove("mod");
            reportParams.remove("sver");
            // "gps" is not among AbstractParams' common keys, but an extra, update or subclass
            // entry may add it.
            reportParams.remove("gps");
            reportParams.remove("ch");
            Logger.d("LOG_URL", "LOG_URL:" + LOG_URL + "  脱敏后 params :" + reportParams.toString());
            response = HttpTaskManager.syncGet(LOG_URL, reportParams, null, System.currentTimeMillis());
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }


    @Override
    public String getAction(int type, boolean isAbroad) {
        return LOG_URL;
    }
}
