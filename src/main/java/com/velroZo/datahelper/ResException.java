/*
 * Exception for resource download failures, holding its own message text and a type field, with
 * constants for each download outcome.
 */
package com.velroZo.datahelper;

public class ResException extends Exception
{
	public int type;//下载状态 1:成功 0:文件已存在 -1:下载失败，-2网络中断
	public String message;
	public static final int DOWNLOAD_RESULT_CONNECT_ABORT = -2;
	public static final int DOWNLOAD_RESULT_TYPE_FAIL = -1;
	public static final int DOWNLOAD_RESULT_TYPE_EXSIST = 0;
	public static final int DOWNLOAD_RESULT_TYPE_SUCCESS = 1;
	public ResException(String message)
	{
		super(message);
		this.message = message;
	}

	/**
	 * Returns the field rather than the superclass message, so the text set by the int
	 * constructors is what callers see.
	 */
	@Override
	public String getMessage()
	{
		return message;
	}

	public ResException(int downLoadType)
	{
		// Only the abort (-2) and fail (-1) codes set a message; any other code leaves message
		// null, and type is not assigned.
		if(downLoadType == DOWNLOAD_RESULT_CONNECT_ABORT)
		{
			message = "网络中断";
		}else if(downLoadType == DOWNLOAD_RESULT_TYPE_FAIL){
			message = "下载失败";
		}
	}
	/*
	 * 出错时，在信息中拼接资源地址
	 */
	public ResException(int downLoadType,String download)
	{
		// Same code mapping as the single-argument constructor, with the resource address
		// prepended to the message.
		if(downLoadType == DOWNLOAD_RESULT_CONNECT_ABORT)
		{
			message = "资源地址:"+download+",错误类型：网络中断";
		}else if(downLoadType == DOWNLOAD_RESULT_TYPE_FAIL){
			message = "资源地址:"+download+"，错误类型：下载失败";
		}
	}

}
