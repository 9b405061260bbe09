package com.cyvenor.task.http.retry;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * How OkHttpTask retries a failed request: the timeouts of each attempt, the wait before a retry
 * and the URL to retry with. The default policy retries up to maxNumRetries times; when the
 * global {@link RetryConfig} (set from the app config by {@link #setPolicy}) has an entry for the
 * request's host, each retry goes to the next backup host of that entry.
 *
 * <p>A policy counts its own attempts, so one instance serves one request at a time.
 */
public class RetryPolicy {

    @Nullable
    private static volatile RetryConfig sRetryConfig;

    /**
     * Milliseconds; 0 leaves the choice to OkHttpTask (15000 ms).
     */
    protected int connectTimeout;
    protected int readTimeout;
    /**
     * Retries made so far.
     */
    protected int retryCount;
    protected final int maxNumRetries;
    /**
     * Each retry grows the connect timeout by this share of itself.
     */
    protected final float backoffMultiplier;

    public RetryPolicy(int initialTimeoutMs, int readTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.connectTimeout = initialTimeoutMs;
        this.readTimeout = readTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    /**
     * The host fallback settings used by every policy that does not bring its own.
     */
    public static void setPolicy(@Nullable RetryConfig config) {
        sRetryConfig = config;
    }

    /**
     * Null or a retryStatus of 0 means no host fallback.
     */
    @Nullable
    public RetryConfig getRetryConfig() {
        RetryConfig config = sRetryConfig;
        return config == null || config.retryStatus == 0 ? null : config;
    }

    public int getConnectTimeout(String url, String requestId) {
        return connectTimeout;
    }

    public int getReadTimeout(String url, String requestId) {
        return readTimeout;
    }

    public int getRetryCount(String url, String requestId) {
        return retryCount;
    }

    /**
     * Milliseconds to wait before the next attempt.
     */
    public int getRetryInterval(String url, String requestId) {
        return 0;
    }

    protected boolean isRetryAllowed(String url, String requestId) {
        return true;
    }

    protected boolean hasRetriesLeft(String url, String requestId) {
        return retryCount <= maxNumRetries;
    }

    /**
     * Signs each attempt before it is sent; none by default.
     */
    @Nullable
    public Signer getSigner() {
        return null;
    }

    /**
     * What the signer signs for an attempt: the method and the URL.
     */
    public String getSignedParams(String url, String method) {
        return method + " " + url;
    }

    /**
     * Whether an error of this kind is worth a retry at all.
     */
    public boolean shouldRetry(String error, String level) {
        return true;
    }

    /**
     * Counts one retry and returns the URL to retry with: the URL on the next backup host when
     * the retry config knows the host, else null, which retries the same URL.
     *
     * @throws Exception the failure itself, when no retry is allowed or none is left
     */
    @Nullable
    public String getRetryUrl(String url, String requestId, Exception error) throws Exception {
        if (!isRetryAllowed(url, requestId) || !shouldRetry(String.valueOf(error), requestId)) {
            throw error;
        }
        retryCount++;
        connectTimeout += (int) (connectTimeout * backoffMultiplier);
        if (!hasRetriesLeft(url, requestId)) {
            throw error;
        }
        if (getRetryConfig() == null) {
            return null;
        }
        URL requestUrl = new URL(url);
        String host = requestUrl.getProtocol() + "://" + requestUrl.getHost();
        if (!hasRetryEntry(host)) {
            return null;
        }
        String backup = handleRetryError(host, host, error);
        return url.replaceFirst(Pattern.quote(host), Matcher.quoteReplacement(backup));
    }

    /**
     * The backup host to use after a failure on errHost, for the main host given. Backups are
     * taken in order: the retry count picks the position.
     *
     * @throws Exception errInfo, when the config has no entry for the host or no backup left
     */
    public String handleRetryError(String host, String errHost, Exception errInfo) throws Exception {
        RetryConfig config = getRetryConfig();
        if (config != null && config.retryHosts != null) {
            for (RetryConfig.Entry entry : config.retryHosts) {
                if (entry != null && sameHost(entry.host, host)) {
                    List<String> backups = entry.backup;
                    int index = Math.max(retryCount - 1, 0);
                    if (backups != null && index < backups.size() && !TextUtils.isEmpty(backups.get(index))) {
                        return backups.get(index);
                    }
                    break;
                }
            }
        }
        throw errInfo;
    }

    /**
     * Whether the retry config has an entry for the host.
     */
    private boolean hasRetryEntry(String host) {
        RetryConfig config = getRetryConfig();
        if (config == null || config.retryHosts == null) {
            return false;
        }
        for (RetryConfig.Entry entry : config.retryHosts) {
            if (entry != null && sameHost(entry.host, host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entries name their host with or without a scheme, so only the host parts are compared.
     */
    private static boolean sameHost(@Nullable String entryHost, String host) {
        if (TextUtils.isEmpty(entryHost)) {
            return false;
        }
        try {
            String a = entryHost.contains("://") ? new URL(entryHost).getHost() : entryHost;
            return a.equals(new URL(host).getHost());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Signs a request attempt, for policies whose hosts require signed requests.
     */
    public interface Signer {
        void sign(String signedParams);
    }
}
