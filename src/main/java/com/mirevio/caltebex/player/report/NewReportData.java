/*
 * Builds one report record as a set of string fields and turns it into request parameters. The
 * no-argument constructor fills device, app, network and session values at creation time, and
 * chained setters fill the rest. createMapParams and createRequestParams then read every non-empty
 * String field back by reflection, using the field name as the key. Both output methods first make
 * sure the session's extra value holds an id, creating a random UUID when it is empty, and copy it
 * into paid. As a result, every report built in the same session shares that id until extra
 * changes.
 */
package com.mirevio.caltebex.player.report;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.mg.mgdc.interfaces.JsonInterface;

import channel.AppSession;
import app.paramcheck.DeviceUtils;
import report2.ReportRouterProxy;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.TimeUtil;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

/**
 * The fields are protected and have no getters; outside subclasses, their values are read back
 * through the reflective collectors.
 */
public class NewReportData implements JsonInterface {
    protected String idx;
    protected String url;
    protected String ver;
    protected String sver;
    protected String logtype;
    protected String time;
    protected String uuid;
    protected String ap;
    protected String cpt;
    protected String runsid;
    protected String sessionid;
    protected String net;
    protected String isdebug;
    protected String mf;
    protected String model;
    protected String dc;
    protected String rdc;
    protected String rch;
    protected String ch;
    protected String vid;
    protected String bdsv;
    /**
     * Declared as Integer rather than String, so the reflective collectors, which take only String
     * fields, never emit it; a uvip set by the constructor or by setUvip does not reach the
     * output.
     */
    protected Integer uvip;
    protected String abroad;

    protected String prech;
    protected String pkgch;

    protected String did;
    protected String paid;
    protected String rpa;

    protected String ct;
    protected String bdid;

    protected String p2p;

    protected String isad;
    protected String lastp;
    protected String vts;
    protected String istry;
    protected String patver;
    protected String agemod;
    protected String bid;
    protected String lob;

    protected String plid;
    protected String isrules;
    protected String bsid;

    protected String cpid;
    protected String bftype;
    protected String cid;

    protected String aiswitcher;

    protected String syslang;

    protected String switcher;

    protected String ht;

    protected String cf;
    protected String cflow;
    protected String pcflow;
    protected String fpid;
    protected String tflow;
    protected String pflow;
    protected String pos;

    protected String cntp;
    protected String def;
    protected String fpa;
    protected String isfold;
    protected String label;
    protected String mod;
    protected String pay;
    protected String pt;
    protected String src;
    protected String submit;
    protected String suuid;
    protected String svid;
    protected String td;

    public NewReportData() {
        // Defaults to auto-fill, so a plain new NewReportData() already carries the time, device
        // ids, session id, network type and the other constructor values.
        this(true);
    }

    // collects every non-empty String field declared by the runtime class
    public Map<String, String> createMapParams() {
        // Creates the shared id lazily: an empty extra becomes a new random UUID, which is written
        // back into AppSession so later calls and later reports reuse it.
        if (TextUtils.isEmpty(AppSession.getInstance().extra)) {
            AppSession.getInstance().extra = UUID.randomUUID().toString();
        }
        // Overwrites any paid given earlier through setPaid or the constructor. Example: if extra
        // was null or empty when the object was built, paid started that way and would be dropped;
        // here it becomes the new UUID and is emitted.
        setPaid(AppSession.getInstance().extra);
        Map<String, String> params = new ArrayMap<>();
        // getDeclaredFields on the runtime class lists only that class's own fields, so on a
        // subclass instance this reads the subclass's String fields and none of those declared
        // here.
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.getType() == String.class) {
                // The fields are protected, so access must be turned on before reflection can read
                // them.
                field.setAccessible(true);
                try {
                    String key = field.getName();
                    Object value = field.get(this);
                    // Null and empty strings are skipped, so a field left unset, or set to "",
                    // adds no key.
                    if (value != null && !((String) value).isEmpty()) {
                        params.put(key, (String) value);
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Each call builds a new map, so callers can modify it without touching this record.
        return params;
    }

    /**
     * Follows the same steps as createMapParams, but the pairs go into a RequestParams instead of
     * an ArrayMap.
     */
    public RequestParams createRequestParams() {
        // This runs before building, so paid is filled even when the record was constructed
        // without auto-fill.
        if (TextUtils.isEmpty(AppSession.getInstance().extra)) {
            AppSession.getInstance().extra = UUID.randomUUID().toString();
        }
        setPaid(AppSession.getInstance().extra);
        RequestParams params = new RequestParams();
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.getType() == String.class) {
                field.setAccessible(true);
                try {
                    String key = field.getName();
                    Object value = field.get(this);
                    if (value != null && !((String) value).isEmpty()) {
                        params.put(key, (String) value);
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Returns a new RequestParams on each call; apart from paid, the record itself is
        // unchanged.
        return params;
    }

    /*
         builder simple define start
         *******************
     */
    public NewReportData setAbroad(String abroad) {
        this.abroad = abroad;
        // Every setter returns this so calls can be chained, for example new
        // NewReportData().setLogtype(a).setCpt(b).
        return this;
    }

    public NewReportData setAgemod(String agemod) {
        this.agemod = agemod;
        return this;
    }

    public NewReportData setAiswitcher(String aiswitcher) {
        this.aiswitcher = aiswitcher;
        return this;
    }

    public NewReportData setAp(String ap) {
        this.ap = ap;
        return this;
    }

    public NewReportData setBdid(String bdid) {
        this.bdid = bdid;
        return this;
    }

    public NewReportData setBdsv(String bdsv) {
        this.bdsv = bdsv;
        return this;
    }

    public NewReportData setBftype(String bftype) {
        this.bftype = bftype;
        return this;
    }

    public NewReportData setBid(String bid) {
        this.bid = bid;
        return this;
    }

    public NewReportData setBsid(String bsid) {
        this.bsid = bsid;
        return this;
    }

    public NewReportData setCf(String cf) {
        this.cf = cf;
        return this;
    }

    public NewReportData setCflow(String cflow) {
        this.cflow = cflow;
        return this;
    }

    public NewReportData setCh(String ch) {
        this.ch = ch;
        return this;
    }

    public NewReportData setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public NewReportData setCntp(String cntp) {
        this.cntp = cntp;
        return this;
    }

    public NewReportData setCpid(String cpid) {
        this.cpid = cpid;
        return this;
    }

    public NewReportData setCpt(String cpt) {
        this.cpt = cpt;
        return this;
    }

    public NewReportData setCt(String ct) {
        this.ct = ct;
        return this;
    }

    public NewReportData setDc(String dc) {
        this.dc = dc;
        return this;
    }

    public NewReportData setDef(String def) {
        this.def = def;
        return this;
    }

    public NewReportData setDid(String did) {
        this.did = did;
        return this;
    }

    public NewReportData setFpa(String fpa) {
        this.fpa = fpa;
        return this;
    }

    public NewReportData setFpid(String fpid) {
        this.fpid = fpid;
        return this;
    }

    public NewReportData setHt(String ht) {
        this.ht = ht;
        return this;
    }

    public NewReportData setIdx(String idx) {
        this.idx = idx;
        return this;
    }

    public NewReportData setIsad(String isad) {
        this.isad = isad;
        return this;
    }

    public NewReportData setIsdebug(String isdebug) {
        this.isdebug = isdebug;
        return this;
    }

    public NewReportData setIsfold(String isfold) {
        this.isfold = isfold;
        return this;
    }

    public NewReportData setIsrules(String isrules) {
        this.isrules = isrules;
        return this;
    }

    public NewReportData setIstry(String istry) {
        this.istry = istry;
        return this;
    }

    public NewReportData setLabel(String label) {
        this.label = label;
        return this;
    }

    public NewReportData setLastp(String lastp) {
        this.lastp = lastp;
        return this;
    }

    public NewReportData setLob(String lob) {
        this.lob = lob;
        return this;
    }

    public NewReportData setLogtype(String logtype) {
        // Output keys are the field names, so this value is sent under the key logtype.
        this.logtype = logtype;
        return this;
    }

    public NewReportData setMf(String mf) {
        this.mf = mf;
        return this;
    }

    public NewReportData setMod(String mod) {
        this.mod = mod;
        return this;
    }

    public NewReportData setModel(String model) {
        this.model = model;
        return this;
    }

    public NewReportData setNet(String net) {
        this.net = net;
        return this;
    }

    public NewReportData setP2p(String p2p) {
        this.p2p = p2p;
        return this;
    }

    public NewReportData setPaid(String paid) {
        // Any value set here is replaced by createMapParams and createRequestParams with the
        // session's extra id.
        this.paid = paid;
        return this;
    }

    public NewReportData setPatver(String patver) {
        this.patver = patver;
        return this;
    }

    public NewReportData setPay(String pay) {
        this.pay = pay;
        return this;
    }

    public NewReportData setPcflow(String pcflow) {
        this.pcflow = pcflow;
        return this;
    }

    public NewReportData setPflow(String pflow) {
        this.pflow = pflow;
        return this;
    }

    public NewReportData setPkgch(String pkgch) {
        this.pkgch = pkgch;
        return this;
    }

    public NewReportData setPlid(String plid) {
        this.plid = plid;
        return this;
    }

    public NewReportData setPos(String pos) {
        this.pos = pos;
        return this;
    }

    public NewReportData setPrech(String prech) {
        this.prech = prech;
        return this;
    }

    public NewReportData setPt(String pt) {
        this.pt = pt;
        return this;
    }

    public NewReportData setRch(String rch) {
        this.rch = rch;
        return this;
    }

    public NewReportData setRdc(String rdc) {
        this.rdc = rdc;
        return this;
    }

    public NewReportData setRpa(String rpa) {
        this.rpa = rpa;
        return this;
    }

    public NewReportData setRunsid(String runsid) {
        this.runsid = runsid;
        return this;
    }

    public NewReportData setSessionid(String sessionid) {
        this.sessionid = sessionid;
        return this;
    }

    public NewReportData setSrc(String src) {
        this.src = src;
        return this;
    }

    public NewReportData setSubmit(String submit) {
        this.submit = submit;
        return this;
    }

    public NewReportData setSuuid(String suuid) {
        this.suuid = suuid;
        return this;
    }

    public NewReportData setSver(String sver) {
        this.sver = sver;
        return this;
    }

    public NewReportData setSvid(String svid) {
        this.svid = svid;
        return this;
    }

    public NewReportData setSwitcher(String switcher) {
        this.switcher = switcher;
        return this;
    }

    public NewReportData setSyslang(String syslang) {
        this.syslang = syslang;
        return this;
    }

    public NewReportData setTd(String td) {
        this.td = td;
        return this;
    }

    public NewReportData setTflow(String tflow) {
        this.tflow = tflow;
        return this;
    }

    public NewReportData setTime(String time) {
        // The constructor sets this once to the creation time; an object reused for a later send
        // keeps that earlier time unless it is set again.
        this.time = time;
        return this;
    }

    public NewReportData setUrl(String url) {
        this.url = url;
        return this;
    }

    public NewReportData setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public NewReportData setUvip(Integer uvip) {
        this.uvip = uvip;
        return this;
    }

    public NewReportData setVer(String ver) {
        this.ver = ver;
        return this;
    }

    public NewReportData setVid(String vid) {
        this.vid = vid;
        return this;
    }

    public NewReportData setVts(String vts) {
        this.vts = vts;
        return this;
    }

    /*
                 *******************
                 builder simple define end
     */

    public NewReportData(boolean isAutoFill) {
        // With false, every field starts null and only explicit setter calls fill it; paid is
        // still added when the parameters are built.
        if (isAutoFill) {
            // All of these values are read at construction, not when the parameters are built.
            setTime(TimeUtil.formatTime(System.currentTimeMillis()));
            setDid(DeviceInfo.getDeviceId());
            setUuid(DeviceInfo.getUuid());
            // The session id is captured here, so this record keeps whatever session id was
            // current when it was created.
            setSessionid(PVSourceEvent.getSessionId());
            // The network type code is stored as its decimal string, so a type code of 1 is sent
            // as "1".
            setNet(Integer.toString(NetworkUtils.getCurrentNetworkType()));
            setIsdebug(AppConstants.sIsPlaying ? "1" : "0");
            setMf(DeviceInfo.getManufacturer());
            setModel(DeviceInfo.getModel());
            setSver(DeviceInfo.getSystemVersion());
            setVer(DeviceInfo.getAppVersion());
            setCh(DeviceInfo.getChannel());
            setBdsv(DeviceUtils.getBigDataSdkVersion());
            // Stored as 1 for a VIP user and 0 otherwise.
            setUvip(ReportRouterProxy.getInstance().isUserVip() ? 1 : 0);
            setRdc(AppSession.getInstance().getRdc());
            setRch(AppSession.getInstance().getRch());

            setAbroad(PlayerSettings.getSoftLimitText());
            // If the session's user id is null or empty, no runsid key is produced.
            setRunsid(AppSession.getInstance().userId);
            setSrc(DeviceInfo.getSource());
            setPaid(AppSession.getInstance().extra);
            setRpa(AppSession.getInstance().refererUrl);

            // The age-mode enum is sent by its ordinal, so the third constant becomes "2";
            // reordering that enum changes what is reported.
            setAgemod((AgeDataModel.getInstance().getAgeMode()).ordinal() + "");
            setPatver(DeviceInfo.getPatchVersion());
            setSyslang(PlayerSettings.getUserAgent());
            // This is always "1" when auto-filling.
            setIsrules("1");
        }
    }
}
