package ads.offline;

import android.text.TextUtils;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.ADEventBean;
import com.teltenix.net.bean.BootDataItem;

/**
 * 字符解析处理器
 * 从字符串中提取第一个符合条件的http/https链接
 */
public class UrlExtractor {
    /**
     * Created on the first getInstance call.
     */
    public static UrlExtractor instance;

    public static UrlExtractor getInstance() {
        if(instance == null) {
            // Checked again under the class lock so that concurrent first calls create one
            // instance.
            synchronized (UrlExtractor.class) {
                if(instance == null) {
                    instance = new UrlExtractor();
                }
            }
        }
        return instance;
    }

    /**
     * 从字符串中提取第一个非小程序、非apk格式的http/https链接
     *
     * @param input 包含链接的字符串
     * @return 第一个符合条件的链接，如果没有则返回空字符串
     */
    public String extractUrl(String input) {
        String[] urls = StringUtils.splitPipeDelimited(input);
        // A null or empty split result falls through to the empty-string return, so the method
        // never returns null.
        if (urls != null && urls.length > 0) {
            for (String url : urls) {
                // 排除小程序链接和apk链接
                if (!StringUtils.isMiniProgramUrl(url) 
                        && !StringUtils.isNonHttpUrl(url)
                        && !StringUtils.isApkUrl(url)
                        && !TextUtils.isEmpty(url)) {
                    // 确保是HTTP/HTTPS链接
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return url;
                    }
                }
            }
        }
        return "";
    }

    public void onItemClick(final BootDataItem item, final ClickEvent event) {
    }

    public void onEventReport(final BootDataItem item, final ADEventBean event) {
    }
}
