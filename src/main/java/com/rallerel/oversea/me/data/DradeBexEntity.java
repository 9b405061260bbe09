/*
 * JSON response entity whose nested Data, itself a JsonEntity, carries a single integer total.
 */
package com.rallerel.oversea.me.data;

import com.rallerel.imgo.entity.JsonEntity;

public class DradeBexEntity extends JsonEntity {

	private static final long serialVersionUID = -267782197255516085L;
	public Data data;

	public static class Data extends JsonEntity {
		public int total;
	}
}
