/*
 * Builds the parameter set for an activation report, querying DeviceInfo for each device value
 * every time toRequestParams is called and returning a new RequestParams on each call.
 */
package com.rallerel.mpdt.data;

import app.util7.DeviceInfo;
import com.rallerel.imgo.net.RequestParams;

public class ActiveParams {

    public RequestParams toRequestParams() {
        RequestParams requestParams = new RequestParams();// 需要汇报的参数
        requestParams.put("ch", DeviceInfo.getChannel());
        requestParams.put("did", DeviceInfo.getDid());
        requestParams.put("oaid", DeviceInfo.getOaid());
        requestParams.put("mod", DeviceInfo.getModel());
        // The literal act value active, together with the bid code set last, marks these
        // parameters as an activation report.
        requestParams.put("act", "active");
        requestParams.put("mf", DeviceInfo.getManufacturer());
        requestParams.put("aver", DeviceInfo.getAppVersionName());
        requestParams.put("patver", DeviceInfo.getPatchVersion());
        requestParams.put("sver", DeviceInfo.getOsVersion());
        // The idfa, udid and idfv keys are sent with empty strings rather than left out.
        requestParams.put("idfa", "");
        requestParams.put("ip", DeviceInfo.getIp());
        requestParams.put("oaid", DeviceInfo.getOaid());
        requestParams.put("udid", "");
        requestParams.put("idfv", "");
        requestParams.put("bid", BidCodes.BID_55_1_21);
        return requestParams;
    }
}
