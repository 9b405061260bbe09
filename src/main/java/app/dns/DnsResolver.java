package app.dns;

/**
 * Resolves a host name to the address requests to it should use; null means "ask the system".
 */
public interface DnsResolver {

    String resolve(String host);
}
