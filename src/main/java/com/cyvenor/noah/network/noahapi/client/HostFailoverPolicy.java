/*
 * Picks timeouts, retry intervals and replacement URLs for requests whose host appears in a shared
 * HostConfig, on top of the RetryPolicy counters. findEntry matches a URL's host against the
 * config's retryHosts and caches hits in a static map shared by every instance, which
 * setHostConfig empties whenever a config is set. On failure getRetryUrl bumps retryCount and the
 * connect timeout, then swaps the scheme and host for the backup at position retryCount - 1;
 * getMasterUrl swaps them for the entry's master instead. A config whose chemestatus is 0 is
 * treated as absent by every lookup that goes through getHostConfig.
 */
package com.cyvenor.noah.network.noahapi.client;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.host.HostConfig;
import com.cyvenor.task.http.retry.RetryPolicy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 请求URL处理策略.<br>
 * 该策略提供请求url填充服务，包括url原始数据，备份url等
 *
 */
 public class HostFailoverPolicy extends RetryPolicy {

     /** 缓存HostConfig数据 */
     private static Map<String, HostConfig.Entry> entryCache = new Hashtable<>();

     /**
      * Volatile so a config set on one thread is seen by others; readers copy it to a local first
      * so one call works on a single snapshot.
      */
     @Nullable
     private volatile HostConfig hostConfig;
     private boolean masterEnabled = true;
     private boolean retryEnabled = true;

     public HostFailoverPolicy(int initialTimeoutMs, int readTimeoutMs, int maxNumRetries, float backoffMultiplier) {
         super(initialTimeoutMs, readTimeoutMs, maxNumRetries, backoffMultiplier);
     }

     public HostFailoverPolicy() {
         // Zero timeouts let the getters fall through to the host config, with three retries; a
         // multiplier of 1.0 doubles the connect timeout on each retry.
         this(0, 0, 3, 1.0F);
     }

     public void setMasterEnabled(boolean enabled) {
         masterEnabled = enabled;
     }

     public void setRetryEnabled(boolean enabled) {
         retryEnabled = enabled;
     }

     private boolean isMasterAvailable() {
         HostConfig hostConfig = this.hostConfig;
         if (masterEnabled && hostConfig != null) {
             return hostConfig.masterStatus == 1;
         }
         return false;
     }

     private boolean isRetryAvailable() {
         HostConfig hostConfig = this.hostConfig;
         if (retryEnabled && hostConfig != null) {
             return hostConfig.retryStatus == 1;
         }
         return false;
     }

     /** 设置静态数据，用于url处理 */
     public void setHostConfig(@Nullable HostConfig hostConfig) {
         this.hostConfig = hostConfig;
         // The cache is static, so this drops cached host matches for every instance, keeping them
         // from pointing at entries of the replaced config.
         entryCache.clear();
     }

     @Override
     public int getConnectTimeout(String url, String requestId) {
         // A nonzero connectTimeout, from the constructor or grown by getRetryUrl, wins over any
         // configured value.
         if (connectTimeout != 0) {
             return connectTimeout;
         }

         HostConfig hostConfig = getHostConfig();
         if (hostConfig == null) {
             return HttpTask.DEFAULT_TIMEOUT;
         }

         HostConfig.Entry entry = findEntry(url, false);
         if (entry == null) {
             return HttpTask.DEFAULT_TIMEOUT;
         }

         // The first attempt uses mainHostTimeout and retries use backupHostTimeout, both in
         // seconds; a value of 5 becomes 5000 ms.
         if (retryCount == 0) {
             return hostConfig.mainHostTimeout > 0 ? (hostConfig.mainHostTimeout * 1000) : connectTimeout;
         } else {
             return hostConfig.backupHostTimeout > 0 ? (hostConfig.backupHostTimeout * 1000) : connectTimeout;
         }
     }

     @Override
     public int getReadTimeout(String url, String requestId) {
         if (readTimeout != 0) {
             return readTimeout;
         }

         HostConfig hostConfig = getHostConfig();
         if (hostConfig == null) {
             return readTimeout;
         }

         HostConfig.Entry entry = findEntry(url, false);
         if (entry == null) {
             return readTimeout;
         }

         if (retryCount == 0) {
             return hostConfig.mainHostTimeout > 0 ? (hostConfig.mainHostTimeout * 1000) : readTimeout;
         } else {
             return hostConfig.backupHostTimeout > 0 ? (hostConfig.backupHostTimeout * 1000) : readTimeout;
         }
     }

     /** 获取当前已尝试重试次数 */
     @Override
     public int getRetryCount(String url, String requestId) {
         return retryCount;
     }

     /**
      * 重试间隔
      *
      * @return 重试间隔时间(毫秒)
      */
     @Override
     public int getRetryInterval(String url, String requestId) {
         HostConfig hostConfig = getHostConfig();
         if (hostConfig == null) {
             return 0;
         }

         HostConfig.Entry entry = findEntry(url, false);
         if (entry == null) {
             return 0;
         }

         // retryInterval is in seconds, so 2 gives a 2000 ms wait; hosts without an entry retry
         // with no wait.
         return hostConfig.retryInterval * 1000;
     }

     @Override
     public String getRetryUrl(String url, String requestId, Exception oe) throws Exception {
         // The original exception is rethrown unchanged when retries are switched off locally or
         // retryStatus is not 1.
         if (!isRetryAllowed(url, requestId)) {
             throw oe;
         }

         retryCount++;
         // Compound assignment narrows the float product back to int; with multiplier 1.0, 5000
         // becomes 10000, while a zero timeout stays zero.
         connectTimeout += (connectTimeout * backoffMultiplier);
         // Checked after the increment, so the count already includes the retry about to be made.
         if (!hasRetriesLeft(url, requestId)) {
             throw oe;
         }

         HostConfig.Entry entry = findEntry(url, false);
         if (entry != null) {
             String backupUrl = null;
             // The first retry (retryCount 1) takes backup[0], the second backup[1]; running past
             // the list rethrows.
             int index = retryCount - 1;
             if (index < entry.backup.size()) {
                 backupUrl = entry.backup.get(index);
             }

             if (TextUtils.isEmpty(backupUrl)) {
                 throw oe;
             }

             URL entryUrl = new URL(url);
             String host = entryUrl.getHost();

             return url.replaceFirst(Pattern.quote(entryUrl.getProtocol() + "://" + host), Matcher.quoteReplacement(backupUrl));
         }

         return null;
     }

     @Override
     protected boolean isRetryAllowed(String url, String requestId) {
         return isRetryAvailable();
     }

     private HostConfig.Entry findEntry(String url, boolean protocol) {
         HostConfig hostConfig = getHostConfig();
         if (hostConfig == null) {
             return null;
         }

         try {
             URL entryUrl = new URL(url);
             String host = entryUrl.getHost();

             // Keyed by host alone, so URLs with different schemes share one cached entry; misses
             // are not cached and rescan retryHosts on each call.
             HostConfig.Entry entry = entryCache.get(host);
             if (entry == null) {
                 for (HostConfig.Entry e : hostConfig.retryHosts) {
                     URL entryHost = new URL(e.host);

                     if (entryHost.getHost().equals(host)) {
                         entry = e;
                         entryCache.put(host, entry);
                         break;
                     }
                 }
             }

             if (entry != null) {
                 if (!protocol) {
                     return entry;
                 } else if ((entryUrl.getProtocol() + "://" + host).equals(entry.host)) {
                     return entry;
                 }
             }
         } catch (MalformedURLException e) {
             // A malformed request URL or entry host ends the lookup with null.
             e.printStackTrace();
         }

         return null;
     }

     @Nullable
     protected HostConfig getHostConfig() {
         HostConfig hostConfig = this.hostConfig;
         // chemestatus 0 makes timeouts, intervals and URL swaps behave as if no config were set.
         if (hostConfig == null || hostConfig.chemestatus == 0) {
             return null;
         }

         return hostConfig;
     }

     public String getMasterUrl(String url) {
         if (isMasterAvailable()) {
             // Passes protocol true, so the request's scheme must match the entry host as well.
             HostConfig.Entry entry = findEntry(url, true);
             if (entry != null && !TextUtils.isEmpty(entry.master)) {
                 try {
                     URL entryUrl = new URL(url);
                     String host = entryUrl.getHost();
                     return url.replaceFirst(Pattern.quote(entryUrl.getProtocol() + "://" + host), Matcher.quoteReplacement(entry.master));
                 } catch (MalformedURLException e) {
                     e.printStackTrace();
                 }
             }
         }

         return null;
     }
}
