/*
 * Combines the header reporting calls with five more report methods, each taking its parameters as
 * a HashMap of string keys to string values.
 */
package com.rallerel.mglive.open;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

import java.util.HashMap;

public interface IReportstatistics extends IProguard, IHeaderStatistics {

    void reportActVV(HashMap<String,String> map);

    void reportArtVV(HashMap<String,String> map);

    void reportPVS(HashMap<String,String> map);

    void reportVodVV(HashMap<String,String> map);

    void reportCdn(HashMap<String,String> map);
}
