/*
 * Reply body for the pre-add request; PreAddCallback copies each of the five Data fields into a
 * local download record.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.subscribe;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CollectPreAddEntity extends JsonEntity {

	private static final long serialVersionUID = 4825794784790074950L;

	public Data data;

	public static class Data implements JsonInterface {

		private static final long serialVersionUID = 6965627282780841546L;

		public String pid;
		
		public String vid;
		
		public int type;
		
		public String createTime;
		
		public int vType;

	}
}
