/*
 * Guesses an image type from a URL by substring checks. It also extracts the extension that
 * follows the last dot of the URL's final path segment, after any query is dropped.
 */
package app.image3;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageExtUtil {

    public static final String GIF_EXT = ".gif";
    public static final String JPG_EXT = ".jpg";
    public static final String PNG_EXT = ".png";
    public static final String WEBP_EXT = ".webp";

    /**
     * find() succeeds whenever the URL has a '?' anywhere, so it acts as a "has query" test.
     */
    public static final Pattern QUERY_PATTERN = Pattern.compile("\\S*[?]\\S*");


    /**
     * 获取图片类型的后缀
     *
     * @return 如果后缀不明确，返回null
     */
    public static String guessImageSuffix(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // Matches anywhere in the string, not only at the end, and only in all-lower or
            // all-upper spelling. The order decides ties, so "a.jpg.webp" gives ".webp".
            if (imageUrl.contains(WEBP_EXT) || imageUrl.contains(".WEBP")) {
                return WEBP_EXT;
            } else if (imageUrl.contains(GIF_EXT) || imageUrl.contains(".GIF")) {
                return GIF_EXT;
            } else if (imageUrl.contains(JPG_EXT) || imageUrl.contains(".JPG")) {
                return JPG_EXT;
            } else if (imageUrl.contains(PNG_EXT) || imageUrl.contains(".PNG")) {
                return PNG_EXT;
            }
        }
        return null;
    }

    /**
     * 是否是.webp图片，或者gif转为webp类型
     */
    public static boolean isWebp(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.contains(WEBP_EXT) || imageUrl.contains(".WEBP")) {
                return true;
            }
            // Covers a gif URL that asks for webp output, e.g. "a.gif?format,webp".
            if (imageUrl.contains(GIF_EXT) && imageUrl.contains(",webp")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据URL中的图片名获取扩展名，支持带?参数的URL
     */
    public static String getExtension(String url) {
        try {
            Matcher matcher = QUERY_PATTERN.matcher(url);
            String[] tempStr = url.toString().split("/");
            String imageName = tempStr[tempStr.length - 1];
            if (matcher.find()) {
                return lastDotPart(imageName.split("\\?")[0]);
            } else {
                return lastDotPart(imageName);
            }
        } catch (Exception e) {
            return "";
        }
    }

    private static String lastDotPart(String name) {
        // A name without a dot returns "".
        String[] parts = name.split("\\.");
        return parts.length > 1 ? parts[parts.length - 1] : "";
    }
}
