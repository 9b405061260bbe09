/*
 * Shared network settings: the fixed loopback address, port, timeout and hostnames that UrlUtils
 * uses to rewrite URLs, plus mutable runtime switches.
 */
package app.net;

public class NetConfig {
    public static final String LOCAL_HOST = "127.0.0.1";
    public static final int PORT = 30107;
    public static final int TIMEOUT_MS = 700;
    public static final String DOMAIN = "media-proxy.example";
    public static final String AGENT_NAME = "yfhttpagent";
    public static final String ORIGIN_HOST = "video-origin.example";
    /**
     * These flags start false and are not final, so any code can change them at runtime.
     */
    public static boolean STARTED = false;
    public static boolean ENABLED = false;
    public static boolean CONNECTED = false;

    /**
     * P2P switches of the remote data-source config, set by P2pManager2.applyDataSourceConfig.
     */
    public static boolean P2P_OPEN = false;
    public static boolean P2P_DOWNLOAD_OPEN = false;
    public static boolean P2P_UPLOAD_OPEN = false;
    
    public static final int VALUE_50 = 50;
    public static final int VALUE_10 = 10;
    public static final int VALUE_75 = 75;
}
