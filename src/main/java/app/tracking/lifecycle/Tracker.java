/*
 * Declares a tracker contract: init, start and stop with a Context, report of a string set with an
 * int value, plus debug mode, version and session id.
 */
package app.tracking.lifecycle;

import android.content.Context;

import java.util.Set;

public interface Tracker
{
    void init(Context context);

    boolean isEnabled(Context context);

    void report(Context context, Set<String> entries, int value);

    void setDebugMode(boolean enabled);

    void start(Context context);

    void stop(Context context);

    int getVersion();

    String getSessionId(Context context);
}
