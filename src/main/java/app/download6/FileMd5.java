package app.download6;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class FileMd5 {
    /**
     * Returns the uppercase hex MD5 of the file, or "" when path is null or empty. If the file
     * cannot be opened or read in full, the result is also "".
     */
    @NonNull
    public static String computeFileMd5(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        MessageDigest md5 = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            bufferedInputStream = new BufferedInputStream(new FileInputStream(path));
            // Reads in 8 KB chunks so a large file is never held in memory whole.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = bufferedInputStream.read(buffer)) > 0) {
                md5.update(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // md5 is null only when getInstance threw.
        if (md5 == null) {
            return "";
        }
        return DownloadUtils.toHexString(md5.digest());
    }
}
