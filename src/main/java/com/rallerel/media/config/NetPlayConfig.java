package com.rallerel.media.config;

import android.content.Context;

import com.rallerel.media.report.utils.NetworkUtils;

/**
 * Network and decoding options of one player, from the remote player config. An int option of -1
 * is unset: the video view then keeps the kernel's own default. One config can be shared
 * process-wide through setGlobalNetPlayConfig.
 */
public class NetPlayConfig {

    private static volatile NetPlayConfig sGlobalNetPlayConfig;

    /** The current network label ("WIFI", "4G" ...), "None" until updateNetworkType runs. */
    private static String sNetworkType = "None";

    public int render_type = -1;
    public int decodetype = -1;
    public int is_soft = -1;
    public int mp_type = -1;
    public int accurate_seek = -1;
    public int open_timeout = -1;
    public int rw_timeout = -1;
    public int addrinfo_type = -1;
    public int addrinfo_timeout = -1;
    public int buffer_timeout = -1;
    public int ts_not_skip = -1;
    public int load_retry_time = -1;
    public int datasource_async = -1;
    public int weak_net_speed = -1;
    public int dns_family_type = -1;
    public int http_persistent = -1;
    public int http_multiple = -1;
    public int m3u8_gzip = -1;
    public String player_support;

    public static NetPlayConfig getsGlobalNetPlayConfig() {
        return sGlobalNetPlayConfig;
    }

    public static void setGlobalNetPlayConfig(NetPlayConfig config) {
        sGlobalNetPlayConfig = config;
    }

    /**
     * Reads the active network into the label that the player reports with each play.
     */
    public static synchronized void updateNetworkType(Context context) {
        sNetworkType = NetworkUtils.getNetworkType(context);
    }

    public static synchronized String getNetworkType() {
        return sNetworkType;
    }

    public void setRender_type(int render_type) {
        this.render_type = render_type;
    }

    public void setDecodetype(int decodetype) {
        this.decodetype = decodetype;
    }

    public void setIs_soft(int is_soft) {
        this.is_soft = is_soft;
    }

    public void setMp_type(int mp_type) {
        this.mp_type = mp_type;
    }

    public int getAccurate_seek() {
        return accurate_seek;
    }

    public void setAccurate_seek(int accurate_seek) {
        this.accurate_seek = accurate_seek;
    }

    public int getOpen_timeout() {
        return open_timeout;
    }

    public void setOpen_timeout(int open_timeout) {
        this.open_timeout = open_timeout;
    }

    public int getRw_timeout() {
        return rw_timeout;
    }

    public void setRw_timeout(int rw_timeout) {
        this.rw_timeout = rw_timeout;
    }

    public int getAddrinfo_type() {
        return addrinfo_type;
    }

    public void setAddrinfo_type(int addrinfo_type) {
        this.addrinfo_type = addrinfo_type;
    }

    public int getAddrinfo_timeout() {
        return addrinfo_timeout;
    }

    public void setAddrinfo_timeout(int addrinfo_timeout) {
        this.addrinfo_timeout = addrinfo_timeout;
    }

    public int getBuffer_timeout() {
        return buffer_timeout;
    }

    public void setBuffer_timeout(int buffer_timeout) {
        this.buffer_timeout = buffer_timeout;
    }

    public int getTs_not_skip() {
        return ts_not_skip;
    }

    public void setTs_not_skip(int ts_not_skip) {
        this.ts_not_skip = ts_not_skip;
    }

    public int getLoad_retry_time() {
        return load_retry_time;
    }

    public void setLoad_retry_time(int load_retry_time) {
        this.load_retry_time = load_retry_time;
    }

    public void setDatasource_async(int datasource_async) {
        this.datasource_async = datasource_async;
    }

    public int getWeak_net_speed() {
        return weak_net_speed;
    }

    public void setWeak_net_speed(int weak_net_speed) {
        this.weak_net_speed = weak_net_speed;
    }

    public void setDns_family_type(int dns_family_type) {
        this.dns_family_type = dns_family_type;
    }

    public void setHttp_persistent(int http_persistent) {
        this.http_persistent = http_persistent;
    }

    public void setHttp_multiple(int http_multiple) {
        this.http_multiple = http_multiple;
    }

    public void setM3u8_gzip(int m3u8_gzip) {
        this.m3u8_gzip = m3u8_gzip;
    }

    public void setPlayer_support(String player_support) {
        this.player_support = player_support;
    }
}
