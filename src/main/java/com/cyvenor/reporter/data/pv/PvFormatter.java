/*
 * Builds the string map for one page-view report from a PvCollector, adds the channel, two saved
 * preference values, a fixed bid and an optional svid, then logs the map under the NewPV tag and
 * returns it.
 */
package com.cyvenor.reporter.data.pv;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.LobStringUtil;
import com.cyvenor.reporter.base.DataFormatter;

public class PvFormatter implements DataFormatter<PvCollector> {
    @Override
    @WithTryCatchRuntime
    public ArrayMap<String, String> format(PvCollector data) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("logtype", data.getLogType());
        // Null cntp and lastp become empty strings, so those keys are always present, while agemod
        // is left out entirely when null.
        map.put("cntp", data.getCntp() != null ? data.getCntp() : "");
        map.put("lastp", data.getLastp() != null ? data.getLastp() : "");
        if (data.getAgemod() != null) {
            map.put("agemod", data.getAgemod());
        }
        String lob = LobStringUtil.objectToLobString(data.getLob());
        map.put("lob", lob == null ? "" : lob);

        map.put("ch", DeviceUtil.getChannel());
        map.put("rch", PrefUtils.getString("pref_key_rch", ""));
        map.put("rdc", PrefUtils.getString("pref_key_rdc", ""));
        map.put("bid", "30.1.2");
        // svid is added only when it is neither null nor empty.
        String svid = GlobalConfig3.getInstance().getSvid();
        if (!TextUtils.isEmpty(svid)) {
            map.put("svid", svid);
        }

        Log.d("NewPV", "format: " + map.toString());
        return map;
    }
}
