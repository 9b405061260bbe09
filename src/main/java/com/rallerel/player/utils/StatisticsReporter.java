/*
 * Reports one video play event through a shared StatisticsClient, with a string map of fixed and
 * passed-in fields.
 */
package com.rallerel.player.utils;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.data.aphone.core.client.StatisticsClient;

import java.util.HashMap;

/**
 * 播放数据上报类
 *
 */
public class StatisticsReporter {
	private static StatisticsClient statisticsClient;
	public static void reportVideoPlay(String vid,String isa,String spt,String pid,
			int watchTime, float wto, boolean isad){
		// Created on the first report and reused by every later one.
		if(statisticsClient == null){
			statisticsClient = new StatisticsClient();
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cntp","v_play");
		map.put("vid",vid);
		// The string isa fills the map's isad entry, while the boolean isad is sent separately as
		// 1 or 0.
		map.put("isad",isa);
		map.put("sptype",spt);
		map.put("isqs","0");
		map.put("isqst","0");
		statisticsClient.reportPlay(AppContextHolder.getContext(), pid, watchTime,wto,(isad?1:0),map);
	}
}
