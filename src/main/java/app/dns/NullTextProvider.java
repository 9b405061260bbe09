/*
 * Resolver whose constructor ignores the Application and whose every lookup returns null.
 */
package app.dns;

import android.app.Application;

public class NullTextProvider implements DnsResolver {
    public NullTextProvider(Application application) {

    }

    @Override
    public String resolve(String str) {
        return null;
    }
}
