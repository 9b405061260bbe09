/*
 * Acts as an invisible hop for deep-link launches: the Intent's URI query is split into name/value
 * pairs, the action pair selects either the default login screen or router navigation to a web
 * page, and the activity finishes at once. onCreate and onNewIntent both pass the Intent to
 * handleIntent and then call finish, so no layout is ever set. parseUri builds the Bundle that
 * handleIntent reads, and logError writes each trace line at error level, skipping empty messages.
 */
package com.cyvenor.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.cyvenor.ui.login.compat.LoginEntry;

import java.util.StringTokenizer;

import route.Router;

/**
 * <p><b>授权登录中间过度界面</b></p>
 * <pre>
 * 仅用于授权登录跳转判断，不涉及展示
 * </pre>
 */
public final class AuthActivity extends Activity {
	
    private static final String LOG_TAG = "IMGO_AUTH";
	private static final boolean DEBUG_ENABLED = true;
	
	/**
	 * parseUri splits the query on this character first, then splits each piece at its first
	 * equals sign.
	 */
	private static final String QUERY_SEPARATOR = "&"; // 参数分割
	private static final String AUTH_KEY_PARAM = "auth_key";
	private static final String ACTION_PARAM = "action";   // 启动类型

    // 授权密钥
    private static final String AUTH_SECRET = "AUTH_SECRET_PLACEHOLDER"; // 授权字符串

    private static final String ACTION_LOGIN = "login";  // 登录
    private static final String ACTION_WEB = "web";  // H5页面
    /**
     * Read from the Intent extras rather than from the URI query when the action is web.
     */
    private static final String EXTRA_URL_KEY = "extra_url";  // URL链接
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
        handleIntent(intent);
        finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
        finish();
	}
	
	private void handleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        Bundle data = null;
        // A parse exception is logged and leaves data null, which the next check handles like an
        // empty result.
        try {data = parseUri(intent.getData());} catch (Exception e) {
            e.printStackTrace();
            logError("[Error] Data parse exception");
        }

        if (data == null || data.isEmpty()) {
            logError("[Error] Data empty");
            return;
        }

        String action = data.getString(ACTION_PARAM);

        if (TextUtils.equals(ACTION_LOGIN, action)) {
            logError("[ACTION] >>>>>>>>>>>> LOGIN");
            LoginEntry.showDefaultLogin();

        } else if (TextUtils.equals(ACTION_WEB, action)) {
            logError("[ACTION] >>>>>>>>>>>> WEB");
            // An empty or missing extra ends handling without navigation; finish still runs in the
            // caller.
            String url = intent.getStringExtra(EXTRA_URL_KEY);
            logError("[URL] >>>>>>>>>>>> " + url);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            new Router.RouterBuilder().withPath("/mgtv/WebActivity").withString("url", url).build().navigateFrom(this);
            return;

        } else {
            logError("[Warning] No action");
        }
    }
	
	@Nullable
	private Bundle parseUri(@Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        // Uses the still percent-encoded query, so values keep their encoding; with no query the
        // whole URI text is tokenized instead, and text without an equals sign yields an empty
        // Bundle.
        String params = uri.getEncodedQuery() != null ? uri.getEncodedQuery() : uri.toString();
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        logError("[Info] Data(" + params + ")");

        Bundle bundle = new Bundle();
        StringTokenizer tokenizer = new StringTokenizer(params, QUERY_SEPARATOR);

        while (tokenizer.hasMoreElements()) {
            String item = (String) tokenizer.nextElement();
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            int index = item.indexOf("=");
            if (index < 0) {
                continue;
            }
            String name = item.substring(0, index);
            // Split at the first equals sign: "u=a=b" stores name u with value "a=b".
            String value = item.substring(index + 1);
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                continue;
            }
            // A repeated name overwrites the earlier value; "action=web&id=7" yields action "web"
            // and id "7".
            bundle.putString(name, value);
        }

        return bundle;
	}

	private void logError(@Nullable String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(LOG_TAG, msg);
    }
    
}
