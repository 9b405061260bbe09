/*
 * Holds SDK settings copied from a Builder. These are connection strings (app id, host, region,
 * token), sizes and counts, feature flags, and objects for monitoring, networking and execution.
 * The Builder starts with defaults, and each setter returns the builder so calls can be chained.
 * build copies every builder field into a new Config, which also keeps a reference to the builder
 * that made it.
 */
package app.sdk2;

import java.util.concurrent.ExecutorService;

import xapm.monitor.MonitorCallback;
import collector.MonitorCollector;
import app.net2.NetworkListener;

public class Config {

    /**
     * This is the builder's default for both threadCount and poolSize.
     */
    public static final int DEFAULT_POOL_SIZE = 10;
    /**
     * This is the builder's default for retryCount, while maxRetries has its own default of 5.
     */
    public static final int DEFAULT_RETRY_COUNT = 30;
    public String appId;
    public boolean debug;
    public String host;
    public String region;
    public String token;
    /**
     * The constructor overwrites this initializer with the builder's timeout, which also defaults
     * to 60.
     */
    public int timeout = 60;
    public int threadCount;
    public int retryCount;
    public int maxRetries;
    public int poolSize;
    public boolean cacheEnabled;
    public boolean logEnabled;
    public boolean httpsEnabled;
    public boolean preload;
    public boolean autoPlay;
    public boolean checkUpdate;
    /**
     * These objects are stored by reference from the builder and stay null unless the matching
     * setter was called.
     */
    public MonitorCollector httpClient;
    public ExecutorService executor;
    public MonitorCallback logger;
    public NetworkListener imageLoader;
    /**
     * getBuilder returns this same object. Setter calls made on it after build change the builder
     * but not the values already copied into this Config.
     */
    public Builder builder;

    /**
     * Primitives and strings are snapshots taken at build time, while objects such as the executor
     * are shared with the builder.
     */
    public Config(Builder builder) {
        this.appId = builder.appId;
        this.debug = builder.debug;
        this.host = builder.host;
        this.region = builder.region;
        this.token = builder.token;
        this.timeout = builder.timeout;
        this.threadCount = builder.threadCount;
        this.retryCount = builder.retryCount;
        this.maxRetries = builder.maxRetries;
        this.poolSize = builder.poolSize;
        this.cacheEnabled = builder.cacheEnabled;
        this.logEnabled = builder.logEnabled;
        this.httpsEnabled = builder.httpsEnabled;
        this.preload = builder.preload;
        this.autoPlay = builder.autoPlay;
        this.checkUpdate = builder.checkUpdate;
        this.httpClient = builder.httpClient;
        this.executor = builder.executor;
        this.logger = builder.logger;
        this.imageLoader = builder.imageLoader;
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public MonitorCallback getLogger() {
        return this.logger;
    }

    public NetworkListener getImageLoader() {
        return this.imageLoader;
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    public MonitorCollector getHttpClient() {
        return this.httpClient;
    }

    /**
     * Every setter only assigns a value and returns this. None of them check their input, so zero,
     * negative or null values pass straight into Config.
     */
    public static class Builder {
        public String appId;
        public boolean debug;
        public MonitorCallback logger;
        public NetworkListener imageLoader;
        public String host;
        public MonitorCollector httpClient;
        public String region;
        public String token;
        public int timeout = 60;
        /**
         * threadCount and poolSize both start at 10 but are separate fields, so setting one leaves
         * the other unchanged.
         */
        public int threadCount = Config.DEFAULT_POOL_SIZE;
        public int retryCount = Config.DEFAULT_RETRY_COUNT;
        public int maxRetries = 5;
        public int poolSize = Config.DEFAULT_POOL_SIZE;
        public boolean cacheEnabled;
        public boolean logEnabled;
        public boolean httpsEnabled;
        public boolean preload;
        public boolean autoPlay;
        public ExecutorService executor;
        public boolean checkUpdate;

        public Builder() {
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPoolSize(int poolSize) {
            this.poolSize = poolSize;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * Each call builds a new Config from the current values. The builder can be reused, but
         * every Config built from it points back to this same builder.
         */
        public Config build() {
            return new Config(this);
        }

        public Builder setLogger(MonitorCallback logger) {
            this.logger = logger;
            return this;
        }

        public Builder setImageLoader(NetworkListener imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setHttpsEnabled(boolean httpsEnabled) {
            this.httpsEnabled = httpsEnabled;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setCheckUpdate(boolean checkUpdate) {
            this.checkUpdate = checkUpdate;
            return this;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder setExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setHttpClient(MonitorCollector httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * maxRetries and retryCount are separate settings, and neither setter touches the other.
         */
        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }
    }
}
