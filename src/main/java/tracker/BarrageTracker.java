package tracker;

import android.text.TextUtils;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.takeposition.model.ReportBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import manager.NetworkClientHolder;

/**
 * Sends the report URLs of the barrage-position ads (notify barrages and broken-screen items),
 * which carry them as {@link ReportBean} lists in their event: impressions, clicks and traces.
 * The URLs go out through the ad SDK's report sender; a failure is not retried.
 */
public final class BarrageTracker {

    private BarrageTracker() {
    }

    /**
     * Sends the impression URLs. With {@code once}, a bean already sent is skipped and each sent
     * bean is marked, so a barrage shown again does not count twice.
     *
     * @param macros values for the URLs' macros (macro -> value), or null for none
     */
    public static void reportImpression(List<ReportBean> beans, boolean once, Map<String, String> macros) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (ReportBean bean : beans) {
            if (bean == null || TextUtils.isEmpty(bean.getUrl()) || (once && bean.isSend())) {
                continue;
            }
            String url = bean.getUrl();
            if (macros != null) {
                for (Map.Entry<String, String> macro : macros.entrySet()) {
                    if (macro.getKey() != null && macro.getValue() != null) {
                        url = url.replace(macro.getKey(), macro.getValue());
                    }
                }
            }
            urls.add(url);
            if (once) {
                bean.setSend(true);
            }
        }
        send(urls);
    }

    /** Sends the click URLs, each time the item is clicked. */
    public static void reportClick(List<ReportBean> beans) {
        List<String> urls = new ArrayList<>();
        if (beans != null) {
            for (ReportBean bean : beans) {
                if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                    urls.add(bean.getUrl());
                }
            }
        }
        send(urls);
    }

    /**
     * Sends the trace URLs with the state that is traced: {@code region} fills [STATUS] (the
     * barrage code's states: "1" expired, "3" image load failure, "4" blacklisted), {@code code}
     * fills [ERRORCODE] unless it is -1, and {@code msg} fills [ERRORMSG], URL-encoded, when given.
     */
    public static void reportTrace(List<ReportBean> beans, String region, String msg, int code) {
        List<String> urls = new ArrayList<>();
        if (beans != null) {
            for (ReportBean bean : beans) {
                if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
                    continue;
                }
                String url = bean.getUrl();
                if (region != null) {
                    url = url.replace("[STATUS]", region);
                }
                if (code != -1) {
                    url = url.replace("[ERRORCODE]", String.valueOf(code));
                }
                if (msg != null) {
                    url = url.replace("[ERRORMSG]", StringUtils.urlEncode(msg));
                }
                urls.add(url);
            }
        }
        send(urls);
    }

    private static void send(List<String> urls) {
        if (!urls.isEmpty()) {
            NetworkClientHolder.getInstance().getService().reportUrls(urls);
        }
    }
}
