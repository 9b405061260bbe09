/*
 * Decides whether the uuid and ticket parameters may go to a URL by matching its host and path
 * against a static list of entries. removeSensitiveParams asks isAllowedUrl. isAllowedUrl lets
 * everything through while the switch is off or the list is empty, and otherwise tries
 * matchesDomain against each entry. applyConfig sets the switch and replaces the list, discarding
 * the defaults seeded by the static block.
 */
package jsbridge;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.rallerel.oversea.xweb.jsbridge.JsSdkConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * WebView域名白名单管理类
 * <p>
 * 控制敏感参数（uuid/ticket）是否传递给目标URL。
 * 开关开启时只有白名单内的URL保留敏感参数；开关关闭时不做限制。
 * </p>
 *
 * @see JsSdkConfig 动态配置中的jssdk节点
 */
public class WebViewDomainWhitelist {

    /**
     * 域名白名单集合
     */
    public static ArraySet<String> DOMAIN_WHITELIST = new ArraySet<>();

    static {
        initDefaults();
    }

    /**
     * 配置是否启用<br>
     * 开启后按白名单校验URL，关闭时所有URL均放行。
     */
    public static boolean enabled = false;

    /**
     * 过滤敏感参数<br>
     * 根据URL域名白名单过滤敏感参数。如果域名不在白名单内，移除敏感参数；如果在白名单内，保留原始参数。
     * 
     * @param url 目标URL
     * @param params 原始参数Map
     * @return 处理后的参数Map
     */
    public static Map<String, String> removeSensitiveParams(String url, Map<String, String> params) {
        // Edits the caller's map in place and returns that same map; a disallowed URL, including a
        // malformed one, loses both keys.
        if (!isAllowedUrl(url)) {
            params.remove("uuid");
            params.remove("ticket");
        }
        return params;
    }

    /**
     * 初始化默认白名单
     */
    public static void initDefaults() {
        DOMAIN_WHITELIST.add("portal.example");
        DOMAIN_WHITELIST.add("station.example");
        DOMAIN_WHITELIST.add("stream.example");
    }

    /**
     * 判断URL是否允许携带敏感参数
     * 
     * @param urlStr URL字符串
     * @return 未启用、白名单为空、URL为空或URL在白名单内时返回true，否则返回false
     */
    public static boolean isAllowedUrl(String urlStr) {
        // Any one of these three conditions means allowed, so an empty list with the switch on
        // permits every URL.
        if (!enabled || DOMAIN_WHITELIST.isEmpty() || TextUtils.isEmpty(urlStr)) {
            return true;
        }

        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL leaves url null and is then treated as not allowed.
        if (null == url) {
            return false;
        }

        Iterator<String> it = DOMAIN_WHITELIST.iterator();
        while (it.hasNext()) {
            String domain = it.next();
            if (matchesDomain(url, domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断URL是否属于白名单条目（域名本身或其子域名，条目带路径时还需路径前缀一致）
     */
    private static boolean matchesDomain(URL url, String entry) {
        if (TextUtils.isEmpty(entry) || url.getHost() == null) {
            return false;
        }
        String rule = entry.trim();
        int scheme = rule.indexOf("://");
        if (scheme >= 0) {
            rule = rule.substring(scheme + 3);
        }
        String rulePath = "";
        int slash = rule.indexOf('/');
        if (slash >= 0) {
            rulePath = rule.substring(slash);
            rule = rule.substring(0, slash);
        }
        rule = rule.toLowerCase(Locale.ROOT);
        if (rule.startsWith(".")) {
            rule = rule.substring(1);
        }
        // An entry that is only a scheme, a dot or a path gives no host and matches nothing.
        if (rule.isEmpty()) {
            return false;
        }
        String host = url.getHost().toLowerCase(Locale.ROOT);
        // Requiring a dot before the rule means "m.portal.example" matches "portal.example" but
        // "evilportal.example" does not; an entry without a path leaves rulePath empty, and every
        // path starts with the empty string.
        boolean hostMatches = host.equals(rule) || host.endsWith("." + rule);
        return hostMatches && url.getPath().startsWith(rulePath);
    }

    /**
     * 应用配置<br>
     * 根据jssdk配置更新域名白名单和开关状态。
     * 
     * @param config jssdk配置
     */
    public static void applyConfig(JsSdkConfig config) {
        if (config == null) {
            return;
        }

        // Only jsswitch equal to 1 turns checking on; any other value turns it off and empties the
        // list.
        enabled = config.jsswitch == 1;
        if (enabled) {
            // Clearing first makes the config's url array replace the current entries, the seeded
            // defaults included, rather than add to them.
            DOMAIN_WHITELIST.clear();

            if (config.url != null) {
                DOMAIN_WHITELIST.addAll(Arrays.asList(config.url));
            }
        } else {
            DOMAIN_WHITELIST.clear();
        }
    }
}
