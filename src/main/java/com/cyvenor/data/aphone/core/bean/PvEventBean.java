/*
 * Builds a page-view event for mini-program and quick-app pages from a parameter object supplied
 * by the JS bridge. The constructor copies cntp and lastp, and getPvParams assembles the map when
 * it is called. getLob joins many bridge fields into one query-style string and URL-encodes the
 * whole string, so it travels as a single value. getLastp falls back to the session's last page
 * when no lastp was given. Inherited common parameters are added last.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import app.paramcheck.StringUtil2;
import session.RunSessionHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * PV 小程序，快应用事件
 */
public class PvEventBean extends BaseBeanNew {

    public static String LOGTYPE_PVS = "pv";
    public static String LOGTYPE_BID = "55.1.2";
    public String logtype;
    public String lob;
    public String cntp;
    public String lastp;
    public BigDataSDKJSParameter parameter;

    public PvEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        // parameter is dereferenced right away, so the constructor needs a non-null object.
        this.parameter = parameter;
        this.logtype = LOGTYPE_PVS;
        this.bid = LOGTYPE_BID;
        this.cntp = parameter.cntp;
        this.lastp = parameter.lastp;
    }

    /**
     * The fallback is read from RunSessionHolder when getPvParams runs, not at construction, so it
     * reflects the last page at send time.
     */
    private String getLastp(String lastp) {
        if (StringUtil2.isEmpty(lastp)) {
            lastp = RunSessionHolder.getInstance().getLastPage();
        }
        return lastp;
    }

    /**
     * The two branches differ only in the start of the string. A non-empty parameter.lob is copied
     * in raw and followed by "&did=", while an empty one starts the string at "did=". url and ref
     * are encoded once on their own and again when the whole string is encoded. For example, url
     * "a?b=1" becomes "a%3Fb%3D1" and then "a%253Fb%253D1", while separators such as "&" become
     * "%26".
     */
    private String getLob() {
        StringBuffer lob = new StringBuffer();
        String opear = parameter.lob;
        // Updates this.lob on every call as a side effect of building the value.
        this.lob = opear;

        try {
            if (!StringUtil2.isEmpty(opear)) {
                lob.append(this.lob);
                lob.append("&did=" + StringUtil2.nullToEmpty(parameter.did));
                // nullToEmpty is applied before encoding, so a null url or ref is sent as an
                // empty value.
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
            // The outer encoding turns the whole "k=v&k=v" string into one opaque value, so its
            // "&" and "=" do not split the enclosing request parameters.
            opear = URLEncoder.encode(lob.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On an encoding failure the lob value is sent as an empty string rather than left
            // out.
            opear = "";
        }
        return opear;
    }

    public Map<String, String> getPvParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KeysContants.Pv.LOGTYPE.getValue(), logtype);
        // getLob is recomputed on each call, so changes to parameter made after construction are
        // picked up.
        params.put(KeysContants.Pv.LOB.getValue(), getLob());
        params.put(KeysContants.Pv.CNTP.getValue(), cntp);
        params.put(KeysContants.Pv.LASTP.getValue(), getLastp(lastp));
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        // Common parameters go in last and replace any of the entries above that share a key.
        params.putAll(getCommonParams());
        return params;
    }
}
