/*
 * Retry policy for the main HTTP client. By default it uses 5000 connect and read timeouts, one
 * retry and a backoff multiplier of 1.0. At construction it copies the retry status, host
 * timeouts, main host and backup hosts and schemes from BootConfigManager into one RetryConfig
 * entry. The client gets that config only while the retry status is non-zero.
 */
package app.report9;

import androidx.annotation.Nullable;

import com.cyvenor.task.http.retry.RetryConfig;
import com.cyvenor.task.http.retry.RetryPolicy;

import app.config6.BootConfigManager;

import java.util.ArrayList;

public class RetryHttpRequest extends RetryPolicy {
    public static final int MAX_RETRY = 1;
    public RetryConfig retryConfig;

    public RetryHttpRequest() {
        super(5000, 5000, 1, 1.0f);
        // The config is a snapshot taken at construction; later boot-config changes need a new
        // instance, which setRetryEnabled(true) creates.
        initRetryConfig();
    }

    public final void initRetryConfig() {
        this.retryConfig = new RetryConfig();
        this.retryConfig.retryStatus = BootConfigManager.getInstance().getRetryStatus();
        this.retryConfig.mainHostTimeout = BootConfigManager.getInstance().getMainHostTimeout();
        this.retryConfig.backupHostTimeout = BootConfigManager.getInstance().getBackupHostTimeout();
        this.retryConfig.retryHosts = new ArrayList<>();
        RetryConfig.Entry entry = new RetryConfig.Entry();
        entry.host = BootConfigManager.getInstance().getHost();
        entry.backup = BootConfigManager.getInstance().getBackupHosts();
        entry.scheme = BootConfigManager.getInstance().getBackupSchemas();
        this.retryConfig.retryHosts.add(entry);
    }

    @Override
    @Nullable
    public RetryConfig getRetryConfig() {
        // A retry status of 0 returns null, which turns off host failover while shouldRetry still
        // allows retries.
        if (this.retryConfig == null || this.retryConfig.retryStatus == 0) {
            return null;
        }
        return this.retryConfig;
    }

    @Override
    public String handleRetryError(String host, String errHost, Exception errInfo) throws Exception {
        return super.handleRetryError(host, errHost, errInfo);
    }

    @Override
    public boolean shouldRetry(String error, String level) {
        // Allows a retry for every error and level.
        return true;
    }

    public RetryHttpRequest(int connectTimeout, int readTimeout, int retryCount, float backoffMultiplier) {
        super(connectTimeout, readTimeout, retryCount, backoffMultiplier);
        initRetryConfig();
    }
}
