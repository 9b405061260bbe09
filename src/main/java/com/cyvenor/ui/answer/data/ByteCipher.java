/*
 * Encrypts and decrypts byte arrays under a 128-bit key. It packs bytes into int words, runs
 * word-wise mixing rounds and unpacks the result. The overloads only adapt types: String inputs
 * and keys become UTF-8 bytes, the Base64 variants wrap the output or unwrap the input, and the
 * ToString variants decode the plaintext as UTF-8. A failed length check comes back as null. Only
 * the String-source decryptToString overloads also turn Base64 errors into null.
 */
package com.cyvenor.ui.answer.data;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

// XXTEA cipher over little-endian 32-bit words; the plaintext length is stored in an extra last word.
public final class ByteCipher {

  private ByteCipher() {}

  public static final byte[] encrypt(byte[] source, byte[] key) {
    // Empty input is returned as the same array, unencrypted and with no length word, which
    // decrypt mirrors with its own empty check.
    if (source.length == 0) return source;
    return toBytes(encryptWords(toWords(source, true),toWords(pad16(key), false)), false);
  }

  public static final byte[] encrypt(String source, byte[] key) {
    try {
      return encrypt(source.getBytes("UTF-8"), key);
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  public static final byte[] encrypt(byte[] source, String key) {
    try {
      return encrypt(source, key.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  public static final byte[] encrypt(String source, String key) {
    try {
      return encrypt(source.getBytes("UTF-8"), key.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  public static final String encryptToBase64(byte[] source, byte[] key) {
    byte[] data = encrypt(source, key);
    if (data == null)
      return null;
    return Base64.encodeToString(data, Base64.DEFAULT);
  }

  public static final String encryptToBase64(String source, byte[] key) {
    byte[] data = encrypt(source, key);
    if (data == null)
      return null;
    return Base64.encodeToString(data, Base64.DEFAULT);
  }

  public static final String encryptToBase64(byte[] source, String key) {
    byte[] data = encrypt(source, key);
    if (data == null)
      return null;
    return Base64.encodeToString(data, Base64.DEFAULT);
  }

  public static final String encryptToBase64(String source, String key) {
    byte[] data = encrypt(source, key);
    if (data == null)
      return null;
    return Base64.encodeToString(data, Base64.DEFAULT);
  }

  public static final byte[] decrypt(byte[] source, byte[] key) {
    if (source.length == 0)
      return source;
    // The ciphertext is split into words without adding a length word, and toBytes then reads the
    // plaintext length from the last decrypted word.
    return toBytes(decryptWords(toWords(source, false),
            toWords(pad16(key), false)), true);
  }

  public static final byte[] decrypt(byte[] source, String key) {
    try {
      return decrypt(source, key.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  public static final byte[] decrypt(String source, byte[] key) {
    // Base64.decode throws IllegalArgumentException on malformed input, and this overload does not
    // catch it.
    return decrypt(Base64.decode(source, Base64.DEFAULT), key);
  }

  public static final byte[] decrypt(String source, String key) {
    return decrypt(Base64.decode(source, Base64.DEFAULT), key);
  }

  public static final String decryptToString(byte[] source, byte[] key) {
    try {
      byte[] data = decrypt(source, key);
      if (data == null)
        return null;
      return new String(data, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  public static final String decryptToString(byte[] source, String key) {
    try {
      byte[] data = decrypt(source, key);
      if (data == null)
        return null;
      return new String(data, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  public static final String decryptToString(String source, byte[] key) {
    try {
      byte[] data = decrypt(Base64.decode(source, Base64.DEFAULT), key);
      if (data == null)
        return null;
      return new String(data, "UTF-8");
    } catch (Exception e) {
      return null;
    }
  }

  public static final String decryptToString(String source, String key) {
    try {
      byte[] data = decrypt(Base64.decode(source, Base64.DEFAULT), key);
      if (data == null)
        return null;
      return new String(data, "UTF-8");
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Added to sum once per encryption round and subtracted once per decryption round.
   */
  private static final int DELTA = 0x9e3779b9;

  /**
   * n is the last index, so arrays shorter than two words come back unchanged. The round count is
   * 6 + 52/(n+1). For a 5-byte plaintext there are 2 data words plus the length word, so n = 2 and
   * 6 + 52/3 = 23 rounds. Each round updates every word in place from its neighbours, the sum and
   * one key word.
   */
  private static int[] encryptWords(int[] v, int[] k) {
    int n = v.length - 1;
    if (n < 1)
      return v;
    int z=v[n], y, mx, e;
    int q = 6 + 52 / (n + 1);
    int sum = 0;
    while (q-- > 0) {
      sum += DELTA;
      // e is bits 2 to 3 of sum. XORed with p & 3, it always picks a key index from 0 to 3.
      e =  sum >>> 2 & 3;
      int p;
      for (p = 0; p < n; p++) {
        y = v[p + 1];
        // Java precedence reads this as ((z>>>5 ^ y<<2) + (y>>>3 ^ z<<4)) ^ ((sum ^ y) + (k[...] ^
        // z)), because shifts bind before + and + binds before ^. Regrouping it changes the
        // result.
        mx = (z >>> 5 ^y << 2) + (y >>> 3 ^z << 4) ^ (sum ^y) + (k[p & 3 ^e] ^z);
        z =v[p] += mx;
      }
      // The last word wraps around and uses v[0] as its right neighbour. p equals n here, so the
      // key index uses n & 3.
      y = v[0];
      mx = (z >>> 5 ^y << 2) + (y >>> 3 ^z << 4) ^ (sum ^y) + (k[p & 3 ^e] ^z);
      z = v[n]+=mx;
    }
    return v;
  }

  /**
   * Undoes encryptWords by running the same rounds backwards. sum starts at q*DELTA with int
   * wraparound. Because DELTA is odd, sum first reaches 0 after exactly q subtractions, so the
   * loop runs q rounds.
   */
  private static int[] decryptWords(int[] v, int[] k) {
    int n = v.length - 1;
    if (n < 1)
      return v;
    int z, y = v[0], e;
    int q = 6 + 52 / (n + 1);
    int sum = q * DELTA;
    while (sum != 0) {
      e = sum >>> 2 & 3;
      int p;
      // Restores words from the last down to index 1, mirroring the forward pass. v[0] is handled
      // after the loop with p equal to 0.
      for (p = n; p > 0; p--) {
        z = v[p - 1];
        y =v[p] -= (z >>> 5 ^y << 2) + (y >>> 3 ^z << 4) ^ (sum ^y) + (k[p & 3 ^e] ^z);
      }
      z = v[n];
      y =v[0] -= (z >>> 5 ^y << 2) + (y >>> 3 ^z << 4) ^ (sum ^y) + (k[p & 3 ^e] ^z);
      sum -= DELTA;
    }
    return v;
  }

  /**
   * Keys shorter than 16 bytes are zero-filled, and longer ones are cut to their first 16 bytes,
   * so two keys that share those 16 bytes act the same. An exact 16-byte key is used without
   * copying.
   */
  private static byte[] pad16(byte[] v) {
    if (v.length == 16)
      return v;
    byte[] p = new byte[16];
    if (v.length < 16)
      System.arraycopy(v, 0, p, 0, v.length);
    else
      System.arraycopy(v, 0, p, 0, 16);
    return p;
  }

  /**
   * Packs four bytes into each int, lowest byte first: byte i goes to word i/4 at bit 8*(i%4), and
   * the word count is rounded up. For bytes 01 02 03 04 05 with alen true, this gives 0x04030201,
   * 0x00000005 and a length word of 5.
   */
  private static int[] toWords(byte[] v, boolean alen) {
    int i, len = (v.length & 3) == 0 ? v.length >>> 2 : (v.length >>> 2) + 1, w[];
    if (alen) {
      w = new int[len + 1];
      w[len] = v.length;
    } else {
      w = new int[len];
    }
    for (i = 0, len = v.length; i < len; i++) {
      w[i >>> 2] |= (v[i] & 0xff) << ((i & 3)<<3);
    }
    return w;
  }

  /**
   * With alen, the last word must hold a length between len-3 and len, where len is 4 bytes per
   * remaining word. For example, 3 words give len 8, so a stored 5 passes and yields 5 bytes,
   * while any value outside 5 to 8 returns null.
   */
  private static byte[] toBytes(int[] v, boolean alen) {
    int i = 0, len = v.length << 2, len2;

    if (alen) {
      len2 = v[v.length - 1];
      len -= 4;
      if (len2 < len - 3 || len2 > len) {
        return null;
      }
      len = len2;
    }
    byte[] data = new byte[len];
    for (i = 0, len2 = data.length; i < len2; i++) {
      data[i] = (byte) (v[i >>> 2] >>> ((i & 3)<<3));
    }
    return data;
  }

}
