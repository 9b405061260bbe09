/*
 * Collects a snapshot of device, app, network, session and user values into public fields when an
 * instance is built, then turns them into a string map for report requests. The constructor runs
 * initFields once, so every value reflects the moment of construction. Calling initFields again
 * refreshes the fields in place. toParamMap writes each snapshot field under a key taken from
 * KeysContants. getCommonParams delegates to it, so a subclass can replace the payload while
 * toParamMap still gives the full set.
 */
package adreport;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.data.aphone.core.constants.KeysContants;

import paramcheck.BuildInfo;
import app.paramcheck.DateUtils;
import app.paramcheck.StringUtil2;
import app.sdk.http.DataReporter2;
import device.DeviceInfo;
import app.util7.NetworkUtils;
import channel.AppSession;
import session.RunSessionHolder;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    /**
     * toParamMap does not write this value; CrashParams sends it as the BID value.
     */
    public String sdkVersion = "1.13.20";
    public String deviceId;
    public String version;
    public String patchVersion;
    public String sysVersion;
    public int vipFlag;
    public String timestamp;
    public String netType;
    public String guid;
    public String sessionId;
    public String uuid;
    public String manufacturer;
    public String model;
    public String channel;
    public String bdsv;
    public String rdc;
    public String rch;
    public String abroad;
    public String p2p;
    public String runSid;
    public String clientType;
    public String src;
    public String ntime;
    public String paid;
    public String oaid;

    public CommonParams() {
        // initFields is final, so this call from the constructor always runs this class's version,
        // before any subclass field initialisers run.
        initFields();
    }

    public final void initFields() {
        deviceId = DeviceInfo.getDeviceId();
        version = DeviceInfo.getVersionName();
        patchVersion = DeviceInfo.getPatchVersion();
        sysVersion = DeviceInfo.getSysVersion();
        // timestamp holds the formatted time, while ntime below takes its own currentTimeMillis
        // reading as plain milliseconds, so the two can differ by the time spent in between.
        timestamp = DateUtils.formatFullCompact(System.currentTimeMillis());
        manufacturer = BuildInfo.getManufacturer();
        model = BuildInfo.getModel();
        bdsv = BuildInfo.getBdsv();
        clientType = BuildInfo.getClientType();
        netType = NetworkUtils.getNetworkTypeName();
        uuid = DeviceInfo.getUuid();
        // The static values in DataReporter2 win when they are non-empty; only otherwise does
        // DeviceInfo supply guid and channel.
        guid = !StringUtil2.isEmpty(DataReporter2.guid) ? DataReporter2.guid : DeviceInfo.getGuid();
        channel = !StringUtil2.isEmpty(DataReporter2.channel)?DataReporter2.channel:DeviceInfo.getChannel();
        sessionId = RunSessionHolder.getInstance().getSessionId();
        rdc = AppSession.getInstance().getRdc();
        rch = AppSession.getInstance().getRch();
        // The text is read up to three times; "-1" or an empty text becomes "0", and any other
        // text is sent as is.
        abroad = (!PlayerSettings.getSoftLimitText().equals("-1") && !StringUtil2.isEmpty(PlayerSettings.getSoftLimitText())) ? PlayerSettings.getSoftLimitText() : "0";
        p2p = DataReporter2.p2p?"1":"0";
        runSid = RunSessionHolder.getInstance().getRunSid();
        src = DeviceInfo.getSrc();
        // A missing user copy counts as non-VIP, so vipFlag is 1 only for a present user whose
        // isVIP is true.
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        if(userInfo!=null){
            vipFlag = userInfo.isVIP() ? 1 : 0;
        } else{
            vipFlag = 0;
        }
        ntime = System.currentTimeMillis() +"";
        paid = RunSessionHolder.getInstance().getPaid();
        oaid = DeviceInfo.getOaid();
    }

    /**
     * Builds a new map with 23 entries on each call; a field left null is stored as a null value,
     * since HashMap accepts it.
     */
    public Map<String, String> toParamMap() {
        Map<String, String> param = new HashMap<>();
        param.put(KeysContants.CommonParams.DID.getValue(), deviceId);
        param.put(KeysContants.CommonParams.VER.getValue(), version);
        param.put(KeysContants.CommonParams.PATVER.getValue(), patchVersion);
        param.put(KeysContants.CommonParams.UVIP.getValue(), vipFlag+"");
        param.put(KeysContants.CommonParams.SVER.getValue(), sysVersion);
        param.put(KeysContants.CommonParams.TIME.getValue(), timestamp);
        param.put(KeysContants.CommonParams.NET.getValue(), netType);
        param.put(KeysContants.CommonParams.GUID.getValue(), guid);
        param.put(KeysContants.CommonParams.SESSIONID.getValue(), sessionId);
        param.put(KeysContants.CommonParams.UUID.getValue(), uuid);
        param.put(KeysContants.CommonParams.MF.getValue(), manufacturer);
        param.put(KeysContants.CommonParams.MODEL.getValue(), model);
        param.put(KeysContants.CommonParams.CH.getValue(), channel);
        param.put(KeysContants.CommonParams.BDSV.getValue(), bdsv);
        param.put(KeysContants.CommonParams.RDC.getValue(), rdc);
        param.put(KeysContants.CommonParams.RCH.getValue(), rch);
        param.put(KeysContants.CommonParams.ABROAD.getValue(), abroad);
        param.put(KeysContants.CommonParams.P2P.getValue(), p2p);
        param.put(KeysContants.CommonParams.RUNSID.getValue(), runSid);
        param.put(KeysContants.CommonParams.SRC.getValue(), src);
        param.put(KeysContants.CommonParams.NTIME.getValue(), ntime);
        param.put(KeysContants.CommonParams.PAID.getValue(), paid);
        param.put(KeysContants.CommonParams.OAID.getValue(), oaid);
        return param;
    }

    /**
     * CrashParams overrides this to send its own key set, so callers that want the common payload
     * whatever the subclass should use toParamMap.
     */
    public Map<String, String> getCommonParams() {
        return toParamMap();
    }
}
