package app.util6;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking downloads of ad resources into files, over one shared OkHttp client.
 */
public final class FileDownloader {

    /** Downloaded and written. */
    private static final int RESULT_OK = 1;
    /** The request or the write failed. */
    private static final int RESULT_FAILED = -1;
    /** The server answered with an error status or without a body. */
    private static final int RESULT_BAD_RESPONSE = -2;

    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private FileDownloader() {
    }

    /**
     * Downloads {@code url} into {@code targetPath} (parents created), on the calling thread.
     * A partial file is deleted on failure.
     *
     * @return {@link #RESULT_OK}, {@link #RESULT_BAD_RESPONSE} or {@link #RESULT_FAILED}
     */
    public static int downloadFile(String url, String targetPath) {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return RESULT_FAILED;
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = httpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return RESULT_BAD_RESPONSE;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return RESULT_OK;
        } catch (Exception e) {
            target.delete();
            return RESULT_FAILED;
        }
    }
}
