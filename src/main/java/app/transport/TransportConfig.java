/*
 * Timeout, retry limit, range formatting and executor for transport clients; BaseTransportConfig
 * backs each one with a field.
 */
package app.transport;

import java.util.concurrent.ExecutorService;

public interface TransportConfig {

    int getTimeout();

    int getMaxRetries();

    String formatRange(int start, int end);

    ExecutorService getExecutor();
}
