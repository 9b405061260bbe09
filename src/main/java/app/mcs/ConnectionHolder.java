/*
 * Holds one ChannelSupportUtils, created at class load and returned by getInstance.
 */
package app.mcs;

public final class ConnectionHolder {
    public static final ChannelSupportUtils instance = new ChannelSupportUtils(null);

    public static ChannelSupportUtils getInstance() {
        return instance;
    }
}
