/*
 * Classifies URL and path strings: whether they are local, which scheme they use, whether a local
 * target is an existing regular file, and whether a URI path ends with a suffix.
 * getLocalFileStatus builds on isLocalPath and removePrefix. isSuffixUri sends its two strings
 * plus a join point from suffixUriJoinPoint through LibTryCatchRuntimeAspect, and initJoinPoints
 * prepares that join point when the class loads.
 */
package com.rallerel.oversea.lansaza.utils;

import android.net.Uri;
import android.text.TextUtils;

import app.brightness.PathUtilsInvoker;
import conversion.ArgConverter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;

import java.io.File;
import java.net.URL;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;

/**
 * 文件处理
 */
public class PathUtils {
    public static final int STATUS_OK = 0;
    public static final int STATUS_INVALID = -1;

    static {

        initJoinPoints();
    }

    public static int getLocalFileStatus(String url) {
        // Starting as invalid means an exception thrown before the final assignment still yields
        // STATUS_INVALID.
        int result = STATUS_INVALID;
        try {
            if (isLocalPath(url)) {
                // Both prefixes are stripped in turn. "FILE:/sdcard/a.mp4" becomes
                // "/sdcard/a.mp4", while "file/x" loses only the bare "file" and becomes "/x".
                url = removePrefix(url, "file:");
                url = removePrefix(url, "file");
                File f = new File(url);
                if (!f.exists()) {
                    return result;
                } else {
                    if (f.isDirectory()) {
                        return result;
                    }
                }
            }
            // Non-local inputs such as http URLs are not checked on disk and count as OK.
            result = STATUS_OK;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getUriScheme(String url) {
        String scheme = "file";
        try{
            Uri uri = Uri.parse(url);
            scheme = (uri.getScheme() == null ? "file" : uri.getScheme());
        }catch (Exception e){
            e.printStackTrace();
        }

        return scheme;
    }

    public static boolean isFileSchema(String url) {
        if (url == null) return false;
        boolean isFilePath = "file".equalsIgnoreCase(getUriScheme(url));
        return isFilePath;
    }

    public static boolean isUriSchemeWithFile(Uri uri) {
        if (uri != null && uri.getPath() != null) {
            // The lowercased path, not the URI's scheme, is searched for the text "file:/".
            String scheme = uri.getPath().toLowerCase();
            return scheme.contains("file:/");
        }
        return false;
    }

    /**
     * 是否是本地路径
     *
     * @param path path
     * @return result
     */
    public static boolean isLocalPath(String path) {
        if (TextUtils.isEmpty(path)) return false;
        try {
            // Absolute paths, and anything starting with "file" in any case, are accepted without
            // parsing. Other strings must parse as java.net.URL; a string with no known protocol
            // throws MalformedURLException and ends as false.
            if (path.startsWith("/")) return true;

            if (path.toLowerCase(Locale.US).startsWith("file")) return true;

            URL url = new URL(path);

            // Get protocol of path
            String protocol = url.getProtocol();


            // If protocol is missing or "file", return true. Otherwise, return false.
            return protocol != null ? protocol.toLowerCase(Locale.US).startsWith("file") : true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断链接路径的后缀
     *
     * @param uri 链接
     * @param suf 后缀
     */
    public static final boolean endsWithSuffix(String uri, String suf, org.aspectj.lang.JoinPoint joinPoint) {
        if (uri == null) return false;
        if (suf == null) return false;
        boolean result = false;
        uri = uri.toLowerCase(Locale.US);
        suf = suf.toLowerCase(Locale.US);
        Uri parsedUri = Uri.parse(uri);
        if (parsedUri != null && parsedUri.getPath() != null) {
            result = (parsedUri.getPath().endsWith(suf));
        }
        return result;
    }

    public static String removePrefix(String target, String prefix) {

        // A null target is returned as null, and a null or blank prefix leaves the target
        // unchanged.
        if (target == null || prefix == null || "".equals(prefix.trim())) return target;

        // Only the target is lowercased, so the prefix must be given in lowercase to match.
        if (target.toLowerCase(Locale.US).startsWith(prefix)) {
            try {
                // The remainder keeps its original casing.
                return target.substring(prefix.length());
            } catch (Exception ignored) {
            }
        }

        return target;

    }

    @WithTryCatchRuntime
    public static boolean isSuffixUri(String mangoUrl, String suffix) throws Throwable {
        // There is no try/catch here; Throwable is declared instead. The two strings and the join
        // point go into the array in that order, and ArgConverter unboxes the aspect's result to
        // boolean.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(suffixUriJoinPoint, null, null, mangoUrl, suffix);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {mangoUrl, suffix, joinPoint};
        return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new PathUtilsInvoker(args).linkClosureAndJoinPoint(65536)));
    }

    public static JoinPoint.StaticPart suffixUriJoinPoint;

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PathUtils.java", PathUtils.class);
        // The static part records the method name, declaring class, parameter types and names, and
        // return type of isSuffixUri.
        suffixUriJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "isSuffixUri", "com.rallerel.oversea.lansaza.utils.PathUtils", "java.lang.String:java.lang.String", "mangoUrl:suffix", "", "boolean"), 136);
    }
}
