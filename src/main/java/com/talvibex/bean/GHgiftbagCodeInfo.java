/*
 * Serializable bean for one gift-bag code. It holds the code, who received it and when, its status
 * and a new-record flag, all through plain getters and setters.
 */
package com.talvibex.bean;

import java.io.Serializable;

public class GHgiftbagCodeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean isNewRecord;
	/**
	 * The code, receiver and date start as an empty string and 0 instead of null, while status
	 * starts as null.
	 */
	private String code = "";
	private String receiverBy = "";
	private long receiverDate = 0;
	private String status;

	public boolean isNewRecord() {
		return isNewRecord;
	}

	public void setNewRecord(boolean isNewRecord) {
		this.isNewRecord = isNewRecord;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getReceiverBy() {
		return receiverBy;
	}

	public void setReceiverBy(String receiverBy) {
		this.receiverBy = receiverBy;
	}

	public long getReceiverDate() {
		return receiverDate;
	}

	public void setReceiverDate(long receiverDate) {
		this.receiverDate = receiverDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
