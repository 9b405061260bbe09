/*
 * Turns a nonzero native result code into a checked exception. checkResult throws for any failing
 * return, and the kept code can later be explained through ErrorCodeHelper.
 */
package com.quasaza.wasabi;

import com.quasaza.wasabi.jni.ErrorCodeHelper;

public class ErrorCodeException extends Exception
{
	public ErrorCodeException(int errorCode)
	{
		super("Wasabi call failed with error " + Integer.toString(errorCode));
		this.errorCode = errorCode;
	}
	
	public static void checkResult(int result) throws ErrorCodeException
	{
		// Zero means success, and any other value, negative ones included, is thrown.
		if (result != 0) {
			throw new ErrorCodeException(result);
		}
	}
	
	public int getErrorCode() { return this.errorCode; }
	
	public ErrorCodeExplanation getExplanation() { return ErrorCodeHelper.explainErrorCode(this.errorCode); }
	
	private static final long serialVersionUID = 5087550287280260960L;
	private int errorCode;
}
