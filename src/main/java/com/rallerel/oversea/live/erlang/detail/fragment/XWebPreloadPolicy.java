/*
 * Implements LazyWebViewFragment.LoadCondition for a single URL. check returns false for an empty
 * URL, and a preload_resource query value of 1 or 0 forces false or true. Any other case depends
 * on whether the URL's host is in trustedHosts.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.net.Uri;
import android.text.TextUtils;

import com.rallerel.oversea.live.scene.detail.fragment.LazyWebViewFragment;

import java.util.Arrays;
import java.util.List;

public class XWebPreloadPolicy implements LazyWebViewFragment.LoadCondition {
    public static final List<String> trustedHosts = Arrays.asList("pages.example", "community.example");

    public final String url;

    public XWebPreloadPolicy(String url) {
        this.url = url;
    }

    @Override
    public boolean check() {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // An explicit preload_resource parameter takes precedence over the host list
        String preload = uri.getQueryParameter("preload_resource");
        if (TextUtils.equals(preload, "1")) {
            return false;
        }
        if (TextUtils.equals(preload, "0")) {
            return true;
        }
        // A URL without a host makes Uri.getHost return null, which is not in the list, so check
        // returns false.
        return trustedHosts.contains(uri.getHost());
    }
}
