package com.rallerel.mpdt.statistics.playerconfig;

/**
 * The player settings served by the /config/play request: the {@link VideoPlayerConfig} fields,
 * read through getters, plus the DNS address family the player resolves hosts with.
 */
public class VideoPlayerConfigNew extends VideoPlayerConfig {

    public int dns_family_type;

    public int getMp_type() {
        return mp_type;
    }

    public int getIs_soft() {
        return is_soft;
    }

    public int getRender_type() {
        return render_type;
    }

    public int getAccurate_seek() {
        return accurate_seek;
    }

    public int getOpen_timeout() {
        return open_timeout;
    }

    public int getRw_timeout() {
        return rw_timeout;
    }

    public int getAddrinfo_type() {
        return addrinfo_type;
    }

    public int getAddrinfo_timeout() {
        return addrinfo_timeout;
    }

    public int getBuffer_timeout() {
        return buffer_timeout;
    }

    public int getTs_not_skip() {
        return ts_not_skip;
    }

    public int getLoad_retry_time() {
        return load_retry_time;
    }

    public int getDatasource_async() {
        return datasource_async;
    }

    public int getWeak_net_speed() {
        return weak_net_speed;
    }

    public int getDecodetype() {
        return decodetype;
    }

    public int getDns_family_type() {
        return dns_family_type;
    }
}
