/*
 * Verifies a request against a signed JSON envelope and reports the outcome as a
 * VerificationResult. verifyRequest runs runVerification, which stops at the first failing step:
 * required fields, JSON parsing, parsing the source string, AES-GCM decryption of the signature,
 * comparing the decrypted five-part text with one rebuilt from the request, a time window and
 * single-use nonce check, and a proxy flag check. Each step's failure maps to one error code
 * through buildError, while success carries the parsed SourceParams. The static usedNonces set and
 * lastCleanupTime are shared by all callers. The set is locked while read or changed, and old
 * nonces are pruned at most once per window.
 */
package anticheat.sign;

import android.util.Base64;

import com.rallerel.oversea.xweb.antiCheat.bean.DecryptedData;
import com.rallerel.oversea.xweb.antiCheat.bean.ParsedJsonData;
import com.rallerel.oversea.xweb.antiCheat.bean.SourceParams;
import com.rallerel.oversea.xweb.antiCheat.bean.VerificationParams;
import com.rallerel.oversea.xweb.antiCheat.bean.VerificationResult;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import anticheat.log.AntiCheatLog;

/**
 * 验证服务类
 * 负责完整的请求验证流程
 */
public class VerificationService {
    public static final String TAG = "AntiCheatCore.VerificationService";

    // 防重放存储
    public static final Set<String> usedNonces = new HashSet<>();
    /**
     * Set when the class loads, so the first pruning can happen only after a full window has
     * passed since then.
     */
    public static long lastCleanupTime = System.currentTimeMillis();
    /**
     * 5 × 60 × 1000 = 300,000 ms. It is the allowed clock difference in checkReplay and also both
     * the pruning interval and the age cutoff in cleanExpiredNonces.
     */
    public static final long NONCE_WINDOW_MS = 5 * 60 * 1000; // 5分钟

    /**
     * 获取AES密钥
     */
    public static byte[] getAesKey() {
        // The key is the UTF-8 bytes of a fixed string. Cipher.init in decryptAesGcm accepts only
        // 16, 24 or 32 byte AES keys and throws otherwise, which decryptSignature turns into
        // DECRYPT_FAILED, so a changed string must keep one of those lengths.
        return "REPLACE_WITH_32_BYTE_AES_KEY_XXX".getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 验证请求（主入口方法）
     */
    public static VerificationResult verifyRequest(VerificationParams params) {
        AntiCheatLog.info(TAG, "🔍====== 开始验证请求 ======");
        
        // The step methods catch their own parsing and crypto exceptions, so this catch sees only
        // what escapes them, for example an exception from HashService inside matchPlaintext.
        try {
            // 执行完整验证流程
            VerificationResult result = runVerification(params);
            AntiCheatLog.info(TAG, "====== 验证完成 ======\n " + result);
            return result;
        } catch (Exception e) {
            AntiCheatLog.exception(TAG, "❌ 验证过程中发生异常", e);
            AntiCheatLog.error(TAG, "  🔸 异常类型: " + e.getClass().getSimpleName());
            AntiCheatLog.error(TAG, "  🔸 异常信息: " + e.getMessage());

            return VerificationResult.error(
                    params.getQueryStr(),
                    params.getBodyStr(),
                    params.getMethod(),
                    params.getPath(),
                    params.getEncryptJson(),
                    "VERIFICATION_EXCEPTION",
                    "验证异常",
                    "验证过程发生异常: " + e.getMessage()
            );
        }
    }

    /**
     * 执行验证逻辑（内部方法）
     */
    public static VerificationResult runVerification(VerificationParams params) {
        // 打印输入参数
        logInputParams(params);

        // 1. 参数空校验
        if (!validateParams(params)) {
            return buildError(params, 
                    "PARAM_EMPTY", 
                    "参数为空", 
                    "必要参数不能为空");
        }

        // 2. 解析JSON
        ParsedJsonData parsedData = parseJsonSafely(params);
        // A null here means parseJsonSafely caught an exception, either a JSON syntax error or a
        // missing source or signature field.
        if (parsedData == null) {
            return buildError(params, 
                    "JSON_PARSE_ERROR", 
                    "JSON解析错误", 
                    "JSON格式错误");
        }

        // 3. 解析source参数
        SourceParams sourceParams = parseSourceParams(parsedData.getSource());
        if (sourceParams == null) {
            return buildError(params, 
                    "SOURCE_PARSE_ERROR", 
                    "Source解析错误", 
                    "source参数格式错误");
        }

        // 4. 解密签名
        DecryptedData decryptedData = decryptSignature(parsedData);
        if (decryptedData == null) {
            return buildError(params, 
                    "DECRYPT_FAILED", 
                    "解密失败", 
                    "签名解密失败");
        }

        // 5. 原文对比
        if (!matchPlaintext(decryptedData, params, parsedData.getSource())) {
            // The source sent in clear must equal the fifth decrypted part, so the source fields
            // are covered by the signature.
            return buildError(params, 
                    "TEXT_MISMATCH", 
                    "原文不匹配", 
                    "解密后的原文与计算原文不一致");
        }

        // 6. 时间戳 + nonce 防重放
        if (!checkReplay(sourceParams.getTimestamp(), sourceParams.getNonce())) {
            // This code is also returned for an empty or already used nonce, not only for a
            // timestamp outside the window.
            return buildError(params, 
                    "TIMESTAMP_EXPIRED", 
                    "时间戳过期", 
                    "请求已过期");
        }

        // 7. 代理检查
        if (!checkProxy(sourceParams.isProxyEnabled())) {
            // By now checkReplay has already recorded the nonce, so a request rejected here cannot
            // be resent with the same nonce.
            return buildError(params, 
                    "PROXY_DETECTED", 
                    "检测到代理", 
                    "客户端启用了代理/VPN，禁止访问");
        }

        // 8. 返回完整设备信息
        return buildSuccess(params, sourceParams);
    }

    /**
     * 打印输入参数
     */
    public static void logInputParams(VerificationParams params) {
        AntiCheatLog.info(TAG, "📦 输入参数:");
        AntiCheatLog.info(TAG, "  - queryStr: " + params.getQueryStr());
        AntiCheatLog.info(TAG, "  - bodyStr: " + params.getBodyStr());
        AntiCheatLog.info(TAG, "  - method: " + params.getMethod());
        AntiCheatLog.info(TAG, "  - path: " + params.getPath());
        AntiCheatLog.info(TAG, "  - encryptJson: " + params.getEncryptJson());
    }

    /**
     * 参数空校验
     */
    public static boolean validateParams(VerificationParams params) {
        AntiCheatLog.info(TAG, "📋 步骤2: 参数空校验");
        
        // Only method, path and encryptJson are required; a null or empty query or body string
        // passes on to the hashing step.
        boolean valid = params.getMethod() != null && !params.getMethod().isEmpty() &&
                params.getPath() != null && !params.getPath().isEmpty() &&
                params.getEncryptJson() != null && !params.getEncryptJson().isEmpty();
        
        if (valid) {
            AntiCheatLog.info(TAG, "  ✅ 参数空校验通过");
        } else {
            AntiCheatLog.error(TAG, "  ❌ 参数空校验失败");
        }
        
        return valid;
    }

    /**
     * 安全解析JSON
     */
    public static ParsedJsonData parseJsonSafely(VerificationParams params) {
        AntiCheatLog.info(TAG, "📄 步骤3: 解析JSON");
        
        try {
            ParsedJsonData data = parseJson(params.getEncryptJson());
            AntiCheatLog.info(TAG, "  ✅ JSON解析成功");
            AntiCheatLog.info(TAG, "  🔹 source长度: " + data.getSource().length() + " 字符");
            AntiCheatLog.info(TAG, "  🔹 signature长度: " + data.getSignatureBase64().length() + " 字符");
            return data;
        } catch (Exception e) {
            AntiCheatLog.error(TAG, "  ❌ JSON解析失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 解析JSON字符串
     */
    public static ParsedJsonData parseJson(String jsonStr) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonStr);
        
        // optString returns "" for an absent key, so the "X-" names win and the plain names are
        // used only when those are missing or empty.
        String source = jsonObject.optString("X-Source");
        if (source.isEmpty()) {
            source = jsonObject.optString("source");
        }
        
        String signature = jsonObject.optString("X-Signature");
        if (signature.isEmpty()) {
            signature = jsonObject.optString("signature");
        }
        
        if (source.isEmpty() || signature.isEmpty()) {
            // This is not a JSONException, but parseJsonSafely catches Exception, so it also ends
            // as a null result.
            throw new IllegalArgumentException("JSON中缺少必要字段: X-Source, X-Signature");
        }
        
        return new ParsedJsonData(source, signature, "");
    }

    /**
     * 解析source字段
     */
    public static SourceParams parseSourceParams(String source) {
        AntiCheatLog.info(TAG, "🔍 步骤4: 解析source参数");
        
        try {
            SourceParams params = SourceService.parseSource(source);
            
            AntiCheatLog.info(TAG, "  ✅ source参数解析成功");
            AntiCheatLog.info(TAG, "  🔹 timestamp: " + params.getTimestamp());
            AntiCheatLog.info(TAG, "  🔹 nonce: " + params.getNonce());
            AntiCheatLog.info(TAG, "  🔹 proxyEnabled: " + params.isProxyEnabled());
            AntiCheatLog.info(TAG, "  🔹 deviceId: " + params.getDeviceId());
            AntiCheatLog.info(TAG, "  🔹 abroad: " + params.getAbroad());
            AntiCheatLog.info(TAG, "  🔹 appVersion: " + params.getAppVersion());
            AntiCheatLog.info(TAG, "  🔹 area: " + params.getArea());
            AntiCheatLog.info(TAG, "  🔹 timeZoneOffset: " + params.getTimeZoneOffset());
            
            return params;
        } catch (Exception e) {
            AntiCheatLog.error(TAG, "  ❌ source参数解析失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 解密签名
     */
    public static DecryptedData decryptSignature(ParsedJsonData parsedData) {
        AntiCheatLog.info(TAG, "🔐 步骤5: 解密签名");
        
        try {
            byte[] aesKey = getAesKey();
            
            // Base64解码签名
            byte[] combined = Base64.decode(parsedData.getSignatureBase64(), Base64.NO_WRAP);
            
            // 提取IV和密文
            byte[] iv = new byte[16];
            // A decoded signature shorter than 16 bytes gives a negative size here and throws, and
            // the catch returns null. For 60 decoded bytes, the first 16 become the IV and the
            // remaining 44 are ciphertext plus tag.
            byte[] cipher = new byte[combined.length - 16];
            System.arraycopy(combined, 0, iv, 0, 16);
            System.arraycopy(combined, 16, cipher, 0, cipher.length);
            
            // AES-GCM解密
            String decrypted = decryptAesGcm(aesKey, iv, cipher);
            
            // 解析解密后的5段参数
            String[] parts = decrypted.split("&", 5); // 最多分为5段，最后一段保留其中的连接符
            // Fewer than four '&' separators give fewer than five parts and are rejected. For
            // "GET&/a&q&b&x=1&y=2" the parts are GET, /a, q, b and "x=1&y=2".
            if (parts.length != 5) {
                throw new IllegalArgumentException("解密文本格式错误，应为5个部分");
            }
            
            DecryptedData result = new DecryptedData(
                    parts[0], parts[1], parts[2], parts[3],parts[4]
            );

            AntiCheatLog.info(TAG, "  ✅ 解密签名成功");
            AntiCheatLog.info(TAG, "  🔹 解密method: " + result.getMethod());
            AntiCheatLog.info(TAG, "  🔹 解密path: " + result.getPath());
            AntiCheatLog.info(TAG, "  🔹 解密queryHash: " + result.getQueryHash());
            AntiCheatLog.info(TAG, "  🔹 解密bodyHash: " + result.getBodyHash());
            AntiCheatLog.info(TAG, "  🔹 解密source: " + result.getSource());
            return result;
            
        } catch (Exception e) {
            AntiCheatLog.error(TAG, "  ❌ 解密签名失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * AES-GCM解密
     */
    public static String decryptAesGcm(byte[] key, byte[] iv, byte[] cipher) throws Exception {
        AntiCheatLog.info(TAG, "🔓 使用AES-GCM解密");
        AntiCheatLog.info(TAG, "  🔹 IV长度: " + iv.length + " 字节");
        AntiCheatLog.info(TAG, "  🔹 密文长度: " + cipher.length + " 字节");
        
        // The 128-bit tag is the last 16 bytes of the cipher array, so 44 input bytes yield 28
        // plaintext bytes. doFinal checks the tag and throws AEADBadTagException if the key, IV or
        // data differ from what was encrypted.
        GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
        Cipher cipherInstance = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        
        cipherInstance.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);
        byte[] plainBytes = cipherInstance.doFinal(cipher);
        
        return new String(plainBytes, StandardCharsets.UTF_8);
    }

    /**
     * 组装并对比原文
     */
    public static boolean matchPlaintext(DecryptedData decryptedData, VerificationParams params, String source) {
        AntiCheatLog.info(TAG, "📝 步骤6: 组装对比原文");
        
        // 重新计算查询字符串哈希和请求体哈希
        String queryHash = HashService.queryHash(params.getQueryStr());
        String bodyHash = HashService.bodyHash(params.getBodyStr());
        
        // 组装计算出的原文（包含 source 参数）
        String calcPlaintext = params.getMethod() + "&" + params.getPath() + "&" + queryHash + "&" + bodyHash + "&" +source;
        String decryptedPlaintext = decryptedData.getMethod() + "&" + decryptedData.getPath() + "&" +
                decryptedData.getQueryHash() + "&" + decryptedData.getBodyHash() + "&" + decryptedData.getSource();
        
        // The match is exact and case-sensitive, so "get" against a signed "GET" fails.
        boolean matches = calcPlaintext.equals(decryptedPlaintext);
        
        if (matches) {
            AntiCheatLog.info(TAG, "  ✅ 原文对比通过");
        } else {
            AntiCheatLog.error(TAG, "  ❌ 原文对比失败");
        }
        
        return matches;
    }

    /**
     * 防重放验证
     */
    public static boolean checkReplay(long timestamp, String nonce) {
        AntiCheatLog.info(TAG, "⏰ 步骤7: 防重放验证");
        
        // The call returns early unless a full window has passed since the last pruning, so most
        // requests skip the loop.
        cleanExpiredNonces(System.currentTimeMillis()); // 顺手清理过期数据
        
        long currentTime = System.currentTimeMillis();
        // The difference is absolute, so a timestamp ahead of the server clock also passes. With a
        // 300,000 ms window, a difference of exactly 300,000 passes and 300,001 fails.
        long diff = Math.abs(currentTime - timestamp);
        
        AntiCheatLog.info(TAG, "    ⏱️ 客户端时间戳: " + timestamp);
        AntiCheatLog.info(TAG, "    ⏱️ 服务器时间: " + currentTime);
        AntiCheatLog.info(TAG, "    ⏱️ 时间差: " + diff + " ms");
        AntiCheatLog.info(TAG, "    ⏱️ 允许偏差: " + NONCE_WINDOW_MS + " ms");
        
        // 检查时间戳是否在允许偏差范围内
        if (diff > NONCE_WINDOW_MS) {
            AntiCheatLog.error(TAG, "  ❌ 时间戳过期");
            return false;
        }
        
        // 检查nonce是否为空
        if (nonce == null || nonce.isEmpty()) {
            AntiCheatLog.error(TAG, "  ❌ nonce为空");
            return false;
        }
        
        // 检查nonce是否已被使用
        synchronized (usedNonces) {
            if (usedNonces.contains(nonce)) {
                AntiCheatLog.error(TAG, "  ❌ nonce已被使用: " + nonce);
                return false;
            }
            usedNonces.add(nonce);
        }
        
        AntiCheatLog.info(TAG, "  ✅ nonce标记为已使用: " + nonce);
        AntiCheatLog.info(TAG, "  ✅ 防重放验证通过");
        return true;
    }

    /**
     * 清理过期nonce
     */
    public static void cleanExpiredNonces(long currentTimestamp) {
        // The throttle uses this method's own clock reading, while the cutoff below uses the
        // argument.
        long now = System.currentTimeMillis();
        if (now - lastCleanupTime < NONCE_WINDOW_MS) {
            return;
        }
        
        AntiCheatLog.info(TAG, "🧹 清理过期nonce");
        // The cutoff comes from the server time passed in. For timestamp 1,000,000 it is 700,000, so
        // "x_699999" is removed and "x_700000" is kept.
        long expireTime = currentTimestamp - NONCE_WINDOW_MS;
        
        synchronized (usedNonces) {
            Iterator<String> iterator = usedNonces.iterator();
            while (iterator.hasNext()) {
                String nonce = iterator.next();
                // Only nonces whose second '_' separated part parses as a long are ever pruned.
                // Others stay until the process ends. For "a_5_b", the value 5 is compared.
                String[] parts = nonce.split("_");
                if (parts.length >= 2) {
                    try {
                        long nonceTime = Long.parseLong(parts[1]);
                        if (nonceTime < expireTime) {
                            iterator.remove();
                        }
                    } catch (NumberFormatException ignored) {}
                }
            }
        }
        
        // This is updated even when nothing was removed, so the next pruning waits another full
        // window.
        lastCleanupTime = now;
        AntiCheatLog.info(TAG, "  ✅ 清理完成，剩余nonce: " + usedNonces.size() + "个");
    }

    /**
     * 代理检查
     */
    public static boolean checkProxy(boolean proxyEnabled) {
        AntiCheatLog.info(TAG, "🛡️ 步骤8: 检查代理状态");
        
        // The flag comes from the parsed source string, whose fields the signature check has
        // already bound to the request.
        if (proxyEnabled) {
            AntiCheatLog.error(TAG, "  ❌ 检测到代理/VPN");
            return false;
        }
        
        AntiCheatLog.info(TAG, "  ✅ 代理检查通过");
        return true;
    }

    /**
     * 构建成功结果
     */
    public static VerificationResult buildSuccess(VerificationParams params, SourceParams sourceParams) {
        AntiCheatLog.info(TAG, "🎉 步骤9: 验证成功");
        
        // Unlike errors, a success result carries the parsed SourceParams, including device and
        // region fields, alongside the echoed request fields.
        return VerificationResult.success(
                params.getQueryStr(),
                params.getBodyStr(),
                params.getMethod(),
                params.getPath(),
                params.getEncryptJson(),
                sourceParams
        );
    }

    /**
     * 构建错误结果
     */
    public static VerificationResult buildError(VerificationParams params, String errorCode, 
                                                String errorType, String errorMessage) {
        // The raw request fields are echoed back with the code, type and message, so a caller can
        // tell which request failed.
        return VerificationResult.error(
                params.getQueryStr(),
                params.getBodyStr(),
                params.getMethod(),
                params.getPath(),
                params.getEncryptJson(),
                errorCode,
                errorType,
                errorMessage
        );
    }
}
