/*
 * Sends one VIP behaviour audit record as a POST. The caller's eight fields are added to the
 * shared mobile request parameters, several of those default keys are dropped, and the inherited
 * netConfig posts the result to a fixed audit endpoint.
 */
package app.audit;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.MobileDataParams;

import report6.EventReporter;

public class VipBehaviorLogger extends EventReporter {

    public VipBehaviorLogger(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds a new logger on every call; nothing is cached between calls.
     */
    public static VipBehaviorLogger obtain(Context context) {
        return new VipBehaviorLogger(context);
    }

    public void sendAuditLog(String pix, String unid, int ptype, String dmType,
                             String dname, String uname, String act, String pagename) {
        // Starts from the common parameter set, so the caller's keys are added on top of whatever
        // it already holds.
        RequestParams params = new MobileDataParams().buildParams();
        params.put("pix", pix);
        params.put("unid", unid);
        params.put("ptype", ptype);
        params.put("dmtype", dmType);
        params.put("dname", dname);
        params.put("uname", uname);
        params.put("act", act);
        params.put("pagename", pagename);

        // None of the removed keys is one of the eight set above, so the caller's values always
        // survive this step.
        params.remove("net");
        params.remove("mf");
        params.remove("mod");
        params.remove("sver");
        params.remove("gps");
        params.remove("ch");
        netConfig.post("https://logs.example/audit_vip_bhv.html", params);
    }
}
