/*
 * Signs in with Google and turns the account into a LoginCredential that carries the ID token as
 * its access token. _authorize first reuses an unexpired last-signed-in account and reports at
 * once. Otherwise it launches the sign-in intent, and onActivityResult picks up RC_SIGN_IN and
 * passes the completed task to handleSignInResult. That method runs through
 * LibTryCatchRuntimeAspect, using a join point whose static part initStaticParts builds when the
 * class loads. processSignInResult holds the result handling and reports code 1 with a credential,
 * or code 2 on failure.
 */
package com.rallerel.oversea.login.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import closures.GoogleSignInResultClosure;
import app.core.AppContext;
import login.AppResources.LoginStringRes;
import weaving.JoinPointFactory;

public final class LoginByGoogle extends ThirdPartyLoginProvider {

    public static final String TAG = "GoogleLogin";

    public static final int RC_SIGN_IN = 9001;

    /**
     * Server client id used to request the ID token.
     */
    public static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";

    @Nullable
    public GoogleSignInClient signInClient = null;

    /**
     * Configure sign-in to request the user's ID token and email address.
     */
    @SuppressWarnings("deprecation")
    public final GoogleSignInOptions signInOptions = new GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(SERVER_CLIENT_ID)
            .requestEmail()
            .build();

    public LoginByGoogle() {
        super(8);
    }

    @Override
    public boolean _authorize() {

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        GoogleSignInOptions signInOptions = this.signInOptions;
        if (signInOptions == null) {
            return false;
        }

        // A new client is built from the current activity on each call and kept in signInClient
        // until clear().
        signInClient = GoogleSignIn.getClient(activity, signInOptions);
        if (signInClient == null) {
            return false;
        }

        // 已有未过期的登录账号时直接使用
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // This path returns true without showing any UI. If the cached account has no ID token,
        // isValid fails and code 2 is reported instead of launching sign-in.
        if (account != null && !account.isExpired()) {
            String idToken = account.getIdToken();
            LoginCredential credentials = new LoginCredential();
            credentials.type = LoginCredential.ProviderType.GOOGLE;
            credentials.accessToken = idToken;
            credentials.openId = account.getId();
            // The current time is stored as the expiry; it is positive and so passes the expiresAt
            // check in isValid, while real expiry was judged by isExpired above.
            credentials.expiresAt = System.currentTimeMillis();

            if (credentials.isValid()) {
                notifyResult(1, null, credentials);
            } else {
                notifyResult(2, null, null);
            }

            return true;
        }

        Intent signInIntent = signInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        return true;

    }

    @Override
    public void clear() {
        signInClient = null;
        super.clear();
    }

    @Override
    @Nullable
    public String getModeName() {
        return AppContext.getContext().getString(LoginStringRes.imgo_login_mode_google);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first for every request code; only RC_SIGN_IN results are handled here.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != RC_SIGN_IN) {
            return;
        }

        // The Task returned from this call is always completed, no need to attach a listener.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleSignInResult(task);

    }

    // 通过 LibTryCatchRuntimeAspect 执行 processSignInResult
    @WithTryCatchRuntime
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // The join point records this instance and the task, so the aspect sees the call as an
            // execution of handleSignInResult.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleSignInResultJoinPoint, this, this, completedTask);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order instance, task, join point matches the parameters of processSignInResult.
            Object[] args = {this, completedTask, joinPoint};
            aspect.excuteWithTryCatch(new GoogleSignInResultClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave a method that declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Set once at class load by initStaticParts, then read by handleSignInResult on every call.
     */
    public static JoinPoint.StaticPart handleSignInResultJoinPoint;

    static {
        initStaticParts();
    }

    public static final void processSignInResult(LoginByGoogle loginByGoogle, Task<GoogleSignInAccount> completedTask, JoinPoint joinPoint) {

        try {
            // getResult with ApiException.class throws that exception when the sign-in task
            // failed, sending control to the catch below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();

            // An empty ID token or an expired account is reported as code 2 with no message.
            if (TextUtils.isEmpty(idToken) || account.isExpired()) {
                loginByGoogle.notifyResult(2, null, null);
                return;
            }

            LoginCredential credentials = new LoginCredential();
            credentials.type = LoginCredential.ProviderType.GOOGLE;
            credentials.accessToken = idToken;
            credentials.openId = account.getId();
            credentials.expiresAt = System.currentTimeMillis();

            if (credentials.isValid()) {
                loginByGoogle.notifyResult(1, null, credentials);
            } else {
                loginByGoogle.notifyResult(2, null, null);
            }


        } catch (ApiException e) {
            // Only the status code and message are logged; the caller gets the generic failure
            // text with code 2.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode() + " ;errorMsg = " + e.getMessage());
            loginByGoogle.notifyResult(2, AppContext.getContext().getString(LoginStringRes.me_login_thirdparty_toast_failure), null);
        }

    }

    public static void initStaticParts() {
        JoinPointFactory factory;
        // Describes handleSignInResult (one Task parameter, void result) as a method-execution
        // join point for the aspect.
        handleSignInResultJoinPoint = (factory = new JoinPointFactory("LoginByGoogle.java", LoginByGoogle.class)).makeStaticPart("method-execution", factory.makeMethodSignature("2", "handleSignInResult", "com.rallerel.oversea.login.thirdparty.LoginByGoogle", "com.google.android.gms.tasks.Task", "completedTask", "", "void"), 65/*這裏直接就是行號*/);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
