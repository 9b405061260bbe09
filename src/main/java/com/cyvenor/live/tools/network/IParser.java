package com.cyvenor.live.tools.network;

/**
 * 通用解析类
 */
public interface IParser<T> {
	/**
	 * 解析数据
	 *
	 * @param aResultS
	 * @throws MaxException, 解析过程中异常造成异常
	 * @throws MaxException, 解析数据格式不合理造成异常(info为错误信息，errCode为错误代码)
	 */
	public T parser(String aResultS, byte[] bytes) throws MaxException;

}
