package com.cyvenor.live.tools.network;

import com.cyvenor.live.tools.toolkit.common.IProguard;

import java.util.Map;

/**
 * Reporting hooks. Arguments bind by position: DefaultNetworkProccess names afterConnect's third
 * and fourth parameters url and hostName, while this contract names them method and errCode.
 */
public interface INetwokProccess extends IProguard {
	/**
	 * 请求前预处理log上报数据
	 * @param path
	 * @param properties
	 */
	public void preLoad(String path, Map<String, String> properties);
	
	/**
	 * 请求网络前
	 * @param path
	 */
	public void beforeConnect(String path, Map<String, String> properties);
	
	/**
	 * 请求完网络后
	 * @param path
	 * @param respResult
	 * @param method
	 * @param errCode 业务错误码
	 * @param details
	 * @param properties
	 */
	public void afterConnect(String path, RespResult respResult, String method, String errCode, Map<String, Object> details, Map<String, Object> properties);
	
	/**
	 * 请求网络失败(网络错误)
	 * @param path
	 * @param maxException
	 * @param errCode
	 * @param details
	 * @param properties
	 */
	public void connectFail(String path, MaxException maxException,final String errCode, Map<String, Object> details, Map<String, Object> properties);
	
	/**
	 * 请求网络失败(业务错误)
	 * @param path
	 * @param maxException
	 * @param errCode
	 * @param details
	 * @param properties
	 */
	public void businessFail(String path, MaxException maxException,final String errCode, Map<String, Object> details, Map<String, Object> properties);

}
