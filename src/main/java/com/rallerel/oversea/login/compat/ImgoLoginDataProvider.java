/*
 * Saves and restores the last login record in preferences, holds login state for the whole process
 * in static fields, and builds the lists of login channels shown to the user. loadLoginHistory
 * reads back the same keys that saveLoginHistoryBody writes. For four profile fields,
 * loadLoginHistory also falls back to older keys when the new key is empty. saveLoginHistory,
 * getMainLoginTopList and getMainLoginBottomList do not compute their results themselves. Each
 * builds a join point from a static part prepared when the class loads, then hands its argument
 * and that join point to LibTryCatchRuntimeAspect.excuteWithTryCatch inside an invoker object. The
 * matching ...Body methods take exactly that argument pair, in that order. The instance fields
 * hold one profile for presenter use and never touch the static state.
 */
package com.rallerel.oversea.login.compat;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aopruntime.JoinPointFactory;

import bean.ImgoLoginHistory;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.oversea.config.ab.ShowLoginChannelAB;
import com.rallerel.oversea.login.thirdparty.TwitterLoginProvider;
import com.rallerel.oversea.login.util.ShowLoginManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import db.LoginItem;

import java.util.ArrayList;
import java.util.List;

import login.AppResources;

import loginaop.MainLoginTopListInvoker;
import loginaop.SaveLoginHistoryInvoker;
import loginaop.Uploader;

import org.aspectj.lang.JoinPoint;
import org.jetbrains.annotations.NotNull;

import app.util7.PrefsKeys;

import presenter.SimplePresenter;

/**
 * Extends SimplePresenter only for the instance profile fields and release(); every other member
 * is static and can be used without an instance.
 */
public final class ImgoLoginDataProvider extends SimplePresenter {

    /**
     * Mirrors the "me_account_certificatoin" preference: it is read once at class initialization,
     * and setAccountCertification keeps the two in step.
     */
    public static boolean accountCertification;
    /**
     * cachedUuid and cachedLoginName live in memory only; no shown code writes them to
     * preferences, so both start as null in every new process.
     */
    @Nullable
    public static String cachedUuid;
    public static String cachedLoginName;

    /**
     * Both keys are shared by loadLoginHistory and saveLoginHistoryBody; a stored login type of
     * LoginType.TYPE_NONE, or none at all, means there is no history.
     */
    public static final String loginTypeKey = "imgo_login_history_loginType";
    public static final String uuidKey = "imgo_login_history_uuid";

    /**
     * Per-instance profile strings, set through the setters below and read through the getters;
     * none are persisted by this class.
     */
    public String avatar;
    public String nickname;
    public String mobile;
    public String account;

    static {
        // Runs at class initialization, so the flag already reflects the saved preference when a
        // getter is first called; it is false if the key was never written.
        boolean certification = PrefsKeys.getBoolean("me_account_certificatoin", false);
        accountCertification = certification;
    }

    /**
     * Clears avatar, nickname and mobile before SimplePresenter releases its own state.
     */
    @Override
    public void release() {
        avatar = null;
        nickname = null;
        mobile = null;
        super.release();
    }

    public static boolean getAccountCertification(){
        return accountCertification;
    }


    public static String getCachedLoginName() {
        return cachedLoginName;
    }


    @Nullable
    public static String getCachedUuid() {
        return cachedUuid;
    }


    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccount() {
        return account;
    }

    public void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public void setMobile(@Nullable String mobile) {
        this.mobile = mobile;
    }

    public void setAccount(@Nullable String account) {
        this.account = account;
    }

    public static void setAccountCertification(boolean accountCertification) {
        // Returns early when the value is unchanged. The preference write and the
        // AppConstants.sIsPaused update therefore happen only on a real change.
        if(ImgoLoginDataProvider.accountCertification == accountCertification){
            return;
        }
        ImgoLoginDataProvider.accountCertification = accountCertification;
        // 保存到偏好中
        PrefsKeys.putBoolean("me_account_certificatoin", accountCertification);
        AppConstants.sIsPaused = accountCertification;
    }

    public static void setCachedLoginName(String cachedLoginName) {
        ImgoLoginDataProvider.cachedLoginName = cachedLoginName;
    }

    public static void setCachedUuid(@Nullable String cachedUuid) {
        ImgoLoginDataProvider.cachedUuid = cachedUuid;
    }

    @Nullable
    public static ImgoLoginHistory loadLoginHistory() {
        // TYPE_NONE is both the default and the value written for a null record, so a missing or
        // cleared history returns null here before any other key is read.
        int loginType = PrefsKeys.getInt(loginTypeKey, LoginType.TYPE_NONE);
        if(loginType == LoginType.TYPE_NONE){
            return null;
        }
        String account = PrefsKeys.getString("imgo_login_history_account", null);
        // TextUtils.isEmpty treats null and "" alike, so an empty value under the new key also
        // falls back to the older key.
        if (TextUtils.isEmpty(account)) {
            // [兼容]历史账号保存位置，兼容下老的存储
            account = PrefsKeys.getString("username", null);
        }
        String nickname = PrefsKeys.getString("imgo_login_history_nickname", null);
        if (TextUtils.isEmpty(nickname)) {
            // [兼容]历史账号保存位置，兼容下老的存储
            nickname = PrefsKeys.getString("nickname", null);
        }
        String avatar = PrefsKeys.getString("imgo_login_history_avator", null);
        if (TextUtils.isEmpty(avatar)) {
            // 历史账号保存位置，兼容下老的存储
            avatar = PrefsKeys.getString("avatar", null);
        }
        String mobile = PrefsKeys.getString("imgo_login_history_mobile", null);
        if (TextUtils.isEmpty(mobile)) {
            // 历史账号保存位置，兼容下老的存储
            mobile = PrefsKeys.getString("userinfo_mobile", null);
        }
        // smsCode, password and uuid have no older keys to fall back to, so they stay null when
        // never saved.
        String smsCode = PrefsKeys.getString("imgo_login_history_smscode", null);
        String password = PrefsKeys.getString("imgo_login_history_password", null);
        String uuid = PrefsKeys.getString(uuidKey, null);

        // Example: with loginType 3002 saved and only the old "username" key holding an account,
        // the result has that account, type 3002, and every other field from its new key or its
        // fallback.
        ImgoLoginHistory history = new ImgoLoginHistory();
        history.setAccount(account);
        history.setAvatar(avatar);
        history.setNickname(nickname);
        history.setMobile(mobile);
        history.setSmsCode(smsCode);
        history.setPassword(password);
        history.setLoginType(loginType);
        history.setUuid(uuid);
        return history;
    }

    // 通过 LibTryCatchRuntimeAspect 切面包裹执行 saveLoginHistoryBody
    @WithTryCatchRuntime
    public static void saveLoginHistory(@Nullable ImgoLoginHistory history) throws Throwable {
        // The join point has no this or target and the history as its only argument. args places
        // history before the join point, the same order saveLoginHistoryBody expects, and the
        // aspect runs the invoker that carries them.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(saveLoginHistoryJoinPoint, null, null, history);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {history, joinPoint};
        aspect.excuteWithTryCatch(new SaveLoginHistoryInvoker(args).linkJoinPoint(65536));
    }

    // 通过 LibTryCatchRuntimeAspect 切面包裹执行 getMainLoginTopListBody
    @WithTryCatchRuntime
    public static List<LoginItem> getMainLoginTopList(Context context) throws Throwable {
        // Same wrapping as saveLoginHistory, with the context as the single argument, matching
        // getMainLoginTopListBody's parameters.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(mainLoginTopListJoinPoint, null, null, context);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {context, joinPoint};
        // excuteWithTryCatch returns Object, which is cast to the raw List type; a null result
        // stays null.
        return (List) aspect.excuteWithTryCatch(new MainLoginTopListInvoker(args).linkJoinPoint(65536));
    }

    // 通过 LibTryCatchRuntimeAspect 切面包裹执行 getMainLoginBottomListBody
    @WithTryCatchRuntime
    public static List<LoginItem> getMainLoginBottomList(Context context) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(mainLoginBottomListJoinPoint, null, null, context);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {context, joinPoint};
        // The invoker used here is Uploader. Its args follow the parameter order of
        // getMainLoginBottomListBody, as in the other two wrappers.
        return (List) aspect.excuteWithTryCatch(new Uploader(args).linkJoinPoint(65536));
    }

    /**
     * The join point parameter is not read; the list comes entirely from ShowLoginManager's shared
     * instance.
     */
    public static final List getMainLoginTopListBody(Context context, JoinPoint joinPoint) throws Throwable {
        return ShowLoginManager.getInstance().getTopList(context);
    }

    /**
     * Like the top-list body, this ignores the join point and delegates to ShowLoginManager's
     * shared instance.
     */
    public static final List getMainLoginBottomListBody(Context context, JoinPoint joinPoint) throws Throwable {
        return ShowLoginManager.getInstance().getBottomList(context);
    }

    /**
     * A null history still overwrites every key: the strings are written as null and the login
     * type as TYPE_NONE, so a later loadLoginHistory returns null. Only the new keys are written;
     * the legacy fallback keys are never touched.
     */
    public static final void saveLoginHistoryBody(ImgoLoginHistory history, JoinPoint joinPoint) {
        String account = (history == null) ? null : history.getAccount();
        String avatar = (history == null) ? null : history.getAvatar();
        String nickname = (history == null) ? null : history.getNickname();
        String mobile = (history == null) ? null : history.getMobile();
        String smsCode = (history == null) ? null : history.getSmsCode();
        String password = (history == null) ? null : history.getPassword();
        String uuid = (history == null) ? null : history.getUuid();
        int loginType = (history == null) ? LoginType.TYPE_NONE : history.getLoginType();
        PrefsKeys.putRawString("imgo_login_history_account", account);
        PrefsKeys.putRawString("imgo_login_history_avator", avatar);
        PrefsKeys.putRawString("imgo_login_history_nickname", nickname);
        PrefsKeys.putRawString("imgo_login_history_mobile", mobile);
        PrefsKeys.putRawString("imgo_login_history_smscode", smsCode);
        PrefsKeys.putRawString("imgo_login_history_password", password);
        PrefsKeys.putRawString(uuidKey, uuid);
        PrefsKeys.putInt(loginTypeKey, loginType);
    }

    // -------------------------------------------- JoinPoints --------------------------------- //

    public static JoinPoint.StaticPart saveLoginHistoryJoinPoint;
    public static JoinPoint.StaticPart mainLoginTopListJoinPoint;
    public static JoinPoint.StaticPart mainLoginBottomListJoinPoint;

    static {
        // Static blocks run in textual order during class initialization, so all three static
        // parts are assigned before any call from outside the class reaches the wrappers.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ImgoLoginDataProvider.java", ImgoLoginDataProvider.class);
        // Each static part describes one wrapper's method execution by name, declaring class,
        // parameter type and name, and return type.
        saveLoginHistoryJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "saveLoginHistory", "com.rallerel.oversea.login.compat.ImgoLoginDataProvider", "com.rallerel.oversea.login.bean.ImgoLoginHistory", "history", "", "void"), 199);
        mainLoginTopListJoinPoint = factory.makeStaticPart("method-execution",factory.makeMethodSignature("9","getMainLoginTopList","com.rallerel.oversea.login.compat.ImgoLoginDataProvider","android.content.Context","context","","java.util.List"),269);
        mainLoginBottomListJoinPoint = factory.makeStaticPart("method-execution",factory.makeMethodSignature("9","getMainLoginBottomList","com.rallerel.oversea.login.compat.ImgoLoginDataProvider","android.content.Context","context","","java.util.List"),274);
    }
    // -------------------------------------------- JoinPoints --------------------------------- //

    @NonNull
    public static List<LoginItem> buildLoginChannelList() {
        // The "huawei_login_icon" preference chooses between two orders. Only its true branch
        // offers Huawei, and there Huawei is added without any A/B check. Every item gets an empty
        // title.
        List<LoginItem> list = new ArrayList<>();
        boolean is2LoginChannelTest = PrefsKeys.getBoolean("huawei_login_icon", false);
        // Example: with WeChat and Google enabled by ShowLoginChannelAB and Twitter disabled, this
        // branch gives [TYPE_WECHAT, TYPE_HUAWEI, TYPE_GOOGLE], while the else branch gives
        // [TYPE_WECHAT, TYPE_GOOGLE].
        if (is2LoginChannelTest){
            if (ShowLoginChannelAB.enable("WeChat"))list.add(createLoginItem("", LoginType.TYPE_WECHAT, AppResources.drawable.icon_login_wechat_2));
            list.add(createLoginItem("", LoginType.TYPE_HUAWEI, AppResources.drawable.icon_login_huawei_2));
            if (ShowLoginChannelAB.enable("Google"))list.add(createLoginItem("", LoginType.TYPE_GOOGLE, AppResources.drawable.icon_login_google_2));
            if (ShowLoginChannelAB.enable("FaceBook")) list.add(createLoginItem("", LoginType.TYPE_FACEBOOK, AppResources.drawable.icon_login_facebook_2));
            // Twitter is gated by TwitterLoginProvider.enabled instead of ShowLoginChannelAB, in
            // both branches.
            if (TwitterLoginProvider.enabled) list.add(createLoginItem("", LoginType.TYPE_TWITTER, AppResources.drawable.icon_login_twitter));
            if (ShowLoginChannelAB.enable("QQ"))list.add(createLoginItem("", LoginType.TYPE_QQ, AppResources.drawable.icon_login_qq));
            if (ShowLoginChannelAB.enable("WeiBo")) list.add(createLoginItem("", LoginType.TYPE_WEIBO, AppResources.drawable.icon_login_weibo));
        }else{
            // Here QQ comes second, directly after WeChat, whereas the true branch lists it after
            // Twitter.
            if (ShowLoginChannelAB.enable("WeChat"))list.add(createLoginItem("", LoginType.TYPE_WECHAT, AppResources.drawable.icon_login_wechat_2));
            if (ShowLoginChannelAB.enable("QQ"))list.add(createLoginItem("", LoginType.TYPE_QQ, AppResources.drawable.icon_login_qq));
            if (ShowLoginChannelAB.enable("Google")) list.add(createLoginItem("", LoginType.TYPE_GOOGLE, AppResources.drawable.icon_login_google_2));
            if (ShowLoginChannelAB.enable("FaceBook")) list.add(createLoginItem("", LoginType.TYPE_FACEBOOK, AppResources.drawable.icon_login_facebook_2));
            if (TwitterLoginProvider.enabled) list.add(createLoginItem("", LoginType.TYPE_TWITTER, AppResources.drawable.icon_login_twitter));
            if (ShowLoginChannelAB.enable("WeiBo"))list.add(createLoginItem("", LoginType.TYPE_WEIBO, AppResources.drawable.icon_login_weibo));
        }

        return list;
    }

    @NotNull
    public static LoginItem createLoginItem(String title, int type, int icon) {
        // Copies the three arguments into a new LoginItem without checks; buildLoginChannelList
        // always passes an empty title.
        LoginItem item = new LoginItem();
        item.name = title;
        item.loginType = type;
        item.iconRes = icon;
        return item;
    }
}
