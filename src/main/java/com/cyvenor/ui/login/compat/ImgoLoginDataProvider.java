/*
 * Holds the state of one login form (country code, mobile, SMS code, uuid and the list of
 * selectable calling codes) along with static helpers shared across screens. A certification flag
 * is read from preferences once when the class loads and is written back through its setter. A
 * current session string lives only in memory. Login history is saved to and loaded from separate
 * preference keys, and saving is routed through LibTryCatchRuntimeAspect. A list of login icon ids
 * is also built here, with one entry depending on a preference.
 */
package com.cyvenor.ui.login.compat;

import app.util7.PrefsKeys;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.base.R;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.util.PreferenceHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.SimplePresenter;
import com.cyvenor.ui.login.bean.ImgoLoginSmsCode;
import com.cyvenor.ui.login.bean.LoginDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录数据提供器
 *
 */
public final class ImgoLoginDataProvider extends SimplePresenter {
    /**
     * Null until setSmsCodes is called. getSmsCodes substitutes a default list when this is null
     * or empty.
     */
    @Nullable
    private List<ImgoLoginSmsCode> smsCodes;
    private String countryCode;
    private String mobile;
    private String smsCode;
    private String uuid;

    private static final String LOGIN_TYPE_KEY = "imgo_login_history_loginType";
    private static final String UUID_KEY = "imgo_login_history_uuid";

    /**
     * Cached copy of the persisted flag, so reads do not touch preferences. It stays in sync only
     * through setCertificationEnabled.
     */
    private static boolean certificationEnabled;

    static {
        certificationEnabled = PreferenceHelper.getBoolean("me_account_certificatoin", false);
    }

    /**
     * Drops the form state before the presenter is torn down. The list is cleared in place, so a
     * list handed in through setSmsCodes is emptied for its caller too. uuid is not reset here.
     */
    @Override
    public void onDestroy() {
        countryCode = null;
        mobile = null;
        smsCode = null;
        if (smsCodes != null) {
            smsCodes.clear();
            smsCodes = null;
        }
        super.onDestroy();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(@Nullable String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(@Nullable String mobile) {
        this.mobile = mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(@Nullable String smsCode) {
        this.smsCode = smsCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the stored list when it has entries. Otherwise it builds a fresh one-entry list with
     * code "86" and max length 11 on every call and never stores it, so edits to that list are
     * lost; use setSmsCodes to keep a list.
     */
    @NonNull
    public List<ImgoLoginSmsCode> getSmsCodes() {
        if (smsCodes != null && !smsCodes.isEmpty()) {
            return smsCodes;
        }

        final List<ImgoLoginSmsCode> vec = new ArrayList<>();
        final ImgoLoginSmsCode code = new ImgoLoginSmsCode();
        code.setName(AppContextHolder.getContext().getString(R.string.imgo_login_sms_code_cn_name));
        code.setShortName(AppContextHolder.getContext().getString(R.string.imgo_login_sms_code_cn_short_name));
        code.setSmsCode("86");
        code.setMaxLength(11);
        vec.add(code);

        return vec;
    }

    public void setSmsCodes(@Nullable List<ImgoLoginSmsCode> smsCodes) {
        this.smsCodes = smsCodes;
    }

    /**
     * Returns early when the value is unchanged, so nothing is written unless the flag really
     * changes. On a change, the cache, the preference key read by the static initializer and
     * AppConstants.CERT_ENABLED all receive the new value.
     */
    public static void setCertificationEnabled(boolean flag) {
        if (certificationEnabled == flag) {
            return;
        }

        certificationEnabled = flag;
        PrefsKeys.putBoolean("me_account_certificatoin", certificationEnabled);
        AppConstants.CERT_ENABLED = flag;
    }

    public static boolean isCertificationEnabled() {
        return certificationEnabled;
    }

    /**
     * Held only in memory for the life of the process; nothing here persists it.
     */
    @Nullable
    private static String currentSession;
    @Nullable
    public static String getCurrentSession() {
        return currentSession;
    }
    public static void setCurrentSession(@Nullable String session) {
        currentSession = session;
    }


    /**
     * A stored login type of 0 means there is no history. That is both the preference default and
     * what storeLoginHistory writes for a null history, so saving null makes this return null.
     */
    @Nullable
    public static LoginDetail loadLoginHistory() {
        final int loginType = PrefsKeys.getInt(LOGIN_TYPE_KEY, 0);
        if (loginType == 0) {
            return null;
        }

        // Each display field prefers its history key and falls back to a general key when the
        // history value is null or empty. For example, an empty history account makes the result
        // carry the stored "username".
        final String account = PreferenceHelper.getString("imgo_login_history_account", null);
        String username = TextUtils.isEmpty(account) ? PreferenceHelper.getString("username", null) : account;
        final String nicknameString = PreferenceHelper.getString("imgo_login_history_nickname", null);
        String nickname = TextUtils.isEmpty(nicknameString) ? PreferenceHelper.getString("nickname", null) : nicknameString;
        final String avatorString = PreferenceHelper.getString("imgo_login_history_avator", null);
        String avator = TextUtils.isEmpty(avatorString) ? PreferenceHelper.getString("avatar", null) : avatorString;
        final String mobileString = PreferenceHelper.getString("imgo_login_history_mobile", null);
        String mobile = TextUtils.isEmpty(mobileString) ? PreferenceHelper.getString("userinfo_mobile", null) : mobileString;

        final String smsCode = PreferenceHelper.getString("imgo_login_history_smscode", null);
        final String password = PreferenceHelper.getString("imgo_login_history_password", null);
        final String uuid = PreferenceHelper.getString(UUID_KEY, null);

        // These setters pair with the getters read in storeLoginHistory: token holds the account,
        // userId holds avator, avatar holds mobile, phone holds the SMS code, email holds the
        // password, gender holds the login type and region holds the uuid. A save followed by a
        // load therefore returns each value in the same slot, and any change must be made on both
        // sides.
        final LoginDetail retVal = new LoginDetail();
        retVal.setToken(username);
        retVal.setUserId(avator);
        retVal.setNickname(nickname);
        retVal.setAvatar(mobile);
        retVal.setPhone(smsCode);
        retVal.setEmail(password);
        retVal.setGender(loginType);
        retVal.setRegion(uuid);
        return retVal;
    }

    /**
     * Runs as the body of saveLoginHistory. A null history writes null to every string key and 0
     * to the login type.
     */
    static final void storeLoginHistory(LoginDetail history, JoinPoint joinPoint) {
        final String account = (history == null ? null : history.getToken());
        final String avator = (history == null ? null : history.getUserId());
        final String nickname = (history == null ? null : history.getNickname());
        final String mobile = (history == null ? null : history.getAvatar());
        final String smsCode = (history == null ? null : history.getPhone());
        final String password = (history == null ? null : history.getEmail());
        final String uuid = (history == null ? null : history.getRegion());
        final int loginType = (history == null ? 0 : history.getGender());

        PreferenceHelper.putStringApply("imgo_login_history_account", account);
        PreferenceHelper.putStringApply("imgo_login_history_avator", avator);
        PreferenceHelper.putStringApply("imgo_login_history_nickname", nickname);
        PreferenceHelper.putStringApply("imgo_login_history_mobile", mobile);
        PreferenceHelper.putStringApply("imgo_login_history_smscode", smsCode);
        PreferenceHelper.putStringApply("imgo_login_history_password", password);
        PreferenceHelper.putStringApply(UUID_KEY, uuid);
        PreferenceHelper.putIntApply(LOGIN_TYPE_KEY, loginType);
    }

    /**
     * Hands the history and its join point to the aspect as a closure. Any Throwable that still
     * escapes is rethrown unchanged without being declared.
     */
    @WithTryCatchRuntime
    public static void saveLoginHistory(@Nullable LoginDetail history) {
        try {
            // Runs storeLoginHistory through the try-catch aspect
            final JoinPoint joinPoint = Factory.makeJP(saveHistoryJoinPoint, null, null, history);
            final LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            final Object[] args = {history, joinPoint};
            aspect.excuteWithTryCatch(new SaveLoginHistoryClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Set by the static initializer below. Class initialization finishes before any static method
     * runs, so this is ready before saveLoginHistory first uses it.
     */
    private static JoinPoint.StaticPart saveHistoryJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        final Factory factory = new Factory("ImgoLoginDataProvider.java", ImgoLoginDataProvider.class);
        saveHistoryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "saveLoginHistory", "com.cyvenor.ui.login.compat.ImgoLoginDataProvider", "com.cyvenor.ui.login.bean.ImgoLoginHistory", "history", "", "void"), 236);
    }


    /**
     * Returns a new list in a fixed order on each call. 3003 is added just before the last id only
     * when the boolean preference is true, giving 8 ids instead of 7.
     */
    @NonNull
    public static List<Integer> getLoginIconIds() {
        List<Integer> retVal = new ArrayList<>();
        retVal.add(1);
        retVal.add(3005);
        retVal.add(3006);
        retVal.add(3007);
        retVal.add(3002);
        retVal.add(3001);
        if (PreferenceHelper.getBoolean("huawei_login_icon", false)) {
            retVal.add(3003);
        }
        retVal.add(3004);
        return retVal;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw; nothing is ever returned.
        throw (T) thrown;
    }
}
