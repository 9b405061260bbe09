/*
 * Invoker whose run ignores its args parameter. It casts four stored closure arguments to
 * reporter, string, request params and join point, hands them to
 * CommonDataVerifyReporter.reportRequestParams, and returns null.
 */
package app.statistics;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.dataverify.CommonDataVerifyReporter;

import org.aspectj.lang.JoinPoint;

public class DataVerifyRequestClosure extends aspect.JoinPointInvoker {

	public DataVerifyRequestClosure(Object[] constructorArgs) {
		super(constructorArgs);
	}

	@Override
	public Object run(Object[] args) {
		CommonDataVerifyReporter.reportRequestParams((CommonDataVerifyReporter)closureArgs[0], (String)closureArgs[1], (RequestParams)closureArgs[2],(JoinPoint)closureArgs[3]);
		return null;
	}
}
