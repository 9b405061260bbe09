/*
 * Decides whether a web page's host may call a given JS SDK API, using a rule list supplied from
 * the start configuration. isAllowed parses the page URL and finds the first configured domain
 * rule that matches its host via matchDomain; that entry's state and API list then decide. Hosts
 * with no matching rule are allowed, as are malformed URLs and any call made before a list is set.
 */
package sdk.config;

import android.text.TextUtils;

import com.cyvenor.oversea.setting.platform.data.StartConfigData;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class JsSdkFilter {

    /**
     * Created lazily; the volatile field makes the double-checked locking in getInstance publish a
     * fully built object.
     */
    public static volatile JsSdkFilter instance;

    public List<StartConfigData.JSSDKDataBean> jsSdkList;

    public static JsSdkFilter getInstance() {
        if (instance == null) {
            synchronized (JsSdkFilter.class) {
                if (instance == null) {
                    instance = new JsSdkFilter();
                }
            }
        }
        return instance;
    }

    public void setJsSdkList(List<StartConfigData.JSSDKDataBean> jsSdkList) {
        this.jsSdkList = jsSdkList;
    }

    public static boolean contains(String[] items, String target) {
        for (String item : items) {
            if (TextUtils.equals(item, target)) {
                return true;
            }
        }
        return false;
    }

    public static String[] reverse(String[] items) {
        String[] result = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = items[items.length - i - 1];
        }
        return result;
    }

    /**
     * A rule without a bare "*" label needs an exact, case-sensitive string match. Otherwise
     * labels are compared from the right. A "*" in the rule's leftmost position matches all
     * remaining host labels, while a "*" anywhere else matches exactly one label. Example:
     * "*.example.com" matches "a.b.example.com" (com, example, then * ends the check). It does not
     * match "example.com", because the host runs out at index 2 of 3.
     */
    public final boolean matchDomain(String rule, String host) {
        String[] ruleParts = reverse(rule.split("\\."));
        String[] hostParts = reverse(host.split("\\."));

        if (!contains(ruleParts, "*")) {
            return TextUtils.equals(rule, host);
        }

        int index = 0;
        for (String hostPart : hostParts) {
            if (index >= ruleParts.length) {
                return false;
            }
            String rulePart = ruleParts[index];
            if (TextUtils.equals(rulePart, "*")) {
                if (index == ruleParts.length - 1) {
                    return true;
                }
                index++;
                continue;
            }
            if (!TextUtils.equals(rulePart, hostPart)) {
                return false;
            }
            index++;
        }
        return index == ruleParts.length;
    }

    /**
     * Only the first matching domain counts. A disabled entry (sdkState not 1) or a null API list
     * denies, an API named in the list or the entry "all" allows, and anything else denies.
     */
    public boolean isAllowed(String url, String api) {
        if (jsSdkList == null) return true;

        try {
            URL parsedUrl = new URL(url);
            String host = parsedUrl.getHost();

            for (StartConfigData.JSSDKDataBean sdk : jsSdkList) {
                boolean enabled = sdk.sdkState == 1;
                StartConfigData.SDKConfigs configs = sdk.sdkConfigs;
                if (configs == null) continue;

                List<String> domains = configs.allowDomains;
                if (domains == null) continue;

                for (String domain : domains) {
                    if (!matchDomain(domain, host)) continue;

                    if (!enabled || configs.allowAPIs == null) {
                        return false;
                    }

                    if (configs.allowAPIs.contains(api)) {
                        return true;
                    }

                    if (configs.allowAPIs.contains("all")) {
                        return true;
                    }

                    return false;
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return true;
    }
}
