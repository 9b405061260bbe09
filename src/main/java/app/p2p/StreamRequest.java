/*
 * Holds the parameters of one stream request built from a url, a type and a token. The constructor
 * resets every field, derives hostPath from the url through parseOrgUrl, and sets host and a
 * 40-byte buffer. It then picks connType from the type and P2pManager2's switch. The range, key
 * and value, tags and priority setters return the same object so calls can be chained, while
 * savePendingState and takePendingState keep one saved state.
 */
package app.p2p;

import android.util.Log;

import java.net.URL;

public class StreamRequest {
    public static final String DEFAULT_HOST = "video-host.example";
    public static final String DEFAULT_PREFIX = "";
    public static final int TYPE_INVALID = -1;
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;
    public static final int STATE_INVALID = -1;
    public String hostPath;
    public byte[] buffer;
    public final int bufferSize = 40;
    public String referer;
    public String host;
    public int connType;
    public String prefix;
    public String paramA;
    public String vid;
    public String definition;
    public String token;
    public String value;
    public String key;
    public int startOffset = 0;
    public int endOffset = 0;
    public int bitrate = 0;
    public int fps = 0;
    public int resolution = 0;
    public long startTime = 0;
    public int priority = 1;
    public int flags = 0;
    public boolean cancelled = false;
    /**
     * -1 matches STATE_INVALID; for pendingState it means nothing is saved.
     */
    public int state = -1;
    public int pendingState = -1;
    public String tag = null;
    public String orgUrl = null;

    public StreamRequest(String url, int type, String token) {
        // Every field is reset to its declared default; token is cleared here and assigned from
        // the argument only at the end.
        buffer = null;
        hostPath = null;
        referer = null;
        host = null;
        connType = TYPE_PRIMARY;
        prefix = null;
        paramA = null;
        vid = null;
        definition = null;
        this.token = null;
        value = null;
        key = null;
        startOffset = 0;
        endOffset = 0;
        bitrate = 0;
        fps = 0;
        resolution = 0;
        startTime = 0;
        priority = 1;
        flags = 0;
        cancelled = false;
        state = -1;
        pendingState = -1;
        tag = null;

        orgUrl = url;

        // hostPath stays null if the url is null or cannot be parsed, since parseOrgUrl catches
        // its own exceptions.
        parseOrgUrl(orgUrl);

        host = DEFAULT_HOST;
        buffer = new byte[bufferSize];

        // Mapping: type 0 gives connType 1 when the switch is 0, else 0; type 1 gives 3 or 2; any
        // other type gives 2 or 1. It overwrites the TYPE_PRIMARY set above.
        if (type == 0) {
            if (P2pManager2.getInstance().getP2pSwitch() == 0) {
                connType = 1;
            } else {
                connType = 0;
            }
        } else if (type == 1) {
            if (P2pManager2.getInstance().getP2pSwitch() == 0) {
                connType = 3;
            } else {
                connType = 2;
            }
        } else if (P2pManager2.getInstance().getP2pSwitch() == 0) {
            connType = 2;
        } else {
            connType = 1;
        }

        prefix = DEFAULT_PREFIX;
        this.token = token;
    }

    public String getHostPath() {
        return hostPath;
    }

    public int getState() {
        return state;
    }

    // Derives the host path by removing the query and the last path segment from the url
    public final void parseOrgUrl(String aUrl) {
        if (aUrl != null) {
            try {
                URL url = new URL(aUrl);
                String logTag = "txy";
                StringBuilder message = new StringBuilder();
                message.append("parseOrgUrl orgUrl:");
                message.append(aUrl);
                Log.d(logTag, message.toString());
                logTag = "txy";
                message = new StringBuilder();
                message.append("parseOrgUrl getPath():");
                message.append(url.getPath());
                Log.d(logTag, message.toString());
                logTag = "txy";
                message = new StringBuilder();
                message.append("parseOrgUrl getFile():");
                message.append(url.getFile());
                Log.d(logTag, message.toString());
                logTag = "txy";
                message = new StringBuilder();
                message.append("parseOrgUrl getQuery():");
                message.append(url.getQuery());
                Log.d(logTag, message.toString());
                String host = aUrl.replace("?" + url.getQuery(), "");
                // Trailing empty parts are dropped, so "/a/b/" yields "b" as its last segment.
                // Only the last occurrence of that text is then removed.
                String[] path = url.getPath().split("/");
                // A path of "/" splits into an empty array, so this throws and hostPath keeps its
                // value; an empty path gives an empty segment and the url is kept whole.
                String aHostPath = path[path.length - 1];
                int cut = host.lastIndexOf(aHostPath);
                hostPath = cut < 0 ? host : host.substring(0, cut) + host.substring(cut + aHostPath.length());
                Log.d("txy", "parseOrgUrl mHostPath:" + hostPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the saved state and resets it to -1, so a second call without a new save returns -1.
     */
    public int takePendingState() {
        int state = pendingState;
        pendingState = -1;
        return state;
    }

    /**
     * Copies the current state, overwriting any earlier saved value.
     */
    public void savePendingState() {
        pendingState = getState();
    }

    public void setHostPath(String aHostPath) {
        hostPath = aHostPath;
    }

    public StreamRequest setPriority(int p) {
        priority = p;
        return this;
    }

    /**
     * Values are stored as given, with no range checks.
     */
    public StreamRequest setRange(int bitrate, int resolution, int fps, int startOffset, int endOffset) {
        this.bitrate = bitrate;
        this.resolution = resolution;
        this.fps = fps;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        return this;
    }

    public StreamRequest setKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
        return this;
    }

    /**
     * The second argument is stored as vid and the third as definition.
     */
    public StreamRequest setTags(String aParamA, String aParamB, String aParamC) {
        paramA = aParamA;
        vid = aParamB;
        definition = aParamC;
        return this;
    }

    public void setState(int aState) {
        state = aState;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String aTag) {
        tag = aTag;
    }
}
