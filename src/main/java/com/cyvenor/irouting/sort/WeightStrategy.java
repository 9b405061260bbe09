/*
 * Contract for a scoring step that IpSorter runs, when enabled, adding to each entry's score.
 */
package com.cyvenor.irouting.sort;

import com.cyvenor.irouting.utils.ServerStatInfo;

import java.util.ArrayList;

public interface WeightStrategy {
    void applyWeights(ArrayList<ServerStatInfo> list);
    float getWeight2();
    boolean isEnabled();
}
