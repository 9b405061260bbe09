/*
 * Builds the key/value map for a click event that comes from web content. The constructor copies
 * page, label and mod fields from a BigDataSDKJSParameter, fixes logtype and bid to the click
 * constants, and draws a random UUID as dc. getClickParams fills in the last page, using the run
 * session's last page when lastp is empty. It adds a URL-encoded lob that getLob builds from the
 * parameter at call time, and merges in BaseBeanNew's common params last.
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
import java.util.UUID;

public class ClickEventBean extends BaseBeanNew {

    public String logtype;
    public static String LOGTYPE_CLICK = "click";
    public static String LOGTYPE_BID = "55.5.5.5";

    public String cntp;
    public String lastp;
    public String dc;
    public String mod;
    public String label;

    public String pos;
    public String lob;
    /**
     * Held so that getLob can read lob and the session fields when the map is built rather than at
     * construction.
     */
    public BigDataSDKJSParameter parameter;

    public ClickEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);

        this.parameter = parameter;
        logtype = LOGTYPE_CLICK;
        bid = LOGTYPE_BID;

        cntp = parameter.cntp;
        lastp = parameter.lastp;
        // Drawn once per bean, so repeated getClickParams calls on one bean send the same dc,
        // while separate beans each get a new random value.
        dc = UUID.randomUUID().toString();
        label = parameter.label;
        mod = parameter.mod;

        // pos is not taken from the parameter and always starts as KeysContants.emptyText.
        pos = KeysContants.emptyText;
    }

    /**
     * Returns lastp unchanged when it is non-empty, and otherwise the last page held by
     * RunSessionHolder, read at call time.
     */
    private String getLastp(String lastp) {
        String lastpage_seqid = "";
        if (StringUtil2.isEmpty(lastp)) {
            lastpage_seqid = RunSessionHolder.getInstance().getLastPage();
        } else {
            lastpage_seqid = lastp;
        }
        return lastpage_seqid;
    }

    /**
     * The existing lob, if any, is followed by did, url, ref and the session fields, ending with
     * vid, cont, direct and addr. The whole string is then URL-encoded as UTF-8, so url and ref
     * end up encoded twice. On UnsupportedEncodingException it returns "".
     */
    private String getLob() {
        StringBuffer strTmp = new StringBuffer();
        String lob = "";

        // The lob field is only set once this method has run, because the constructor never
        // assigns it.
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
                strTmp.append("&vid=" + StringUtil2.nullToEmpty(parameter.vid));
                strTmp.append("&cont=" + StringUtil2.nullToEmpty(parameter.cont));
                strTmp.append("&direct=" + StringUtil2.nullToEmpty(parameter.direct));
                strTmp.append("&addr=" + StringUtil2.nullToEmpty(parameter.addr));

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
                strTmp.append("&vid=" + StringUtil2.nullToEmpty(parameter.vid));
                strTmp.append("&cont=" + StringUtil2.nullToEmpty(parameter.cont));
                strTmp.append("&direct=" + StringUtil2.nullToEmpty(parameter.direct));
                strTmp.append("&addr=" + StringUtil2.nullToEmpty(parameter.addr));
            }
            lob = URLEncoder.encode(strTmp.toString(), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return lob;
    }

    public Map<String, String> getClickParams() {
        final Map<String, String> clickData = new HashMap<String, String>();
        clickData.put(KeysContants.Click.LOGTYPE.getValue(), logtype);
        clickData.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        // cntp goes in as copied, with no nullToEmpty, so a null cntp is stored as a null value,
        // which HashMap accepts.
        clickData.put(KeysContants.Click.CNTP.getValue(), cntp);
        clickData.put(KeysContants.Click.LASTP.getValue(), getLastp(StringUtil2.nullToEmpty(lastp)));
        clickData.put(KeysContants.Click.POS.getValue(), StringUtil2.nullToEmpty(pos));
        clickData.put(KeysContants.Click.LABEL.getValue(), StringUtil2.nullToEmpty(label));
        clickData.put(KeysContants.Click.MOD.getValue(), StringUtil2.nullToEmpty(mod));
        clickData.put(KeysContants.Click.DC.getValue(), dc);

        clickData.put(KeysContants.Click.LOB.getValue(), getLob());

        // Common params are merged last and replace any matching key above.
        clickData.putAll(getCommonParams());
        return clickData;
    }
}
