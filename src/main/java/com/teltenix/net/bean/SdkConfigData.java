/*
 * Configuration payload for the SDK: host settings with timeouts, retry settings, a LinkedList of
 * BootStrategyBean entries, many integer switches, four BootBiddingBean entries and lists of
 * backup domains and schemas. The fields are public and set directly, with no checks.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class SdkConfigData implements Serializable, JsonInterface {
    public String host;
    public String trace = "";
    public int main_host_timeout;
    public int backup_host_timeout;

    public int ipdx_advance_time;

    public int retry_status;
    public int retry_interval;
    public String skip_boot_url;

    /**
     * Declared as a concrete LinkedList rather than List, so anything assigned here must be a
     * LinkedList.
     */
    public LinkedList<BootStrategyBean> boot_strategy;

    public int web_ssl = 0;
    public int rprain_channel;
    public int admob_sdk;
    public String live_schema;

    public String live_host;
    public List<String> refresh_monitor_url;
    public int ins_switch;
    public String ins_info_desc;

    public int is_new_feature;

    public int is_use_ipdx;
    public String ipdx_url;
    public List<String> ipdx_err_url;
    public int warm_boot_interval;
    public int rollback_report;
    public long warm_boot_valid_time;
    public String refocus_imp;

    /**
     * Starts at -1 rather than 0, and keeps that value until it is assigned.
     */
    public int clk_repeat_num = -1;

    public String schema;
    public int webp_switch;
    public int drabenix;
    public int mma_trace_switch;

    public int deeplink_wakeup_time;
    public int is_use_ad_cache;

    public int load_time;

    public String uc;
    public int xinwu;
    public int toutiao;
    public int z_sdk;
    public int mimeng;

    public int oppo;

    public int ylh;

    public int mzsdk;

    public int ima_sdk;

    public BootBiddingBean oppo_bd;

    public BootBiddingBean ylh_bd;

    public BootBiddingBean toutiao_bd;

    public BootBiddingBean xinwu_bd;//新屋广告

    public int c2s_preload;

    public String c2s_preurl;
    public int float_ca_interval;

    public List<String> backups;//备用域名列表
    public List<String> backup_schemas;

    @Deprecated
    public int warm_boot;
    @Deprecated
    public String warm_boot_animat;
    @Deprecated
    public int warm_boot_timeout;
}
