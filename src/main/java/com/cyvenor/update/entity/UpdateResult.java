/*
 * Response entity for the upgrade-config query, a JsonEntity whose data field carries one
 * UpdateConfig.
 */
package com.cyvenor.update.entity;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * 升级配置查询返回的Entity
 */
public class UpdateResult extends JsonEntity {
	
	private static final long serialVersionUID = 677242112001038266L;

	private UpdateConfig data;
	
	public UpdateConfig getData() {
		return data;
	}

	public void setData(UpdateConfig data) {
		this.data = data;
	}
}
