/*
 * Records and checks a pre-install marker kept in an external text file named by PREF_NAME and
 * TAG_PRE_INSTALL. checkPreInstalled reads that file, decrypts it with XxteaCipher and SECRET_KEY,
 * and returns true only on an exact match with PRE_INSTALL_FLAG_VALUE. savePreInstallFlag writes a
 * fixed stored value typed as MIME_JPEG, and only when the file has no content, so an existing
 * marker is never overwritten. The one instance is reached through getInstance.
 */
package ad.bidding;

import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;

import ad.landing.AdContext;
import app.util6.ExternalFileStore;
import app.util6.XxteaCipher;

/**
 * 预安装
 */
public class PreInstallManager {

    public static final String TAG_PRE_INSTALL = "ADPreInstallMgmi";
    public static final String PREF_NAME = "pre_install_mgmi";
    public static final String SECRET_KEY = "ENCRYPTION_KEY_PLACEHOLDER";
    public static final String PRE_INSTALL_FLAG_VALUE = "MGTV_PRE_INSTALL_FILE";
    public static final String KEY_PRE_INSTALL = "preInstall";
    public static final String KEY_FIRST_OPEN = "firstOpenApp";
    public static final String MIME_JPEG = "image/jpeg";

    public boolean installed;

    public static PreInstallManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init() {
    }

    /**
     * @return true 表示读取到的标示内容解密后与预装标示一致
     */
    public final boolean checkPreInstalled() {
        boolean re = false;
        // An empty or unreadable file, a value that decrypts to empty, and any other decrypted
        // text all give false.
        String value = ExternalFileStore.readTextFile(AdContext.getContext(), PREF_NAME, TAG_PRE_INSTALL);
        if (!TextUtils.isEmpty(value)) {
            value = XxteaCipher.decryptWithKeyStringToText(value, SECRET_KEY);
            if (!TextUtils.isEmpty(value)) {
                if (value.equals(PRE_INSTALL_FLAG_VALUE)) {
                    re = true;
                }
            }
        }
        return re;
    }

    public String getPreInstallValue() {
        String value = PRE_INSTALL_FLAG_VALUE;
        // Encrypts the flag with the same key that checkPreInstalled decrypts with, then logs the
        // result.
        value = XxteaCipher.encryptWithKeyToText(value, SECRET_KEY);
        SourceKitLogger.info("pre_install_log", "" + value);
        return value;
    }

    public final void savePreInstallFlag() {
        String preInstallValue = ExternalFileStore.readTextFile(AdContext.getContext(), PREF_NAME, TAG_PRE_INSTALL);
        // The write is skipped whenever any content exists, even content that checkPreInstalled
        // would reject.
        if (TextUtils.isEmpty(preInstallValue)) {
            // 存入标示文件
            ExternalFileStore.writeTextFile(AdContext.getContext(), "cL6VHmd3DyKafXX0LRlv9Oz73WclBpgmmZuvYg==", PREF_NAME, MIME_JPEG, TAG_PRE_INSTALL);
        }
    }

    public static class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, so by the JVM's
         * class-initialization rules the instance is created lazily and only once.
         */
        public static final PreInstallManager INSTANCE = new PreInstallManager();
    }
}
