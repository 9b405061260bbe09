/*
 * Holds one server entry (domain, IP, operator, network type, round-trip time, score and creation
 * time) and turns it into JSON together with device-wide fields from DnsGlobal. There are two
 * forms, a JSONObject and a string, and they use different keys for the score.
 */
package com.cyvenor.irouting.utils;

import app.httpdns.DnsGlobal;
import app.httpdns.DnsLog;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * @description: HttpDns 信息对象
 */

public class ServerInfo {

    /**域名*/
    public String domain;
    /**服务器ip*/
    public String ip;
    /**运营商*/
    public String operator;
    /**网络类型*/
    public String networkType;
    /**访问ip服务器的往返时延*/
    public String rtt;
    /**系统对服务器的评分*/
    public float score;
    /**创建时间（秒）*/
    public long createTime;

    public ServerInfo(){
        domain = "";
        ip = "";
        operator = "";
        networkType = "";
        // rtt is kept as a string but is parsed as an integer for JSON, so it must hold an integer
        // like this default.
        rtt = "-1";
        score = 0.0f;
        createTime = 0;

        // Seconds since the epoch, replacing the 0 set just above.
        createTime = System.currentTimeMillis()/1000;
    }

    @Override
    public String toString()
    {
        // The readable dump is only logged; the method returns toJson() instead.
        String str = "*\n";

        str += "-- 服务器ip = " + ip + "\n";
        str += "-- 域名 = " + domain + "\n";
        str += "-- 运营商 = " + operator + "\n";
        str += "-- 网络类型 = " + networkType + "\n";
        str += "-- 系统对服务器的评分 = " + score + "\n";
        str += "\n";

        DnsLog.logInfo(HttpDnsConfig.LOG_TAG, "str : " + str);

        return toJson();
    }

    public JSONObject toJsonObject()
    {
        JSONObject json = new JSONObject();

        try {
            json.put("s", score);
            json.put("ip", ip);
            // A non-integer rtt throws NumberFormatException, which the Throwable catch swallows,
            // so rtt and every later key are left out.
            json.put("rtt",Integer.valueOf(rtt));
            json.put("create", createTime);
            json.put("ver", DnsGlobal.clientVersion);
            json.put("imei", DnsGlobal.imei);
            json.put("city", DnsGlobal.city);
            json.put("prov", DnsGlobal.province);
            json.put("nt", DnsGlobal.networkType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Throwable e) {
        }

        return json;
    }

    public String toJson()
    {
        JSONStringer paramsInfo = new JSONStringer();
        try
        {
            // The score goes under "grade" here but "s" in toJsonObject(), and rtt is not
            // included.
            paramsInfo
                    .object()
                    .key("domain").value(domain)
                    .key("ip").value(ip)
                    .key("grade").value(score)
                    .key("create").value(createTime)
                    .key("ver").value(DnsGlobal.clientVersion)
                    .key("imei").value(DnsGlobal.imei)
                    .key("city").value(DnsGlobal.city)
                    .key("prov").value(DnsGlobal.province)
                    .key("nt").value(DnsGlobal.networkType)
                    .endObject();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // A JSONException, for example from a NaN score, gives "{}" instead of partial JSON.
            return "{}";
        }
        return paramsInfo.toString();
    }
}
