/*
 * A DnsRecord extended with per-address statistics: port, success and error counts, DNS, connect,
 * ping and other round-trip times, an error code, and a type label set at construction. Both
 * serializers replace the parent's with their own key names (url, sp, nettype, and so on), and
 * neither writes grade. The two serializers treat a bad rtt differently, as noted below. toString
 * also logs expireTime and priority, which appear in neither JSON form.
 */
package app.httpdns;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DnsStatRecord extends DnsRecord {

    //服务器端口号
    public int port = -1;
    //域名过期时间
    public String expireTime = "0";
    //优先级
    public String priority = "0";
    //统计数据
    public String type;
    public long successNum = 0;
    public long errNum = 0;
    public long dnsRtt = 0;
    public long connRtt = 0;
    public long pingRtt = 0;
    public long otherRtt = 0;
    public int errCode = 0;

    /**
     * The parent's implicit constructor still runs first, so createTime is stamped here too.
     */
    public DnsStatRecord(String tp) {
        this.type = tp;
    }

    @Override
    public String toJsonString() {
        JSONStringer jsonString = new JSONStringer();

        try {
            // Unlike toJsonObject, this form has no "create" key.
            jsonString.object()
                    .key("type").value(this.type)
                    .key("url").value(domain)
                    .key("ip").value(ip)
                    .key("port").value(port).key("sp").value(isp).key("nettype")
                    .value(netType).key("rtt").value(Integer.parseInt(rtt))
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
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            return "{}";
        }

        return jsonString.toString();
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type", this.type);
            jsonObj.put("url", domain);
            jsonObj.put("ip", ip);
            jsonObj.put("port", port);
            jsonObj.put("sp", isp);
            jsonObj.put("nettype", netType);
            jsonObj.put("success_num", successNum);
            jsonObj.put("err_num", errNum);
            // The rtt parse comes after err_num. If it fails, the result holds only type through
            // err_num, and dns_rtt through nt are missing; for example, an empty rtt string gives
            // that result.
            jsonObj.put("rtt", Integer.parseInt(rtt));
            jsonObj.put("dns_rtt", dnsRtt);
            jsonObj.put("conn_rtt", connRtt);
            jsonObj.put("ping_rtt", pingRtt);
            jsonObj.put("other_rtt", otherRtt);
            jsonObj.put("err_code", errCode);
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
        str += "-- 服务器端口 = " + this.port + "\n";
        str += "-- 运营商 = " + this.isp + "\n";
        str += "-- 过期时间 = " + this.expireTime + "\n";
        str += "-- 优先级 = " + this.priority + "\n";
        str += "-- 访问ip服务器的往返时延 = " + this.rtt + "\n";
        str += "-- 历史成功次数 = " + this.successNum + "\n";
        str += "-- 历史错误次数 = " + this.errNum + "\n";
        str += "-- 系统对服务器的评分 = " + this.grade + "\n";
        str += "\n";
        DnsLog.logVerbose(DnsEnv.TAG_HTTPDNS, "str : " + str);
        return toJsonString();
    }


}
