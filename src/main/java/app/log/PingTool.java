package app.log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * TCP connection test of the network diagnosis: connects to port 80 of each resolved address of
 * a host and reports the time each connection took.
 */
public final class PingTool {

    public static final int PORT = 80;
    public static final int TIMEOUT_MS = 3000;

    /** Told each result line and the end of the test. */
    public interface PingListener {
        void onOutput(String line);

        void onFinish(String summary);
    }

    private static final PingTool INSTANCE = new PingTool();

    /** The addresses to test; set before {@link #execute()}. */
    public InetAddress[] inetAddresses;
    /** The addresses as text, in the same order. */
    public List<String> ipList;
    private PingListener listener;

    private PingTool() {
    }

    public static PingTool getInstance() {
        return INSTANCE;
    }

    public void setListener(PingListener listener) {
        this.listener = listener;
    }

    /** Tests every address; true if at least one accepted a connection. */
    public boolean execute() {
        boolean anyOk = false;
        InetAddress[] addresses = inetAddresses;
        if (addresses != null) {
            for (InetAddress address : addresses) {
                long start = System.currentTimeMillis();
                String line;
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, PORT), TIMEOUT_MS);
                    anyOk = true;
                    line = address.getHostAddress() + " " + (System.currentTimeMillis() - start) + "ms\r\n";
                } catch (Exception e) {
                    line = address.getHostAddress() + " failed: " + e.getMessage() + "\r\n";
                }
                if (listener != null) {
                    listener.onOutput(line);
                }
            }
        }
        if (listener != null) {
            listener.onFinish(anyOk ? "ok" : "failed");
        }
        return anyOk;
    }
}
