/*
 * Rewrites image URLs by appending a format-processing query parameter, so the server returns a
 * converted image. jpg, png and jpeg URLs get avif when the image library enables and supports it,
 * and webp otherwise; gif URLs get webp. autoFormat acts only when canConvert accepts the request
 * options and isConvertibleUrl accepts the URL. That URL check needs an http prefix, a matching
 * suffix and a host in the library's whitelist. Separately, recordFormat counts webp against other
 * URLs in static counters and stores them in SharedPreferences along with each URL.
 */
package app.image3;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppContext;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

/**
 * 图片格式转换：jpg、png类型图片转为avif或webp类型图片，gif转为webp类型图片
 */
public class ImageFormatUtil {

    public static String prefName = "image";
    public static SharedPreferences prefs;

    //仅处理以下后缀的图片
    public static String[] imageSuffixes = {".jpg", ".png", ".jpeg", ".jpg?", ".png?", ".jpeg?"};
    /**
     * These carry no leading dot, so any URL ending in "gif", such as "...?type=gif", matches.
     */
    public static String[] gifSuffixes = {"gif", "gif?"};

    /**
     * The counters start at zero in each process; the values stored in preferences are overwritten
     * and never read back.
     */
    public static long webpCount = 0;
    public static long otherCount = 0;

    public static String autoFormat(String url, ImageRequestOptions options) {
        boolean isConverted = false;
        String avifUrl = url;
        if (canConvert(options)) {
            //是否可转换的Url
            boolean isConvert = isConvertibleUrl(url);
            if (isConvert) {
                StringBuilder builder = new StringBuilder(url);
                if (endsWithJpgOrPng(url)) {
                    // avif is chosen only when the library flag and device support are both true.
                    // If neither avif nor webp is enabled, the builder stays unchanged and no log
                    // is written.
                    if (ImageLoader.imageLibSource.isAvifEnabled() && ImageLoader.avifSupported) {
                        //转Avif
                        if (url.endsWith("?")) {
                            builder.append("x-oss-process=image/format,avif");
                        } else {
                            builder.append("?x-oss-process=image/format,avif");
                        }
                        isConverted = true;
                    } else if (ImageLoader.imageLibSource.isWebpEnabled()) {
                        //转Webp
                        if (url.endsWith("?")) {
                            builder.append("x-oss-process=image/format,webp");
                        } else {
                            builder.append("?x-oss-process=image/format,webp");
                        }
                        isConverted = true;
                    }
                } else if (endsWithGif(url) && ImageLoader.imageLibSource.isGifToWebpEnabled()) {
                    if (url.endsWith("?")) {
                        builder.append("x-oss-process=image/format,webp");
                    } else {
                        builder.append("?x-oss-process=image/format,webp");
                    }
                    isConverted = true;
                }
                // Holds the result for webp conversions as well as avif ones.
                avifUrl = builder.toString();
            }
        }

        if (isConverted) {
            Log.d("ImageFormatUtil", "autoFormat succeed, url = " + url + "\nresult = " + avifUrl);
        }
        return avifUrl;
    }


    public static boolean canConvert(ImageRequestOptions options) {
        // Needs the cache-all option and a configured library source; isHostAllowed and autoFormat
        // read that source.
        return options != null && options.isCacheAll() && ImageLoader.imageLibSource != null;
    }


    /**
     * 过滤出可转换的URL：http开头、以JPG/PNG/GIF结尾且Host在白名单中
     */
    public static boolean isConvertibleUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http") && (endsWithJpgOrPng(url) || endsWithGif(url)) && isHostAllowed(url);
    }


    public static String getHost(String url) {
        try {
            // A URL without a host can give null here, which isHostAllowed treats as empty through
            // TextUtils.isEmpty.
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            Log.d("ImageFormatUtil", "getHost() Exception, e = " + e.toString());
        }
        return "";
    }

    public static boolean endsWithGif(String url) {
        for (String suffix : gifSuffixes) {
            if (url.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean endsWithJpgOrPng(String url) {
        for (String suffix : imageSuffixes) {
            if (url.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }



    /**
     * 是否是webp链接
     */
    public static boolean isWebpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.contains(".webp") || url.contains(".WEBP") || url.contains("format,webp"));
    }

    /**
     * 图片的URL是否在转换白名单中
     *
     * @param url 图片URL
     * @return true 在白名单中或Host集合含有*；false 不在 || ImageSource为null || ImageSource的Host集合为空
     */
    public static boolean isHostAllowed(String url) {
        ImageLoader.ImageLibSource source = ImageLoader.imageLibSource;
        if (source == null || source.getHosts() == null || ImageLoader.imageLibSource.getHosts().size() <= 0) {
            return false;
        }

        // A "*" entry allows every host without parsing the URL.
        if (ImageLoader.imageLibSource.getHosts().contains("*")) {
            return true;
        }


        String host = getHost(url);
        return !TextUtils.isEmpty(host) && ImageLoader.imageLibSource.getHosts().contains(host);
    }

    public static void recordFormat(String url){
        if(TextUtils.isEmpty(url)){
            return;
        }

        if(isWebpUrl(url)){
            webpCount++;
        } else {
            otherCount++;
        }

        // The preferences object is created lazily on the first record and then kept in the static
        // field.
        if(prefs == null){
            prefs = AppContext.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = prefs.edit();
        long currentTime = System.currentTimeMillis();
        // Each call adds an entry keyed by the current millisecond. Two calls in the same
        // millisecond share a key, so the later URL replaces the earlier one. commit() writes
        // synchronously on the calling thread.
        editor.putString(String.valueOf(currentTime), url);
        editor.putLong("webpCount", webpCount);
        editor.putLong("otherCount", otherCount);
        editor.commit();
    }
}
