/*
 * Supplies typed data with a release hook, plus URL scheme name constants.
 */
package danmaku.render;

public interface DanmakuSource<T> {
    String SCHEME_HTTP = "http";
    String SCHEME_HTTPS = "https";
    String SCHEME_FILE = "file";

    T data();
    void release();
}
