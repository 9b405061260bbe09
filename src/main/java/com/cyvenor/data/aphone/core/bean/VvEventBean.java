/*
 * Builds the parameter map for one playback ("aplay") report from a BigDataSDKJSParameter. The
 * constructor copies the playback fields off the parameter object and keeps a reference to it.
 * getVvParams later assembles the map from three sources: the fields, with "0" substituted for
 * several empty ones; a colid that getColid pulls out of lob through toMap; and a URL-encoded
 * string from getLob, which reads more values straight from the parameter. Common fields from
 * getCommonParams are merged last.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import app.paramcheck.BigDataLog;
import app.paramcheck.StringUtil2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VvEventBean extends BaseBean {

    /**
     * Default event name. The constructor copies it into act for each new bean, so reassigning
     * this static changes only beans built afterwards.
     */
    public static String ACT_APLAY = "aplay";
    /**
     * Kept after construction because getLob reads did, url, ref and the other lob pairs from it
     * when the report is built, not from fields of this bean.
     */
    public BigDataSDKJSParameter parameter;
    /**
     * 事件名称
     */
    public String act;

    /**
     * parameter must not be null, since every line below dereferences it. act and bid are fixed
     * here rather than taken from parameter.
     */
    public VvEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
        act = ACT_APLAY;
        bid = "55.1.1.0";
        cpn = parameter.cpt;
        fpn = parameter.lastp;
        suuid = parameter.suuid;
        vid = parameter.vid;
        cdnip = parameter.cdnip;
        plid = parameter.plid;
        ct = parameter.ct;
        cid = parameter.cid;
        ap = parameter.ap;
        def = parameter.def;
        bdid = parameter.bdid;
        bsid = parameter.bsid;
        cf = parameter.cf;
        istry = parameter.istry;
        pay = parameter.pay;
        vts = parameter.vts;
        isad = parameter.isad;
        pt = parameter.pt;
        idx = parameter.idx;
        lob = parameter.lob;
    }

    /**
     * 点播播放页码
     */
    public String cpn;
    /**
     * 流跳转入口
     */
    public String fpn;

    /**
     * 用户会话唯一标识
     */
    public String suuid;
    /**
     * 视频id
     */
    public String vid;
    /**
     * cdn ip地址
     */
    public String cdnip;
    /**
     * 播放列表id
     */
    public String plid;
    /**
     * 客户端观看方式
     */
    public String ct;
    /**
     * 栏目id
     */
    public String cid;
    public String ap;
    /**
     * 播放清晰度
     */
    public String def;
    public String bdid;

    public String bsid;

    public String cf;

    /**
     * 是否试看
     */
    public String istry;

    /**
     * Sent as "0" by getVvParams when null or empty.
     */
    public String pay;


    public String vts;


    /**
     * 是否为广告片
     */
    public String isad;

    /**
     * 播放类型
     */
    public String pt;

    /**
     * 分集id
     */
    public String idx;

    /**
     * A "&"-joined key=value string. getColid reads its colid entry, and getLob places it in front
     * of the extra pairs after resetting it from parameter.lob.
     */
    public String lob;

    /**
     * colid拆分从lob里面获取栏目id
     */
    private String getColid() {
        // Only the "colid" entry matters. The loop finds the same value entity.get("colid") would,
        // except that a missing key gives "" instead of null.
        if (TextUtils.isEmpty(lob)) {
            return "";
        }
        // toMap returns null when lob contains no "=", which the check below treats like an empty
        // map. Example: "colid=12&x=3" gives {colid=12, x=3} and the method returns "12", while
        // "x=3" alone returns "".
        HashMap<String, String> entity = toMap(lob);
        String colValue = "";
        try {
            if (entity == null || entity.isEmpty()) {
                return colValue;
            }
            Iterator<Map.Entry<String, String>> iterator = entity.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                 if (key.equals("colid")) {
                     colValue = value;
                     break;
                 }
            }
        } catch (Exception e) {
            // Any failure is logged and yields "", so a malformed lob does not stop the report
            // from being built.
            BigDataLog.debug("big_data_sdk",
                    "####################  getColid()   e.toString():"+e.toString());
        }
        return colValue;
    }

    /**
     * Appends did, url, ref and the other pairs from parameter, prefixed by lob and an "&" when
     * lob is non-empty, then URL-encodes the whole string once more in UTF-8. url and ref are
     * encoded beforehand, so they end up encoded twice: a "/" becomes "%2F" and then "%252F".
     * Example: lob "colid=12" with did "d1" starts "colid=12&did=d1&url=…", which is returned as
     * "colid%3D12%26did%3Dd1%26url%3D…". If encoding throws, the method returns "".
     */
    private String getLob() {
        StringBuffer params = new StringBuffer();
        String encode = "";
        try {
            // Overwrites the field. Because getVvParams calls getColid first, getColid sees
            // whatever lob held before this reset.
            lob = parameter.lob;
            // Both branches append the same pairs in the same order. They differ only in the lob
            // prefix and the "&" that follows it.
            if (StringUtil2.isEmpty(lob)) {
                params.append("did=" + StringUtil2.nullToEmpty(parameter.did));

                params.append("&url=" + URLEncoder.encode(StringUtil2.nullToEmpty(parameter.url),"UTF-8"));

                params.append("&ref="+ URLEncoder.encode(StringUtil2.nullToEmpty(parameter.ref),"UTF-8"));

                params.append("&bid=" + StringUtil2.nullToEmpty(parameter.bid));

                params.append("&sessionid=" + StringUtil2.nullToEmpty(parameter.sessionid));

                params.append("&ch=" + StringUtil2.nullToEmpty(parameter.ch));

                params.append("&uuid=" + StringUtil2.nullToEmpty(parameter.uuid));

                params.append("&uvip=" + StringUtil2.nullToEmpty(parameter.uvip));

                params.append("&pref=" + StringUtil2.nullToEmpty(parameter.pref));

                params.append("&abroad=" + StringUtil2.nullToEmpty(parameter.abroad));

                params.append("&syslang=" + StringUtil2.nullToEmpty(parameter.syslang));

                params.append("&suuid=" + StringUtil2.nullToEmpty(parameter.suuid));

                params.append("&time=" + StringUtil2.nullToEmpty(parameter.time));

                params.append("&termid=" + StringUtil2.nullToEmpty(parameter.termid));

                params.append("&pix=" + StringUtil2.nullToEmpty(parameter.pix));

                params.append("&ver=" + StringUtil2.nullToEmpty(parameter.ver));

            } else {
                params.append(lob);

                params.append("&did=" + StringUtil2.nullToEmpty(parameter.did));

                params.append("&url=" + URLEncoder.encode(StringUtil2.nullToEmpty(parameter.url),"UTF-8"));

                params.append("&ref=" +URLEncoder.encode(StringUtil2.nullToEmpty(parameter.ref),"UTF-8"));

                params.append("&bid=" + StringUtil2.nullToEmpty(parameter.bid));

                params.append("&sessionid=" + StringUtil2.nullToEmpty(parameter.sessionid));

                params.append("&ch=" + StringUtil2.nullToEmpty(parameter.ch));

                params.append("&uuid=" + StringUtil2.nullToEmpty(parameter.uuid));

                params.append("&uvip=" + StringUtil2.nullToEmpty(parameter.uvip));

                params.append("&pref=" + StringUtil2.nullToEmpty(parameter.pref));

                params.append("&abroad=" + StringUtil2.nullToEmpty(parameter.abroad));

                params.append("&syslang=" + StringUtil2.nullToEmpty(parameter.syslang));

                params.append("&suuid=" + StringUtil2.nullToEmpty(parameter.suuid));

                params.append("&time=" + StringUtil2.nullToEmpty(parameter.time));

                params.append("&termid=" + StringUtil2.nullToEmpty(parameter.termid));

                params.append("&pix=" + StringUtil2.nullToEmpty(parameter.pix));

                params.append("&ver=" + StringUtil2.nullToEmpty(parameter.ver));
            }
            encode = URLEncoder.encode(params.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * Empty input gives an empty map. Input without "=" gives null, even if it contains "&". Each
     * part is split on "=": "a=1&b" gives {a=1, b=}, "a=1=2" keeps only "1", and "x=" maps x to ""
     * because split drops trailing empty strings. A repeated key keeps its last value. Exceptions
     * are swallowed, and whatever map exists at that point, possibly null, is returned.
     */
    private HashMap<String, String> toMap(String params) {
        HashMap<String, String> pairs = null;
        try {
            if (TextUtils.isEmpty(params)) {
                return new HashMap<>();
            }
            if (params != null && params.indexOf("&") > -1
                    && params.indexOf("=") > -1) {
                String[] arrTemp = params.split("&");
                pairs = new HashMap<>();
                for (String str : arrTemp) {
                    String[] qs = str.split("=");
                    if (qs.length == 1) {
                        pairs.put(qs[0], "");
                    } else if (qs.length >= 2) {
                        pairs.put(qs[0], qs[1]);
                    }
                }
            } else if (params != null && params.indexOf("&") == -1
                    && params.indexOf("=") > -1) {
                pairs = new HashMap<>();
                String[] arrTemp = params.split("=");
                if (arrTemp.length == 1) {
                    pairs.put(arrTemp[0], "");
                } else if (arrTemp.length >= 2) {
                    pairs.put(arrTemp[0], arrTemp[1]);
                }
            }
        } catch (Exception e) {
        }
        return pairs;
    }

    /**
     * Rebuilds the map from the current fields on each call. cpn, ap, def, istry, pay, isad, pt
     * and idx become "0" when null or empty. fpn, vid, plid, ct, cid, bdid, bsid, cf and vts go
     * through nullToEmpty. act, bid, suuid and cdnip are put unchanged, so they may be null values
     * in the HashMap.
     */
    public Map<String, String> getVvParams() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(KeysContants.Aplay.ACT.getValue(), act);
        dataMap.put(KeysContants.Aplay.CPN.getValue(), TextUtils.isEmpty(cpn) ? "0" : cpn);
        dataMap.put(KeysContants.Aplay.FPN.getValue(), StringUtil2.nullToEmpty(fpn));
        dataMap.put(KeysContants.Aplay.BID.getValue(), bid);
        dataMap.put(KeysContants.Aplay.SUUID.getValue(), suuid);
        dataMap.put(KeysContants.Aplay.VID.getValue(), StringUtil2.nullToEmpty(vid));
        dataMap.put(KeysContants.Aplay.CDNIP.getValue(), cdnip);
        dataMap.put(KeysContants.Aplay.PLID.getValue(), StringUtil2.nullToEmpty(plid));
        dataMap.put(KeysContants.Aplay.CT.getValue(), StringUtil2.nullToEmpty(ct));
        dataMap.put(KeysContants.Aplay.CID.getValue(), StringUtil2.nullToEmpty(cid));
        dataMap.put(KeysContants.Aplay.AP.getValue(), TextUtils.isEmpty(ap) ? "0" : ap);
        dataMap.put(KeysContants.Aplay.DEF.getValue(), TextUtils.isEmpty(def) ? "0" : def);
        dataMap.put(KeysContants.Aplay.BDID.getValue(), StringUtil2.nullToEmpty(bdid));
        dataMap.put(KeysContants.Aplay.BSID.getValue(), StringUtil2.nullToEmpty(bsid));
        dataMap.put(KeysContants.Aplay.CF.getValue(), StringUtil2.nullToEmpty(cf));
        dataMap.put(KeysContants.Aplay.ISTRY.getValue(), TextUtils.isEmpty(istry) ? "0" : istry);
        dataMap.put(KeysContants.Aplay.PAY.getValue(), TextUtils.isEmpty(pay) ? "0" : pay);
        dataMap.put(KeysContants.Aplay.VTS.getValue(), StringUtil2.nullToEmpty(vts));
        dataMap.put(KeysContants.Aplay.ISAD.getValue(), TextUtils.isEmpty(isad) ? "0" : isad);
        dataMap.put(KeysContants.Aplay.PT.getValue(), TextUtils.isEmpty(pt) ? "0" : pt);
        dataMap.put(KeysContants.Aplay.IDX.getValue(), TextUtils.isEmpty(idx) ? "0" : idx);
        // Runs before getLob, which rewrites lob from parameter.lob.
        dataMap.put(KeysContants.Aplay.COLID.getValue(), getColid());
        dataMap.put(KeysContants.Click.LOB.getValue(), getLob());
        // Added last, so a common key equal to any key above replaces that value.
        dataMap.putAll(getCommonParams());
        return dataMap;
    }
}
