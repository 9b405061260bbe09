/*
 * Measures latency by running the system ping command once and timing the whole process. The
 * attempt counts as successful only if the output shows an echo reply; otherwise, or on any
 * exception, it returns FAILED. isEnabled returns false, so SpeedTester skips this probe.
 */
package com.cyvenor.irouting.speed.probe;

import android.text.TextUtils;

import com.cyvenor.irouting.speed.SpeedProbe;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PingProbe extends SpeedProbe {

    public static class PingParser {
        private static final String REPLY_MARKER = "bytes from ";

        /**
         * Blocks until the process exits, then reads all of its standard output into one string
         * without line breaks.
         */
        public static int pingRtt(String pingCmd) throws Exception {
            Runtime r = Runtime.getRuntime();
            String cmd = pingCmd.trim();
            // The timing spans process start to exit, so the result includes launching ping, not
            // just the network round trip.
            long start = System.currentTimeMillis();
            Process p = r.exec(cmd);

            p.waitFor();
            long end = System.currentTimeMillis();
            InputStream stdin = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(stdin));
            String line = null;
            StringBuilder sb = new StringBuilder();
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            in.close();

            if (hasReply(sb.toString().toLowerCase().trim())) {
                return (int) (end - start);
            } else {
                return SpeedProbe.FAILED;
            }
        }

        private static boolean hasReply(String ping) {
            if (TextUtils.isEmpty(ping)) {
                return false;
            }
            int i = ping.indexOf(REPLY_MARKER);
            // The marker must appear after position 0; output that begins with it counts as no
            // reply.
            return i > 0;
        }
    }

    @Override
    public int probeRtt(String ip, String domain) {
        try {
            // The flags ask for one echo request (-c1), a 1-byte payload (-s1) and a one-second
            // deadline (-w1).
            String pingCmd = "ping -c1 -s1 -w1 " + ip;

            return PingParser.pingRtt(pingCmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return SpeedProbe.FAILED;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
