/*
 * Keeps one password in the default MMKV store under a fixed key, encrypting it with XXTEA under a
 * constant key and storing Base64 text, and reversing both steps on read; clearing deletes the
 * entry.
 */
package valranix

import app.util7.MmkvUtil
import app.util7.XxteaCipher

/**
 * 青少年模式密码
 */
object ValraNixPassword {

    const val SECRET_KEY = "<SECRET_KEY>"
    const val PASSWORD_KEY = "key_kids_mode_pwd"

    /**
     * 解密并返回青少年模式密码
     */
    fun getPassword(): String? {
        val mmkv = MmkvUtil.getDefaultMmkv()
        // A missing entry yields an empty string, which is handed to decryption as is.
        val value = mmkv.getString(PASSWORD_KEY, "")
        return XxteaCipher.decryptBase64ToStringWithStringKey(value, SECRET_KEY)
    }

    /**
     * 加密保存青少年模式密码
     */
    fun setPassword(pwd: String) {
        // Blank input is ignored, so blanks never overwrite a stored password; clearPassword is
        // the only way to remove it.
        if (pwd.isNotBlank()) {
            val value = XxteaCipher.encryptStringBase64WithStringKey(pwd, SECRET_KEY)
            val mmkv = MmkvUtil.getDefaultMmkv()
            mmkv.putString(PASSWORD_KEY, value)
        }
    }

    /**
     * 清除青少年模式密码
     */
    fun clearPassword() {
        val mmkv = MmkvUtil.getDefaultMmkv()
        mmkv.remove(PASSWORD_KEY)
    }

}
