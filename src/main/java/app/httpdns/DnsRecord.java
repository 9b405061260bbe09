/*
 * A single resolved address for a domain, with its grade and creation time. It serializes two
 * ways: toJsonString gives a compact string with domain and grade, and toJsonObject gives an
 * object keyed "s" that includes rtt. Both add the version, device and location fields from
 * DnsGlobal.
 */
package app.httpdns;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DnsRecord {

    public String domain = "";

    public String ip = "";
    public String isp = "";
    public String netType = "";

    //(毫秒)访问ip服务器的往返时延
    public String rtt = "-1";
    //系统对服务器的评分
    public float grade = 0;

    //纪录生成时间（秒）
    public long createTime = 0;

    public DnsRecord() {
        // Seconds since the epoch; integer division drops the milliseconds.
        this.createTime = System.currentTimeMillis() / 1000;
    }

    public String toJsonString() {
        JSONStringer jsonString = new JSONStringer();

        try {
            jsonString.object()
                    .key("domain").value(domain).key("ip").value(ip).key("grade").value(grade)
                    .key("create").value(createTime).key("ver").value(DnsGlobal.clientVersion)
                    .key("imei").value(DnsGlobal.imei).key("city").value(DnsGlobal.city)
                    .key("prov").value(DnsGlobal.province).key("nt").value(DnsGlobal.networkType)
                    .endObject();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the result is "{}", not a partial string.
            return "{}";
        }

        return jsonString.toString();
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("s", grade);
            jsonObj.put("ip", ip);
            // Integer.valueOf throws for a non-numeric rtt. Because the Throwable handler catches
            // it, the object keeps only the keys put before this line; for example, rtt "12.5"
            // leaves just "s" and "ip".
            jsonObj.put("rtt", Integer.valueOf(rtt));
            jsonObj.put("create", createTime);
            jsonObj.put("ver", DnsGlobal.clientVersion);
            jsonObj.put("imei", DnsGlobal.imei);
            jsonObj.put("city", DnsGlobal.city);
            jsonObj.put("prov", DnsGlobal.province);
            jsonObj.put("nt", DnsGlobal.networkType);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            // 其他异常（如rtt非数字）忽略，返回已填充部分
        }
        return jsonObj;
    }

    @Override
    public String toString() {
        String str = "";
        str += "*\n";
        str += "-- 服务器ip = " + this.ip + "\n";
        str += "-- 域名 = " + this.domain + "\n";
        str += "-- 运营商 = " + this.isp + "\n";
        str += "-- 网络类型 = " + this.netType + "\n";

        str += "-- 系统对服务器的评分 = " + this.grade + "\n";
        str += "\n";
        DnsLog.logVerbose(DnsEnv.TAG_HTTPDNS, "str : " + str);
        // The readable dump goes only to the verbose log; callers receive the JSON string.
        return toJsonString();
    }
}
