package dnsip;

import app.httpdns.DnsEnv;
import app.httpdns.DnsLog;
import app.httpdns.DnsStatRecord;

import com.cyvenor.irouting.net.DnsStateManager;
import com.cyvenor.irouting.speed.SpeedProbe;
import com.cyvenor.irouting.speed.probe.PingProbe;
import com.cyvenor.irouting.speed.probe.TcpProbe;

import httpdns.HttpDnsManager;

import java.util.ArrayList;

/**
 * Takes one line of the HTTP-DNS service's reply (one ip) for a domain, measures the ip with the
 * irouting speed probes (TCP connect, then ping), and stores each answered sample in
 * HttpDnsManager's ip cache for the domain. lastResult holds the log of the last call, one line per
 * sample.
 */
public class IpParser {

    private static IpParser instance;

    /**
     * Probes run in this order.
     */
    private final ArrayList<SpeedProbe> probes = new ArrayList<>();

    public String lastResult = "";

    public IpParser() {
        probes.add(new TcpProbe());
        probes.add(new PingProbe());
    }

    public static synchronized IpParser getInstance() {
        if (instance == null) {
            instance = new IpParser();
        }
        return instance;
    }

    /**
     * A blank line stores nothing and leaves lastResult empty; a probe that gets no answer is
     * logged but stores no sample.
     */
    public synchronized void parse(String line, String domain) {
        String ip = line == null ? "" : line.trim();
        StringBuilder log = new StringBuilder();
        ArrayList<DnsStatRecord> samples = new ArrayList<>();
        if (!ip.isEmpty()) {
            for (SpeedProbe probe : probes) {
                if (!probe.isEnabled()) {
                    continue;
                }
                int rtt = probe.probeRtt(ip, domain);
                log.append("[").append(probe.getClass().getSimpleName()).append("]ip:").append(ip)
                        .append(", rtt:").append(rtt).append("ms\n");
                if (rtt > SpeedProbe.FAILED) {
                    DnsStatRecord sample = new DnsStatRecord(DnsEnv.TYPE_HTTPDNS);
                    sample.domain = domain;
                    sample.ip = ip;
                    sample.rtt = String.valueOf(rtt);
                    sample.connRtt = rtt;
                    sample.successNum = 1;
                    sample.netType = DnsStateManager.getInstance().networkType;
                    sample.isp = DnsStateManager.getInstance().carrier;
                    samples.add(sample);
                }
            }
        }
        if (!samples.isEmpty()) {
            HttpDnsManager.getInstance().updateIps(domain, samples);
        }
        lastResult = log.toString();
        DnsLog.logVerbose(DnsEnv.TAG_SPEED, lastResult);
    }
}
