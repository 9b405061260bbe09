/*
 * Picks one jump target out of a pipe-delimited tracking string. Each piece is sorted into
 * mini-program, apk, market, non-http deep link or http. queryViewActivity then checks which of
 * those targets has an activity that can open it. The first usable target is returned by a fixed
 * priority. When a mini-program piece cannot be used, the boot item is marked with jump kind 9.
 * isBrowserJump separately reports whether a boot item asks for a browser jump.
 */
package ad.bidding;

import android.text.TextUtils;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;

import ad.landing.AdContext;
import app.util6.AppUtils2;

public class BootJumpResolver {
    
    /**
     * 解析跳转URL
     */
    public static String resolveJumpUrl(String trackUrl, BootDataItem item) {
        String url;

        if (TextUtils.isEmpty(trackUrl)) {
            return null;
        }

        String[] data = StringUtils.splitPipeDelimited(trackUrl);

        url = null;
        String hash = null;
        String u = null;
        String market = null;
        String echat = null;
        String w;

        if (data != null && data.length > 0) {

            // Each piece falls into exactly one class, and a later piece of the same class
            // overwrites an earlier one. Market links are kept only when isWhitelistedBrand holds.
            for (int i = 0; i < data.length; i++) {
                String temp = data[i];

                if (StringUtils.isMiniProgramUrl(temp)) {
                    // 微信小程
                    url = temp;
                } else if (StringUtils.isApkUrl(temp)) {
                    // app apk下载
                    echat = temp;
                } else if (StringUtils.isMarketUrl(temp)) {
                    // 应用市场
                    if (StringUtils.isWhitelistedBrand()) {
                        market = temp;
                    }
                } else if (StringUtils.isNonHttpUrl(temp)) {
                    // app或者outside
                    hash = temp;
                } else {
                    // http
                    u = temp;
                }
            }

            if (url != null) {
                w = StringUtils.substringBetween(url, "MiniProgram://", "?username");

                // When no scheme is found, or no activity handles it (below), the item gets jump
                // kind 9 and the mini-program target is dropped.
                if (w == null) {
                    item.jumpKind = "9";

                    url = null;
                    w = null;
                } else if (AppUtils2.queryViewActivity(AdContext.getContext(), (w + "://")) != null) {
                    String e = null;

                    if (url.contains("path=")) {
                        e = StringUtils.substringBetween(url, "username=", "&");
                    } else {
                        e = StringUtils.substringAfter(url, "username=");
                    }

                    if (url.contains("path=")) {
                        String path = StringUtils.substringAfter(url, "path=");
                    }

                    w = e;
                } else {
                    item.jumpKind = "9";

                    url = null;
                    w = null;
                }
            } else {
                w = null;
            }

            // A deep link with no handling activity falls back to a resolvable market link, or is
            // dropped. With no deep link at all, a resolvable market link takes its place.
            if (hash != null) {
                if (AppUtils2.queryViewActivity(AdContext.getContext(), hash) == null) {
                    if (!TextUtils.isEmpty(market)
                            && AppUtils2.queryViewActivity(AdContext.getContext(), market) != null) {
                        hash = market;
                    } else {
                        hash = null;
                    }
                }
            } else if (market != null && AppUtils2.queryViewActivity(AdContext.getContext(), market) != null) {
                hash = market;
            }
        } else {
            w = null;
            echat = null;
            u = null;
        }

        // Priority is: usable mini-program link, then deep link or market, then apk, then http.
        // Null is returned when none is left.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(w)) {
            return url;
        }
        if (!TextUtils.isEmpty(hash)) {
            return hash;
        }
        if (!TextUtils.isEmpty(echat)) {
            return echat;
        }
        if (!TextUtils.isEmpty(u)) {
            return u;
        }
        return null;
    }
    
    /**
     * 是否浏览器跳转
     */
    public static boolean isBrowserJump(CalleLiaBean bootItem) {
        // True only for a non-null item with data whose jump_type is browser or whose jumpKind is
        // 10, both compared ignoring case.
        return bootItem != null && bootItem.data != null &&
                ("browser".equalsIgnoreCase(bootItem.data.jump_type) ||
                 "10".equalsIgnoreCase(bootItem.data.jumpKind));
    }
}
