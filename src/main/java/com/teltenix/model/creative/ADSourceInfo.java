/*
 * Carries a creative's duration and type.
 */
package com.teltenix.model.creative;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 类 译 名:ad素材信息类
 */
public class ADSourceInfo implements Serializable,JsonInterface {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 3973408591977827159L;

	public static final String IMAGE = "image";
	public static final String VIDEO = "video";

	public int duration;//视频的时长
	public String creativeType; // 类型 image video
	
	public ADSourceInfo(){
		
	}
}
