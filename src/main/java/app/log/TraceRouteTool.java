package app.log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Route trace of the network diagnosis: sends one ping with a growing time-to-live and reports
 * which address answered at each hop, until the host itself answers or the hop limit is reached.
 */
public final class TraceRouteTool {

    public static final int MAX_HOPS = 30;

    private static final Pattern FROM = Pattern.compile("[Ff]rom\\s+([^\\s:]+)");

    /** Told each hop line and the end of the trace. */
    public interface TraceRouteListener {
        void onFinish();

        void onOutput(String line);
    }

    private static final TraceRouteTool INSTANCE = new TraceRouteTool();

    private TraceRouteListener listener;

    private TraceRouteTool() {
    }

    public static TraceRouteTool getInstance() {
        return INSTANCE;
    }

    public void setListener(TraceRouteListener listener) {
        this.listener = listener;
    }

    /** Traces the route to {@code host} on the calling thread. */
    public void startTrace(String host) {
        for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
            String output = pingOnce(host, ttl);
            Matcher m = FROM.matcher(output);
            String hop = m.find() ? m.group(1) : "*";
            if (listener != null) {
                listener.onOutput(ttl + "\t" + hop + "\r\n");
            }
            if (output.contains("bytes from")) {
                break;
            }
        }
        if (listener != null) {
            listener.onFinish();
        }
    }

    private static String pingOnce(String host, int ttl) {
        Process process = null;
        StringBuilder sb = new StringBuilder();
        try {
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), host});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            }
            process.waitFor();
        } catch (Exception e) {
            // no answer for this hop
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return sb.toString();
    }
}
