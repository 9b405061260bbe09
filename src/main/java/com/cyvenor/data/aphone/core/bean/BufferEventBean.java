/*
 * Builds the key/value map for a buffering event that comes from web content. The constructor
 * copies playback fields from a BigDataSDKJSParameter and fixes act and bid to the buffer
 * constants. getBufferParams turns those fields into a map and puts "0" in place of most empty
 * values. It also adds a colid value that getColid pulls out of lob through toMap, and a lob
 * string that getLob builds from the parameter at call time, then merges in BaseBean's common
 * params last.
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

public class BufferEventBean extends BaseBean {

    public String act;
    public static String ACT_BUFFER = "buffer";
    public static String BID_BUFFER = "55.1.25";

    public String cpn;
    public String fpn;
    public String suuid;
    public String vid;
    public String plid;
    public String ct;

    public String cid;
    public String ap;
    public String def;
    public String bdid;
    public String bsid;
    public String cf;

    public String istry;
    public String pay;
    public String vts;
    public String isad;
    public String pt;
    public String idx;
    public String bftype;
    public String td;

    /**
     * Kept after construction because getLob reads lob, did, url and the other session fields from
     * it when the map is built, not from copies.
     */
    public BigDataSDKJSParameter parameter;
    /**
     * Raw lob query string, read by getColid and overwritten with parameter.lob each time getLob
     * runs.
     */
    public String lob;

    /**
     * parameter must be non-null because every field is read from it here. Values are copied once,
     * so later changes to its playback fields do not reach getBufferParams, except the ones getLob
     * reads directly.
     */
    public BufferEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;

        act = ACT_BUFFER;
        bid = BID_BUFFER;

        cpn = parameter.cpt;
        fpn = parameter.lastp;
        suuid = parameter.suuid;
        vid = parameter.vid;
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
        bftype = parameter.bftype;
        td = parameter.td;
        lob = parameter.lob;
    }

    /**
     * Returns the value of the exact lowercase colid key inside lob, e.g. "colid=12&pos=3" gives
     * "12". It returns "" when lob is empty, when toMap gives null or an empty map, or when the
     * only key is COLID. A runtime exception during the scan is logged and also gives "".
     */
    private String getColid() {
        String colid = "";
        if (TextUtils.isEmpty(this.lob)) {
            return colid;
        }

        HashMap<String, String> lobMap = toMap(lob);
        try {
            if (lobMap == null || lobMap.isEmpty()) {
                return colid;
            }
            for (Iterator<Map.Entry<String, String>> it = lobMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                String strKey = entry.getKey();
                String strValue = entry.getValue();
                if (strKey.equals("colid")) {
                    return strValue;
                }
            }
        } catch (Exception e) {
            BigDataLog.error("big_data_sdk", "####################  getColid()   e.toString():" + e.toString());
        }
        return colid;
    }

    /**
     * Builds the lob value sent with the event. A non-empty lob is followed by &did=, &url=, &ref=
     * and the other session fields; an empty lob gives the same list starting at did=. The whole
     * string is then URL-encoded as UTF-8. url and ref are also encoded on their own first, so
     * they are encoded twice: a '/' becomes %2F and then %252F. On UnsupportedEncodingException
     * the method returns "".
     */
    private String getLob() {
        StringBuffer strTmp = new StringBuffer();
        String lob = "";

        // Refreshes the field so the result follows the parameter's current lob, not the
        // constructor's copy.
        this.lob = parameter.lob;
        try {
            if (!StringUtil2.isEmpty(this.lob)) {
                strTmp.append(this.lob);

                strTmp.append("&did=" + StringUtil2.nullToEmpty(parameter.did));
                strTmp.append("&url=" + URLEncoder.encode(StringUtil2.nullToEmpty(parameter.url), "UTF-8"));
                strTmp.append("&ref=" + URLEncoder.encode(StringUtil2.nullToEmpty(parameter.ref), "UTF-8"));
                strTmp.append("&bid=" + StringUtil2.nullToEmpty(parameter.bid));
                strTmp.append("&sessionid=" + StringUtil2.nullToEmpty(parameter.sessionid));
                strTmp.append("&ch=" + StringUtil2.nullToEmpty(parameter.ch));
                strTmp.append("&uuid=" + StringUtil2.nullToEmpty(parameter.uuid));
                strTmp.append("&uvip=" + StringUtil2.nullToEmpty(parameter.uvip));
                strTmp.append("&pref=" + StringUtil2.nullToEmpty(parameter.pref));
                strTmp.append("&abroad=" + StringUtil2.nullToEmpty(parameter.abroad));
                strTmp.append("&syslang=" + StringUtil2.nullToEmpty(parameter.syslang));
                strTmp.append("&suuid=" + StringUtil2.nullToEmpty(parameter.suuid));
                strTmp.append("&time=" + StringUtil2.nullToEmpty(parameter.time));
                strTmp.append("&termid=" + StringUtil2.nullToEmpty(parameter.termid));
                strTmp.append("&pix=" + StringUtil2.nullToEmpty(parameter.pix));
                strTmp.append("&ver=" + StringUtil2.nullToEmpty(parameter.ver));
                strTmp.append("&dc=" + StringUtil2.nullToEmpty(parameter.dc));
                strTmp.append("&paid=" + StringUtil2.nullToEmpty(parameter.paid));
            } else {
                strTmp.append("did=" + StringUtil2.nullToEmpty(parameter.did));
                strTmp.append("&url=" + URLEncoder.encode(StringUtil2.nullToEmpty(parameter.url), "UTF-8"));
                strTmp.append("&ref=" + URLEncoder.encode(StringUtil2.nullToEmpty(parameter.ref), "UTF-8"));
                strTmp.append("&bid=" + StringUtil2.nullToEmpty(parameter.bid));
                strTmp.append("&sessionid=" + StringUtil2.nullToEmpty(parameter.sessionid));
                strTmp.append("&ch=" + StringUtil2.nullToEmpty(parameter.ch));
                strTmp.append("&uuid=" + StringUtil2.nullToEmpty(parameter.uuid));
                strTmp.append("&uvip=" + StringUtil2.nullToEmpty(parameter.uvip));
                strTmp.append("&pref=" + StringUtil2.nullToEmpty(parameter.pref));
                strTmp.append("&abroad=" + StringUtil2.nullToEmpty(parameter.abroad));
                strTmp.append("&syslang=" + StringUtil2.nullToEmpty(parameter.syslang));
                strTmp.append("&suuid=" + StringUtil2.nullToEmpty(parameter.suuid));
                strTmp.append("&time=" + StringUtil2.nullToEmpty(parameter.time));
                strTmp.append("&termid=" + StringUtil2.nullToEmpty(parameter.termid));
                strTmp.append("&pix=" + StringUtil2.nullToEmpty(parameter.pix));
                strTmp.append("&ver=" + StringUtil2.nullToEmpty(parameter.ver));
                strTmp.append("&dc=" + StringUtil2.nullToEmpty(parameter.dc));
                strTmp.append("&paid=" + StringUtil2.nullToEmpty(parameter.paid));
            }

            // '=' and '&' are encoded as well, so "colid=7&did=x" becomes "colid%3D7%26did%3Dx"
            // and the whole string travels as one value.
            lob = URLEncoder.encode(strTmp.toString(), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return lob;
    }


    /**
     * Parses an a=b&c=d string into a HashMap, or returns null for null input or input with no
     * '='. Each pair keeps only the first two pieces of its split on '=', so "k=a=b" stores k→"a".
     * Both "k=" and a bare "k" store k→"", because split drops trailing empty strings. A repeated
     * key keeps its last value, and if an exception cuts the loop short, the pairs already put are
     * returned.
     */
    private HashMap<String, String> toMap(String paramter) {
        HashMap<String, String> map = null;
        try {
            if (paramter != null && paramter.indexOf("&") > -1 && paramter.indexOf("=") > -1) {
                map = new HashMap<String, String>();
                String[] strList = paramter.split("&");
                for (int i = 0; i < strList.length; i++) {
                    String[] str = strList[i].split("=");
                    if (str.length == 1) {
                        map.put(str[0], "");
                    } else if (str.length >= 2) {
                        map.put(str[0], str[1]);
                    }
                }
            } else if (paramter != null && paramter.indexOf("&") == -1 && paramter.indexOf("=") > -1) {
                map = new HashMap<String, String>();
                String[] str = paramter.split("=");

                if (str.length == 1) {
                    map.put(str[0], "");
                } else if (str.length >= 2) {
                    map.put(str[0], str[1]);
                }
            }
        } catch (Exception ex) {
            // keep whatever was parsed before the failure
        }
        return map;
    }

    /**
     * Assembles the buffer event map. The "0"-defaulted fields are sent as "0" when their
     * nullToEmpty form is empty, e.g. a null def is sent as "0". fpn, suuid, vid, plid, bdid and
     * bsid are sent in their nullToEmpty form with no default.
     */
    public Map<String, String> getBufferParams() {
        final Map<String, String> buffData = new HashMap<String, String>();
        buffData.put(KeysContants.Buffer.ACT.getValue(), act);
        buffData.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);

        buffData.put(KeysContants.Buffer.CPN.getValue(), StringUtil2.nullToEmpty(cpn).isEmpty() ? "0" : cpn);
        buffData.put(KeysContants.Buffer.FPN.getValue(), StringUtil2.nullToEmpty(fpn));
        buffData.put(KeysContants.Buffer.SUUID.getValue(), StringUtil2.nullToEmpty(suuid));
        buffData.put(KeysContants.Buffer.VID.getValue(), StringUtil2.nullToEmpty(vid));
        buffData.put(KeysContants.Buffer.PLID.getValue(), StringUtil2.nullToEmpty(plid));

        buffData.put(KeysContants.Buffer.CT.getValue(), StringUtil2.nullToEmpty(ct).isEmpty() ? "0" : ct);
        buffData.put(KeysContants.Buffer.CID.getValue(), StringUtil2.nullToEmpty(cid).isEmpty() ? "0" : cid);
        buffData.put(KeysContants.Buffer.AP.getValue(), StringUtil2.nullToEmpty(ap).isEmpty() ? "0" : ap);

        buffData.put(KeysContants.Buffer.DEF.getValue(), StringUtil2.nullToEmpty(def).isEmpty() ? "0" : def);
        buffData.put(KeysContants.Buffer.BDID.getValue(), StringUtil2.nullToEmpty(bdid));
        buffData.put(KeysContants.Buffer.BSID.getValue(), StringUtil2.nullToEmpty(bsid));

        buffData.put(KeysContants.Buffer.CF.getValue(), StringUtil2.nullToEmpty(cf).isEmpty() ? "0" : cf);
        buffData.put(KeysContants.Buffer.ISTRY.getValue(), StringUtil2.nullToEmpty(istry).isEmpty() ? "0" : istry);
        buffData.put(KeysContants.Buffer.PAY.getValue(), StringUtil2.nullToEmpty(pay).isEmpty() ? "0" : pay);
        buffData.put(KeysContants.Buffer.VTS.getValue(), StringUtil2.nullToEmpty(vts).isEmpty() ? "0" : vts);
        buffData.put(KeysContants.Buffer.PT.getValue(), StringUtil2.nullToEmpty(pt).isEmpty() ? "0" : pt);
        buffData.put(KeysContants.Buffer.IDX.getValue(), StringUtil2.nullToEmpty(idx).isEmpty() ? "0" : idx);
        buffData.put(KeysContants.Buffer.BFTYPE.getValue(), StringUtil2.nullToEmpty(bftype).isEmpty() ? "0" : bftype);
        buffData.put(KeysContants.Buffer.TD.getValue(), StringUtil2.nullToEmpty(td).isEmpty() ? "0" : td);

        // getColid runs before getLob reassigns this.lob, so colid comes from the lob copied in
        // the constructor.
        buffData.put(KeysContants.Buffer.COLID.getValue(),getColid());
        buffData.put(KeysContants.Buffer.LOB.getValue(), getLob());

        // Merged last, so a common-param key that matches one above replaces the buffer-specific
        // value.
        buffData.putAll(getCommonParams());
        return buffData;
    }
}
