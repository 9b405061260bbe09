/*
 * Holds one Retry-After notice: receipt time, delay in seconds, URL and service name.
 */
package app.http.trace;

public class RetryAfterEntry {

    public long timestamp;
    public int retryAfterSeconds;
    public String url;

    public String serviceName;
}
