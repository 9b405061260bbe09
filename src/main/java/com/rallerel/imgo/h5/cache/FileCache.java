/*
 * Stores web resources on disk in local_web_cache under the external app files directory, or under
 * internal files when that is unavailable. Each URL maps through its MD5 hex to a .data file
 * holding the body and a .config properties file holding the url, the headers and an optional
 * absolute expiry in epoch seconds. The public getWebCache and saveWebCache build a join point and
 * hand their arguments to LibTryCatchRuntimeAspect, which runs readWebCache or writeWebCache; the
 * static initializer must have run initJoinPoints first. Reads delete expired entries, and writes
 * take expiry from a Cache-Control value or else from the CacheStrategy.
 */
package com.rallerel.imgo.h5.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.StringUtil2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 基于磁盘的web缓存
 */
public class FileCache implements WebCacheStore<FileCache.CacheIndex, FileCache.WebCacheEntity> {

    private static final String TAG = "WebResProvider";
    private static final String CONFIG_SUFFIX = ".config";
    private static final String DATA_SUFFIX = ".data";
    private static final String CONTENT_TYPE_KEY = "Content-Type";
    private static final String CACHE_CONTROL_KEY = "Cache-Control";
    private static final String EXPIRE_SECOND_KEY = "EXPIRE_SECOND";
    /**
     * Null when neither files directory is available; readWebCache and writeWebCache then return
     * null without touching disk.
     */
    private String cacheDir;
    /**
     * Used only when a response lacks a Cache-Control value containing '='; null turns off
     * URL-based expiry.
     */
    private CacheStrategy strategy;

    public FileCache(CacheStrategy cacheStrategy) {
        setStrategy(cacheStrategy);
        File externalPath = AppContext.getContext().getExternalFilesDir(null);
        // External storage can be unavailable; the internal files directory is used instead.
        if (externalPath == null) {
            externalPath = AppContext.getContext().getFilesDir().getAbsoluteFile();
        }
        if (externalPath != null) {
            cacheDir = externalPath.getAbsolutePath() + "/local_web_cache";
        }
        MLog.d("270", TAG, "cacheDir=" + cacheDir);
    }

    public void setStrategy(CacheStrategy cacheStrategy) {
        this.strategy = cacheStrategy;
    }

    public CacheStrategy getStrategy() {
        return strategy;
    }
    static {
        // Runs at class load, so the static parts used by getWebCache and saveWebCache exist
        // before any instance call.
        initJoinPoints();
    }

    /**
     * 根据url读取缓存
     *
     * @param searchKey 搜索key
     * @return 缓存实体
     */
    @WithTryCatchRuntime
    @Override
    public WebCacheEntity getWebCache(CacheIndex searchKey) {
        try {
            // The join point bundles this instance and the key; the state array carries the
            // instance, key and join point for the closure.
            JoinPoint joinPoint = Factory.makeJP(GET_WEB_CACHE_PART, this, this, searchKey);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, searchKey, joinPoint};
            // 通过切面执行 readWebCache 并捕获异常
            return (WebCacheEntity) aspect.excuteWithTryCatch(new GetWebCacheClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original Throwable unchanged, checked ones included,
            // instead of wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns an entity with an open FileInputStream on the data file, which the caller must
     * close; returns null on a miss or expiry.
     */
    static final WebCacheEntity readWebCache(FileCache provider, CacheIndex index, JoinPoint jointPoint) {
        WebCacheEntity cacheEntity = null;
        if (!TextUtils.isEmpty(provider.cacheDir)) {
            File cacheDirFile = new File(provider.cacheDir);
            if (cacheDirFile.exists()) {
                if (cacheDirFile.isDirectory()) {
                    /** 拼接为md5文件名 */
                    String md5Key = md5(index.url);
                    // md5 returns an empty string for an empty URL or a missing algorithm, and
                    // that ends the lookup here.
                    if (!TextUtils.isEmpty(md5Key)) {
                        File configFile = new File(cacheDirFile, md5Key + CONFIG_SUFFIX);
                        File dataFile = new File(cacheDirFile, md5Key + DATA_SUFFIX);
                        // Both files are required; an entry whose config was deleted by loadIndex
                        // or never written counts as a miss.
                        if (dataFile.exists() && configFile.exists()) {
                            try {
                                HashMap<String, String> headers = provider.loadIndex(configFile);
                                /** 判断是否过期 */
                                if (!provider.isExpired(headers)) {
                                    // The stream is opened on the data file itself, so the entity
                                    // reads the cached body straight from disk.
                                    cacheEntity = new WebCacheEntity(headers, new FileInputStream(dataFile));
                                } else {
                                    MLog.d("270", TAG, "缓存过期,删除,webURL=" + index.url);
                                    // Both files are removed, so later reads miss until the
                                    // resource is saved again.
                                    dataFile.delete();
                                    configFile.delete();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A plain file at the cache path is deleted so writeWebCache's mkdirs can
                    // later create the directory.
                    cacheDirFile.delete();
                }
            }
        }
        return cacheEntity;
    }
    /**
     * Compares the stored absolute expiry with the current epoch second. An entry saved with
     * max-age 3600 stores now+3600 and is expired once that second passes. A stored value of zero
     * counts as expired, and null headers count as fresh.
     */
    private boolean isExpired(HashMap<String, String> headers) {
        if (headers != null) {
            int expireSecond = StringUtil2.parseInt(headers.get(EXPIRE_SECOND_KEY));
            if (expireSecond == 0 || (System.currentTimeMillis() / 1000) > expireSecond) {
                return true;
            }
        }
        return false;
    }

    /**
     * 缓存网页资源
     *
     * @param searchKey     searchKey 搜索key
     * @param webCacheEntity 待缓存的实体
     * @return 缓存后的实体
     */
    @WithTryCatchRuntime
    @Override
    public WebCacheEntity saveWebCache(CacheIndex searchKey, WebCacheEntity webCacheEntity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(SAVE_WEB_CACHE_PART, this, this, searchKey, webCacheEntity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, searchKey, webCacheEntity, joinPoint};
            // 通过切面执行 writeWebCache 并捕获异常
            return (WebCacheEntity) aspect.excuteWithTryCatch(new SaveWebCacheClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final WebCacheEntity writeWebCache(FileCache provider, CacheIndex searchKey, WebCacheEntity webCacheEntity, JoinPoint joinPoint){
        // Needs a cache directory, a non-empty URL and an entity with a stream; otherwise it
        // returns null and writes nothing.
        if (!TextUtils.isEmpty(provider.cacheDir) && searchKey != null && !TextUtils.isEmpty(searchKey.url)
                && webCacheEntity != null && webCacheEntity.inputStream != null) {
            File cacheDirFile = new File(provider.cacheDir);
            if (!cacheDirFile.exists()) {
                // The directory is created on the first write; readWebCache never creates it.
                cacheDirFile.mkdirs();
            }
            String url = searchKey.url;
            String md5Key = md5(url);
            File configFile = new File(cacheDirFile, md5Key + CONFIG_SUFFIX);
            File dataFile = new File(cacheDirFile, md5Key + DATA_SUFFIX);
            FileOutputStream fileOutputStream = null;
            WebCacheEntity newEntity = webCacheEntity;
            try {
                // The body is copied in chunks of up to 4096 bytes; for example, a 10000-byte body
                // can arrive as 4096, 4096 and 1808.
                fileOutputStream = new FileOutputStream(dataFile);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(webCacheEntity.inputStream);
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = bufferedInputStream.read(buffer, 0, buffer.length)) != -1) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
                // Closed before reopening so every byte is flushed to the data file before it is
                // read back.
                fileOutputStream.close();
                // The copy has used up the caller's stream, so the returned entity reads the saved
                // file instead; callers should use the return value, not the entity they passed
                // in.
                newEntity = new WebCacheEntity(webCacheEntity.headers, new FileInputStream(dataFile));
                Properties properties = new Properties();
                properties.setProperty("url", url);
                // Expiry is set before the header loop, so the config holds url, the optional
                // EXPIRE_SECOND, then each header with a non-null key.
                provider.applyExpiry(newEntity.headers, properties, url);
                for (Map.Entry<String, String> headerEntry : newEntity.headers.entrySet()) {
                    if (headerEntry.getKey() == null) {
                        continue;
                    }
                    properties.setProperty(headerEntry.getKey(), headerEntry.getValue());
                }
                FileWriter fileWriter = new FileWriter(configFile);
                try {
                    properties.store(fileWriter, null);
                } finally {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException before the data file is reopened yields null. One raised while
                // writing the config keeps the reopened entity, though the config may then be
                // missing and later reads miss.
                if (newEntity == webCacheEntity) {
                    newEntity = null;
                }
            } finally {
                // Closing again after the normal path does no harm to a FileOutputStream; this
                // covers exits where the copy threw.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            MLog.d("270", TAG, "saveWebCache() webURL=" + url);
            return newEntity;
        }
        return null;
    }
    private void applyExpiry(HashMap<String, String> headers, Properties properties, String url) {
        // The lookup uses the exact key Cache-Control, because the headers are a case-sensitive
        // HashMap.
        String cacheControl = headers.get(CACHE_CONTROL_KEY); //解析 cache-control，获取过期时间
        if (cacheControl == null || !cacheControl.contains("=")) { //如果不存在 cache-control，则走根据url判断的策略
            String matchString = CacheUrlUtil.getMatchString(url);
            // No expiry is written when the URL yields no match string, no strategy is set, or the
            // strategy does not match; with a match and expireSecond 600 the stored expiry is
            // now+600.
            if (!TextUtils.isEmpty(matchString) && strategy != null && strategy.isMatch(matchString)) {
                if (strategy.getExpireSecond() > 0) {
                    //宽容期和url命中策略，个性化配置策略，更改下有效期
                    int expireSecond = strategy.getExpireSecond();
                    properties.setProperty(EXPIRE_SECOND_KEY, String.valueOf(System.currentTimeMillis() / 1000 + expireSecond));
                }
            }
        } else { //如果cache-control里，max-age有值，则解析出
            // Everything after the first '=' is parsed: max-age=3600 gives 3600 and an expiry of
            // now+3600, and public, max-age=600 gives 600. A parsed zero writes no expiry key.
            String[] ar = cacheControl.split("=", 2);
            if (ar[1] != null) {
                int maxAge = StringUtil2.parseInt(ar[1]);
                if (maxAge != 0) {
                    properties.setProperty(EXPIRE_SECOND_KEY, String.valueOf(System.currentTimeMillis() / 1000 + maxAge));
                }
            }
        }
    }


    @NonNull
    private HashMap<String, String> loadIndex(@NonNull File configFile) {
        // Never null; on an IOException the map is empty and the config file is deleted, so that
        // entry misses from then on.
        HashMap<String, String> headers = new HashMap<>();
        Properties properties = new Properties();
        try {
            FileReader fileReader = new FileReader(configFile);
            try {
                properties.load(fileReader);
            } finally {
                fileReader.close();
            }
            Enumeration<?> propertyNames = properties.propertyNames();
            while (propertyNames.hasMoreElements()) {
                Object key = propertyNames.nextElement();
                // Only String keys are copied into the header map.
                if (key instanceof String) {
                    headers.put((String) key, (String) properties.getProperty((String) key));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            configFile.delete();
        }
        return headers;
    }

    /**
     * Hex-encodes the 16-byte MD5 of the URL's bytes in the platform default charset into 32
     * lowercase characters; an empty string signals an empty URL or a missing algorithm.
     */
    public static String md5(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(url.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte hashByte : digest) {
                // Masking maps a negative byte into 0..255, so byte -1 becomes 255 and then "ff";
                // values below 16 get a leading zero so each byte takes two characters, and 5
                // becomes "05".
                int intVal = 0xff & hashByte;
                if (intVal < 0x10) {
                    stringBuilder.append('0');
                }
                stringBuilder.append(Integer.toHexString(intVal));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 不声明地抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class WebCacheEntity {

        /**
         * Response headers keyed by exact name, so Content-Type must match that spelling.
         */
        HashMap<String, String> headers;

        /**
         * Body stream; writeWebCache consumes it, which is why that method returns a new entity.
         */
        InputStream inputStream;

        WebCacheEntity(HashMap<String, String> headers, InputStream inputStream) {
            this.headers = headers;
            this.inputStream = inputStream;
        }

        public String getContentType() {
            String contentType = null;
            if (headers != null) {
                contentType = headers.get(CONTENT_TYPE_KEY);
            }
            return contentType == null ? "*/*" : contentType;
        }
    }

    public static class CacheIndex {

        /**
         * The URL alone identifies an entry, and its MD5 names both files.
         */
        public String url;

        public CacheIndex(String url) {
            this.url = url;
        }
    }

    /**
     * These fields have no initializers, so reaching their declarations does not overwrite the
     * values set by the earlier static block.
     */
    private static JoinPoint.StaticPart GET_WEB_CACHE_PART;
    private static JoinPoint.StaticPart SAVE_WEB_CACHE_PART;
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("FileCache.java", FileCache.class);
        // Describes getWebCache as a method-execution join point with its parameter and return
        // types; Factory.makeJP reuses these static parts on every call.
        GET_WEB_CACHE_PART = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "getWebCache", "com.rallerel.imgo.h5.cache.FileCache", "com.rallerel.imgo.h5.cache.FileCache$CacheIndex", "searchKey", "", "com.rallerel.imgo.h5.cache.FileCache$WebCacheEntity"), 71);
        SAVE_WEB_CACHE_PART = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "saveWebCache", "com.rallerel.imgo.h5.cache.FileCache", "com.rallerel.imgo.h5.cache.FileCache$CacheIndex:com.rallerel.imgo.h5.cache.FileCache$WebCacheEntity", "searchKey:webCacheEntity", "", "com.rallerel.imgo.h5.cache.FileCache$WebCacheEntity"), 119);
    }

}
