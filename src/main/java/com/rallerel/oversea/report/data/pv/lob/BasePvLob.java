/*
 * Shared base for page-view lob objects: toMap writes the common keys, then each subclass adds its
 * own keys to the same map through appendLobParams.
 */
package com.rallerel.oversea.report.data.pv.lob;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.ILob;

import java.util.Map;

import channel.AppSession;

public abstract class BasePvLob implements ILob {
    public String fpid;
    public String idfa;
    public String auto;
    public String fsf;
    public String fpos;
    public String cpid;
    public String fpa;
    public String cpa;

    public BasePvLob() {
        cpid = "";
        // Takes the session's last player id as fpa and then clears it, so a given id is attached
        // only to the first lob built after it was set.
        fpa = AppSession.getInstance().lastPlayerId;
        AppSession.getInstance().lastPlayerId = "";
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> childMap = new ArrayMap<>();
        childMap.put("cpid", cpid);
        childMap.put("fpid", fpid);
        childMap.put("idfa", idfa);
        childMap.put("auto", auto);
        childMap.put("fsf", fsf);
        childMap.put("fpos", fpos);
        childMap.put("fpa", fpa);

        appendLobParams(childMap);

        return childMap;
    }

    public abstract void appendLobParams(@NonNull Map<String, String> map);
}
