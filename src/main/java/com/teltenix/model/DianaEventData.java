/*
 * Bundles an Android Bundle, a process name and an Activity into one value. The constructor sets
 * all three, and the setters replace them one at a time.
 */
package com.teltenix.model;

import android.app.Activity;
import android.os.Bundle;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaEventData implements Serializable,JsonInterface {

	/**
	 * Relies on the toString of the Bundle and the Activity, so the output depends on those
	 * platform classes.
	 */
	@Override
	public String toString() {
		return "DianaEventData{" +
				"bundle=" + bundle +
				", processName='" + processName + '\'' +
				", activity=" + activity +
				'}';
	}

	private Bundle bundle;
	private String processName;

	/**
	 * This is a direct reference, so the Activity stays reachable for as long as this object does.
	 */
	private Activity activity;

	public Activity getActivity() {
		return activity;
	}

	public DianaEventData(Bundle bundle, String processName, Activity activity){
		this.bundle = bundle;
		this.processName = processName;
		this.activity = activity;
	}


	public Bundle getBundle() {
		return bundle;
	}

	public String getProcessName() {
		return processName;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
}
