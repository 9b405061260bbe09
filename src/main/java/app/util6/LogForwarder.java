/*
 * Passes each of its three static calls unchanged to the matching FileUtils2 method and returns
 * isLogEnabled's result as is.
 */
package app.util6;

/**
 * 转发到FileUtils2的对应方法
 * 
 */
public class LogForwarder {
	public static void logFirst(String objectName) {
		FileUtils2.logFirst(objectName);
	}

	public static void logSecond(String objectName) {
		FileUtils2.logSecond(objectName);
	}

	public static boolean isLogEnabled(String content) {
		boolean logEnabled = FileUtils2
				.isLogEnabled(content);
		return logEnabled;
	}
}
