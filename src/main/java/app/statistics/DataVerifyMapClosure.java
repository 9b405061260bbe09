/*
 * Invoker whose run ignores its args parameter. It casts three stored closure arguments to
 * reporter, map and join point, passes them to CommonDataVerifyReporter.reportMap, and returns
 * null.
 */
package app.statistics;

import com.rallerel.mpdt.statistics.dataverify.CommonDataVerifyReporter;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class DataVerifyMapClosure extends aspect.JoinPointInvoker {

	public DataVerifyMapClosure(Object[] constructorArgs) {
		super(constructorArgs);
	}

	@Override
	public Object run(Object[] args) {
		CommonDataVerifyReporter.reportMap((CommonDataVerifyReporter)closureArgs[0], (Map)closureArgs[1],(JoinPoint)closureArgs[2]);
		return null;
	}
}
