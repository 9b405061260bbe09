/*
 * Maps a key to a list of tracking URLs, creating the list the first time a value is added under
 * that key.
 */
package com.teltenix.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackingMap {

	public Map<String, List<String>> trackingMap = new HashMap<String, List<String>>();

	public void addValue(String key, String value) {
		List<String> list = getOrCreateList(key);
		if (list != null) {
			list.add(value);
		}
	}

	public void setTrackingMap(Map<String, List<String>> trackingMap) {
		this.trackingMap = trackingMap;
	}

	/**
	 * A key already mapped to null returns null, so addValue then drops the value; findList never
	 * adds a key.
	 */
	public final List<String> getOrCreateList(String key) {
		List<String> list;
		if (trackingMap.containsKey(key)) {
			list = trackingMap.get(key);
		} else {
			list = new ArrayList<String>();
			trackingMap.put(key, list);
		}
		return list;
	}
	
	public List<String> findList(String key) {
		List<String> result = null;
		if (trackingMap.containsKey(key)) {
			result = trackingMap.get(key);
		}
		return result;
	}

	public Map<String, List<String>> getTrackingMap() {
		return trackingMap;
	}
}
