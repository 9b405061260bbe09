/*
 * Measures one ip with each enabled probe, repeating each probe HttpDnsConfig.maxThreads times.
 * Each successful attempt becomes a ServerStatInfo tagged with the current operator and network
 * type, and each probe's batch is handed to HostPreloader under the domain. A text line per
 * attempt builds up in speedLog. The return value is SpeedProbe.FAILED on every path, so callers
 * get results through HostPreloader and speedLog.
 */
package com.cyvenor.irouting.speed;

import com.cyvenor.irouting.HostPreloader;
import com.cyvenor.irouting.net.NetworkInfoCollector;
import com.cyvenor.irouting.speed.probe.PingProbe;
import com.cyvenor.irouting.speed.probe.TcpProbe;
import com.cyvenor.irouting.utils.HttpDnsConfig;
import app.httpdns.DnsLog;
import com.cyvenor.irouting.utils.ServerStatInfo;

import java.util.ArrayList;

/**
 * 用于测试多个ip到指定客户端的测速队列
 */
public class SpeedTester {
    /**
     * Replaced at the end of every measure call, so it holds only the latest run.
     */
    public String speedLog;
    /**
     * Run in insertion order: TcpProbe first, then PingProbe.
     */
    private ArrayList<SpeedProbe> probes = new ArrayList<>();
    private static SpeedTester instance;
    public static synchronized SpeedTester getInstance() {
        if (instance == null) {
            instance = new SpeedTester();
        }

        return instance;
    }

    /**
     * 构造测速队列，包含TCP测速和ping
     */
    public SpeedTester() {
        probes.add(new TcpProbe());
        probes.add(new PingProbe());
    }

    public int measure(String ip, String domain) {
        String operatorName = NetworkInfoCollector.getIntranetIp().operatorName ;
        String networkTypeName = NetworkInfoCollector.getIntranetIp().networkTypeName ;
        StringBuilder log = new StringBuilder();

        // 启动测试队列，逐个进行测试
        for (SpeedProbe probe : probes) {
            DnsLog.logDebug("[httpdns.speed-v1.0.6]",
                    "测速模块" +probe.getClass().getSimpleName() +"启动,\n" +
                    "优先级是：" + probe.getPriority() +"\n" +
                    "该模块是否开启：" +probe.isEnabled() );

            // Disabled probes are still logged above but take no samples; PingProbe reports itself
            // disabled, so only TcpProbe measures.
            if (!probe.isEnabled()) continue;

            ArrayList<ServerStatInfo> serverList = new ArrayList<>();
            // 多次测速
            for (int i=0; i < HttpDnsConfig.maxThreads; i++) {
                // Attempts run one after another on the calling thread, so with TcpProbe's 5 s
                // timeout a run can block for up to maxThreads × 5 s.
                int rtt = probe.probeRtt(ip, domain);
                DnsLog.logDebug("[httpdns.speed-v1.0.6]",
                        "测速模块" + probe.getClass().getSimpleName() + "结束,\n" +
                        "测速的结果是（RTT）：" + rtt);

                //只添加测通的脚本
                if (rtt > SpeedProbe.FAILED) {
                    // Only samples with an rtt of 0 or more get here. The probe's time is kept in
                    // rtt and connRtt.
                    ServerStatInfo serverStatInfo = new ServerStatInfo("httpdns");
                    serverStatInfo.rtt = rtt + "";
                    serverStatInfo.connRtt = rtt;

                    serverStatInfo.ip = ip;
                    serverStatInfo.domain = domain;
                    serverStatInfo.operator = operatorName;
                    serverStatInfo.networkType = networkTypeName;

                    DnsLog.logDebug("[httpdns.speed-v1.0.6]", "toJson : " + serverStatInfo.toJson());
                    serverList.add(serverStatInfo);
                }

                // Failed attempts are logged too, showing rtt -1.
                log.append("[").append(probe.getClass().getSimpleName()).append("]ip:").append(ip)
                        .append(", rtt:").append(rtt).append("ms\n");
            }

            if (serverList.size() > 0) {
                // Each enabled probe hands over its own batch; a probe with no successful attempt
                // adds nothing.
                HostPreloader.getInstance().addServerStats(domain, serverList);
            }
        }

        speedLog = log.toString();
        DnsLog.logDebug("[httpdns-v1.0.6]", "m_speedResult : " + speedLog);
        return SpeedProbe.FAILED;
    }
}
