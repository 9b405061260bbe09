/*
 * Sends data to a fixed heartbeat endpoint; post is the public entry and delegates to postEncoded.
 * postEncoded builds a JSON object holding the target URL, a gzip marker and the Base64 form of
 * the body. It encrypts that JSON with RC4 using a fixed key, Base64-encodes the ciphertext and
 * posts it as the "data" body field to SERVER_URL.
 */
package hook;

import android.util.Base64;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpParams;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.core.AppContext;
import app.http.trace.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgoTmfManager {

    public static final String TAG = "ImgoTmfManager";

    public static final String SERVER_URL = "https://heartbeat.example/sdk/hb_v2";

    public static void report(String url, JSONObject header, JSONObject body) {
    }

    public static void post(String url, byte[] bytes) {
        postEncoded(url, bytes);
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. Both strings are converted with getBytes() in the platform
     * default charset, so a receiver must decode with the same charset and key.
     */
    public static byte[] encryptRc4(String data, String key) throws Exception {
        Cipher instance = Cipher.getInstance("RC4");
        instance.init(1, new SecretKeySpec(key.getBytes(), "RC4"));
        return instance.doFinal(data.getBytes());
    }

    public static JSONObject createPayload(String url, JSONObject body) {
        final JSONObject payload = new JSONObject();
        return payload;
    }

    public static void postEncoded(String url, byte[] body) {
        HttpClient client = new HttpClient(AppContext.getContext());
        HttpParams httpParams = new HttpParams();
        JSONObject payload = new JSONObject();
        try {
            // The url argument travels inside the payload; the request itself always goes to
            // SERVER_URL.
            payload.put("url", url);
            payload.put("gzip", 1);
            // A null body leaves out the "body" key rather than sending an empty value.
            if (body != null) {
                payload.put("body", Base64.encodeToString(body, Base64.NO_WRAP));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data;
        try {
            data = Base64.encodeToString(encryptRc4(payload.toString(), "RC4_KEY_PLACEHOLDER"), Base64.NO_WRAP);
        } catch (Exception e) {
            // Falls back to the unencrypted payload when encryption fails
            data = Base64.encodeToString(payload.toString().getBytes(), Base64.NO_WRAP);
        }
        httpParams.put("data", data, HttpParams.Type.BODY);
        // The success callback does nothing, so the server's response is discarded.
        client.setFlag(true).post(SERVER_URL, httpParams, new ImgoHttpCallBack<String>() {
            @Override
            public void success(String result) {
            }
        });
    }

}
