/*
 * Encrypts and decrypts byte arrays with RSA using PKCS#1 v1.5 padding through the "BC" security
 * provider, and turns Base64 text into RSA key objects. Public keys are parsed from X.509 encoding
 * and private keys from PKCS#8. Every method reports failure by returning null rather than
 * throwing, so callers must check each result.
 */
package app.util7;

import android.text.TextUtils;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** 非对称加密解密 */
public final class RsaUtils {

  public static byte[] doCipher(byte[] targetBytes, Key key, int optMode) {
    try {
      // The "BC" provider is asked for by name, so if it is not installed, getInstance throws and
      // the method returns null. With this padding, the input can be at most the key size in bytes
      // minus 11: a 2048-bit key takes up to 256 - 11 = 245 bytes, and longer input makes doFinal
      // throw.
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
      cipher.init(optMode, key);
      return cipher.doFinal(targetBytes);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // This is reached only after an exception, so null always means the operation failed.
    return null;
  }

  /**
   * 使用公钥进行加密
   *
   * @param targetBytes 待加密的byte数组
   * @param pubKey 公钥
   * @return 加密后的byte数组
   */
  public static byte[] encrypt(byte[] targetBytes, Key pubKey) {
    return doCipher(targetBytes, pubKey, Cipher.ENCRYPT_MODE);
  }

  /**
   * 使用私钥解密
   *
   * @param targetBytes 待解密的byte数组
   * @param prvKey 私钥
   * @return 解密后的byte数组
   */
  public static byte[] decrypt(byte[] targetBytes, Key prvKey) {
    return doCipher(targetBytes, prvKey, Cipher.DECRYPT_MODE);
  }

  /**
   * 解析私钥
   *
   * @param base64PrvKeyStr base64后的私钥
   * @return 私钥
   */
  public static PrivateKey parsePrivateKey(String base64PrvKeyStr) {
    if (TextUtils.isEmpty(base64PrvKeyStr)) {
      return null;
    }

    try {
      // Base64.DEFAULT accepts line breaks in the text; malformed Base64 throws
      // IllegalArgumentException, which the last catch turns into null.
      byte[] buffer = Base64.decode(base64PrvKeyStr, Base64.DEFAULT);
      // The bytes must be a DER-encoded PKCS#8 structure; a bare PKCS#1 private key fails with
      // InvalidKeySpecException and gives null.
      PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      return keyFactory.generatePrivate(keySpec);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (InvalidKeySpecException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * 解析公钥
   *
   * @param base64PubKeyStr base64后的公钥
   * @return 公钥
   */
  public static PublicKey parsePublicKey(String base64PubKeyStr) {
    if (TextUtils.isEmpty(base64PubKeyStr)) {
      return null;
    }

    try {
      byte[] buffer = Base64.decode(base64PubKeyStr, Base64.DEFAULT);
      // The bytes must be a DER-encoded X.509 SubjectPublicKeyInfo, which is the usual "PUBLIC
      // KEY" body without the PEM header lines.
      X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      return keyFactory.generatePublic(keySpec);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (InvalidKeySpecException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }
}
