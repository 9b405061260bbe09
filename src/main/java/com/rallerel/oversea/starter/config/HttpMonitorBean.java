/*
 * Holds the HTTP monitor settings parsed from the httpMonitor config entry. Through refresh, it
 * clamps the report limits and replaces missing host lists with empty ones before the config is
 * handed to the monitor.
 */
package com.rallerel.oversea.starter.config;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HttpMonitorBean implements Serializable, JsonInterface {
    private static final long serialVersionUID = 7093200523425281361L;

    /**
     * 是否开启监控，默认0
     */
    public int enable = 0;
    /**
     * 数据采样率
     */
    public int rate = 0;
    /**
     * 上报数量限制
     */
    public int reportCountMin = 20;
    /**
     * Upper report limit, 30 by default; refresh keeps it within 30..50.
     */
    public int reportCountMax = 30;
    /**
     * 白名单Host
     */
    public List<String> whiteHosts;
    /**
     * 黑名单域名
     */
    public List<String> blackHosts;

    private void mock() {
        whiteHosts = new ArrayList<>();
        whiteHosts.add("*");
        blackHosts = new ArrayList<>();
        blackHosts.add("ingest-one.example");
        blackHosts.add("ingest-two.example");
        blackHosts.add("ingest-three.example");
        blackHosts.add("ingest-four.example");
        blackHosts.add("ingest-five.example");
        blackHosts.add("ingest-six.example");
        blackHosts.add("ingest-seven.example");
        blackHosts.add("ingest-eight.example");
    }

    /**
     * 将上报数量限制修正到有效范围，并保证名单不为null
     */
    public void refresh() {
        // Min is clamped to 10..20 and max to 30..50, so after refresh min is always below max.
        // For example, min 5 and max 80 become 10 and 50.
        if (reportCountMin < 10) {
            reportCountMin = 10;
        }
        if (reportCountMin > 20) {
            reportCountMin = 20;
        }

        if (reportCountMax < 30) {
            reportCountMax = 30;
        }
        if (reportCountMax > 50) {
            reportCountMax = 50;
        }

        if (whiteHosts == null) {
            whiteHosts = new ArrayList<>();
        }

        if (blackHosts == null) {
            blackHosts = new ArrayList<>();
        }
    }
}
