package com.cyvenor.live.tools.network;

/**
 * 数据设置回调
 * 
 *
 */
public interface Callback<T> {

	/**
	 * 请求成功
	 * 
	 * 
	 * @param data
	 */
	void onSuccess(RespResult result,T data) throws MaxException;

	/**
	 * 请求失败
	 * 
	 * @param aErr
	 */
	void onFailure(RespResult result,MaxException aErr);
}
