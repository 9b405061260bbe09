/*
 * Final JSON response for an avatar upload; its DataEntity carries image URLs in four sizes and is
 * the type AvatarInfo.avatarUrls holds.
 */
package com.rallerel.oversea.me.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 
 * 上传头像
 *
 */
public final class UploadAvatarEntity extends JsonEntity {

	private static final long serialVersionUID = -8116799601425733153L;

	/**
	 * 头像
	 */
	public DataEntity data;
	
	public static class DataEntity implements JsonInterface {
		
		private static final long serialVersionUID = 3898958104738641800L;

		/** 小 */
		public String s;
		
		/** 中 */
		public String m;
		
		/** 大*/
		public String l;
		
		/** 超大 */
		public String xl;
	}

}
