/*
 * Keeps named lists of alternative hosts, each held in a RotatingUrlList, and answers which host
 * to use for a URL in one of them. Lists are registered with putHost and handed to NoahApiManager
 * as a copy by syncHosts; URL lookups act on the first list found whose URLs contain the given
 * one.
 */
package com.cyvenor.noah.network.host;

import android.text.TextUtils;

import com.cyvenor.noah.datalib.net.RotatingUrlList;
import com.cyvenor.noah.network.noahapi.NoahApiManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostRegistry {
    public static final String tinyHostKey = "tiny";
    public static final String dispHostKey = "disp";

    /**
     * A HashMap, so scan order is unspecified if one URL appears in several lists.
     */
    private Map<String, RotatingUrlList> hosts = new HashMap<>();


    private HostRegistry() {
    }

    public static HostRegistry getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Replaces any list under the same key; NoahApiManager sees it only after the next syncHosts.
     */
    public void putHost(String key, List<String> urls) {
        RotatingUrlList rotatingUrlList = new RotatingUrlList();
        rotatingUrlList.setUrls(urls);
        hosts.put(key, rotatingUrlList);
    }

    /**
     * Shallow copy: later putHost calls miss the manager's map, but the RotatingUrlList objects
     * are shared.
     */
    public void syncHosts() {
        Map<String,RotatingUrlList> map = new HashMap<>();
        map.putAll(hosts);
        NoahApiManager.getInstance().setUrlMappings(map);
    }

    /**
     * Throws when no disp list exists or its current entry is empty.
     */
    public String getDispHost() throws Exception {
        String result = findHostByKey(dispHostKey);
        if(TextUtils.isEmpty(result)){
            throw new Exception("Unknow host");
        }
        return result;
    }

    public String findHost(String url) {
        for (RotatingUrlList item :
                hosts.values()) {
            if (item.getUrls().contains(url)) {
                return item.current();
            }
        }

        // Returns "" for a URL in no list, as findBackupHost does.
        return "";
    }

    public String findBackupHost(String url) {
        for (RotatingUrlList item :
                hosts.values()) {
            if (item.getUrls().contains(url)) {
                return item.next();
            }
        }

        return "";
    }

    public boolean isHttpsEnabled(String url) {
        for (RotatingUrlList item :
                hosts.values()) {
            if (item.getUrls().contains(url)) {
                return item.isLast();
            }
        }

        return false;
    }

    private String findHostByKey(String key) {
        RotatingUrlList list = hosts.get(key);
        return list == null ? "" : list.current();
    }

    public boolean containsHost(String url) {
        if (hosts.get(dispHostKey) == null) {
            return false;
        }
        return hosts.get(dispHostKey).contains(url);
    }

    private String findBackupByKey(String key) {
        RotatingUrlList list = hosts.get(key);
        return list == null ? "" : list.next();
    }

    private static class SingletonHolder {
        final static HostRegistry instance = new HostRegistry();
    }


}
