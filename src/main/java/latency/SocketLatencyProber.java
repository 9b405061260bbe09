/*
 * Measures latency as the time to open a TCP connection to the host on port 80, giving up after
 * five seconds and returning -1 on any failure; it reports itself as a TCP prober with priority
 * 10.
 */
package latency;

import java.net.InetSocketAddress;
import java.net.Socket;

import probe.LatencyProber;

public class SocketLatencyProber extends LatencyProber {

    public static final int CONNECT_TIMEOUT = 5000;

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public boolean usesTcp() {
        return true;
    }

    @Override
    public int measureLatency(String url, String channelName) {
        long startTime = System.currentTimeMillis();
        // try-with-resources closes the socket right after connecting, so only the connect time is
        // measured.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(url, 80), CONNECT_TIMEOUT);
            long endTime = System.currentTimeMillis();
            return (int) (endTime - startTime);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
