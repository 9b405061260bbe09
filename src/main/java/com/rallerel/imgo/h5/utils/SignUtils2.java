/*
 * Builds request signatures: buildSign collects six key and value pairs in sorted key order, joins
 * them as key=value separated by &, and returns the uppercase MD5 hex of that string. md5 and the
 * private hex helpers turn the digest bytes into lowercase hex text.
 */
package com.rallerel.imgo.h5.utils;

import com.rallerel.imgo.util.AppConfigUtil;
import com.rallerel.imgo.util.DeviceInfo;

import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 加密工具类
 */
public class SignUtils2 {

    /**
     * Lowercase hex digits indexed 0 to 15; byteToHex looks up each half of a byte here.
     */
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    //执行MD5计算，失败时返回原文
    public static String md5(String text, String encode) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty encoding uses the platform default charset; an unsupported encoding
            // name throws and lands in the catch.
            if (encode != null && !"".equals(encode)) {
                return toHex(md.digest(text.getBytes(encode)));
            }

            return toHex(md.digest(text.getBytes()));
        } catch (Exception ex) {
        }
        return text;
    }

    /**
     * Sorted order is appSecret, did, osType, ticket, timestamp, uuid, giving
     * "appSecret=..&did=..&osType=android&ticket=..&timestamp=..&uuid=..". Any exception yields an
     * empty string.
     */
    public static String buildSign(long timestamp) {
        String sign = "";
        try {
            //生成TreeMap对象
            Map<String, String> params = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }

                @Override
                public boolean equals(Object o) {
                    return false;
                }
            });
            //把参数Map封装到TreeMap中，会根据key的自然顺序进行排序
            params.put("appSecret", AppConfigUtil.getValue("com.cyvenor.pinmangmang.key"));
            // A null from any DeviceInfo getter is appended as the text null, so it still takes
            // part in the signed string.
            params.put("did", DeviceInfo.getDid());
            params.put("uuid", DeviceInfo.getUuid());
            params.put("ticket", DeviceInfo.getTicket());
            params.put("osType", "android");
            params.put("timestamp", timestamp + "");
            //定义字符串拼合辅助类
            StringBuilder pmStrBuider = new StringBuilder();
            //遍历集合，并拼合
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                pmStrBuider.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            //去除最末尾的与符号&
            pmStrBuider.deleteCharAt(pmStrBuider.length() - 1);
            // The empty encoding makes md5 use the default charset; uppercasing turns the hex
            // digits a to f into A to F.
            sign = md5(pmStrBuider.toString(), "").toUpperCase();
        } catch (Exception e) {
            sign = "";
        }
        return sign;
    }

    /**
     * Each byte becomes two characters, so a 16-byte MD5 digest gives 32 characters.
     */
    private static String toHex(byte[] input) {
        StringBuilder sb = new StringBuilder();
        for (byte b : input) {
            sb.append(byteToHex(b));
        }
        return sb.toString();
    }

    private static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so -1 is shifted to 255 and becomes ff.
        if (n < 0) n += 256;
        final int d1 = n / 16;
        final int d2 = n % 16;
        // For example, 0x3c is 60, which gives d1 3 and d2 12, so the result is "3c".
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
