/*
 * Signs a URL through a native library. buildSignedUrl first makes sure the library is loaded,
 * then has native code pack the URL. It then computes a checksum over the URL's fid query
 * parameter with a fixed key and appends it as chk. The library is loaded once per process under a
 * class lock, first by name and then from the app's lib directory. Every failure in
 * buildSignedUrl, including link errors, is caught and reported as STATUS_ERROR with a null URL.
 */
package com.rallerel.imgo.cdn;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CdnAuthLib {
    /**
     * Key handed to the native checksum for every URL signed through buildSignedUrl.
     */
    private static final String DEFAULT_KEY = "12345678";
    /**
     * Set only after a load call returns normally; being volatile, later calls see it and skip
     * loading.
     */
    private static volatile boolean libraryLoaded = false;

    public static void init(Context iContext)
            throws UnsatisfiedLinkError, SecurityException, NullPointerException {
        loadNativeLibrary(iContext);
    }

    @NonNull
    public static SignResult buildSignedUrl(@Nullable Context iContext, @Nullable String iUrl) {
        SignResult result = new SignResult();
        // Status starts as error, so any skipped branch or caught throwable returns STATUS_ERROR
        // with url still null.
        result.status = StatusCodes.STATUS_ERROR;
        if (iContext != null && !TextUtils.isEmpty(iUrl)) {
            try {
                init(iContext);
                String packedUrl = toPackedUrl(iUrl);
                if (!TextUtils.isEmpty(packedUrl)) {
                    Uri uri = Uri.parse(iUrl);
                    // fid is null when the URL has no such parameter, and it is passed to the
                    // native checksum as is.
                    String fid = uri.getQueryParameter("fid");
                    String checksum = computeChecksum(DEFAULT_KEY, fid);
                    if (!TextUtils.isEmpty(checksum)) {
                        // Success needs both native calls to return non-empty strings; e.g. packed
                        // "p?a=1" and checksum "c" give "p?a=1&chk=c".
                        result.url = packedUrl.concat("&chk=").concat(checksum);
                        result.status = StatusCodes.STATUS_OK;
                    }
                }
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // 对 native 方法的封装
    public static String toPackedUrl(String iUrl) {
        return packUrl(iUrl);
    }

    public static String computeChecksum(String iKey, String iFid) {
        return eccUrl(iKey, iFid);
    }

    private static void loadNativeLibrary(Context iContext)
            throws UnsatisfiedLinkError, SecurityException, NullPointerException {
        // The class lock keeps two threads from loading the library at the same time.
        synchronized (CdnAuthLib.class) {
            if (!libraryLoaded) {
                try {
                    System.loadLibrary("CdnAuth");
                    libraryLoaded = true;
                } catch (UnsatisfiedLinkError e) {
                    // Any failure of loadLibrary falls back to the explicit path; a failure there
                    // propagates to the caller.
                    loadFromAppLib(iContext);
                } catch (Exception e) {
                    loadFromAppLib(iContext);
                } catch (Throwable e) {
                    loadFromAppLib(iContext);
                }
            }
        }
    }

    private static void loadFromAppLib(Context iContext) {
        // The path is the parent of the files directory plus /lib/libCdnAuth.so; if System.load
        // throws, libraryLoaded stays false and a later call tries again.
        System.load(iContext.getFilesDir().getParentFile().getAbsolutePath() + "/lib/libCdnAuth.so");
        libraryLoaded = true;
    }

    private static native String eccUrl(String iKey, String iFid);

    private static native String packUrl(String iUrl);

    public static final class StatusCodes {
        public static final int STATUS_OK = 0;
        public static final int STATUS_ERROR = 1;

        @IntDef({STATUS_OK, STATUS_ERROR})
        @Retention(RetentionPolicy.SOURCE)
        public @interface StatusCodesDef {}
    }

    /**
     * Built only inside buildSignedUrl; clearUrl drops the URL but leaves the status as it was.
     */
    public static final class SignResult {
        private int status;
        private String url;

        private SignResult() {
        }

        @StatusCodes.StatusCodesDef
        public int getStatus() {
            return status;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public void clearUrl() {
            url = null;
        }
    }
}
