/*
 * Stores five strings: appid, act, lob, ntime and sptime. None is initialised or checked, so each
 * getter returns null until its setter runs, and every value stays text.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaNotifySdkData implements Serializable, JsonInterface {

	private String appid;

	private String act;

	private String lob;

	private String ntime;

	private String sptime;

	public String getAct() {
		return act;
	}

	public String getAppid() {
		return appid;
	}

	public String getLob() {
		return lob;
	}

	public String getNtime() {
		return ntime;
	}

	public String getSptime() {
		return sptime;
	}

	public void setAct(String mAct) {
		this.act = mAct;
	}

	public void setAppid(String mAppid) {
		this.appid = mAppid;
	}

	public void setLob(String mLob) {
		this.lob = mLob;
	}

	public void setNtime(String mNtime) {
		this.ntime = mNtime;
	}

	public void setSptime(String mSptime) {
		this.sptime = mSptime;
	}

}
