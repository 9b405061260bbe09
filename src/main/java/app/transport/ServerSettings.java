/*
 * Timeout and retry limit of a server; UdpServer is typed on this settings interface.
 */
package app.transport;

public interface ServerSettings {

    int getTimeout();

    int getMaxRetries();

}
