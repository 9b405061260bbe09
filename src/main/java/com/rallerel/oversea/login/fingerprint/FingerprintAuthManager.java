/*
 * Singleton that runs fingerprint authentication and keeps the persisted fingerprint-login token.
 * At construction it loads the token JSON and the first-login flag from PrefsKeys, and
 * setTouchToken, clearBinding and setFirstLogin keep each field and its preference in step.
 * startAuth builds an Android Keystore AES cipher, passes it to FingerprintManagerCompat with a
 * new CancellationSignal, and routes results through InnerAuthenticationCallback. That callback
 * filters the results and forwards them to whatever callback setAuthCallback stored last; stopAuth
 * cancels the signal. Support also depends on the static fingerprintEnabled switch.
 */
package com.rallerel.oversea.login.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.rallerel.oversea.login.entity.OpenTouchEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.PrefsKeys;

import json.JsonUtils;

import java.lang.ref.WeakReference;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class FingerprintAuthManager {
    public static final String TAG = "FingerprintManager";

    /**
     * Preference key for the first-login flag, read once in the constructor and written by
     * setFirstLogin.
     */
    public static final String FIRST_LOGIN_KEY = "imgo_login_is_first_login";
    /**
     * Preference key holding the token entity as JSON; it is set to null when the binding is
     * cleared.
     */
    public static final String TOKEN_MAP_KEY = "imgo_login_fingerprint_token_map";

    /**
     * 为 false 时不支持指纹认证
     */
    public static boolean fingerprintEnabled = false;

    /**
     * Built once from the application context, so the singleton does not hold an Activity.
     */
    public FingerprintManagerCompat fingerprintManager;
    /**
     * Replaced on each startAuth and set to null by stopAuth, so a non-null value marks a session
     * that may still be running.
     */
    public CancellationSignal cancellationSignal;
    /**
     * Held strongly here while authentication runs; the callback itself points back to the manager
     * only weakly.
     */
    public InnerAuthenticationCallback innerCallback;
    /**
     * A single slot: each setAuthCallback call overwrites the previous receiver of results.
     */
    public FingerprintManagerCompat.AuthenticationCallback authCallback;

    /**
     * In-memory copy of the TOKEN_MAP_KEY preference, kept equal to it by setTouchToken and
     * clearBinding.
     */
    public OpenTouchEntity.DataEntity tokenEntity;
    /**
     * Defaults to true when the preference has never been written.
     */
    public boolean firstLogin;

    public FingerprintAuthManager() {
        fingerprintManager = FingerprintManagerCompat.from(AppContext.getContext());
        tokenEntity = JsonUtils.fromJson(PrefsKeys.getString(TOKEN_MAP_KEY), OpenTouchEntity.DataEntity.class);
        firstLogin = PrefsKeys.getBoolean(FIRST_LOGIN_KEY, true);
    }

    /**
     * volatile so that a thread passing the unlocked null check sees a fully constructed instance.
     */
    public static volatile FingerprintAuthManager instance;

    public static FingerprintAuthManager getInstance(){
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (instance == null){
            synchronized (FingerprintAuthManager.class){
                if (instance == null){
                    instance = new FingerprintAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否是首次登录
     */
    public boolean isFirstLogin(){
        return firstLogin;
    }

    /**
     * 设置是否是首次登录
     */
    public void setFirstLogin(boolean firstLogin){
        // The field and the preference are written together, so a new process reads the same value
        // in the constructor.
        this.firstLogin = firstLogin;
        PrefsKeys.putBoolean(FIRST_LOGIN_KEY, firstLogin);
    }

    /**
     * 清除已经绑定了指纹的token
     */
    public void clearBinding(){
        PrefsKeys.putString(TOKEN_MAP_KEY, null);
        this.tokenEntity = null;

        Logger2.error(TAG, "clearBind");
    }

    /**
     * 设置绑定了指纹的token
     */
    public void setTouchToken(String touch_token) {
        // A null or empty token clears the binding exactly as clearBinding does.
        if (TextUtils.isEmpty(touch_token)){
            PrefsKeys.putString(TOKEN_MAP_KEY, null);
            this.tokenEntity = null;

            Logger2.error(TAG, "setTokenMap: null");
        } else {
            OpenTouchEntity.DataEntity bean = new OpenTouchEntity.DataEntity();
            bean.touch_token = touch_token;
            // Stores the current device uuid with the token so isBoundToCurrentUser can later
            // compare it with DeviceInfo.getUuid().
            bean.uuid = DeviceInfo.getUuid();

            PrefsKeys.putString(TOKEN_MAP_KEY, JsonUtils.toJson(bean));
            this.tokenEntity = bean;

            Logger2.error(TAG, "setTokenMap: uuid:" + bean.uuid);
        }
    }

    /**
     * 获取已经绑定了指纹的token
     */
    @Nullable
    public OpenTouchEntity.DataEntity getTokenEntity(){
        return tokenEntity;
    }

    /**
     * 判断当前是否已经设置带指纹认证的token
     */
    public boolean hasValidToken(){
        // Only checks that both fields are non-empty, not that the uuid matches this device.
        return tokenEntity != null && !TextUtils.isEmpty(tokenEntity.touch_token) && !TextUtils.isEmpty(tokenEntity.uuid);
    }

    /**
     * 判断指定uuid的指纹验证token是否是当前用户
     */
    public boolean isBoundToCurrentUser(){
        // For example, with a stored uuid of "A" and a device uuid of "B", hasValidToken is true
        // but this returns false.
        return tokenEntity != null && !TextUtils.isEmpty(tokenEntity.touch_token) &&
                !TextUtils.isEmpty(tokenEntity.uuid) && TextUtils.equals(tokenEntity.uuid, DeviceInfo.getUuid());
    }

    /**
     * 是否支持指纹认证
     */
    @WithTryCatchRuntime
    public boolean isSupportFingerprint(){
        KeyguardManager keyguardManager = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // Checks run in order (secure lock screen, sensor present, fingerprint enrolled) and any
        // failure returns false before fingerprintEnabled is read, so with the default false flag
        // even a capable device reports no support.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()){
            //系统是否开启安全锁
            return false;
        }
        //指纹管理类
        if (!fingerprintManager.isHardwareDetected()){
            //手机是否有指纹传感器
            return false;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()){
            //是否录入了指纹
            return false;
        }

        return fingerprintEnabled;
    }

    @WithTryCatchRuntime
    public boolean startAuth(){
        // A fresh signal and inner callback are made on every call; the old signal is only
        // cancelled by stopAuth.
        cancellationSignal = new CancellationSignal();
        innerCallback = new InnerAuthenticationCallback(this);

        // Stored in the field so stopAuth can drop it; it is null when key or cipher creation
        // threw.
        cryptoObject = createCryptoObject();
        if (fingerprintManager != null && cryptoObject != null){
            // On success the result arrives in InnerAuthenticationCallback, which forwards to
            // authCallback.
            fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, innerCallback, null);
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    public void stopAuth(){
        // The null check lets dismiss() call this repeatedly or before any session started.
        if ( cancellationSignal != null){
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        cryptoObject = null;
    }

    public void setAuthCallback(FingerprintManagerCompat.AuthenticationCallback authCallback) {
        this.authCallback = authCallback;
    }

    /**
     * Provider name of the Android Keystore, used for both the KeyStore and the KeyGenerator.
     */
    public static final String KEYSTORE_PROVIDER = "AndroidKeyStore";

    /**
     * Key alias; createCryptoObject generates a new key under it on every startAuth, replacing the
     * earlier one.
     */
    public static final String KEY_NAME = "Key_Name_Mgtv_262919F30380E4A4";

    public FingerprintManagerCompat.CryptoObject cryptoObject;

    @Nullable
    @WithTryCatchRuntime
    private FingerprintManagerCompat.CryptoObject createCryptoObject(){
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER);
            // AES/CBC/PKCS7 with user authentication required, so the cipher can finish an
            // operation only after the fingerprint succeeds; this is what the doFinal call in
            // onAuthenticationSucceeded relies on.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true)
                    // Require the user to authenticate with a fingerprint to authorize every use
                    // of the key
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();

            // Read back by alias with no password, since Keystore keys are protected by the
            // system, not by a password.
            SecretKey secretKey = (SecretKey) keyStore.getKey(KEY_NAME, null);

            // This transformation string must match the block mode and padding allowed in the key
            // spec, or init throws and null is returned.
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);

            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return new FingerprintManagerCompat.CryptoObject(cipher);
        } catch (Exception e) {
            // Any failure in the chain ends in null, which makes startAuth return false.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each method logs, returns quietly if the manager has been collected, and otherwise forwards
     * to the manager's current authCallback.
     */
    public static class InnerAuthenticationCallback extends FingerprintManagerCompat.AuthenticationCallback{
        public WeakReference<FingerprintAuthManager> managerRef;

        public InnerAuthenticationCallback(FingerprintAuthManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @WithTryCatchRuntime
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);

            Logger2.error(TAG, "onAuthenticationError, errMsgId: " + errMsgId + ", errString: " + errString);

            if (managerRef == null){
                return;
            }
            FingerprintAuthManager manager = managerRef.get();
            if (manager == null){
                return;
            }
            // Error code 5 is dropped here, so the dialog gets no onAuthError, no toast and no
            // dismissal for it.
            if (errMsgId==5) {
                return;
            }
            if (manager.authCallback != null){
                manager.authCallback.onAuthenticationError(errMsgId, errString);
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();

            Logger2.error(TAG, "onAuthenticationFailed");

            if (managerRef == null){
                return;
            }
            FingerprintAuthManager manager = managerRef.get();
            if (manager == null){
                return;
            }

            if (manager.authCallback != null){
                manager.authCallback.onAuthenticationFailed();
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);

            Logger2.error(TAG, "onAuthenticationHelp, helpMsgId: " + helpMsgId + ", helpString: " + helpString);

            if (managerRef == null){
                return;
            }
            FingerprintAuthManager manager = managerRef.get();
            if (manager == null){
                return;
            }

            if (manager.authCallback != null){
                manager.authCallback.onAuthenticationHelp(helpMsgId, helpString);
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);

            Logger2.error(TAG, "onAuthenticationSucceeded, result: " + result.toString());

            if (managerRef == null){
                return;
            }
            FingerprintAuthManager manager = managerRef.get();
            if (manager == null){
                return;
            }

            try {
                // Finishing the cipher confirms the fingerprint actually unlocked the key. If that
                // throws, including a NullPointerException from a missing CryptoObject, the result
                // is reported as onAuthenticationFailed, so the dialog toasts and stays open.
                result.getCryptoObject().getCipher().doFinal();
                if (manager.authCallback != null){
                    manager.authCallback.onAuthenticationSucceeded(result);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                if (manager.authCallback != null){
                    manager.authCallback.onAuthenticationFailed();
                }
            }
        }
    }
}
