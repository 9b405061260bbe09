/*
 * Stores twenty-one attributes of an app and device session, all as Strings, with one plain getter
 * and one plain setter for each. No field is converted, trimmed or validated, so any parsing or
 * formatting of these values has to happen in callers. Because the fields have no initialisers, a
 * fresh instance returns null from every getter until the matching setter runs.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaAppBean implements Serializable, JsonInterface {

	/**
	 * None of these fields has a default, so serialising a partly filled instance yields nulls for
	 * the unset ones.
	 */
	private String pix;
	private String bid;
	private String abroad;
	private String act;
	private String ch;
	private String ver;
	private String sessionid;
	private String runsid;
	private String did;
	private String model;
	private String mf;
	private String net;
	private String ntime;
	private String appid;
	private String sver;
	private String uuid;
	private String sdkver;
	private String paid;
	private String src;
	private String termid;
	private String time;
	public String getPix() {
		return pix;
	}

	public String getBid() {
		return bid;
	}

	public String getAbroad() {
		return abroad;
	}

	public String getAct() {
		return act;
	}

	public String getCh() {
		return ch;
	}

	public String getVer() {
		return ver;
	}

	public String getSessionid() {
		return sessionid;
	}

	public String getRunsid() {
		return runsid;
	}

	public String getDid() {
		return did;
	}

	public String getModel() {
		return model;
	}

	public String getMf() {
		return mf;
	}

	public String getNet() {
		return net;
	}

	public String getNtime() {
		return ntime;
	}

	public String getAppid() {
		return appid;
	}

	public String getSver() {
		return sver;
	}

	public String getUuid() {
		return uuid;
	}

	public String getSdkver() {
		return sdkver;
	}

	public String getPaid() {
		return paid;
	}

	public String getSrc() {
		return src;
	}

	public String getTermid() {
		return termid;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Each setter assigns its argument directly without copying or checking it; setting null
	 * clears a value that was set earlier.
	 */
	public void setPix(String mPix) {
		this.pix = mPix;
	}

	public void setBid(String mBid) {
		this.bid = mBid;
	}

	public void setAbroad(String mAbroad) {
		this.abroad = mAbroad;
	}

	public void setAct(String mAct) {
		this.act = mAct;
	}

	public void setCh(String mCh) {
		this.ch = mCh;
	}

	public void setVer(String mVer) {
		this.ver = mVer;
	}

	public void setSessionid(String mSessionid) {
		this.sessionid = mSessionid;
	}

	public void setRunsid(String mRunsid) {
		this.runsid = mRunsid;
	}

	public void setDid(String mDid) {
		this.did = mDid;
	}

	public void setModel(String mModel) {
		this.model = mModel;
	}

	public void setMf(String mMf) {
		this.mf = mMf;
	}

	public void setNet(String mNet) {
		this.net = mNet;
	}

	public void setNtime(String mNtime) {
		this.ntime = mNtime;
	}

	public void setAppid(String mAppid) {
		this.appid = mAppid;
	}

	public void setSver(String mSver) {
		this.sver = mSver;
	}

	public void setUuid(String mUuid) {
		this.uuid = mUuid;
	}

	public void setSdkver(String mSdkver) {
		this.sdkver = mSdkver;
	}

	public void setPaid(String mPaid) {
		this.paid = mPaid;
	}

	public void setSrc(String mSrc) {
		this.src = mSrc;
	}

	/**
	 * setTermid and setTime behave like the other setters and differ only in their parameter
	 * names.
	 */
	public void setTermid(String termid) {
		this.termid = termid;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
