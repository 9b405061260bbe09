/*
 * Adds a speed bonus to each entry with a numeric rtt, scaled so the slowest measured entry gains
 * nothing.
 */
package com.cyvenor.irouting.sort.weight;

import com.cyvenor.irouting.sort.WeightStrategy;
import com.cyvenor.irouting.utils.HttpDnsConfig;
import app.httpdns.DnsLog;
import com.cyvenor.irouting.utils.ServerStatInfo;

import java.util.ArrayList;

public class SpeedWeightStrategy implements WeightStrategy {
    @Override
    public boolean isEnabled() {
        return true ;
    }

    @Override
    public void applyWeights(ArrayList<ServerStatInfo> healthIpInfos) {
        //添加RTT系数
        float MAX_SPEED = 0 ;

        // Entries with a null or empty rtt are skipped here and below; a non-numeric rtt throws
        // NumberFormatException from parseFloat.
        for (ServerStatInfo ipInfo : healthIpInfos) {
            if (ipInfo.rtt != null && !ipInfo.rtt.equals("")) {
                float speed = Float.parseFloat(ipInfo.rtt) ;
                MAX_SPEED = Math.max(MAX_SPEED, speed) ;
            }
        }
        // If no entry has an rtt, or every rtt is 0, scores stay unchanged, which also avoids
        // dividing by zero.
        if (MAX_SPEED == 0) return;

        DnsLog.logDebug("[httpdns.speed-v1.0.6]", "getWeight():" + getWeight2() + ", MAX_SPEED:" + MAX_SPEED);
        float radix = getWeight2() / MAX_SPEED;

        for (ServerStatInfo ipInfo : healthIpInfos) {
            if (ipInfo.rtt != null && !ipInfo.rtt.equals("")) {
                float speed = Float.parseFloat(ipInfo.rtt);
                // This adds weight × (1 − rtt/max). Example: weight 4 and rtts 50 and 100 give
                // radix 0.04, so the bonuses are 2 and 0.
                ipInfo.score += (getWeight2() - speed * radix);
            }
        }
    }

    @Override
    public float getWeight2() {
        return HttpDnsConfig.maxThreads ;
    }
}
