/*
 * A JSON model for a credits query response. It carries a seqId (not seq, unlike the other
 * entities), a tips string, and a data block with integer balance and rank.
 */
package com.rallerel.player.barrage.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CreditsQueryEntity extends JsonEntity {

    private static final long serialVersionUID = -1667887369551304281L;
    /**
     * 积分查询Bean
     */
    public String seqId;
	public DataBean data;
	public String tips;
	
	public static class DataBean implements JsonInterface{
		
		/**
		 * balance	积分总源
		 */
		
		private static final long serialVersionUID = 7630357254031526854L;
		
		public int balance;
		public int rank;
		
	}
}
