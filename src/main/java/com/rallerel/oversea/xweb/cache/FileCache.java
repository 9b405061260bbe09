/*
 * Stores web responses on disk under a "local_web_cache" folder, keyed by the MD5 hex of the
 * request key. Each entry is a pair of files: a ".data" file with the raw body, and a ".config"
 * properties file holding the key, the response headers and an absolute expiry time in seconds.
 * getWebCache and saveWebCache hand their work to readWebCache and writeWebCache through call
 * objects run by a try-catch aspect. Those call objects use join point parts built once in the
 * static initializer. A read returns the stored headers with an open stream on the data file, and
 * an expired entry is deleted during the lookup.
 */
package com.rallerel.oversea.xweb.cache;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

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

import org.aspectj.lang.JoinPoint;

import hook.ImgoContextManager;
import joinpoint.JoinPointFactory;
import app.log4.LogController;
import app.util7.StringUtils2;

public class FileCache implements WebCacheStore<FileCache.CacheIndex, FileCache.WebCacheEntity> {
    public static final String CACHE_CONTROL_HEADER = "Cache-Control";
    public static final String CONFIG_SUFFIX = ".config";
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public static final String DATA_SUFFIX = ".data";
    public static final String EXPIRE_SECOND_KEY = "EXPIRE_SECOND";
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Read only when an expiry is chosen, through isStaticExtension and getCacheMaxAge. When it is
     * null, no extension-based expiry is set.
     */
    public CacheConfig config;
    /**
     * Stays null when no files directory is found; both read and write then return null at once.
     */
    public String cacheDir;

    /**
     * Wraps the lookup key. writeWebCache stores it under "url", and applyExpireSecond takes the
     * file extension from it, so it is expected to be a URL.
     */
    public static class CacheIndex {
        public String searchKey;

        public CacheIndex(String searchKey) {
            this.searchKey = searchKey;
        }
    }

    /**
     * Headers and body of one cached response; a stream returned from a read is open and is left
     * for the receiver to close.
     */
    public static class WebCacheEntity {
        public InputStream content;
        public HashMap<String, String> headers;

        public WebCacheEntity(HashMap<String, String> headers, InputStream content) {
            this.headers = headers;
            this.content = content;
        }

        public String getContentType() {
            HashMap<String, String> hashMap = this.headers;
            String str = null;
            if (hashMap != null) {
                str = hashMap.get(FileCache.CONTENT_TYPE_HEADER);
            }
            return str == null ? "*/*" : str;
        }
    }

    /**
     * Prefers the app's external files directory and falls back to internal storage when that is
     * null.
     */
    public FileCache(Context context, CacheConfig cacheConfig) {
        setConfig(cacheConfig);
        ImgoContextManager.getExternalFilesDir2(null);
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir == null) {
            externalFilesDir = context.getFilesDir().getAbsoluteFile();
        }
        if (externalFilesDir != null) {
            this.cacheDir = externalFilesDir.getAbsolutePath() + "/local_web_cache";
        }
        LogController.logDebug("270", "WebResProvider", "cacheDir=" + this.cacheDir);
    }

    /**
     * Treats EXPIRE_SECOND as a Unix time in seconds. A null map counts as fresh, and a value that
     * parses to 0 counts as expired. Example: stored 1000 and now 1001 gives expired; now 1000 is
     * still fresh, because the test is strictly greater.
     */
    public final boolean isExpired(HashMap<String, String> hashMap) {
        if (hashMap != null) {
            int parseIntSafe = StringUtils2.parseIntSafe(hashMap.get(EXPIRE_SECOND_KEY));
            if (parseIntSafe == 0) {
                return true;
            }
            if ((System.currentTimeMillis() / 1000) > parseIntSafe) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the properties file into a plain string map. If loading fails, the index file is
     * deleted and an empty map is returned, so later reads see a missing index and treat the entry
     * as a miss.
     */
    public final HashMap<String, String> readIndexFile(File file) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            Properties properties = new Properties();
            FileReader fileReader = new FileReader(file);
            try {
                properties.load(fileReader);
            } finally {
                // Closed in finally so the file handle is released even when load throws.
                fileReader.close();
            }
            Enumeration<?> propertyNames = properties.propertyNames();
            while (propertyNames.hasMoreElements()) {
                Object nextElement = propertyNames.nextElement();
                if (nextElement instanceof String) {
                    hashMap.put((String) nextElement, properties.getProperty((String) nextElement));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return hashMap;
    }

    public CacheConfig getConfig() {
        return this.config;
    }

    public void setConfig(CacheConfig cacheConfig) {
        this.config = cacheConfig;
    }

    /**
     * Writes EXPIRE_SECOND into the index as now plus a lifetime in seconds. A Cache-Control
     * header containing "=" takes precedence, and "max-age=600" gives now + 600. If that value
     * parses to 0, nothing is set and the extension rule is not tried. Without such a header, a
     * URL whose extension is static gets now + cacheMaxAge.
     */
    public final void applyExpireSecond(HashMap<String, String> hashMap, Properties properties, String str) {
        String cacheControl = hashMap.get(CACHE_CONTROL_HEADER);
        if (cacheControl != null && cacheControl.contains("=")) {
            // The limit of 2 splits only at the first "=", so any later "=" stays inside the
            // parsed value.
            String maxAge = cacheControl.split("=", 2)[1];
            if (maxAge != null) {
                int parseIntSafe = StringUtils2.parseIntSafe(maxAge);
                if (parseIntSafe != 0) {
                    properties.setProperty(EXPIRE_SECOND_KEY, String.valueOf((System.currentTimeMillis() / 1000) + parseIntSafe));
                    return;
                }
                return;
            }
            return;
        }
        // For example ".../app.js?v=3" yields "js", which is in the default static set.
        String urlExtension = MimeTypeUtils.getUrlExtension(str);
        if (!TextUtils.isEmpty(urlExtension) && this.config != null && this.config.isStaticExtension(urlExtension) && this.config.getCacheMaxAge() > 0) {
            properties.setProperty(EXPIRE_SECOND_KEY, String.valueOf((System.currentTimeMillis() / 1000) + this.config.getCacheMaxAge()));
        }
    }

    /**
     * Hex-encodes the 16-byte MD5 digest into 32 lowercase characters, used as the shared
     * file-name stem of an entry's two files. Null or empty input gives "". getBytes uses the
     * platform default charset.
     */
    public static String md5Hex(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0..255. A value below 16 gives one
                // digit, e.g. 10 gives "a", which is padded to "0a" so each byte takes exactly two
                // characters.
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs readWebCache through GetWebCacheCall inside LibTryCatchRuntimeAspect's
     * excuteWithTryCatch; any throwable that comes out is rethrown unchanged.
     */
    @Override // com.rallerel.oversea.xweb.cache.WebCacheStore
    @WithTryCatchRuntime
    public WebCacheEntity getWebCache(CacheIndex cacheIndex) {
        try {
            return (WebCacheEntity) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetWebCacheCall(new Object[]{this, cacheIndex, JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, cacheIndex)}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw statement is never reached at run time.
            throw rethrow(throwable);
        }
    }

    /**
     * Same wrapping as getWebCache, with SaveWebCacheCall running writeWebCache.
     */
    @Override // com.rallerel.oversea.xweb.cache.WebCacheStore
    @WithTryCatchRuntime
    public WebCacheEntity saveWebCache(CacheIndex cacheIndex, WebCacheEntity webCacheEntity) {
        try {
            return (WebCacheEntity) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SaveWebCacheCall(new Object[]{this, cacheIndex, webCacheEntity, JoinPointFactory.makeJoinPointWithTwoArgs(ajc$tjp_1, this, this, cacheIndex, webCacheEntity)}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of getWebCache, run through the try-catch aspect.
    public static final WebCacheEntity readWebCache(FileCache fileCache, CacheIndex cacheIndex, JoinPoint joinPoint) {
        File file;
        // A read never creates the folder; when it is missing there is nothing cached and null is
        // returned.
        if (!TextUtils.isEmpty(fileCache.cacheDir) && (file = new File(fileCache.cacheDir)).exists()) {
            // A plain file standing where the folder belongs is removed, so a later save can
            // create the directory with mkdirs.
            if (!file.isDirectory()) {
                file.delete();
                return null;
            }
            String md5Hex = md5Hex(cacheIndex.searchKey);
            if (TextUtils.isEmpty(md5Hex)) {
                return null;
            }
            File configFile = new File(file, md5Hex + CONFIG_SUFFIX);
            File dataFile = new File(file, md5Hex + DATA_SUFFIX);
            // Both halves are required; a body without its index, or an index without its body,
            // counts as a miss.
            if (dataFile.exists() && configFile.exists()) {
                try {
                    HashMap<String, String> readIndexFile = fileCache.readIndexFile(configFile);
                    if (!fileCache.isExpired(readIndexFile)) {
                        // The stream is opened here and is not closed by this class.
                        return new WebCacheEntity(readIndexFile, new FileInputStream(dataFile));
                    }
                    LogController.logDebug("270", "WebResProvider", "缓存过期,删除,webURL=" + cacheIndex.searchKey);
                    // Both files of the expired entry are removed and null is returned, so the
                    // caller loads the resource afresh.
                    dataFile.delete();
                    configFile.delete();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    // Body of saveWebCache, run through the try-catch aspect. On an I/O error while copying the body null is returned.
    public static final WebCacheEntity writeWebCache(FileCache fileCache, CacheIndex cacheIndex, WebCacheEntity webCacheEntity, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(fileCache.cacheDir) || cacheIndex == null || TextUtils.isEmpty(cacheIndex.searchKey) || webCacheEntity == null || webCacheEntity.content == null) {
            return null;
        }
        File file = new File(fileCache.cacheDir);
        if (!file.exists()) {
            // If the folder cannot be created, opening the data file below throws an IOException
            // and null is returned.
            file.mkdirs();
        }
        String url = cacheIndex.searchKey;
        String md5Hex = md5Hex(url);
        File configFile = new File(file, md5Hex + CONFIG_SUFFIX);
        File dataFile = new File(file, md5Hex + DATA_SUFFIX);
        WebCacheEntity savedEntity = webCacheEntity;
        FileOutputStream fileOutputStream = null;
        try {
            // Opening truncates any existing data file, so a save replaces the earlier body stored
            // for the same key.
            fileOutputStream = new FileOutputStream(dataFile);
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1. The incoming stream is consumed to
            // its end and not closed here.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(webCacheEntity.content);
            while (true) {
                int read = bufferedInputStream.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            // Nulling marks the stream as closed, so the finally block does not close it a second
            // time.
            fileOutputStream = null;
            // The incoming stream is now exhausted, so the returned entity gets a fresh stream
            // over the saved file instead.
            savedEntity = new WebCacheEntity(webCacheEntity.headers, new FileInputStream(dataFile));
            Properties properties = new Properties();
            // "url" is set first, and the headers are copied after applyExpireSecond. A header
            // named "url" or EXPIRE_SECOND therefore replaces those values in the index.
            properties.setProperty("url", url);
            fileCache.applyExpireSecond(savedEntity.headers, properties, url);
            for (Map.Entry<String, String> entry : savedEntity.headers.entrySet()) {
                // Properties is a Hashtable, which rejects null keys, so such header entries are
                // skipped.
                if (entry.getKey() != null) {
                    properties.setProperty(entry.getKey(), entry.getValue());
                }
            }
            FileWriter fileWriter = new FileWriter(configFile);
            try {
                properties.store(fileWriter, null);
            } finally {
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only an error before the fresh entity exists yields null. If writing the index fails
            // afterwards, the fresh entity is still returned although no index was stored for it.
            if (savedEntity == webCacheEntity) {
                savedEntity = null;
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogController.logDebug("270", "WebResProvider", "saveWebCache() webURL=" + url);
        // Null when the body could not be copied, so the page loads the resource itself.
        return savedEntity;
    }

    static {
        // Runs once at class load, so both join point parts exist before either public method is
        // called.
        ajc$preClinit();
    }

    // Creates the join point static parts of the woven methods.
    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("FileCache.java", FileCache.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getWebCache", "com.rallerel.oversea.xweb.cache.FileCache", "com.rallerel.oversea.xweb.cache.FileCache$CacheIndex", "searchKey", "", "com.rallerel.oversea.xweb.cache.FileCache$WebCacheEntity"), 70);
        ajc$tjp_1 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "saveWebCache", "com.rallerel.oversea.xweb.cache.FileCache", "com.rallerel.oversea.xweb.cache.FileCache$CacheIndex:com.rallerel.oversea.xweb.cache.FileCache$WebCacheEntity", "searchKey:webCacheEntity", "", "com.rallerel.oversea.xweb.cache.FileCache$WebCacheEntity"), 118);
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The cast to T is unchecked, so
     * the original throwable propagates as it is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
