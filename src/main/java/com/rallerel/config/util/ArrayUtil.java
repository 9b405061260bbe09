/*
 * Null-tolerant array checks: a case-insensitive membership test for strings and an emptiness test
 * for any array.
 */
package com.rallerel.config.util;

import com.rallerel.media.player.utils.StringUtil;

public class ArrayUtil {

	/**
	 * 判断一个值是否存在于一个字符串数组中(忽略大小写)
	 */
	public static boolean inArrayIgnoreCase(String[] array,String value){
		boolean flag=false;
		try {
			// An empty value, a null array or a zero-length array returns false without scanning;
			// null elements never match.
			if (StringUtil.isEmpty(value)||array==null||array.length<=0) {
				return flag;
			}
			for(String s:array){
				// This is a case-insensitive equality test against each element.
				if(value.equalsIgnoreCase(s)){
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
