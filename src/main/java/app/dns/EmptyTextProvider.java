/*
 * Resolver that ignores its Context and answers every lookup with an empty string.
 */
package app.dns;

import android.content.Context;

public class EmptyTextProvider implements DnsResolver {
    public EmptyTextProvider(Context context) {
    }

    @Override
    public String resolve(String str) {
        return "";
    }
}
