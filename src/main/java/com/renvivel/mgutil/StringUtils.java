/*
 * Classifies url and file-name strings by prefix, suffix or substring; turns color, number,
 * percent and version strings into values; splits, queries, extends or rewrites urls; and formats
 * times, truncated text, highlighted spans and MD5 digests. A few methods build on each other:
 * isLocalPath combines isApkUrl, isMiniProgramUrl and isNonHttpUrl, ellipsize delegates to
 * truncate, and replaceMacros hashes identifiers with md5Digest. Many methods treat null or empty
 * input as a no-op and return a default value instead of throwing.
 */
package com.renvivel.mgutil;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltenix.model.SchemaUrl;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ad.landing.AdContext;

import ad.bidding.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.util6.CollectionUtils;
import app.util6.DigestUtils;
import app.util6.DeviceUtils;

public class StringUtils {

    /**
     * Regex character class matching one code point in U+4E00..U+9FA5. It is a plain, non-final
     * string, so callers compile it themselves.
     */
    public static String chinesePattern = "[\u4e00-\u9fa5]";

    /**
     * Prefixes checked by isImgotvScheme. Each includes the :// so that only a full scheme prefix
     * matches.
     */
    public static final String imgotvScheme="imgotv://";
    public static final String omgotvScheme="omgotv://";

    /**
     * Called by the ad reporter before it rewrites a batch of click-tracking urls. The helpers
     * of this class keep no state between calls, so there is nothing to set up.
     */
    public static void prepare() {
    }

    public static boolean isMarketUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("market://")) {
            return true;
        }
        return false;
    }

    /**
     * Case-sensitive prefix test on the literal MiniProgram. isLocalPath uses it to keep such urls
     * out of the local-path case.
     */
    public static boolean isMiniProgramUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("MiniProgram")) {
            return true;
        } else
            return false;
    }


    /**
     * The suffixes carry no dot, so any string ending in mp4, MP4 or m3u8 qualifies, for example
     * notmp4. Mixed case such as Mp4, or an upper-case M3U8, does not.
     */
    public static boolean isVideoFile(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.endsWith("mp4") || str.endsWith("MP4") || str.endsWith("m3u8");
    }

    /**
     * Lower-cases Build.BRAND and compares it with exactly five brand strings. A null or empty
     * brand skips the comparison and returns false. The lowercased brand is logged under the
     * isMyDevices tag before the test, and the outcome is logged again: a match through
     * android.util.Log.v, a miss through SourceKitLogger.
     */
    public static boolean isWhitelistedBrand() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            brand = brand.toLowerCase();
            SourceKitLogger.log("isMyDevices", "brand = " + brand);
            if (brand.equals("huawei") || brand.equals("vivo") || brand.equals("redmi") || brand.equals("oppo") || brand.equals("xiaomi")) {
                android.util.Log.v("isMyDevices", "true brand = " + brand);
                return true;
            }
        }
        SourceKitLogger.log("isMyDevices", "false brand = " + brand);
        return false;
    }

    /**
     * Matches on a substring, not a suffix, so a.png?x=1 or /img.jpg/page also counts. The test is
     * case-sensitive, so .PNG does not.
     */
    public static boolean isImageUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.contains(".png") || url.contains(".jpg") || url.contains(".jpeg") || url.contains(".gif"));
    }

    public static boolean isNonHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://");
    }

    public static boolean isLocalPath(String url) {
        if (StringUtils.isApkUrl(url) || StringUtils.isMiniProgramUrl(url)) {
            return false;
        }
        return StringUtils.isNonHttpUrl(url);
    }

    public static boolean isHttpUrl(String url) {
        // Looser than the test in isNonHttpUrl: any string starting with http counts, including
        // httpfoo, and the check is case-sensitive.
        return !TextUtils.isEmpty(url) && (url.startsWith("http"));
    }

    public static boolean isZipFile(String url) {
        // Case-sensitive suffix match on .zip, so a trailing query such as a.zip?v=1 fails it.
        return !TextUtils.isEmpty(url) && url.endsWith(".zip");
    }

    /**
     * 关键字高亮变色
     *
     * @param color   变化的色值
     * @param target  需要变色的地方
     * @param keyword 需要变色的关键字
     */
    public static SpannableString highlightText(int color, String target, String keyword) {
        // Matching runs on lowercased copies while spans are set on the original target, which
        // makes the match case-insensitive. The match offsets are applied to target as they are,
        // so they assume lowercasing keeps the string length. A null target throws
        // NullPointerException here.
        String str = target.toLowerCase();
        String key = "";
        if (!TextUtils.isEmpty(keyword)) {
            key = keyword.toLowerCase();
        }

        Pattern findStr;
        try {
            // The keyword is compiled as a regular expression, not a literal, so characters such
            // as . or * keep their regex meaning. An invalid pattern, for example an unbalanced (,
            // returns the text with no spans.
            findStr = Pattern.compile(key);
        } catch (PatternSyntaxException e) {
            return new SpannableString(target);
        }
        Matcher matcher = findStr.matcher(str);
        SpannableString spannableString = new SpannableString(target);
        // Each non-overlapping match gets its own ForegroundColorSpan instance. The exclusive
        // flags keep text inserted later at either edge out of the highlight.
        while (matcher.find()) {
            int begin = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 把颜色值转换成int类型，如："#ffffff" 或"ffffff"
     */

    public static int parseColor(String color) {
        // The fallback is white with zero alpha, so a null or unparseable color renders fully
        // transparent.
        int value = 0x00FFFFFF;
        if (color == null) {
            return value;
        }
        try {
            // A # is added only when none appears anywhere, so ffffff becomes #ffffff.
            // Color.parseColor then accepts #RRGGBB or #AARRGGBB. A color name such as red becomes
            // #red and fails, so it never reaches the name lookup.
            if (!color.contains("#")) {
                color = "#" + color;
            }
            // Any IllegalArgumentException, including NumberFormatException, leaves value at the
            // transparent fallback.
            value = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
        }
        return value;
    }

    /**
     * 把颜色值转换成int类型，如："#ffffff" 或"ffffff"
     */

    public static int parseColorOrDefault(String color, int defalutColorValue) {
        // Parses the same way as parseColor, but empty input and a failed parse both return the
        // caller's default. For example, parseColorOrDefault with zz and Color.BLACK yields
        // Color.BLACK.
        int value = defalutColorValue;
        if (TextUtils.isEmpty(color)) {
            return defalutColorValue;
        }
        try {
            if (!color.contains("#")) {
                color = "#" + color;
            }
            value = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
        }
        return value;
    }

    public static int parseColorOrFallback(String color, String fallbackColor) {
        // The fallback string is parsed first through parseColor, so an invalid fallback itself
        // becomes transparent 0x00FFFFFF. The color then replaces it only when its own parse
        // succeeds.
        int fallbackColorValue = parseColor(fallbackColor);
        int value = fallbackColorValue;
        // Only null returns early. An empty color becomes # and fails to parse, which also returns
        // the fallback.
        if (color == null) {
            return value;
        }
        try {
            if (!color.contains("#")) {
                color = "#" + color;
            }
            value = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
        }
        return value;
    }

    /**
     * Accepts an rgb form such as rgb(255, 0, 0) or rgba(255,0,0,0.5), detected by a comma or an
     * rgb or RGB marker. Any other string is handled as hex, like parseColor. Empty input and any
     * parse failure return transparent 0x00FFFFFF.
     */
    public static int parseColorValue(String colorValue) {
        int value = 0x00FFFFFF;
        if (TextUtils.isEmpty(colorValue)) {
            return 0x00FFFFFF;
        }
        try {
            if (colorValue.contains(",") || colorValue.contains("rgb") || colorValue.contains("RGB")) {
                // rgba is stripped before rgb so that no stray a is left behind. After the
                // markers, parentheses and spaces are removed, rgba(255, 0, 0, 0.5) becomes
                // 255,0,0,0.5.
                if (colorValue.contains("rgba")) {
                    colorValue = colorValue.replace("rgba", "");
                }
                if (colorValue.contains("rgb")) {
                    colorValue = colorValue.replace("rgb", "");
                }
                if (colorValue.contains("RGBA")) {
                    colorValue = colorValue.replace("RGBA", "");
                }
                if (colorValue.contains("RGB")) {
                    colorValue = colorValue.replace("RGB", "");
                }
                if (colorValue.contains("(")) {
                    colorValue = colorValue.replace("(", "");
                }
                if (colorValue.contains(")")) {
                    colorValue = colorValue.replace(")", "");
                }
                colorValue = colorValue.replace(" ", "");
                // Only three or four parts are converted. Any other count leaves value at the
                // transparent default without throwing.
                String[] arr = colorValue.split(",");
                if (arr.length == 3) {
                    // Integer.parseInt and Float.parseFloat throw NumberFormatException, a
                    // subclass of IllegalArgumentException, so malformed numbers land in the catch
                    // below.
                    value = Color.rgb(Integer.parseInt(arr[0]),Integer.parseInt(arr[1]),Integer.parseInt(arr[2]));
                }
                if (arr.length == 4) {
                    int r = Integer.parseInt(arr[0]);
                    int g = Integer.parseInt(arr[1]);
                    int b = Integer.parseInt(arr[2]);
                    // The fourth part is an alpha fraction, expected from 0 to 1. It is scaled by
                    // 255 and truncated, so 0.5 gives (int) 127.5 = 127.
                    float p = Float.parseFloat(arr[3]);
                    int a = (int) (p*255);
                    value = Color.argb(a, r, g, b);
                }
            } else {
                if (!colorValue.contains("#")) {
                    colorValue = "#" + colorValue;
                }
                value = Color.parseColor(colorValue);
            }
        } catch (IllegalArgumentException e) {
        }
        return value;
    }

    /**
     * Packs the bean's integer r, g and b fields and its alpha field a into one ARGB int. Alpha is
     * multiplied by 255 and truncated, so 0.8 gives 204. A null bean returns transparent
     * 0x00FFFFFF.
     */
    public static int toArgbColor(com.velroZo.bean.Color colorOrin) {
        if (colorOrin == null) return 0x00FFFFFF;
        try {
            int r = colorOrin.r;
            int g = colorOrin.g;
            int b = colorOrin.b;
            int a = (int) (colorOrin.a * 255);
            return Color.argb(a, r, g, b);
        } catch (IllegalArgumentException e) {
            // Ignored.
        }
        return 0x00FFFFFF;
    }

    /**
     * 统一解析协议
     *
     * @return SchemaUrl
     */
    public static @Nullable
    SchemaUrl parseSchemaUrl(String originUrl) {
        if (!TextUtils.isEmpty(originUrl)) {
            Uri uri = Uri.parse(originUrl);
            SchemaUrl schemaUrl = new SchemaUrl();
            schemaUrl.originUrl = originUrl;
            String authority = uri.getAuthority();
            // Uri.getAuthority returns null when the url has no authority, and string
            // concatenation then writes the text null into scene.
            schemaUrl.scene = authority + uri.getPath();
            //过滤掉url后面问号带的参数
            List<String> pathSegments = uri.getPathSegments();
            if (CollectionUtils.isCollectionEmpty(pathSegments) || TextUtils.isEmpty(pathSegments.get(0))) {
                schemaUrl.action = authority;
            } else {
                schemaUrl.action = pathSegments.get(0);
            }

            // getQueryParameterNames throws UnsupportedOperationException for an opaque uri such
            // as mailto:a, and that exception propagates out of this method.
            Set<String> keys = uri.getQueryParameterNames();
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // getQueryParameter returns the decoded first value, so a repeated key keeps its
                // first occurrence.
                String value = uri.getQueryParameter(key);
                schemaUrl.params.put(key, value);
            }
            return schemaUrl;
        } else {
            return null;
        }
    }

    /**
     * Separator that appendHideNavBar uses to choose between starting a query and extending one.
     */
    public static final String querySeparator = "?";

    public static String appendHideNavBar(String hideNavInfo) {
        if (TextUtils.isEmpty(hideNavInfo)) {
            return hideNavInfo;
        }
        // Adds isHideNavBar=1 after & when the url already contains ?, otherwise after ?. So a/b
        // becomes a/b?isHideNavBar=1, and a/b?x=2 becomes a/b?x=2&isHideNavBar=1.
        return hideNavInfo + (hideNavInfo.contains(querySeparator) ? "&" : querySeparator) + "isHideNavBar" + "=" + 1;
    }

    /**
     * 从一个字符串里替换最后一次出现的字串
     */
    public static String replaceLastOccurrence(String text, String search, String replace) {
        if (TextUtils.isEmpty(text))
            return text;
        // Only the last occurrence is replaced: text a.b.c with search . and replace _ gives
        // a.b_c. An empty search matches at the end, so abc with X gives abcX.
        int index = text.lastIndexOf(search);
        if (index > -1)
            text = text.substring(0, index) + replace + text.substring(index + search.length(), text.length());
        return text;
    }

    public static String formatShortTime(int timeMs) {
        StringBuilder formatBuilder = new StringBuilder();
        // Locale.getDefault means %02d may print that locale's digits.
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Milliseconds are truncated to whole seconds, and minutes are not folded into hours, so
        // 3725000 ms gives 62:05.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        formatBuilder.setLength(0);
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static String truncate(String string, int maxLength) {
        // Null or empty input returns an empty string. Longer strings keep their first maxLength
        // characters plus ..., so abcdef with 3 gives abc... A negative maxLength throws from
        // substring.
        if (string == null || string.length() == 0) {
            return "";
        }
        if (string.length() > maxLength) {
            return string.substring(0, maxLength).toString() + "...";
        }
        return string;
    }

    // Drops the query and scheme, then splits into host and the remaining path
    public static String[] splitHostAndPath(String url) {
        if (url == null) {
            return null;
        }
        String[] split = url.split("\\?");
        // A url made only of ? characters splits into an empty array, because trailing empty
        // strings are dropped, and returns null.
        if (split.length > 0) {
            String[] result = split[0].replace("https://", "").replace("http://", "").split("/", 2);
            return result;
        }
        return null;
    }

    public static String intToString(int intValue) {
        String resultValue = "";
        try {
            resultValue = String.valueOf(intValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultValue;
    }

    /**
     * Removes every % and divides by 100, so 45% and 45 both give 0.45, and 150% gives 1.5. Empty,
     * null or unparseable text gives 0.
     */
    public static float parsePercent(String str) {
        if (TextUtils.isEmpty(str))
            return 0;
        float percent = 0;
        try {
            percent = Float.parseFloat(str.replace("%", ""));
        } catch (Exception e) {
            return 0;
        }

        return percent / 100;
    }

    public static long parseLongSafe(String arg) {
        if (TextUtils.isEmpty(arg)) {
            // -1 stands for both empty input and a failed parse, so callers cannot tell it apart
            // from a real -1. Text with spaces, or a value outside the long range, fails.
            return -1;
        }
        try {
            return Long.parseLong(arg);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns 0 for empty, null or invalid text such as 12a, or 3000000000, which overflows int.
     * The Integer from valueOf is unboxed into value.
     */
    public static int parseIntSafe(String arg) {
        int value = 0;
        try {
            if (TextUtils.isEmpty(arg)) {
                return value;
            }
            value = Integer.valueOf(arg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 判断一个是否含.或_的版本号是否版本1>版本2
     *
     * @return verion1 > verion2
     */
    public static boolean isNewerVersion(String verion1, String verion2) {
        // Returns true when either version is null. Otherwise _ becomes . and verion1 is compared
        // with verion2 segment by segment as integers. So 1_10 equals 1.10, and 1.10 is newer than
        // 1.9.
        if (verion2 == null || verion1 == null) {
            return true;
        }
        verion1 = verion1.replace("_", ".");
        verion2 = verion2.replace("_", ".");
        try {
            String[] vArrayChecking = verion2.split("\\.");
            String[] vArrayCurrent = verion1.split("\\.");
            // Same segment count: the first differing segment decides, and fully equal versions
            // such as 1.2.3 and 1.2.3 give false.
            if (vArrayChecking.length == vArrayCurrent.length) {
                for (int i = 0; i < vArrayChecking.length; i++) {
                    if ((Integer.parseInt(vArrayCurrent[i]) > Integer.parseInt(vArrayChecking[i]))) {
                        return true;
                    }
                    if (Integer.parseInt(vArrayCurrent[i]) < Integer.parseInt(vArrayChecking[i])) {
                        return false;
                    }
                    if (Integer.parseInt(vArrayChecking[i]) != Integer.parseInt(vArrayCurrent[i])) {
                        return true;
                    }
                }
                return false;
            } else if (vArrayCurrent.length > vArrayChecking.length) {
                for (int i = 0; i < vArrayChecking.length; i++) {
                    if ((Integer.parseInt(vArrayCurrent[i]) > Integer.parseInt(vArrayChecking[i]))) {
                        return true;
                    }
                    if (Integer.parseInt(vArrayCurrent[i]) < Integer.parseInt(vArrayChecking[i])) {
                        return false;
                    }
                    if (Integer.parseInt(vArrayChecking[i]) != Integer.parseInt(vArrayCurrent[i])) {
                        return true;
                    }
                }
            } else {
                // verion1 has fewer segments: a tie on its own segments gives false, so 1.2 is not
                // newer than 1.2.0.
                for (int i = 0; i < vArrayCurrent.length; i++) {
                    if ((Integer.parseInt(vArrayCurrent[i]) > Integer.parseInt(vArrayChecking[i]))) {
                        return true;
                    }
                    if (Integer.parseInt(vArrayCurrent[i]) < Integer.parseInt(vArrayChecking[i])) {
                        return false;
                    }
                    if (Integer.parseInt(vArrayChecking[i]) != Integer.parseInt(vArrayCurrent[i])) {
                        return false;
                    }
                }
                return false;
            }
            return true;
        } catch (Exception e) {
        }

        // A segment that is not a decimal int, such as 1.2-beta or the empty segment in 1..2,
        // throws NumberFormatException and ends here as false.
        return false;
    }

    /**
     * 拆分「|||」做符号分组的字符串
     */
    public static String[] splitPipeDelimited(String info) {
        if (info == null) {
            return null;
        }
        // The delimiter is the three-character sequence |||, escaped because | means alternation
        // in a regex. String.split drops trailing empty groups, so a|||b||| gives [a, b].
        return info.split("\\|\\|\\|");
    }

    /**
     * Form-encodes as UTF-8, so spaces become + rather than %20 and / becomes %2F: a b/c gives
     * a+b%2Fc. Null returns an empty string.
     */
    public static String urlEncode(String str) {
        // 将字符串转为 application/x-www-form-urlencoded MIME格式 的字符串：
        String targetStr = "";
        if (str == null) {
            return targetStr;
        }
        try {
            targetStr = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        return targetStr;
    }

    /**
     * Replaces __NAME__ placeholder tokens in a url. __OS__ and __IP__ become 0; the IMEI, device
     * id and cached device info values are MD5-hashed; __TS__ is the current epoch milliseconds;
     * and __BID__ takes requestId when it is non-null. Tokens that are absent stay untouched.
     */
    public static String replaceMacros(String url, String requestId) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String result = url.replace("__OS__", "0");
                result = result.replace("__IP__", "0");
                // String.replace throws NullPointerException on a null replacement, and md5Digest
                // throws on null input. Either aborts every substitution through the catch and
                // returns the original url.
                result = result.replace("__UA__", DeviceUtils.getUserAgent(AdContext.getContext()));
                // md5Digest renders the digest as concatenated signed decimal bytes rather than
                // hex.
                result = result.replace("__IMEI__", md5Digest(DeviceUtils.getImei(AdContext.getContext())));
                result = result.replace("__ANDROIDID__", DigestUtils.md5HexUtf8(DeviceUtils.getDeviceId(AdContext.getContext())));
                result = result.replace("__DID__", DeviceInfo.getDeviceKey(AdContext.getContext()));
                result = result.replace("__MAC__", md5Digest(DeviceUtils.getCachedDeviceInfo(AdContext.getContext())));
                result = result.replace("__MAKE__", DeviceUtils.getBrand());
                result = result.replace("__MODEL__", DeviceUtils.getModel());
                result = result.replace("__VERSION__", DeviceInfo.getAppVersionName());
                result = result.replace("__OSV__", DeviceInfo.getOs());
                result = result.replace("__TS__", String.valueOf(System.currentTimeMillis()));
                // The network operator string is split on commas, and its first two parts fill
                // __LON__ and __LAT__. With fewer than two parts, those tokens stay in the url.
                String networkOs = DeviceInfo.getNetworkOperator(AdContext.getContext());
                if (!TextUtils.isEmpty(networkOs)) {
                    String[] paramArray = networkOs.split("\\,");

                    if (paramArray.length >= 2) {
                        result = result.replace("__LON__", paramArray[0]);
                        result = result.replace("__LAT__", paramArray[1]);
                    }
                }
                if (requestId != null) {
                    result = result.replace("__BID__", requestId);
                }
                return result;
            } catch (Exception e) {
                return url;
            }

        }
        return url;
    }

    public static String ellipsize(String s, int maxCount) {
        // Calls truncate only when s is longer than maxCount, so null stays null and an empty
        // string stays empty, unlike truncate. abcdef with 4 gives abcd...
        return (!TextUtils.isEmpty(s) && s.length() > maxCount) ? truncate(s, maxCount) : s;
    }


    // Random UUID string in the standard 8-4-4-4-12 form
    public static String randomUuid() {
        String guid = UUID.randomUUID().toString();
        return guid;
    }

    /**
     * md5 加密
     *
     * @return 字符串加密后的字符串
     */
    public static String md5Digest(String strSrc) {
        // Hashes the default-charset bytes of strSrc and returns bytesToString of the 16-byte
        // digest, which is 16 to 64 characters long. A null input throws NullPointerException. The
        // input itself comes back only if MD5 is unavailable.
        byte[] returnByte;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(strSrc.getBytes());
            returnByte = md.digest();
            return bytesToString(returnByte);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return strSrc;
        }
    }


    /**
     * 说明：md5加密算法
     */
    public static String md5Hex(String plainText) {
        // Returns 32 lowercase hex characters, two per digest byte. Each signed byte is shifted
        // into 0..255 and padded with a leading 0 below 16, so 0x0a prints as 0a. A null input is
        // caught and returns null.
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(plainText.getBytes());
            byte b[] = md5.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0) i += 256;
                if (i < 16) buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public static String md5HexUpper(String plainText) {
        // Uses the same hex rendering as md5Hex, then upper-cases it. Empty or null input returns
        // an empty string, and so does any failure, which keeps the @NonNull contract.
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(plainText.getBytes());
            byte b[] = md5.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0) i += 256;
                if (i < 16) buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 获取url中指定key的value
     */
    public static String getQueryParam(String url, String key) {
        // Returns the decoded first value of key. It returns null when url or key is empty, when
        // the key is absent, or when parsing throws, as it does for an opaque uri like
        // mailto:x?k=1.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return null;
        }

        String result = null;
        try {
            Uri uri = Uri.parse(url);
            result = uri.getQueryParameter(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 得到url中的host
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        String result = null;
        try {
            Uri uri = Uri.parse(url);
            result = uri.getHost();
        } catch (Exception e) {
        }
        return result;
    }

    public static String getQueryParameter(String url, String key) {
        // Same lookup as getQueryParam, but only url is checked. A null key makes
        // Uri.getQueryParameter throw NullPointerException, which the catch turns into null.
        if (TextUtils.isEmpty(url))
            return null;
        String result = null;
        try {
            Uri uri = Uri.parse(url);
            result = uri.getQueryParameter(key);
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * byte[]类型转string类型(一般用于md5加密)
     */
    public static String bytesToString(byte b[]) {
        // Appends each byte as its signed decimal value with no separator, so {-1, 16} becomes
        // -116, and the result cannot be split back into bytes. A null array throws.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; i++)
            buffer.append(b[i]);
        return buffer.toString();
    }


    public static String substringAfter(String param, String tag) {
        try {
            // Returns the text after the first occurrence of tag, so key=v with = gives v. Null
            // arguments and out-of-range indexes are caught and return null.
            int i = param.indexOf(tag);
            return param.substring(i + tag.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String substringBetween(String param, String startTag, String endTag) {
        try {
            // Returns the text between the first startTag and the next endTag after it, so a[b]c
            // with [ and ] gives b. A missing endTag makes indexOf return -1, substring throws,
            // and null is returned.
            int startIndex = param.indexOf(startTag) + startTag.length();
            int endIndex = param.indexOf(endTag, startIndex);
            return param.substring(startIndex, endIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like formatShortTime, but takes a long and switches to hours once minutes reach 60, so
     * 3725000 ms gives 01:02:05 and 59000 ms gives 00:59. Seconds are cast to int before the
     * split.
     */
    @WithTryCatchRuntime
    public static String stringForTime2(long timeMs) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        formatBuilder.setLength(0);
        if (minutes < 60) {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        } else {
            int hours = minutes / 60;
            minutes = minutes % 60;
            return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
        }
    }

    public static boolean isApkUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains(".apk") && (url.startsWith("http") || url.startsWith("https"));
    }

    public static boolean isBlankString(String param) {
        // Null counts as blank, and so does a whitespace-only string, because trim removes
        // characters up to U+0020 from both ends.
        return param == null || param.trim().length() == 0;
    }

    public static boolean isGifUrl(String url) {
        // The suffix carries no dot, so a name ending in gif or GIF matches, but a url with a
        // query after .gif does not.
        return !TextUtils.isEmpty(url) && (url.endsWith("gif") || url.endsWith("GIF"));
    }

    public static boolean isHiAppLink(String url) {
        // Case-sensitive prefix test, false for null or empty input.
        return !TextUtils.isEmpty(url) && url.startsWith("hiapplink://");
    }

    public static boolean isJsonUrl(String url) {
        // Case-sensitive suffix match, so a query string after .json fails it.
        return !TextUtils.isEmpty(url) && url.endsWith(".json");
    }

    public static boolean isImgotvScheme(String url) {
        // Null-safe, case-sensitive prefix test against either scheme constant.
        if (url == null) return false;
        return url.startsWith(imgotvScheme) || url.startsWith(omgotvScheme);
    }

    /**
     * This is an instance method, unlike the rest of the class, so callers need a StringUtils
     * object. It appends each entry as key=value, the first after ? and the rest after &, in
     * HashMap iteration order. Keys and values go in as they are, without url encoding, and a null
     * value appends the text null.
     */
    public final String appendParams(String url, HashMap<String, String> params) {

        StringBuffer sb = null;
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                String value = params.get(key);
                if (sb == null) {
                    sb = new StringBuffer();
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                sb.append(value);
            }
        }
        // An empty map leaves nothing to append
        if (sb != null) {
            url += sb.toString();
        }
        return url;
    }

}
