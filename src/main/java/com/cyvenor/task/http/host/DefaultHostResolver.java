package com.cyvenor.task.http.host;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ApiCacheManager;
import com.cyvenor.task.http.retry.RetryPolicy;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The retry policy of every request built by HttpRequestFactory. It routes a request to its
 * host's master address ({@link #resolve}) and retries on the host's backups in turn, following
 * the HostConfig shared by all requests. Without a config (or with chemestatus 0) requests go
 * where their URL says and are retried once on the same URL.
 */
public class DefaultHostResolver extends RetryPolicy {

    @Nullable
    private static volatile HostConfig sHostConfig;

    public DefaultHostResolver() {
        super(0, 0, 1, 0f);
    }

    public static void setHostConfig(@Nullable HostConfig hostConfig) {
        sHostConfig = hostConfig;
    }

    /**
     * Takes a config received from the server and keeps it in the API cache, where the next start
     * reads it before any request is made. A null config changes nothing.
     */
    public static void applyConfig(@Nullable HostConfig hostConfig) {
        if (hostConfig == null) {
            return;
        }
        setHostConfig(hostConfig);
        ApiCacheManager.getInstance().put(HostConfig.class.getName(), hostConfig);
    }

    @Nullable
    private static HostConfig getHostConfig() {
        HostConfig config = sHostConfig;
        return config == null || config.chemestatus == 0 ? null : config;
    }

    /**
     * The URL moved to its host's master address, or null when master routing is off or the host
     * has no master.
     */
    @Nullable
    public String resolve(@Nullable String url) {
        HostConfig config = getHostConfig();
        if (config == null || config.masterStatus != 1 || TextUtils.isEmpty(url)) {
            return null;
        }
        HostConfig.Entry entry = findEntry(config, url);
        if (entry == null || TextUtils.isEmpty(entry.master)) {
            return null;
        }
        return replaceHost(url, entry.master);
    }

    @Override
    public int getConnectTimeout(String url, String requestId) {
        return hostTimeout(url);
    }

    @Override
    public int getReadTimeout(String url, String requestId) {
        return hostTimeout(url);
    }

    /**
     * The config's timeout for the first attempt or for retries, in ms; 0 when none applies.
     */
    private int hostTimeout(String url) {
        HostConfig config = getHostConfig();
        if (config == null || findEntry(config, url) == null) {
            return 0;
        }
        int seconds = retryCount == 0 ? config.mainHostTimeout : config.backupHostTimeout;
        return Math.max(seconds, 0) * 1000;
    }

    @Override
    public int getRetryInterval(String url, String requestId) {
        HostConfig config = getHostConfig();
        return config == null || findEntry(config, url) == null ? 0 : Math.max(config.retryInterval, 0) * 1000;
    }

    @Override
    protected boolean hasRetriesLeft(String url, String requestId) {
        HostConfig config = getHostConfig();
        HostConfig.Entry entry = config == null || config.retryStatus != 1 ? null : findEntry(config, url);
        if (entry != null && entry.backup != null) {
            return retryCount <= entry.backup.size();
        }
        return super.hasRetriesLeft(url, requestId);
    }

    @Nullable
    @Override
    public String getRetryUrl(String url, String requestId, Exception error) throws Exception {
        if (!isRetryAllowed(url, requestId)) {
            throw error;
        }
        retryCount++;
        if (!hasRetriesLeft(url, requestId)) {
            throw error;
        }
        HostConfig config = getHostConfig();
        HostConfig.Entry entry = config == null || config.retryStatus != 1 ? null : findEntry(config, url);
        if (entry == null || entry.backup == null) {
            return null;
        }
        String backup = entry.backup.get(retryCount - 1);
        if (TextUtils.isEmpty(backup)) {
            throw error;
        }
        return replaceHost(url, backup);
    }

    @Nullable
    private static HostConfig.Entry findEntry(HostConfig config, String url) {
        try {
            String host = new URL(url).getHost();
            for (HostConfig.Entry entry : config.retryHosts) {
                if (entry != null && !TextUtils.isEmpty(entry.host) && new URL(entry.host).getHost().equals(host)) {
                    return entry;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces "scheme://host" of the URL with the given address, which carries its own scheme.
     */
    private static String replaceHost(String url, String address) {
        try {
            URL u = new URL(url);
            String prefix = u.getProtocol() + "://" + u.getHost();
            int index = url.indexOf(prefix);
            if (index < 0) {
                return url;
            }
            return url.substring(0, index) + address + url.substring(index + prefix.length());
        } catch (MalformedURLException e) {
            return url;
        }
    }
}
