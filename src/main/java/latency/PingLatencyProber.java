/*
 * Measures latency by running the system ping command once and timing how long the process takes,
 * returning -1 when no reply shows in the output or anything throws. It reports itself as a
 * non-TCP prober with priority 0.
 */
package latency;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import probe.LatencyProber;

public class PingLatencyProber extends LatencyProber {

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean usesTcp() {
        return false;
    }

    @Override
    public int measureLatency(String url, String channelName) {
        try {
            // The flags ask for one packet of one byte with a one second deadline; the url is
            // appended to the command unchanged.
            return PingUtils.runPing("ping -c1 -s1 -w1 " + url);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static class PingUtils {

        public static final String REPLY_PREFIX = "bytes from ";

        public static int runPing(String runCommand) throws Exception {
            Runtime runtime = Runtime.getRuntime();
            runCommand = runCommand.trim();
            // The time spans process start-up as well as the round trip, since it is taken around
            // exec and waitFor rather than parsed from ping's output.
            long startTime = System.currentTimeMillis();
            Process process = runtime.exec(runCommand);
            try {
                process.waitFor();
                long endTime = System.currentTimeMillis();
                InputStream inputStream = process.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line);
                }
                bufferedReader.close();
                // All output lines are joined and lower-cased, so the check finds the reply marker
                // anywhere in the output.
                String resultStr = result.toString().toLowerCase().trim();
                // For example, a ping process that exits after 40 ms with a reply in its output
                // returns 40.
                return isReplyLine(resultStr) ? (int) (endTime - startTime) : -1;
            } finally {
                // The finally block closes all three process streams and destroys the process even
                // when reading throws.
                closeQuietly(process.getInputStream());
                closeQuietly(process.getErrorStream());
                closeQuietly(process.getOutputStream());
                process.destroy();
            }
        }

        private static void closeQuietly(Closeable closeable) {
            if (closeable == null) {
                return;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }

        public static boolean isReplyLine(String line) {
            // indexOf must be above 0, so output that begins with the marker does not count; ping
            // reply lines put a byte count before it.
            return !TextUtils.isEmpty(line) && line.indexOf(REPLY_PREFIX) > 0;
        }
    }

}
