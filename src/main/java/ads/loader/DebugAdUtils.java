/*
 * Builds the JSON payload for a DNLA cast request with a fresh random cast id, adding a debug
 * block only when a debug host is configured. initDebug has to run first so that
 * ExtensionsConfigLoader has loaded the host, server and source tag read here.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;

import ad.bidding.ExtensionsConfigLoader;
import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.DNLAAdData;
import com.teltenix.model.DebugBean;

/**
 * 负责调试模式下的内容
 */
public class DebugAdUtils {


    /**
     * Serializes with fastjson. When getHost() returns null or an empty string, no DebugBean is
     * attached, so the debug field stays unset and only the cast id is filled in.
     */
    public static String buildDnlaJson() {
        String castId = StringUtils.randomUuid();
        DNLAAdData dnlaData = new DNLAAdData();
        dnlaData.setCastid(castId);
        String host = ExtensionsConfigLoader.getHost();
        if (!TextUtils.isEmpty(host)) {
            String server = ExtensionsConfigLoader.getServer();
            String st = ExtensionsConfigLoader.getSourceTag();
            DebugBean debugBean = new DebugBean();
            debugBean.setHost(host);
            debugBean.setServer(server);
            debugBean.setSt(st);
            dnlaData.setDebug(debugBean);
        }
        String dnlaJson = JSON.toJSONString(dnlaData);
        return dnlaJson;
    }


    public static void initDebug(Context context, String packageName) {
        // 加载调试相关的信息
        ExtensionsConfigLoader.init(context, packageName);
    }
}
