/*
 * Maps a source key to its danmaku loader singleton.
 */
package app.danmaku2;

import danmaku.loader.DanmakuDataLoader;

public class LoaderFactory {

    public static String biliKey = "bili";
    public static String acfunKey = "acfun";

    /**
     * Matching ignores case, so "BILI" selects BiliLoader; a null or unknown key returns null.
     */
    public static DanmakuDataLoader loaderFor(String key) {
        if (biliKey.equalsIgnoreCase(key)) {
            return BiliLoader.getInstance();
        } else if (acfunKey.equalsIgnoreCase(key)) {
            return AcfunLoader.getInstance();
        } else {
            return null;
        }
    }
}
