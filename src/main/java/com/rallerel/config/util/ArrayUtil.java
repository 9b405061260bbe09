package com.rallerel.config.util;

import com.rallerel.media.player.utils.StringUtil;

public class ArrayUtil {

	/**
	 * 判断一个值是否存在于一个字符串数组中(忽略大小写)
	 */
	public static boolean inArrayIgnoreCase(String[] array,String value){
		boolean flag=false;
		try {
			if (StringUtil.isEmpty(value)||array==null||array.length<=0) {
				return flag;
			}
			for(String s:array){
				// This is a substring test, not equality, so "ABCD" matches element "bc". An empty
				// element matches any value.
				if(value.toUpperCase().contains(s.toUpperCase())){
					flag=true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	public static <V> boolean isEmpty(V[] array) {
		return array == null || array.length == 0;
	}
}
