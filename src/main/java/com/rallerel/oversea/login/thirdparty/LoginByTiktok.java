/*
 * Starts TikTok authorization through the TikTok app and reports whether the app's sign-in domain
 * link is verified. _authorize and isAppLinkVerified each run through LibTryCatchRuntimeAspect,
 * with join points that the static initializer builds at class load. The work itself is in
 * authorizeWithTiktokApp and queryAppLinkVerified. Authorization builds a PKCE request from a
 * client key read from app metadata and a fresh code verifier kept in a static field, then asks
 * AuthApi to open the TikTok app. Here only a failed launch is reported, as code 2.
 */
package com.rallerel.oversea.login.thirdparty;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.verify.domain.DomainVerificationManager;
import android.content.pm.verify.domain.DomainVerificationUserState;
import android.os.Build;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.tiktok.open.sdk.auth.AuthApi;
import com.tiktok.open.sdk.auth.AuthRequest;
import com.tiktok.open.sdk.auth.utils.PKCEUtils;

import org.aspectj.lang.JoinPoint;

import app.appcheck.AuthorizedAppFinder;
import closures.AppLinkVerifiedClosure;
import closures.TiktokAuthorizeClosure;
import conversion.ArgConverter;
import app.core.AppContext;
import login.AppResources.LoginStringRes;
import app.util7.AppInstallUtils;
import weaving.JoinPointFactory;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class LoginByTiktok extends ThirdPartyLoginProvider {

    public static final String SCOPE = "user.info.basic";
    public static final String APK_KEY_NAME = "tiktok.apk.key";
    /**
     * Replaced by a new PKCE verifier on each authorization. Being static, the latest value is
     * shared across instances and can be read without one.
     */
    public static String codeVerifier = "";
    public AuthApi authApi;

    static {
        // This block sits above the join-point field declarations, so those fields must keep no
        // initializer, or it would run afterwards and overwrite what initStaticParts stored.
        initStaticParts();
    }

    public LoginByTiktok() {
        super(9);

    }

    public static boolean checkAppLinkVerified() {
        // Uses the application context, so no activity is needed.
        return isAppLinkVerified(AppContext.getContext());
    }

    // 通过 LibTryCatchRuntimeAspect 执行 queryAppLinkVerified
    @WithTryCatchRuntime
    private static boolean isAppLinkVerified(Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(isAppLinkVerifiedJoinPoint, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {context, joinPoint};
            // The aspect returns an Object, which ArgConverter turns back into the boolean result.
            return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new AppLinkVerifiedClosure(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart isAppLinkVerifiedJoinPoint;

    public static final boolean queryAppLinkVerified(Context context, JoinPoint joinPoint) {
        // Domain verification state needs Android 12 (API 31) or later; older devices always get
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return false;
        DomainVerificationManager manager = context.getSystemService(DomainVerificationManager.class);
        if (manager == null) return false;

        ApplicationInfo appInfo = context.getApplicationInfo();
        try {
            DomainVerificationUserState userState = manager.getDomainVerificationUserState(appInfo.packageName);
            if (userState == null) return false;

            Map<String, Integer> hostMap = userState.getHostToStateMap();
            // Only this one host is looked at; other hosts in the map do not affect the answer.
            Integer state = hostMap.get("signin.host.example");
            // A missing host or any state other than 2 gives false.
            return state != null && state == 2;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup for the app's own package fails, the answer is false.
            return false;
        }
    }

    @Override
    public void clear() {
        authApi = null;
        super.clear();
    }

    @Override
    @Nullable
    public String getModeName() {
        return AppContext.getContext().getString(LoginStringRes.imgo_login_mode_tiktok);
    }

    @Override
    public boolean isAvailable() {
        // Availability is decided entirely by AuthorizedAppFinder for the application context.
        return AuthorizedAppFinder.INSTANCE.isAuthorized(AppContext.getContext());


    }

    // 通过 LibTryCatchRuntimeAspect 执行 authorizeWithTiktokApp
    @WithTryCatchRuntime
    @Override
    public boolean _authorize() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(authorizeJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect's Object result is converted to the boolean that _authorize returns.
            return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new TiktokAuthorizeClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart authorizeJoinPoint;

    public static final boolean authorizeWithTiktokApp(LoginByTiktok tiktok, JoinPoint joinPoint)
            throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException {

        // A new AuthApi is built from the current activity on every call and kept in authApi until
        // clear().
        tiktok.authApi = new AuthApi(tiktok.getActivity());


        // A new verifier is made for each request and stored before it is placed in the request,
        // so both hold the same value.
        codeVerifier = PKCEUtils.generateCodeVerifier();

        // The client key is the metadata value stored under APK_KEY_NAME.
        String clientKey = AppInstallUtils.getMetaDataValue(APK_KEY_NAME);
        // The scope literal equals SCOPE, and the redirect URI uses the host that
        // queryAppLinkVerified checks.
        AuthRequest request = new AuthRequest(clientKey, "user.info.basic", "https://signin.host.example/callback", codeVerifier, false, null, null);
        boolean result = tiktok.authApi.authorize(request, AuthApi.AuthMethod.TikTokApp);
        if (!result) {
            // Only a failed launch is notified here; when authorize returns true nothing is
            // notified in this method.
            tiktok.notifyResult(2, "tiktok 拉起授权失败", null);
        }
        return result;

    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("LoginByTiktok.java", LoginByTiktok.class);
        // Builds two static parts: one for isAppLinkVerified (Context parameter, boolean result)
        // and one for _authorize (no parameters, boolean result).
        isAppLinkVerifiedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "isAppLinkVerified", "com.rallerel.oversea.login.thirdparty.LoginByTiktok", "android.content.Context", "context", "", "boolean"), 55);
        authorizeJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "_authorize", "com.rallerel.oversea.login.thirdparty.LoginByTiktok", "", "", "", "boolean"), 96);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased generic cast rethrows the original throwable unchanged, checked or not.
        throw (T) thrown;
    }


}
