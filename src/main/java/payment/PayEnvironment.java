package payment;

import android.content.Context;

/**
 * What a web page's pay calls run in: the application context of the page. There is none without
 * a context, and the page then answers the pay calls that need one as failed.
 */
public final class PayEnvironment {
    public final Context context;

    private PayEnvironment(Context context) {
        this.context = context;
    }

    /** The environment of context, or null when there is no context. */
    public static PayEnvironment from(Context context) {
        return context == null ? null : new PayEnvironment(context.getApplicationContext());
    }
}
