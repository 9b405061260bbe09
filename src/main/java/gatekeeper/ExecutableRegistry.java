package gatekeeper;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rallerel.oversea.main.delegate.MainGatekeeper;

import java.util.List;
import java.util.ServiceLoader;

/**
 * Finds the {@link MainGatekeeper.Executable}s that modules declare as services
 * (META-INF/services) and dispatches an inside host to the one that serves it.
 */
public final class ExecutableRegistry {

    public static final String TAG = "ExecutableRegistry";

    private ExecutableRegistry() {
    }

    /**
     * Adds every declared executable to {@code executables}.
     */
    public static void register(@NonNull List<MainGatekeeper.Executable> executables) {
        for (MainGatekeeper.Executable executable : ServiceLoader.load(MainGatekeeper.Executable.class)) {
            executables.add(executable);
        }
    }

    /**
     * Runs the first executable whose hosts include {@code host}; an unserved host is only logged.
     */
    public static void dispatch(@NonNull List<MainGatekeeper.Executable> executables,
                                @NonNull MainGatekeeper gatekeeper, String host, Bundle data) {
        for (MainGatekeeper.Executable executable : executables) {
            String[] hosts = executable.hosts();
            if (hosts == null) {
                continue;
            }
            for (String candidate : hosts) {
                if (TextUtils.equals(candidate, host)) {
                    executable.execute(gatekeeper, host, data);
                    return;
                }
            }
        }
        Log.w(TAG, "dispatch: no executable for host " + host);
    }
}
