package com.rallerel.mpdt.data;

import java.util.HashMap;

/**
 * The video fields of a heartbeat of offline (downloaded) playback. The offline heartbeat
 * reporter stores them with the common fields, its bid and act "oflhb" until they can be sent.
 */
public class BigDataOfflineBeatData {

    public String pay;
    public String def;
    public String vid;
    public String plid;
    public String cid;
    public String bdid;
    public String bsid;
    public String vts;
    public String istry;
    public String pt;
    public String cf;
    public String ct;
    public String ap;
    public String suuid;
    public String cpn;

    /**
     * The fields under their report keys; a field never set is sent as "".
     */
    public HashMap<String, String> createBaseOfflineRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        put(params, "pay", pay);
        put(params, "def", def);
        put(params, "vid", vid);
        put(params, "plid", plid);
        put(params, "cid", cid);
        put(params, "bdid", bdid);
        put(params, "bsid", bsid);
        put(params, "vts", vts);
        put(params, "istry", istry);
        put(params, "pt", pt);
        put(params, "cf", cf);
        put(params, "ct", ct);
        put(params, "ap", ap);
        put(params, "suuid", suuid);
        put(params, "cpn", cpn);
        return params;
    }

    private static void put(HashMap<String, String> params, String key, String value) {
        params.put(key, value == null ? "" : value);
    }
}
