/*
 * Builds a click event for mini-program and quick-app pages from a parameter object supplied by
 * the JS bridge. The constructor copies mod, cntp and lastp, and getSctrParams assembles the map
 * when called. getLob joins the bridge fields into one query-style string and URL-encodes it as a
 * single value. getLastp falls back to the session's last page, and inherited common parameters
 * are added at the end.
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
 * 点击 小程序，快应用事件
 */
public class SctrEventBean extends BaseBeanNew {

    public static String LOGTYPE_SCTR = "cv";
    public static String LOGTYPE_BID = "55.2.1";
    public String logtype;
    public String mod;
    public String lob;
    public String cntp;
    public String lastp;
    public BigDataSDKJSParameter parameter;

    public SctrEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;
        this.logtype = LOGTYPE_SCTR;
        this.bid = LOGTYPE_BID;
        // this.parameter is dereferenced here, so a null parameter object is not accepted.
        String mod = this.parameter.mod;
        String cntp = this.parameter.cntp;
        this.mod = mod;
        this.cntp = cntp;
        this.lastp = this.parameter.lastp;
    }

    /**
     * Looks up RunSessionHolder only when lastp is empty. The lookup happens at getSctrParams
     * time, so it gives the last page at send time.
     */
    private String getLastp(String lastp) {
        if (StringUtil2.isEmpty(lastp)) {
            lastp = RunSessionHolder.getInstance().getLastPage();
        }
        return lastp;
    }

    /**
     * Produces the same layout as PvEventBean's lob but ends at ver, without dc or paid. A
     * non-empty parameter.lob is prepended raw, and otherwise the string starts at "did=". url and
     * ref are encoded individually and then again as part of the whole string.
     */
    private String getLob() {
        StringBuffer lob = new StringBuffer();
        String opear = parameter.lob;
        // Overwrites this.lob on each call with the bridge's raw lob.
        this.lob = opear;

        try {
            if (!StringUtil2.isEmpty(opear)) {
                lob.append(this.lob);
                lob.append("&did=" + StringUtil2.nullToEmpty(parameter.did));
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
            }
            // Encoding the whole string keeps its internal "&" and "=" from being read as separate
            // request parameters.
            opear = URLEncoder.encode(lob.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An encoding failure yields an empty lob value instead of an exception.
            opear = "";
        }
        return opear;
    }

    public Map<String, String> getSctrParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KeysContants.Click.LOGTYPE.getValue(), logtype);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        params.put(KeysContants.Click.CNTP.getValue(), cntp);
        // A null lastp is first turned into "", which counts as empty, so it also falls back to
        // the session's last page.
        params.put(KeysContants.Click.LASTP.getValue(), getLastp(StringUtil2.nullToEmpty(lastp)));
        // A null mod is sent as "" rather than null.
        params.put(KeysContants.Click.MOD.getValue(), StringUtil2.nullToEmpty(mod));
        params.put(KeysContants.Click.LOB.getValue(), getLob());
        // Common parameters are merged last and win on any shared key.
        params.putAll(getCommonParams());
        return params;
    }
}
