/*
 * Sends "show" exposure events through the shared PlayerStatisticReporter under the event name
 * "event_show". One process-wide instance is created lazily by getInstance. Each send method
 * starts from ExposureData's request params and sets logtype "show", a flag, cntp and bid
 * "55.1.16". It then adds method-specific cpid, label and lob values and calls reportCustomEvent
 * after setEnabled(false), passing no callback. Most methods return early when context is null.
 * The lob strings are built by hand as key=value pairs joined by "&".
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.ExposureData;

import analytics.events.LegacyShowReporter;
import channel.AppSession;
import app.core.AppContext;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class ExposureReporter {

    public LegacyShowReporter eventSender;
    public Context context;
    /**
     * Declared volatile so that the unlocked read in getInstance sees a fully constructed instance
     * published by another thread.
     */
    public static volatile ExposureReporter INSTANCE;

    public ExposureReporter(Context context) {
        initEventSender();
        this.context = context;
    }

    /**
     * The instance is always built from AppContext.getContext(), whatever context is passed in.
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static ExposureReporter getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ExposureReporter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExposureReporter(AppContext.getContext());
                }
            }
        }
        return INSTANCE;
    }

    public void initEventSender(){
        eventSender = new LegacyShowReporter();
    }

    public void sendExposure(String cntp, String cpid, String label, String flag, String lob, String magicPosition) {
        if (context == null) {
            return;
        }

        String pcpid;
        // An empty cpid falls back to the session catId, and then to "0". For example, cpid null
        // with catId "" gives "0", and cpid "" with catId "12" gives "12".
        if(TextUtils.isEmpty(cpid)){
            pcpid =AppSession.getInstance().catId;
            if(TextUtils.isEmpty(pcpid)){
                pcpid = "0";
            }
        }else{
            pcpid = cpid;
        }

        ExposureData eventData = new ExposureData();
        RequestParams params = eventData.createRequestParams();

        params.put("logtype", "show");
        params.put("flag", flag);
        params.put("label", label);
        params.put("cntp", cntp);
        params.put("cpid", pcpid);
        params.put("lob", lob);
        // The magicPosition argument is sent under the key pullsid; the other exposure methods do
        // not set this key.
        params.put("pullsid", magicPosition);
        params.put("bid", "55.1.16");

        // setEnabled(false) is called on the shared reporter before every send in this class, and
        // the report goes to the object that call returns. The null third argument means this
        // class gets no success or failure result.
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show", params.getParamsMap(), null);
    }

    /**
     * Resolves cpid with the same fallback as sendExposure, but a non-empty shodow_cpid overrides
     * it. For example, cpid "5" with shodow_cpid "9" sends cpid "9", and cpid "5" with an empty
     * shodow_cpid sends "5". No pullsid is added.
     */
    public void sendExposureWithCpid(String cntp, String cpid, String label, String flag, String shodow_cpid, String lob) {
        if (context == null) {
            return;
        }

        String pcpid;
        if(TextUtils.isEmpty(cpid)){
            pcpid =AppSession.getInstance().catId;
            if(TextUtils.isEmpty(pcpid)){
                pcpid = "0";
            }
        }else{
            pcpid = cpid;
        }

        ExposureData eventData = new ExposureData();
        RequestParams params = eventData.createRequestParams();
        params.put("logtype", "show");
        params.put("flag", flag);
        if (!TextUtils.isEmpty(shodow_cpid)) {
            params.put("cpid", shodow_cpid);
        } else {
            params.put("cpid", pcpid);
        }
        params.put("label", label);
        params.put("cntp", cntp);
        params.put("lob", lob);
        params.put("bid", "55.1.16");

        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show", params.getParamsMap(), null);

    }

    /**
     * The flag is fixed at 104 and put as an int. cpid is the session catId with no "0" fallback,
     * and the cpid argument is sent as lob.
     */
    public void sendExposureFlag104(String cpid, String cntp) {
        ExposureData eventData = new ExposureData();
        RequestParams params = eventData.createRequestParams();

        params.put("logtype", "show");
        params.put("flag", 104);
        params.put("lable", "");
        params.put("cntp", cntp);
        params.put("cpid", AppSession.getInstance().catId);
        params.put("lob", cpid);
        params.put("bid", "55.1.16");

        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show", params.getParamsMap(), null);
    }

    /**
     * smod层曝光接口
     */
    public void sendSmodExposure(String smod, String flag, String cntp) {
        // lob is "smod=<smod>&", so smod "banner" gives "smod=banner&". No cpid or label is added.
        if (context == null) {
            return;
        }
        ExposureData eventData = new ExposureData();
        RequestParams params = eventData.createRequestParams();

        params.put("logtype", "show");
        params.put("flag", flag);
        params.put("cntp", cntp);
        StringBuilder lob = new StringBuilder();
        lob.append("smod").append("=").append(smod).append("&");
        params.put("lob", lob.toString());
        params.put("bid", "55.1.16");
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show", params.getParamsMap(), null);
    }

    /**
     * Appends seqid after smod with no trailing "&". For example, smod "a" and sid "7" give
     * "smod=a&seqid=7".
     */
    public void sendSmodSeqExposure(String smod, String flag, String cntp, String sid) {
        if (context == null) {
            return;
        }
        ExposureData eventData = new ExposureData();
        RequestParams params = eventData.createRequestParams();

        params.put("logtype", "show");
        params.put("flag", flag);
        params.put("cntp", cntp);
        StringBuilder lob = new StringBuilder();
        lob.append("smod").append("=").append(smod).append("&");
        lob.append("seqid").append("=").append(sid);
        params.put("lob", lob.toString());
        params.put("bid", "55.1.16");
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show", params.getParamsMap(), null);
    }

    /**
     * Sets the same fields and uses the same cpid fallback as sendExposure, except that no pullsid
     * is added.
     */
    public void sendExposureWithLabel(String cntp, String cpid, String label, String flag,String lob) {
        if (context == null) {
            return;
        }

        String pcpid;
        if(TextUtils.isEmpty(cpid)){
            pcpid =AppSession.getInstance().catId;
            if(TextUtils.isEmpty(pcpid)){
                pcpid = "0";
            }
        }else{
            pcpid = cpid;
        }

        ExposureData eventData = new ExposureData();
        RequestParams params = eventData.createRequestParams();
        params.put("logtype", "show");
        params.put("flag", flag);
        params.put("label", label);
        params.put("cntp", cntp);
        params.put("cpid", pcpid);
        params.put("lob", lob);
        params.put("bid", "55.1.16");

        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show", params.getParamsMap(), null);
    }

    /**
     * Sends a fixed flag "110" and cntp "1101", with cvid used as cpid. lob lists smod, cvid,
     * cplid, cbdid, pos and pt, each followed by "&", for example
     * "smod=s&cvid=v&cplid=p&cbdid=b&pos=3&pt=1&". A null value is appended by StringBuffer as
     * "null".
     */
    public void sendVideoExposure(String smod, String cvid,
                                  String pos, String cplid, String cbdid, String pt) {
        if (context == null) {
            return;
        }
        ExposureData eventData = new ExposureData();
        RequestParams params = eventData.createRequestParams();
        params.put("logtype", "show");
        params.put("flag", "110");
        params.put("cntp", "1101");
        params.put("cpid", cvid);
        params.put("lable", "");
        StringBuffer lob = new StringBuffer();
        lob.append("smod").append("=").append(smod).append("&");
        lob.append("cvid").append("=").append(cvid).append("&");
        lob.append("cplid").append("=").append(cplid).append("&");
        lob.append("cbdid").append("=").append(cbdid).append("&");
        lob.append("pos").append("=").append(pos).append("&");
        lob.append("pt").append("=").append(pt).append("&");
        params.put("lob", lob.toString());
        params.put("bid", "55.1.16");
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show", params.getParamsMap(), null);
    }

    /**
     * Builds the same event as sendVideoExposure and appends "islook=<islook>&" last. For example,
     * islook 1 gives "...&pt=1&islook=1&".
     */
    public void sendVideoExposureWithLook(String smod, String cvid,
                                  String pos, String cplid, String cbdid, String pt, int islook) {
        if (context == null) {
            return;
        }
        ExposureData eventData = new ExposureData();
        RequestParams params = eventData.createRequestParams();
        params.put("logtype", "show");
        params.put("flag", "110");
        params.put("cntp", "1101");
        params.put("cpid", cvid);
        params.put("lable", "");
        StringBuffer lob = new StringBuffer();
        lob.append("smod").append("=").append(smod).append("&");
        lob.append("cvid").append("=").append(cvid).append("&");
        lob.append("cplid").append("=").append(cplid).append("&");
        lob.append("cbdid").append("=").append(cbdid).append("&");
        lob.append("pos").append("=").append(pos).append("&");
        lob.append("pt").append("=").append(pt).append("&");
        lob.append("islook").append("=").append(islook).append("&");
        params.put("lob", lob.toString());
        params.put("bid", "55.1.16");
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show", params.getParamsMap(), null);
    }

}
