/*
 * Ranks measured server entries into a list without duplicate ips, ordered by score. rankIps
 * resets every score, lets each enabled strategy add weight, and sorts by score. mergeDuplicates
 * then groups equal ip strings, sums their scores into new ServerInfo objects and sorts those
 * highest first. The entries passed in are reordered in place and have their score fields
 * overwritten. sortIps and sortIpStrings are the synchronized entry points, and the second reduces
 * the result to ip strings.
 */
package com.cyvenor.irouting.sort;

import com.cyvenor.irouting.sort.weight.SpeedWeightStrategy;
import app.httpdns.DnsLog;
import com.cyvenor.irouting.utils.ServerInfo;
import com.cyvenor.irouting.utils.ServerStatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * ip排序算法
 */
public class IpSorter {
    /**
     * Created lazily by getInstance, but the constructor is public, so other instances with their
     * own strategy lists can exist.
     */
    private static IpSorter instance;
    /**
     * Strategies run in list order and add to the same score field; the list starts with
     * SpeedWeightStrategy only.
     */
    public ArrayList<WeightStrategy> strategies = new ArrayList<WeightStrategy>();

    public IpSorter() {
        strategies.add(new SpeedWeightStrategy());
    }

    public synchronized static IpSorter getInstance() {
        if (instance == null) {
            instance = new IpSorter();
        }
        return instance;
    }

    public synchronized ArrayList<ServerInfo> sortIps(ArrayList<ServerStatInfo> healthIpInfos) {
        if (healthIpInfos != null && healthIpInfos.size() > 0)
            return rankIps(healthIpInfos);
        return null;
    }

    public synchronized String[] sortIpStrings(ArrayList<ServerStatInfo> healthIpInfos, String err_code) {
        if (healthIpInfos != null && healthIpInfos.size() > 0) {
            ArrayList<ServerInfo> ips = rankIps(healthIpInfos);
            return toStringArray(ips, err_code);
        } else
            return null;
    }

    /**
     * Array positions follow list positions, so a null element leaves a null slot; null or empty
     * input returns null.
     */
    public String[] toStringArray(ArrayList<ServerInfo> ips, String err_code) {
        if (ips == null || ips.size() == 0)
            return null;
        String[] arr = new String[ips.size()];
        for (int i = 0; i < ips.size(); i++) {
            if (ips.get(i) != null) {
                arr[i] = ips.get(i).ip;
            }
        }
        return arr;
    }

    public ArrayList<ServerInfo> rankIps(ArrayList<ServerStatInfo> healthIpInfos) {
        if (null == healthIpInfos || healthIpInfos.size() == 0)
            return null;

        // A single null element makes the whole ranking return null, after earlier entries have
        // already had their scores reset.
        for (ServerStatInfo ipInfo : healthIpInfos) {
            if (ipInfo != null) {
                ipInfo.score = 0;
            } else {
                return null;
            }
        }

        for (WeightStrategy strategy : strategies) {
            if (strategy.isEnabled()) {
                strategy.applyWeights(healthIpInfos);
            }
        }

        //开始排序
        sortByWeight(healthIpInfos);
        DnsLog.logDebug("[httpdns-v1.0.6]", "ipModelSort list : " + healthIpInfos.toString());
        //相同的ip去重，权重累加
        return mergeDuplicates(healthIpInfos);
    }

    public ArrayList<ServerInfo> mergeDuplicates(ArrayList<ServerStatInfo> healthIpInfos) {

        //按ip降序排列
        if (healthIpInfos.size() > 0) {
            // Sorting by ip puts equal ip strings next to each other, which the one-pass grouping
            // below needs to detect duplicates.
            Collections.sort(healthIpInfos, new IpDescComparator());
        }

        //存储意义：最后循环中，上一个ip的， 以便和新IP比较是否重复
        String comp_ip = "";
        ServerInfo last = null;
        ArrayList<ServerInfo> merged = new ArrayList<ServerInfo>();

        for (ServerStatInfo ipInfo : healthIpInfos) {
            // Example: ips B, A, A with scores 1, 2 and 3 give B:1 and A:5, which the final sort
            // orders A then B.
            if (comp_ip.compareTo(ipInfo.ip) != 0) {
                last = new ServerInfo();
                last.domain = ipInfo.domain;
                last.ip = ipInfo.ip;
                last.score = ipInfo.score;

                merged.add(last);
            } else {
                last.score += ipInfo.score;
            }
            DnsLog.logDebug("[httpdns-v1.0.6]", "ip : " + ipInfo.ip + ", comp ip : " + comp_ip);
            comp_ip = ipInfo.ip;
        }

        // Summed totals can change the order, so the merged list is sorted by score again.
        sortMergedByWeight(merged);
        return merged;
    }

    /**
     * 按权重排序
     */
    public void sortByWeight(ArrayList<ServerStatInfo> healthIps) {
        if (healthIps.size() > 0) {
            Collections.sort(healthIps, new WeightComparator());
        }
    }

    /**
     * 按权重排序
     */
    public void sortMergedByWeight(ArrayList<ServerInfo> healthIps) {
        if (healthIps.size() > 0) {
            Collections.sort(healthIps, new WeightComparator());
        }
    }

    class IpDescComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareIp((ServerInfo) lhs, (ServerInfo) rhs);
        }

        public int compareIp(ServerInfo lhs, ServerInfo rhs) {
            return rhs.ip.compareTo(lhs.ip);
        }
    }

    class WeightComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareWeight((ServerInfo) lhs, (ServerInfo) rhs);
        }

        // 降序
        public int compareWeight(ServerInfo lhs, ServerInfo rhs) {
            // The higher score sorts first. Equal scores return 0, and since Collections.sort is
            // stable, those entries keep their earlier order.
            if (rhs.score > lhs.score)
                return 1;
            else if (rhs.score - lhs.score < 0) {
                return -1;
            }
            return 0;
        }
    }
}
