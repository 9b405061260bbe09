/*
 * Describes one tracked page: a page name, a subpage name, a params map seeded at construction
 * with "$page_name" and, unless noSubPage is set, "$subpage_name", plus a separate extraParams map
 * supplied from outside. getParam reads params and falls back to the name fields when a stored
 * value is missing or empty, while putParam adds entries. Only these two methods synchronize on
 * the instance.
 */
package albedor;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PageParams {

    public String pageName;

    public String subpageName;

    /**
     * 各项参数，例如 $page_name、$subpage_name
     */
    public Map<String, String> params;

    /**
     * 内部为外部传入的参数
     */
    public Map<String, String> extraParams;

    /**
     * Set for a scene root page. Then "$subpage_name" is never seeded, and getParam does not fall
     * back to subpageName for that key.
     */
    public final boolean noSubPage;

    public PageParams(String pageName, String subpageName) {
        this(pageName, subpageName, false);
    }

    public PageParams(String pageName, String subpageName, boolean noSubPage) {
        this.pageName = pageName;
        this.subpageName = subpageName;
        this.noSubPage = noSubPage;
        this.params = new HashMap<>();
        this.params.put("$page_name", pageName);
        if (!noSubPage) {
            this.params.put("$subpage_name", subpageName);
        }
    }

    // 外部如果指定上面的key，则优先用外部传递的数据，如果外部没有指定，则用当前页面数据
    public synchronized String getParam(String key) {
        if (params == null) {
            return "";
        }
        String data = params.get(key);
        // The fields are used only for missing or empty values: a page built as "a" and later
        // renamed with setPageName("b") still answers "a" for "$page_name".
        if (TextUtils.isEmpty(data)) {
            if (TextUtils.equals("$page_name", key)) {
                data = getPageName();
            } else if (TextUtils.equals("$subpage_name", key) && !isNoSubPage()) {
                data = getSubPageName();
            }
        }
        // Never returns null, so an absent key gives an empty string.
        return data == null ? "" : data;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public String getExtraParam(String key) {
        if (extraParams == null) {
            return "";
        }
        String data = extraParams.get(key);
        return data == null ? "" : data;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getSubPageName() {
        return subpageName;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isNoSubPage() {
        return noSubPage;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void setSubPageName(String subpageName) {
        this.subpageName = subpageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public synchronized void putParam(String key, String value) {
        if (this.params == null)
            this.params = new HashMap<>();
        this.params.put(key, value);
    }
}
