/*
 * Resolver that returns null for any host; its constructor does nothing with the Application.
 */
package app.dns;

import android.app.Application;

public class ThreadTextProvider implements DnsResolver {

    public Thread worker;

    public ThreadTextProvider(final Application application) {
    }

    @Override
    public String resolve(String host) {
        return null;
    }
}
