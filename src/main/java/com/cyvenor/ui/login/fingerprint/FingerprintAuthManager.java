/*
 * Runs fingerprint login on the device through one shared manager. On first use it loads a saved
 * touch token and a first-login flag from preferences and keeps both in memory. startAuth builds a
 * cancellation signal, an inner callback and a cipher bound to a keystore key, then hands them to
 * the system sensor. Results come back through the inner callback, which filters them and passes
 * them on to the one external callback set with setExternalCallback. stopAuth cancels the current
 * signal to end a pending session. saveTouchToken writes or clears the token in memory and in
 * preferences together.
 */
package com.cyvenor.ui.login.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import json.JsonUtils;
import com.cyvenor.ui.login.entity.OpenTouchEntity;

import java.lang.ref.WeakReference;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 指纹认证管理类
 */
public class FingerprintAuthManager {
    private static final String TAG = "FingerprintManager";
    private FingerprintManagerCompat fingerprintManager;
    private CancellationSignal cancellationSignal;
    private FingerprintManagerCompat.CryptoObject cryptoObject;
    /**
     * Only one listener is held, so each setExternalCallback replaces the last one; while it is
     * null, results are only logged.
     */
    private FingerprintManagerCompat.AuthenticationCallback externalCallback;
    /**
     * A new one is made on each startAuth; it holds the manager only weakly.
     */
    private InnerAuthenticationCallback innerCallback;
    /**
     * 指纹token 数据
     */
    private OpenTouchEntity.DataEntity tokenEntity;
    /**
     * 是否首次使用指纹登陆  true 是首次使用,false 不是首次使用
     */
    private boolean firstLogin;
    private static final String KEY_FIRST_LOGIN = "imgo_login_is_first_login";
    private static final String KEY_TOKEN_MAP = "imgo_login_fingerprint_token_map";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * Alias under which createCryptoObject generates an AES key on every startAuth call.
     */
    private static final String KEY_NAME = "Key_Name_Mgtv_262919F30380E4A4";

    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile FingerprintAuthManager instance;
    /**
     * Global switch, checked last in isSupportFingerprint; setting it false reports no support
     * even on a fully capable device.
     */
    public static boolean enabled = true;

    /**
     * The first null check skips the lock once the instance exists; the second one, taken under
     * the lock, keeps two racing threads from both constructing it.
     */
    public static FingerprintAuthManager getInstance() {
        if (instance == null) {
            synchronized (FingerprintAuthManager.class) {
                if (instance == null) {
                    instance = new FingerprintAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs once per process, so later getters read the cached values instead of preferences; with
     * no stored flag, firstLogin defaults to true.
     */
    private FingerprintAuthManager() {
        fingerprintManager = FingerprintManagerCompat.from(AppContext.getContext());
        tokenEntity = JsonUtils.fromJson(PrefUtils.getString(KEY_TOKEN_MAP), OpenTouchEntity.DataEntity.class);
        firstLogin = PrefUtils.getBoolean(KEY_FIRST_LOGIN, true);
    }

    public void setExternalCallback(FingerprintManagerCompat.AuthenticationCallback externalCallback) {
        this.externalCallback = externalCallback;
    }

    @Nullable
    public OpenTouchEntity.DataEntity getTokenEntity() {
        return tokenEntity;
    }

    /**
     * Null or empty input clears the token in preferences and in memory; otherwise a new entity
     * pairs the token with the current device uuid, which isTokenOwnedByDevice compares against
     * later.
     */
    public void saveTouchToken(String tokenStr) {
        if (TextUtils.isEmpty(tokenStr)) {
            PrefUtils.putString(KEY_TOKEN_MAP, null);
            tokenEntity = null;
            LogUtil.log(TAG, "setTokenMap: null");
        } else {
            OpenTouchEntity.DataEntity tokenEntity = new OpenTouchEntity.DataEntity();
            tokenEntity.touch_token = tokenStr;
            tokenEntity.uuid = DeviceUtil.getUuid();

            PrefUtils.putString(KEY_TOKEN_MAP, JsonUtils.toJson(tokenEntity));
            this.tokenEntity = tokenEntity;
            LogUtil.log(TAG, "setTokenMap: touch_token saved, uuid:" + tokenEntity.uuid);
        }
    }

    /**
     * True when both token and uuid are non-empty, whichever device the uuid came from.
     */
    public boolean hasValidToken() {
        return tokenEntity != null && !TextUtils.isEmpty(tokenEntity.touch_token) && !TextUtils.isEmpty(tokenEntity.uuid);
    }

    /**
     * Same checks as hasValidToken, plus the stored uuid must equal the current one, so a token
     * saved under a different uuid returns false.
     */
    public boolean isTokenOwnedByDevice() {
        return tokenEntity != null && !TextUtils.isEmpty(tokenEntity.touch_token) && !TextUtils.isEmpty(tokenEntity.uuid)
                && TextUtils.equals(tokenEntity.uuid, DeviceUtil.getUuid());
    }

    /**
     * Checks run in order and the first unmet one returns false; only when all four platform
     * conditions hold does the enabled switch decide. Example: API 28, secure lock screen, sensor
     * present but no enrolled finger returns false at the enrolment check.
     */
    @WithTryCatchRuntime
    public boolean isSupportFingerprint() {
        // 判断当前系统是否支持指纹识别
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // 判断是否开启锁屏密码,因为下面生成的密钥需要用户认证,所以必须开启锁屏密码
        KeyguardManager keyguardManager = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (null == keyguardManager || !keyguardManager.isKeyguardSecure()) {
            return false;
        }
        // 判断是否有指纹硬件
        if (!fingerprintManager.isHardwareDetected()) {
            return false;
        }
        // 判断是否录制过指纹,至少录入一个
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return false;
        }
        return enabled;
    }


    public boolean isFirstLogin() {
        return firstLogin;
    }

    /**
     * Persists at once, so the value survives a restart and is read back by the constructor.
     */
    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
        PrefUtils.putBoolean(KEY_FIRST_LOGIN, firstLogin);
    }

    /**
     * 开始指纹认证
     */
    @WithTryCatchRuntime
    public boolean startAuth() {
        // Each call creates a new signal, callback and crypto object and overwrites the previous
        // references; only stopAuth cancels a signal.
        cancellationSignal = new CancellationSignal();
        innerCallback = new InnerAuthenticationCallback(this);
        cryptoObject = createCryptoObject();
        // A null crypto object (below API 23 or any keystore failure) returns false without
        // starting the sensor.
        if (fingerprintManager != null && cryptoObject != null) {
            fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, innerCallback, null);
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    public void stopAuth() {
        // The null check makes repeated stops harmless; once the field is cleared, stopAuth does
        // nothing until startAuth runs again.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        cryptoObject = null;
    }


    /**
     * 按照系统指定步骤生成 CryptoObject
     */
    @Nullable
    @WithTryCatchRuntime
    private FingerprintManagerCompat.CryptoObject createCryptoObject() {
        FingerprintManagerCompat.CryptoObject cryptoObject = null;
        // Below API 23 no crypto object is built and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Set up a KeyStore
                KeyStore keyStore;
                keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
                // The Android keystore must be loaded, with null parameters, before keys can be
                // read from it.
                keyStore.load(null);

                // Create a key for use
                KeyGenerator keyGenerator;
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
                builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
                // The key is usable only after a successful fingerprint, which is why
                // isSupportFingerprint requires a secure lock screen.
                builder.setUserAuthenticationRequired(true);
                builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                keyGenerator.init(builder.build());
                keyGenerator.generateKey();

                // Create a cipher for use
                SecretKey key;
                key = (SecretKey) keyStore.getKey(KEY_NAME, null);
                Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // Set up for encryption now; doFinal on it works only after the sensor authorises
                // the key.
                cipher.init(Cipher.ENCRYPT_MODE, key);

                cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
            } catch (Exception e) {
                // Any keystore or cipher exception is printed and swallowed, leaving cryptoObject
                // null so startAuth returns false.
                e.printStackTrace();
            }

        }

        return cryptoObject;
    }

    /**
     * Turns system callbacks into calls on the manager's external callback; if the manager has
     * been collected, each method returns without forwarding.
     */
    public static class InnerAuthenticationCallback extends FingerprintManagerCompat.AuthenticationCallback {

        private WeakReference<FingerprintAuthManager> managerRef;

        private InnerAuthenticationCallback(FingerprintAuthManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        @WithTryCatchRuntime
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            LogUtil.log(TAG, "onAuthenticationSucceeded, result: " + result.toString());
            if (managerRef == null) {
                return;
            }
            FingerprintAuthManager manager = managerRef.get();
            if (manager == null) {
                return;
            }

            // 校验 Cipher 可用,出现异常时按认证失败处理
            try {
                // An empty doFinal checks that the authorised cipher really works; if it throws,
                // the outcome is reported as a failed attempt instead of a success.
                result.getCryptoObject().getCipher().doFinal();
                if (manager.externalCallback != null) {
                    manager.externalCallback.onAuthenticationSucceeded(result);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                if (manager.externalCallback != null) {
                    manager.externalCallback.onAuthenticationFailed();
                }
            }

        }

        @Override
        @WithTryCatchRuntime
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            LogUtil.log(TAG, "onAuthenticationFailed");
            if (managerRef == null) {
                return;
            }
            FingerprintAuthManager manager = managerRef.get();
            if (manager == null) {
                return;
            }

            if (manager.externalCallback != null) {
                manager.externalCallback.onAuthenticationFailed();
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);
            LogUtil.log(TAG, "onAuthenticationError, errMsgId: " + errMsgId + ", errString: " + errString);
            if (managerRef == null) {
                return;
            }
            FingerprintAuthManager manager = managerRef.get();
            if (manager == null) {
                return;
            }

            // Cancellation errors, such as the one that follows stopAuth, are dropped so callers
            // do not hear about a cancel they asked for; every other code is forwarded.
            switch (errMsgId) {
                case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                    return;
            }
            if (manager.externalCallback != null) {
                manager.externalCallback.onAuthenticationError(errMsgId, errString);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            LogUtil.log(TAG, "onAuthenticationHelp, helpMsgId: " + helpMsgId + ", helpString: " + helpString);
            if (managerRef == null) {
                return;
            }
            FingerprintAuthManager manager = managerRef.get();
            if (manager == null) {
                return;
            }

            // Help messages, such as hints during a scan, are forwarded unchanged.
            if (manager.externalCallback != null) {
                manager.externalCallback.onAuthenticationHelp(helpMsgId, helpString);
            }
        }
    }
}
