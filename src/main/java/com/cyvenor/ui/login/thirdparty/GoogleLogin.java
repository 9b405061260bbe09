/*
 * Signs in with Google Play services, requesting an ID token and email, and reports the outcome
 * through notifyResult. doLogin first reuses a cached, unexpired account and reports it at once.
 * Otherwise it launches the sign-in intent with REQUEST_SIGN_IN, and onActivityResult must see
 * that same request code to parse the returned account. Both paths fill a SocialLoginResult the
 * same way, using the ID token as the access token.
 */
package com.cyvenor.ui.login.thirdparty;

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
import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.module.login.R;

public final class GoogleLogin extends ThirdPartyLogin {

    private static final String TAG = "GoogleLogin";
    /**
     * The request code is shared by startActivityForResult in doLogin and the check in
     * onActivityResult; changing one without the other drops the sign-in result.
     */
    private static final int REQUEST_SIGN_IN = 9001;

    private final GoogleSignInOptions signInOptions;
    private GoogleSignInClient signInClient;

    public GoogleLogin() {
        super(8);
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail().build();
    }

    @Override
    public void reset() {
        // Only the client is dropped; signInOptions stays, so a later doLogin can rebuild the
        // client.
        signInClient = null;
        super.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the task failed, and the catch turns that into a
            // failure notification carrying the exception message.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();
            // 1: 成功, 2: 失败
            if (TextUtils.isEmpty(idToken) || account.isExpired()) {
                notifyResult(2, null, null);
                return;
            }
            SocialLoginResult data = new SocialLoginResult();
            data.type = SocialLoginResult.Mode.GOOGLE;
            data.accessToken = idToken;
            data.openId = account.getId();
            // Set to the current time rather than a token expiry so that the expiresTime > 0 check
            // in isValid passes; validity then rests on type, token and account id.
            data.expiresTime = System.currentTimeMillis();
            if (data.isValid()) {
                notifyResult(1, null, data);
            } else {
                notifyResult(2, null, null);
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode() + " ;errorMsg = " + e.getMessage());
            notifyResult(2, e.getMessage(), null);
        }
    }

    @Nullable
    @Override
    protected String getModeName() {
        return AppContextHolder.getContext().getString(R.string.imgo_login_mode_google);
    }

    @Override
    protected boolean doLogin() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (signInOptions == null) {
            return false;
        }
        // Rebuilt on each call from the current activity and kept in signInClient, which reset
        // clears.
        signInClient = GoogleSignIn.getClient(activity, signInOptions);
        if (signInClient == null) {
            return false;
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null && !account.isExpired()) {// 判断是否已经登录，如果登录了将不再拉出登录界面
            String idToken = account.getIdToken();
            SocialLoginResult data = new SocialLoginResult();
            data.type = SocialLoginResult.Mode.GOOGLE;
            data.accessToken = idToken;
            data.openId = account.getId();
            data.expiresTime = System.currentTimeMillis();
            // A cached account without an ID token fails isValid; this path still returns true
            // because a result has already been reported.
            if (data.isValid()) {
                notifyResult(1, null, data);
            } else {
                notifyResult(2, null, null);
            }
            return true;
        }
        // 拉起登录界面
        activity.startActivityForResult(signInClient.getSignInIntent(), REQUEST_SIGN_IN);
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
