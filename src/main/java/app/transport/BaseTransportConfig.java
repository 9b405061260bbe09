/*
 * Stores the timeout, retry limit and executor that TransportConfig exposes. The constructors
 * override the defaults of 60 and 5 step by step, and the setters change any value later.
 * formatRange hands its two ints to RangeValue and returns that object's string form.
 */
package app.transport;

import com.rallerel.oversea.lansaza.cling.model.RangeValue;

import java.util.concurrent.ExecutorService;

public abstract class BaseTransportConfig implements TransportConfig {

    /**
     * The constructors take this as timeoutSeconds; getTimeout returns it as stored, with no unit
     * conversion.
     */
    public int timeout = 60;
    public int maxRetries = 5;
    /**
     * No constructor or setter checks for null, so getExecutor returns whatever was last set.
     */
    public ExecutorService executor;

    public BaseTransportConfig(ExecutorService executor) {
        this.executor = executor;
    }

    public BaseTransportConfig(ExecutorService executor, int timeoutSeconds) {
        this.executor = executor;
        this.timeout = timeoutSeconds;
    }

    public BaseTransportConfig(ExecutorService executor, int timeoutSeconds, int maxRetries) {
        this.executor = executor;
        this.timeout = timeoutSeconds;
        this.maxRetries = maxRetries;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public int getMaxRetries() {
        return this.maxRetries;
    }

    @Override
    public String formatRange(int start, int end) {
        // A new RangeValue is built on each call; start and end are passed on without any checks
        // here.
        return new RangeValue(start, end).toString();
    }

    @Override
    public ExecutorService getExecutor() {
        return executor;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
