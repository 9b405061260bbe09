/*
 * OkHttp interceptor that puts one fixed User-Agent on each request before passing it down the
 * chain.
 */
package app.network4;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {
    public String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // A null or empty agent leaves the request unchanged; otherwise header replaces any
        // User-Agent already set.
        if (!TextUtils.isEmpty(userAgent)) {
            Request requestWithUserAgent = originalRequest.newBuilder().header("User-Agent",
                    userAgent).build();
            return chain.proceed(requestWithUserAgent);
        } else {
            return chain.proceed(originalRequest);
        }
    }
}
