package app.log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs the system ping command and passes each line of its output on.
 */
public final class PingExecutor {

    /** Told each line the command prints. */
    public interface OutputListener {
        void onOutput(String line);
    }

    private final OutputListener listener;
    private final int count;

    /** @param count echo requests per run */
    public PingExecutor(OutputListener listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    /** Pings {@code host} ({@code ipv6}: with ping6) and waits for the command to end. */
    public void ping(String host, boolean ipv6) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{ipv6 ? "ping6" : "ping", "-c", String.valueOf(count), host});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (listener != null) {
                        listener.onOutput(line);
                    }
                }
            }
            process.waitFor();
        } catch (Exception e) {
            if (listener != null) {
                listener.onOutput("ping failed: " + e.getMessage());
            }
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
