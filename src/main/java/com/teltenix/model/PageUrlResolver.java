/*
 * Builds the address of a page, preferring a cached local copy and falling back to a remote URL.
 * resolveUrl asks ResourceCache for the path under cacheKey and uses it only if that file exists,
 * swaps in a different entry page, then adds the file scheme and the query. isLocal reports which
 * source the last call used.
 */
package com.teltenix.model;

import android.text.TextUtils;

import cache.ResourceCache;
import app.util6.FileUtils2;

/**
 * 根据缓存key获取真实的本地地址
 */
public class PageUrlResolver {

    public boolean local = true;
    public String cacheKey;
    public String fallbackUrl;
    public String entryPage;
    public String query;

    public PageUrlResolver(String key, String defaultUrl, String entry, String query) {
        this.cacheKey = key;
        this.fallbackUrl = defaultUrl;
        this.entryPage = entry;
        this.query = query;
    }

    /**
     * 获取有效页面 优先本地
     */
    public String resolveUrl() {
        local = true;
        String resultUrl = null;
        try {
            if (!TextUtils.isEmpty(cacheKey)) {
                String resCacheDir = ResourceCache.getInstance().getCachePath(cacheKey);
                if (FileUtils2.fileExists(resCacheDir)) {
                    resultUrl = resCacheDir;
                }
            }
            if (TextUtils.isEmpty(resultUrl)) {
                local = false;
                resultUrl = fallbackUrl;
            } else {
                local = true;
                // A custom entry page replaces index.html only when the cached path ends in
                // /index.html; String.replace changes every occurrence, so /c/index.html with
                // entry main.html becomes /c/main.html.
                if (!TextUtils.isEmpty(entryPage) && !"index.html".equals(entryPage) && !"/index.html".equals(entryPage)) {
                    if (resultUrl.endsWith("/index.html")) {
                        resultUrl = resultUrl.replace("index.html", entryPage);
                    }
                }
            }
            if (!TextUtils.isEmpty(resultUrl)) {
                if (local) {
                    resultUrl = "file://" + resultUrl;
                }
                if (!TextUtils.isEmpty(query)) {
                    resultUrl = resultUrl + "?" + query;
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the URL built so far, possibly null, is returned.
            e.printStackTrace();
        }
        return resultUrl;
    }

    public boolean isLocal() {
        return local;
    }
}
