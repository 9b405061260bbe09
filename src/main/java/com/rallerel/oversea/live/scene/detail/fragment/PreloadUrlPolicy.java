/*
 * Answers the load condition for a lazily loaded web page: an explicit preload_resource query
 * value of 1 or 0 forces no or yes, and otherwise only listed hosts qualify.
 */
package com.rallerel.oversea.live.scene.detail.fragment;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class PreloadUrlPolicy implements LazyWebViewFragment.LoadCondition {
    public static final List<String> whitelistedHosts = Arrays.asList(
            "pages.example",
            "forum.example"
    );
    public final String url;

    public PreloadUrlPolicy(String url) {
        this.url = url;
    }

    @Override
    public boolean check() {
        // An empty or null url never qualifies.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // 是否开启预加载，可以url 添加参数
        // preload_resource 1:禁止预加载 0:开启预加载
        Uri uri = Uri.parse(url);
        String liveLoader = uri.getQueryParameter("preload_resource");
        if (TextUtils.equals(liveLoader, "1")) {
            return false;
        }
        if (TextUtils.equals(liveLoader, "0")) {
            return true;
        }
        // 默认使用白名单机制
        return whitelistedHosts.contains(uri.getHost());
    }
}
