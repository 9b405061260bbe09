/*
 * Builds an id string that starts with the current time as yyyyMMddHHmmssSSS, which is 17 digits.
 * With no uid it appends six random decimal digits, giving 23 characters. Otherwise it appends the
 * MD5 of the uid's UTF-8 bytes as 32 lowercase hex characters, giving 49.
 */
package com.cyvenor.live.tools.utils;

import android.text.TextUtils;

import com.cyvenor.live.tools.user.UserInfoManager;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class RandomUtil {
    public static String makeDateRamdom() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String format = simpleDateFormat.format(date);
        String uid = UserInfoManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            Random random = new Random();
            for (int i = 0; i < 6; i++) {
                format = format + random.nextInt(10);
            }
        } else {
            ////////////////使用uid的md5摘要//////////////////////
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(uid.getBytes("UTF-8"));
                byte b[] = md.digest();

                int i;
                StringBuffer buf = new StringBuffer();
                for (int offset = 0; offset < b.length; offset++) {
                    // Java bytes are signed; adding 256 maps e.g. -1 to 255, and values below 16
                    // get a leading 0 so each byte gives exactly two hex digits.
                    i = b[offset];
                    if (i < 0)
                        i += 256;
                    if (i < 16)
                        buf.append("0");
                    buf.append(Integer.toHexString(i));
                }
                format = format + buf.toString();
            } catch (Exception e) {
                // If hashing fails, the bare 17-digit timestamp is returned.
                e.printStackTrace();
            }
        }
        return format;
    }
}
