/*
 * Extends the server entry with type, port, expiry, priority, success and error counts, per-phase
 * timings and an error code. It overrides both JSON forms with keys for these fields. Its
 * toString() logs a readable dump and returns toJson(), as the parent does.
 */
package com.cyvenor.irouting.utils;

import app.httpdns.DnsGlobal;
import app.httpdns.DnsLog;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * @description: HttpDns 统计信息对象
 */

public class ServerStatInfo extends ServerInfo
{
    /**类型*/
    public String type = HttpDnsConfig.LOCAL_NAME;
    /**服务器端口*/
    public int port = -1;
    /**过期时间*/
    public String expireTime = "0";
    /**优先级*/
    public String priority = "0";
    /**历史成功次数*/
    public long successNum = 0;
    /**历史错误次数*/
    public long errNum = 0;
    /**dns时间*/
    public long dnsRtt = 0;
    /**连接时间*/
    public long connRtt = 0;
    /**ping时间*/
    public long pingRtt = 0;
    /**其他时间*/
    public long otherRtt = 0;
    /**错误码*/
    public int errCode = 0;

    /**
     * The implicit super() call runs ServerInfo's constructor first, so rtt starts at "-1" and
     * createTime at the current second.
     */
    public ServerStatInfo(String value){
        type = value;
    }

    @Override
    public String toString() {

        String str = "*\n";

        str += "-- 服务器ip = " +ip + "\n";
        str += "-- 域名 = " +domain + "\n";
        str += "-- 服务器端口 = " + port + "\n";
        str += "-- 运营商 = " +operator + "\n";
        str += "-- 过期时间 = " +expireTime + "\n";
        str += "-- 优先级 = " +priority + "\n";
        str += "-- 访问ip服务器的往返时延 = " + rtt +"\n";
        str += "-- 历史成功次数 = " +successNum + "\n";
        str += "-- 历史错误次数 = " +errNum + "\n";
        str += "-- 系统对服务器的评分 = " +score + "\n";
        str += "\n";

        DnsLog.logInfo(HttpDnsConfig.LOG_TAG, "str : " + str);

        return toJson();
    }

    @Override
    public String toJson()
    {
        JSONStringer paramsInfo = new JSONStringer();
        try
        {
            // Unlike the parent, this form carries no score and no create time. rtt must parse as
            // an int, because a NumberFormatException is not caught by the JSONException handler
            // and reaches the caller.
            paramsInfo
                    .object()
                    .key("type").value(type)
                    .key("url").value(domain)
                    .key("ip").value(ip)
                    .key("port").value(port)
                    .key("sp").value(operator)
                    .key("nettype").value(networkType)
                    .key("rtt").value(Integer.parseInt(rtt))
                    .key("success_num").value(successNum)
                    .key("err_num").value(errNum)
                    .key("dns_rtt").value(dnsRtt)
                    .key("conn_rtt").value(connRtt)
                    .key("ping_rtt").value(pingRtt)
                    .key("other_rtt").value(otherRtt)
                    .key("err_code").value(errCode)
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
            return "{}";
        }
        return paramsInfo.toString();
    }

    @Override
    public JSONObject toJsonObject() {
        // Adds "create", which toJson() lacks, and like toJson() leaves out the score.
        JSONObject json = new JSONObject();

        try {
            // "url" carries domain and "sp" the operator, the same names toJson() uses.
            json.put("type", type);
            json.put("url", domain);
            json.put("ip", ip);
            json.put("port", port);
            json.put("sp", operator);
            json.put("nettype", networkType);
            json.put("success_num", successNum);
            json.put("err_num", errNum);
            // A non-integer rtt throws here and the Throwable catch swallows it, so rtt, the
            // timing fields, err_code, create and the device fields are all missing from the
            // result.
            json.put("rtt", Integer.parseInt(rtt));
            json.put("dns_rtt", dnsRtt);
            json.put("conn_rtt", connRtt);
            json.put("ping_rtt", pingRtt);
            json.put("other_rtt", otherRtt);
            json.put("err_code",errCode);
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
}
