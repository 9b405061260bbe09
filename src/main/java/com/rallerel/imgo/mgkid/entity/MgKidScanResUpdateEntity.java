/*
 * Plain serializable data holder with no logic: the data field wraps a Data object, whose pet
 * field holds an MgKidScanRes with three public strings (id, pet_url, pet_md5).
 */
package com.rallerel.imgo.mgkid.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class MgKidScanResUpdateEntity extends JsonEntity implements JsonInterface, Serializable{
	private static final long serialVersionUID = 5667700120119896397L;

	/**
	 * Null until assigned, so code reading data.pet must allow null at both levels.
	 */
	public Data data;

	public static class Data implements  JsonInterface, Serializable{
		private static final long serialVersionUID = -242608864814321343L;
		public MgKidScanRes pet;
	}

	public static class MgKidScanRes implements JsonInterface, Serializable{
		private static final long serialVersionUID = -3656598880360230436L;
		public String id;
		public String pet_url;
		public String pet_md5;

	}
}
