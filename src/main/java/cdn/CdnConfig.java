package cdn;

import java.util.List;

/**
 * Image hosts to fall back on, from the server's "picRetryHosts" config: for each image host, the
 * backup hosts an image request is sent to again when the request to that host fails. The image
 * loader reads it ({@code ImageLoader.setCdnConfig}); {@code retryOnOff} 1 turns the retry on.
 */
public class CdnConfig {
    public int backupHostTimeout;
    public int mainHostTimeout;
    public int retryOnOff;
    public int retryInterval;
    public List<HostEntry> retryHosts;

    /** One image host and the hosts that stand in for it. */
    public static class HostEntry {
        public String host;
        public String master;
        public List<String> backup;
    }
}
