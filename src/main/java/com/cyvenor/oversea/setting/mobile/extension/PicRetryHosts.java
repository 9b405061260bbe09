/*
 * Gives the JSON shape of the picRetryHosts config value, which PicRetryHostsSubscriber decodes
 * through MobileConfigManager.getJson and copies into a CdnConfig; each Entry names a host with
 * its master and backup hosts.
 */
package com.cyvenor.oversea.setting.mobile.extension;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

class PicRetryHosts implements Serializable, JsonInterface {
    private static final long serialVersionUID = -71276385056069156L;

    public int picbackupHostTimeout;
    public int picmainHostTimeout;
    public int picretryonoff;
    public int picretryInterval;
    public List<Entry> retryHosts;

    public PicRetryHosts() {}

    public static class Entry implements Serializable, JsonInterface {
        private static final long serialVersionUID = 6737045036746078650L;
        public String host;
        public String master;
        public List<String> backup;
    }
}
