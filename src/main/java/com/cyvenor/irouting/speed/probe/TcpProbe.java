/*
 * Times a TCP connect to port 80 of the ip, sends no data, and closes the socket afterwards. Any
 * failure leaves the result at FAILED.
 */
package com.cyvenor.irouting.speed.probe;

import com.cyvenor.irouting.speed.SpeedProbe;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpProbe extends SpeedProbe {
    /**
     * A connect that takes longer than 5 s throws, so the attempt returns FAILED instead of a
     * time.
     */
    final static int CONNECT_TIMEOUT_MS = 5 * 1000;

    @Override
    public int probeRtt(String ip, String domain) {
        int rtt = SpeedProbe.FAILED;
        Socket sk = null;
        try {
            // Only the connect is timed; the domain argument plays no part.
            long start = System.currentTimeMillis();
            sk = new Socket();
            sk.connect(new InetSocketAddress(ip, 80), CONNECT_TIMEOUT_MS);
            long end = System.currentTimeMillis();
            rtt = (int) (end - start);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 测速完成后释放连接
            if (sk != null) {
                try {
                    // Closing in finally releases the socket whether the connect succeeded or
                    // threw.
                    sk.close();
                } catch (IOException ignored) {
                }
            }
        }

        return rtt;
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public boolean isEnabled() {
        return true ;
    }
}
