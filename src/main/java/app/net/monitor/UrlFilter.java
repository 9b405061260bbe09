/*
 * Static host filter read by HttpEventListener.isMonitored. setWhiteList turns allowAll on when
 * any entry is "*" and turns it off otherwise, including for a null list.
 */
package app.net.monitor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 Url过滤器
 */
public class UrlFilter {

    public static List<String> whiteList = new ArrayList<>();

    public static List<String> blackList = new ArrayList<>();

    public static boolean allowAll = false;

    public static void setWhiteList(List<String> urlList) {
        whiteList = urlList;
        if (urlList != null) {
            for (String url : urlList) {
                if (TextUtils.equals(url, "*")) {
                    allowAll = true;
                    return;
                }
            }
        }
        allowAll = false;
    }

    public static void setBlackList(List<String> urlList) {
        // Replaces the list reference, and a null list turns off blacklisting.
        blackList = urlList;
    }

}
