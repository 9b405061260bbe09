/*
 * JSON response for push settings: DataBean holds integer switches per category, an untimefrom and
 * untimeto string pair and a did string.
 */
package com.rallerel.oversea.me.data;

import com.rallerel.imgo.entity.JsonEntity;

public class PushSettingGetEntry extends JsonEntity {

	private static final long serialVersionUID = 5628703400433428880L;

	public DataBean data;

	public static class DataBean extends JsonEntity {
		private static final long serialVersionUID = -8340850431632339836L;
		public int like;
		public int follow;
		public int comment;
		public int bespeak;
		public int switch_app;
		public int sysnotice;
		public int signin;
		public String untimefrom;
		public String untimeto;
		public int hotnews;
		public String did;
	}
}
