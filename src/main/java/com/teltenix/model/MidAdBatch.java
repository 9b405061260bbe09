/*
 * Groups a list of VASTMidAd entries with a delay, a trigger config and a play count, and records
 * when the batch was last marked so callers can test the elapsed time.
 */
package com.teltenix.model;

import ad2.AdTimeEntry;

import java.util.List;

public class MidAdBatch {
	public List<VASTMidAd> ads;
	public int delay;   				//延迟播放
	public AdTimeEntry config;			//广告被触发的时间条配置
	public int count;					//该批次广告会播放的次数
	
	/**
	 * Starts at 0, so isTimeout reports true until markTime is first called, because the current
	 * time is far past the epoch.
	 */
	public long lastTime;

	public MidAdBatch(List<VASTMidAd> ads) {
		this.ads = ads;
		lastTime = 0L;
	}

	public void markTime() {
		lastTime = System.currentTimeMillis();
	}

	/**
	 * True once more than 5000 ms have passed since markTime; at exactly 5000 ms it is still
	 * false.
	 */
	public boolean isTimeout() {
		return elapsedExceeds(5000);
	}

	public boolean elapsedExceeds(int timeMills) {
		return System.currentTimeMillis()-lastTime > timeMills;
	}
	
	public int getDelay() {
		return delay;
	}

	public AdTimeEntry getConfig() {
		return config;
	}

	public int getCount() {
		return count;
	}

	public List<VASTMidAd> getAds() {
		return ads;
	}

	public MidAdBatch setDelay(int delay) {
		this.delay = delay;
		return this;
	}

	public MidAdBatch setConfig(AdTimeEntry config) {
		this.config = config;
		return this;
	}

	public MidAdBatch setCount(int count) {
		this.count = count;
		return this;
	}

	public void setAds(List<VASTMidAd> ads) {
		this.ads = ads;
	}
}
