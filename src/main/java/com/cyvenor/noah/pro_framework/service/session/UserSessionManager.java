/*
 * Holds the signed-in account as an in-memory UpperInfo, backed by two JSON caches in AppSettings:
 * the passport (ticket, uuid, mobile) and the last UpperInfo. load restores state once. With a
 * cached ticket it fetches a fresh UpperInfo from the server; otherwise it falls back to the
 * UpperInfo cache. login fetches remotely, while refresh only copies ticket and mobile into the
 * current UpperInfo. Changes go out through UserSessionNotifier, and uuid changes go through the
 * optional UuidListener. Mutations lock on the class object, the same monitor getInstance uses.
 */
package com.cyvenor.noah.pro_framework.service.session;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.cyvenor.noah.datalib.Avatar;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.datalib.person.PassportUserInfo;
import com.cyvenor.noah.datalib.person.UpperInfo;
import com.cyvenor.noah.network.BaseNetworkCallback;
import com.cyvenor.noah.network.RequestConfig;
import com.cyvenor.noah.network.noahapi.NoahApiManager;
import com.cyvenor.noah.pro_framework.service.session.listener.UserSessionListener;
import com.cyvenor.noah.pro_framework.service.session.listener.UserSessionNotifier;
import com.cyvenor.noah.pro_framework.service.session.listener.UuidListener;
import com.cyvenor.noah.toolslib.storage.AppSettings;

/**
 * 用户信息管理器
 */
public class UserSessionManager {

    // 内部账号信息
    private volatile UpperInfo upperInfo;

    // 账号更新完毕，将UUID回调出去
    private UuidListener uuidListener;


    /**
     * Lazy double-checked singleton; volatile so other threads see a fully built instance.
     */
    private static volatile UserSessionManager instance;

    private UserSessionManager() {
    }

    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Lets only the first load read the caches; it is read and written under the class lock.
     */
    private boolean loaded = false;

    /**
     * 首次加载
     */
    public void load() {
        synchronized (UserSessionManager.class) {
            loadLocked();
        }
    }

    /**
     * A passport cache that fails to parse is treated like no cache. Without a ticket, the cached
     * UpperInfo is used, and listeners hear of it only if it parsed to non-null. With a ticket,
     * networkCallback sets upperInfo later. loaded is set either way, so load never retries a
     * failed fetch.
     */
    private void loadLocked() {
        if (loaded) {
            return;
        }

        String passportInfoString = AppSettings.getUserInfo();
        PassportUserInfo passportInfo = null;
        try {
            passportInfo = new GsonBuilder().create().fromJson(passportInfoString, PassportUserInfo.class);
        } catch (Exception e) {
        }

        if (passportInfo == null || TextUtils.isEmpty(passportInfo.getTicket())) {
            // 使用upper缓存填补
            upperInfo = new GsonBuilder().create().fromJson(AppSettings.getNoahUserInfo(), UpperInfo.class);
            if (upperInfo != null) {
                UserSessionNotifier.getInstance().notifyUpdated();
            }
        } else {
            fetchUpperInfo(passportInfo);
        }
        loaded = true;
    }

    /**
     * 缓存通行证信息
     */
    private static void cachePassportInfo(PassportUserInfo passportInfo) {
        // A null passport is stored as an empty string, not as JSON null.
        AppSettings.setUserInfo(
                passportInfo != null ? new GsonBuilder().create().toJson(passportInfo) : "");
    }

    /**
     * Needs an UpperInfo in memory with a non-empty uuid; a cached passport alone does not count.
     */
    public boolean isLoggedIn() {
        return upperInfo != null && !TextUtils.isEmpty(upperInfo.getUuid());
    }

    /**
     * The uuid listener gets the old uuid before upperInfo is cleared. Emptying the passport cache
     * here is what makes a fetch that returns afterwards stop in onSuccess.
     */
    public void logout() {
        synchronized (UserSessionManager.class) {
            if (upperInfo != null && uuidListener != null) {
                uuidListener.onUuidCleared(upperInfo.getUuid());
            }
            upperInfo = null;
            UserSessionNotifier.getInstance().notifyCleared();
            AppSettings.setPushAlis("");
            AppSettings.setNoahUserInfo("");
            AppSettings.setUserInfo("");
        }
    }

    public void login(PassportUserInfo passportInfo) {
        applyPassportInfo(passportInfo, true);
    }

    public void refresh(PassportUserInfo passportInfo) {
        applyPassportInfo(passportInfo, false);
    }

    /**
     * Both paths cache a copy of the passport first. With null input, upperInfo is dropped but
     * listeners get an update notice, not a cleared one.
     */
    private void applyPassportInfo(PassportUserInfo passportInfo, boolean shouldFetchActively) {
        synchronized (UserSessionManager.class) {
            if (passportInfo != null) {
                // 映射成必要关键信息，缓存下来
                PassportUserInfo cachedInfo = PassportUserInfo.createCopy(passportInfo);
                cachePassportInfo(cachedInfo);

                if (shouldFetchActively) {
                    // 登录：需要远程拉取最新的UserInfo
                    fetchUpperInfo(cachedInfo);
                } else {
                    // 刷新：尝试映射即可
                    syncUpperInfoFromPassport(passportInfo);
                    UserSessionNotifier.getInstance().notifyUpdated();
                }
            } else {
                // 该方法不做清理
                upperInfo = null;
                UserSessionNotifier.getInstance().notifyUpdated();
            }
        }
    }

    /**
     * Does nothing while no UpperInfo is held, so a refresh before the first fetch returns only
     * updates the passport cache. It re-enters the class lock, which Java monitors allow.
     */
    private void syncUpperInfoFromPassport(PassportUserInfo passportInfo) {
        synchronized (UserSessionManager.class) {
            if (passportInfo != null && upperInfo != null) {
                upperInfo.setToken(passportInfo.getTicket());
                upperInfo.setRelate_mobile(passportInfo.getRelateMobile());
                AppSettings.setNoahUserInfo(new GsonBuilder().create().toJson(upperInfo));
            }
        }
    }

    /**
     * Returns at once; upperInfo is set later by networkCallback. Its callers, load and login,
     * hold the class lock.
     */
    private void fetchUpperInfo(PassportUserInfo passportInfo) {
        NoahApiManager.sharedUpperApi()
                .fetch(new RequestConfig.Builder()
                        .addHeader("uuid", passportInfo.getUuid())
                        .addHeader("token", passportInfo.getTicket())
                        .build(), networkCallback);
    }

    /**
     * Returns a copy so callers cannot change held state. If memory has no uuid, it reloads from
     * the UpperInfo cache; if that still lacks one, it returns a fresh empty UpperInfo.
     */
    public UpperInfo getUpperInfo() {
        synchronized (UserSessionManager.class) {
            if (isLoggedIn()) {
                return upperInfo.copy();
            }

            upperInfo = new GsonBuilder().create().fromJson(AppSettings.getNoahUserInfo(), UpperInfo.class);
            if (isLoggedIn()) {
                return upperInfo.copy();
            }
        }

        // 填充数据结构，防止NPE
        return new UpperInfo();
    }

    /**
     * Read without the lock; gives an empty string only when no UpperInfo is held, as do the three
     * getters below.
     */
    public String getToken() {
        return upperInfo == null ? "" : upperInfo.getToken();
    }

    public String getUuid() {
        return upperInfo == null ? "" : upperInfo.getUuid();
    }

    public String getNickName() {
        return upperInfo == null ? "" : upperInfo.getNickName();
    }

    public String getAvatar() {
        return upperInfo == null ? "" : upperInfo.getAvatarString();
    }

    public void addListener(UserSessionListener listener) {
        UserSessionNotifier.getInstance().addListener(listener);
    }

    public void removeListener(UserSessionListener listener) {
        UserSessionNotifier.getInstance().removeListener(listener);
    }

    public void setUuidListener(UuidListener uuidListener) {
        this.uuidListener = uuidListener;
    }

    /**
     * Ignored unless logged in; all seven fields are overwritten as given, null arguments
     * included, then the cache is rewritten and listeners notified.
     */
    public void updateProfile(String nickName, int sex, String province, String city, String introduction, Avatar avatar, String birthday) {
        synchronized (UserSessionManager.class) {
            if (isLoggedIn()) {
                upperInfo.setNickname(nickName);
                upperInfo.setSex(sex);
                upperInfo.setProvince(province);
                upperInfo.setCity(city);
                upperInfo.setIntroduction(introduction);
                upperInfo.setAvatar(avatar);
                upperInfo.setBirthday(birthday);

                AppSettings.setNoahUserInfo(new GsonBuilder().create().toJson(upperInfo));
                UserSessionNotifier.getInstance().notifyUpdated();
            }
        }
    }

    /**
     * Writes the number into both mobile fields of the cached passport, then into UpperInfo's
     * relate mobile. It does nothing if not logged in or the passport cache is missing or
     * unparsable. Unlike updateProfile, it sends no notification.
     */
    public void updateMobile(String mobile) {
        synchronized (UserSessionManager.class) {
            if (isLoggedIn()) {
                String passportInfoString = AppSettings.getUserInfo();
                PassportUserInfo passportInfo = null;
                try {
                    passportInfo = new GsonBuilder().create().fromJson(passportInfoString, PassportUserInfo.class);
                } catch (Exception e) {
                }
                if (passportInfo != null) {
                    passportInfo.setMobile(mobile);
                    passportInfo.setRelateMobile(mobile);
                    // 缓存通行证信息
                    cachePassportInfo(passportInfo);
                    // 同步到账号信息
                    syncUpperInfoFromPassport(passportInfo);
                }
            }
        }
    }

    /**
     * Completes fetchUpperInfo. Both failure paths replace upperInfo with the cached copy without
     * taking the lock and notify only if it parsed to non-null. For example, a login right after
     * logout finds an empty cache, leaves upperInfo null and stays silent.
     */
    private BaseNetworkCallback<BaseNetWorkModule<UpperInfo>> networkCallback = new BaseNetworkCallback<BaseNetWorkModule<UpperInfo>>() {
        @Override
        public void onFailure(BaseNetWorkModule<UpperInfo> o) {
            // 接口返回业务错误，降级使用上次缓存的Upper信息
            upperInfo = new GsonBuilder().create().fromJson(AppSettings.getNoahUserInfo(), UpperInfo.class);
            if (upperInfo != null) {
                UserSessionNotifier.getInstance().notifyUpdated();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // 请求失败，尝试使用上次缓存的Upper信息
            upperInfo = new GsonBuilder().create().fromJson(AppSettings.getNoahUserInfo(), UpperInfo.class);
            if (upperInfo != null) {
                UserSessionNotifier.getInstance().notifyUpdated();
            }
        }

        // Re-reads the passport from the cache rather than reusing the one sent, so the latest
        // ticket and mobile are merged into the new UpperInfo before the uuid listener and
        // observers hear of it.
        @Override
        public void onSuccess(BaseNetWorkModule<UpperInfo> object) {
            synchronized (UserSessionManager.class) {
                PassportUserInfo passportInfo =
                        new GsonBuilder().create().fromJson(AppSettings.getUserInfo(), PassportUserInfo.class);
                // The passport cache is empty once logged out; the response is then dropped.
                if (passportInfo == null) {
                    return;
                }
                upperInfo = object.getData();

                // 将缓存的通行证信息同步到账号信息
                syncUpperInfoFromPassport(passportInfo);
                if (uuidListener != null) {
                    uuidListener.onUuidSet(upperInfo.getUuid());
                }

                UserSessionNotifier.getInstance().notifyUpdated();
            }
        }
    };
}
