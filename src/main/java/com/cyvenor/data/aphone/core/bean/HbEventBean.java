/*
 * Builds the parameter map for one heartbeat event from a BigDataSDKJSParameter. The constructor
 * copies the parameter's fields into this bean and also keeps the parameter itself, which getLob
 * reads again on each call. getHbParams puts the fixed act and bid, substitutes "0" for many empty
 * fields, pulls colid out of the raw lob text through toMap, adds a rebuilt and URL-encoded lob,
 * and finally merges BaseBean's getCommonParams. The parameter must be non-null, because the
 * constructor dereferences it at once.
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

/**
 * 专门处理心跳页面访问的数据
 */
public class HbEventBean extends BaseBean {

    /**
     * Copied into act and bid by the constructor, so each bean carries whatever these hold at
     * construction time.
     */
    public static String ACT_HB = "hb";
    public static String BID_HB = "55.1.25";

    public String cpn; // 内容类型(必) app_vod、app_live、t2_vod、t2_live、sdk_vod、sdk_live
    public String fpn; // String型 来源页面名称    fpn
    public String suuid; // 自有系统视频id
    public String vid; // 点播视频id/直播频道id(必)
    public String plid; // 点播分集id/直播节目单id(必)
    public String ct; // 点播频道id
    public String cid; // 点播频道id
    public String ap; // 数据上报类型(必)
    public String bdid; // 云平台id(必)
    public String bsid; // 拉流id
    public String cf; // 云平台流格式(必)
    public String istry; // 是否试看(必)
    public String act; // hb行为
    public String pay; // 是否付费第一个数字只为普通和vip用户区分，第二个数字区分是否付费
    public String vts;
    public String isad; //隐藏pre
    public String pt;
    public String idx;
    public String ht;
    public String def;
    public String submit;  //提交id
    public String switcher;  //开关状态
    public String lob;     // 业务参数

    /**
     * Kept so getLob can read did, url, ref and the other session fields that this bean does not
     * copy into fields of its own.
     */
    public BigDataSDKJSParameter parameter;

    /**
     * cpn comes from parameter.cpt and fpn from parameter.lastp; every other copied field takes
     * the parameter field of the same name, and bid is inherited from BaseBean.
     */
    public HbEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);

        this.parameter = parameter;

        this.act = ACT_HB;
        this.bid = BID_HB;
        this.cpn = parameter.cpt;
        this.fpn = parameter.lastp;
        this.suuid = parameter.suuid;
        this.vid = parameter.vid;
        this.plid = parameter.plid;
        this.ct = parameter.ct;
        this.cid = parameter.cid;
        this.ap = parameter.ap;
        this.def = parameter.def;
        this.bdid = parameter.bdid;
        this.bsid = parameter.bsid;
        this.cf = parameter.cf;
        this.istry = parameter.istry;
        this.pay = parameter.pay;
        this.vts = parameter.vts;
        this.isad = parameter.isad;
        this.pt = parameter.pt;
        this.idx = parameter.idx;
        this.submit = parameter.submit;
        this.switcher = parameter.switcher;
        this.ht=parameter.ht;
        this.lob=parameter.lob;

    }

    /**
     * Returns the colid value found in lob, or an empty string when lob is empty, contains no '='
     * or lacks a colid key. Example: lob colid=12&x=3 parses to {colid=12, x=3} and returns 12,
     * while colid=1&colid=2 returns 2 because toMap keeps the last duplicate.
     */
    private String getColid(){
        String result = "";
        if (!TextUtils.isEmpty(lob)) {
            // 取出colid参数
            HashMap<String, String> lobMap = toMap(lob);
            if (lobMap != null && !lobMap.isEmpty()) {
                try {
                    for (Map.Entry<String, String> entry : lobMap.entrySet()) {
                        if(entry.getKey().equals("colid")){
                            result =  entry.getValue();
                            break;
                        }
                    }
                } catch (Exception e) {
                    BigDataLog.error("big_data_sdk","####################  getColid()   e.toString():"+e.toString());
                }
            }
        }
        return result;
    }

    /**
     * Parses a&b style pairs into a map and returns null when the text is null or contains no '='.
     * Each segment is split on '=' and only the first two pieces count, so k=a=b maps k to a. A
     * segment without '=' maps to an empty value.
     */
    private HashMap<String, String> toMap(String urlParam) {
        HashMap<String, String> mapRequest = null;
        try {
            // Multi-pair branch, which runs only when the text contains both '&' and '='; for
            // example, a&b=2 gives {a=, b=2}.
            if (urlParam != null && urlParam.indexOf("&") > -1 && urlParam.indexOf("=") > -1) {
                mapRequest = new HashMap<String, String>();
                String[] arrSplit = urlParam.split("&");
                for (String strSplit : arrSplit) {
                    String[] arrSplitEqual = strSplit.split("=");
                    if (arrSplitEqual.length == 1) {
                        mapRequest.put(arrSplitEqual[0], "");

                    } else if (arrSplitEqual.length >= 2) {
                        mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                    }
                }
            }
            // Single-pair branch for text with '=' but no '&'; for example, colid=7 gives
            // {colid=7}. The two conditions exclude each other, so at most one branch builds the
            // map.
            if (urlParam != null && (urlParam.indexOf("&") == -1) && (urlParam.indexOf("=") > -1)) {
                mapRequest = new HashMap<String, String>();
                String[] arrSplitEqual = urlParam.split("=");
                if (arrSplitEqual.length == 1) {
                    mapRequest.put(arrSplitEqual[0], "");

                } else if (arrSplitEqual.length >= 2) {
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                }
            }
        } catch (Exception e) {
            return mapRequest;
        }
        return mapRequest;
    }

    /**
     * Rebuilds lob from parameter on every call and overwrites this.lob with parameter.lob. The
     * caller's lob, if present, comes first and the fixed keys follow with a leading '&'.
     * A null parameter.url or parameter.ref is sent empty.
     */
    private String getLob() {
        // This local buffer shadows the lob field; the field is reassigned separately on the next
        // line.
        StringBuffer lob = new StringBuffer();
        String result = "";
        try {
            this.lob = parameter.lob;

            // Example: parameter.lob a=1 with did d gives a=1&did=d&url=&ref=&..., while an empty
            // lob gives did=d&url=&ref=&...; only the opening differs between the branches.
            if (!StringUtil2.isEmpty(this.lob)) {
                lob.append(parameter.lob);
                lob.append("&did=" + StringUtil2.nullToEmpty(parameter.did));
                // url and ref are percent-encoded here and again with the whole string at the end,
                // so a '/' in the url arrives as %252F.
                lob.append("&url=" + URLEncoder.encode(StringUtil2.nullToEmpty(parameter.url), "UTF-8"));
                lob.append("&ref=" + URLEncoder.encode(StringUtil2.nullToEmpty(parameter.ref), "UTF-8"));
                lob.append("&bid=" + StringUtil2.nullToEmpty(parameter.bid));
                lob.append("&sessionid=" + StringUtil2.nullToEmpty(parameter.sessionid));
                lob.append("&ch=" + StringUtil2.nullToEmpty(parameter.ch));
                lob.append("&uuid=" + StringUtil2.nullToEmpty(parameter.uuid));
                lob.append("&uvip=" + StringUtil2.nullToEmpty(parameter.uvip));
                lob.append("&pref=" + StringUtil2.nullToEmpty(parameter.pref));
                lob.append("&abroad=" + StringUtil2.nullToEmpty(parameter.abroad));
                lob.append("&syslang=" + StringUtil2.nullToEmpty(parameter.syslang));
                lob.append("&suuid=" + StringUtil2.nullToEmpty(parameter.suuid));
                lob.append("&time=" + StringUtil2.nullToEmpty(parameter.time));
                lob.append("&termid=" + StringUtil2.nullToEmpty(parameter.termid));
                lob.append("&pix=" + StringUtil2.nullToEmpty(parameter.pix));
                lob.append("&ver=" + StringUtil2.nullToEmpty(parameter.ver));
                lob.append("&dc=" + StringUtil2.nullToEmpty(parameter.dc));
                lob.append("&paid=" + StringUtil2.nullToEmpty(parameter.paid));

            } else {
                lob.append("did=" + StringUtil2.nullToEmpty(parameter.did));
                lob.append("&url=" + URLEncoder.encode(StringUtil2.nullToEmpty(parameter.url), "UTF-8"));
                lob.append("&ref=" + URLEncoder.encode(StringUtil2.nullToEmpty(parameter.ref), "UTF-8"));
                lob.append("&bid=" + StringUtil2.nullToEmpty(parameter.bid));
                lob.append("&sessionid=" + StringUtil2.nullToEmpty(parameter.sessionid));
                lob.append("&ch=" + StringUtil2.nullToEmpty(parameter.ch));
                lob.append("&uuid=" + StringUtil2.nullToEmpty(parameter.uuid));
                lob.append("&uvip=" + StringUtil2.nullToEmpty(parameter.uvip));
                lob.append("&pref=" + StringUtil2.nullToEmpty(parameter.pref));
                lob.append("&abroad=" + StringUtil2.nullToEmpty(parameter.abroad));
                lob.append("&syslang=" + StringUtil2.nullToEmpty(parameter.syslang));
                lob.append("&suuid=" + StringUtil2.nullToEmpty(parameter.suuid));
                lob.append("&time=" + StringUtil2.nullToEmpty(parameter.time));
                lob.append("&termid=" + StringUtil2.nullToEmpty(parameter.termid));
                lob.append("&pix=" + StringUtil2.nullToEmpty(parameter.pix));
                lob.append("&ver=" + StringUtil2.nullToEmpty(parameter.ver));
                lob.append("&dc=" + StringUtil2.nullToEmpty(parameter.dc));
                lob.append("&paid=" + StringUtil2.nullToEmpty(parameter.paid));
            }
            // Encodes the whole assembled string, so its '&' and '=' separators travel as %26 and
            // %3D inside one map value.
            result = URLEncoder.encode(lob.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Later puts replace earlier ones with the same key, so getCommonParams, merged last, wins
     * over any key set here.
     */
    public Map<String, String> getHbParams() {
        Map<String, String> map = new HashMap<String, String>();

        map.put(KeysContants.Hb.ACT.getValue(), this.act);
        map.put(KeysContants.PlayerCommonParams.BID.getValue(), this.bid);
        // Pattern for the defaulted fields: null or empty becomes "0", and anything else is sent
        // unchanged, so a null cpn gives "0" while app_vod stays app_vod. Fields without this
        // check, such as fpn, send an empty string instead.
        map.put(KeysContants.Hb.CPN.getValue(), StringUtil2.nullToEmpty(this.cpn).isEmpty() ? "0" : this.cpn);
        map.put(KeysContants.Hb.FPN.getValue(), StringUtil2.nullToEmpty(this.fpn));
        map.put(KeysContants.Hb.SUUID.getValue(), StringUtil2.nullToEmpty(this.suuid));
        map.put(KeysContants.Hb.VID.getValue(), StringUtil2.nullToEmpty(this.vid));
        map.put(KeysContants.Hb.PLID.getValue(), StringUtil2.nullToEmpty(this.plid));
        map.put(KeysContants.Hb.CT.getValue(), StringUtil2.nullToEmpty(this.ct).isEmpty() ? "0" : this.ct);
        map.put(KeysContants.Hb.CID.getValue(), StringUtil2.nullToEmpty(this.cid));
        map.put(KeysContants.Hb.AP.getValue(), StringUtil2.nullToEmpty(this.ap).isEmpty() ? "0" : this.ap);
        map.put(KeysContants.Hb.DEF.getValue(), StringUtil2.nullToEmpty(this.def).isEmpty() ? "0" : this.def);
        map.put(KeysContants.Hb.BDID.getValue(), StringUtil2.nullToEmpty(this.bdid));
        map.put(KeysContants.Hb.BSID.getValue(), StringUtil2.nullToEmpty(this.bsid));
        map.put(KeysContants.Hb.CF.getValue(), StringUtil2.nullToEmpty(this.cf).isEmpty() ? "0" : this.cf);
        map.put(KeysContants.Hb.ISTRY.getValue(), StringUtil2.nullToEmpty(this.istry).isEmpty() ? "0" : this.istry);
        map.put(KeysContants.Hb.PAY.getValue(), StringUtil2.nullToEmpty(this.pay).isEmpty() ? "0" : this.pay);
        map.put(KeysContants.Hb.VTS.getValue(), StringUtil2.nullToEmpty(this.vts));
        map.put(KeysContants.Hb.PT.getValue(), StringUtil2.nullToEmpty(this.pt).isEmpty() ? "0" : this.pt);
        map.put(KeysContants.Hb.IDX.getValue(), StringUtil2.nullToEmpty(this.idx).isEmpty() ? "0" : this.idx);
        map.put(KeysContants.Hb.HT.getValue(), StringUtil2.nullToEmpty(this.ht).isEmpty() ? "0" : this.ht);
        map.put(KeysContants.Hb.SUBMIT.getValue(), StringUtil2.nullToEmpty(this.submit).isEmpty() ? "0" : this.submit);
        map.put(KeysContants.Hb.SWITCHER.getValue(), StringUtil2.nullToEmpty(this.switcher).isEmpty() ? "0" : this.switcher);
        // getColid runs before getLob and reads this.lob as set by the constructor or an earlier
        // getLob call. colid is not removed from lob, so it also appears inside the encoded lob
        // value.
        map.put(KeysContants.Hb.COLID.getValue(),getColid());
        map.put(KeysContants.Hb.LOB.getValue(), getLob());

        map.putAll(getCommonParams());

        return map;
    }

}
