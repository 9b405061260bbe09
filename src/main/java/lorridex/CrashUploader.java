/*
 * Sends crash data to one fixed endpoint over OkHttp, either as a multipart file upload or as a
 * form-encoded map. Both calls are asynchronous, and results arrive on OkHttp's callback thread
 * through callbackSuccess or callbackFailure, each of which ignores a null callback. A transport
 * IOException is reported with code 400 and a response other than 200 with its own status code. A
 * 200 response yields the trimmed body text. getMimeType and getFileExtension pick the content
 * type for the uploaded file.
 */
package lorridex;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.data.CrashData;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import crashreport.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CrashUploader {
    public static final String UPLOAD_URL = "https://crash.log.example/crash";
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    /**
     * Used separately for the connect and read timeouts; write and call timeouts stay at the
     * OkHttp defaults.
     */
    public static final int TIMEOUT_MS = 15000;
    public static final char PARAM_SEPARATOR = '&';
    public static final char KV_SEPARATOR = '=';

    public OkHttpClient httpClient;

    public CrashUploader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        httpClient = builder.build();
    }

    public void uploadFile(@NonNull String media, File file, final ResponseCallback callback) {
        // Returns without calling the callback, so callers get no signal for a missing file, a
        // directory or an absent client.
        if (file == null || !file.exists() || !file.isFile() || httpClient == null) {
            return;
        }
        // A random UUID serves as the multipart boundary; the body holds the file as part "dump"
        // and the media text as form field "data".
        MultipartBody body = new MultipartBody.Builder(UUID.randomUUID().toString())
                .addPart(MultipartBody.Part.createFormData("dump", file.getName(),
                        RequestBody.create(MediaType.parse(getMimeType(file)), file)))
                .addFormDataPart("data", media)
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors share code 400 with a real HTTP 400, so only the throwable tells
                // them apart.
                callbackFailure(callback, 400, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    // Only exactly 200 counts as success; any other status, including other 2xx
                    // codes, takes the failure path with that status.
                    if (response.code() == 200) {
                        // string() reads the whole body and closes the response.
                        String result = response.body().string();
                        if (result != null) {
                            result = result.trim();
                        }
                        callbackSuccess(callback, result);
                    } else {
                        // The response is closed here because its body is not read on this path.
                        response.close();
                        callbackFailure(callback, response.code(), new Exception("upload fail"));
                    }
                } else {
                    callbackFailure(callback, 400, new Exception("upload fail"));
                }
            }
        });
    }

    public void postForm(@NonNull Map<String, String> param, final ResponseCallback callback) {
        if (httpClient == null) {
            return;
        }
        // A null or empty map yields a zero-length body, which is still posted.
        byte[] bytes = encodeForm(param);
        Request request = new Request.Builder().url(UPLOAD_URL)
                .post(RequestBody.create(MediaType.parse(CONTENT_TYPE_FORM), bytes)).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackFailure(callback, 400, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        if (result != null) {
                            result = result.trim();
                        }
                        callbackSuccess(callback, result);
                    } else {
                        response.close();
                        callbackFailure(callback, response.code(), new Exception("upload fail"));
                    }
                } else {
                    callbackFailure(callback, 400, new Exception("upload fail"));
                }
            }
        });
    }

    /**
     * Joins entries as name=value pairs separated by '&', so {a=1, b=null} gives "a=1&b=" in map
     * iteration order. Names and values are written as given, not URL-encoded, and the bytes use
     * the platform default charset.
     */
    public final byte[] encodeForm(Map<String, String> param) {
        if (param == null || param.isEmpty()) {
            return new byte[0];
        }
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : param.entrySet()) {
            if (!isFirst) {
                builder.append(PARAM_SEPARATOR);
            }
            String name = entry.getKey();
            String value = entry.getValue();
            builder.append(name);
            builder.append(KV_SEPARATOR);
            builder.append(TextUtils.isEmpty(value) ? "" : value);
            isFirst = false;
        }
        return builder.toString().getBytes();
    }

    public void reportCrash(CrashData data) {
    }

    public final String getMimeType(File file) {
        String fileName = getFileExtension(file);
        if (fileName == null) {
            return "file/*";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName);
        if (!TextUtils.isEmpty(type)) {
            return type;
        }
        return "file/*";
    }

    /**
     * Returns null for a missing file, a directory, an empty name, a name ending in '.' or a name
     * with no dot. Otherwise it returns the lower-cased text after the last dot, so "a.tar.GZ"
     * gives "gz" and ".hidden" gives "hidden".
     */
    public final String getFileExtension(File file) {
        if (file == null || !file.exists() || file.isDirectory()) return null;
        String name = file.getName();
        if (name.equals("") || name.endsWith(".")) return null;
        int index = name.lastIndexOf(".");
        if (index != -1) return name.substring(index + 1).toLowerCase(Locale.US);
        else return null;
    }

    public final void callbackFailure(ResponseCallback callback, int errorCode, Throwable error) {
        if (callback != null) {
            // The message is always "upload fail"; the code and the throwable carry the detail.
            callback.onError(errorCode, "upload fail", error);
        }
    }

    public final void callbackSuccess(ResponseCallback callback, String result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
