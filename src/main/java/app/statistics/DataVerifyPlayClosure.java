/*
 * Invoker whose run ignores its args parameter. It casts three stored closure arguments to
 * reporter, play data and join point, forwards them to CommonDataVerifyReporter.reportPlayData,
 * and returns null.
 */
package app.statistics;

import com.rallerel.mpdt.data.VodAPlayData;
import com.rallerel.mpdt.statistics.dataverify.CommonDataVerifyReporter;

import org.aspectj.lang.JoinPoint;

public class DataVerifyPlayClosure extends aspect.JoinPointInvoker {

	public DataVerifyPlayClosure(Object[] constructorArgs) {
		super(constructorArgs);
	}

	@Override
	public Object run(Object[] args) {
		CommonDataVerifyReporter.reportPlayData((CommonDataVerifyReporter)closureArgs[0], (VodAPlayData)closureArgs[1],(JoinPoint)closureArgs[2]);
		return null;
	}
}
