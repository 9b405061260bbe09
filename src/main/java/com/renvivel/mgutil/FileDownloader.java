/*
 * Downloads a URL to a file path using one shared OkHttp client with 30-second connect and read
 * timeouts, copying the body in 4096-byte chunks. Both methods run the same steps and return 0
 * when the path already exists, 1 after a full copy and -1 on failure; the second also logs when
 * an I/O error occurs. Each call blocks the calling thread. The file is created empty before the
 * request, and a file already at the path is never replaced.
 */
package com.renvivel.mgutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    /**
     * The methods return these values as the literals 0, 1 and -1 rather than through these names.
     */
    public static final int RESULT_ALREADY_EXISTS = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = -1;
    /**
     * Shared by both methods and set by the static initializer below; because it is public and not
     * final, reassigning it changes every later download.
     */
    public static OkHttpClient httpClient;

    public FileDownloader() {
    }

    public static int downloadFile(String url, String filePath) {
        File dstFile = new File(filePath);
        // An existing path counts as done without any request, so an empty or stale file stays as
        // it is.
        if (dstFile.exists()) {
            return 0;
        } else {
            try {
                // Created empty before the request; if this throws, for example because the parent
                // directory is missing, -1 is returned without touching the network.
                dstFile.createNewFile();
            } catch (IOException e) {
                return -1;
            }

            InputStream is = null;
            FileOutputStream os = null;

            int result;
            try {
                Request request = (new Request.Builder()).url(url).build();
                // execute blocks the calling thread until the response headers arrive.
                Response response = httpClient.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    // This exception lands in the catch below, so a non-2xx status ends in the
                    // same delete and -1 as a network error.
                    throw new IOException("HTTP " + response.code());
                }
                byte[] buffer = new byte[4096];
                is = response.body().byteStream();
                os = new FileOutputStream(dstFile);

                while(true) {
                    int len;
                    // read gives -1 at end of stream; returning from inside the try still runs the
                    // finally block, which closes both streams before 1 reaches the caller.
                    if ((len = is.read(buffer)) == -1) {
                        os.flush();
                        result = 1;
                        return result;
                    }

                    os.write(buffer, 0, len);
                }
            } catch (IOException e) {
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }

                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                }

            }

            // Only reached after an IOException. The created file is removed, so a later
            // call with this path tries the download again.
            dstFile.delete();
            result = -1;
            return result;
        }
    }

    /**
     * Same steps and results as downloadFile; the only difference is the log call when an
     * IOException is caught.
     */
    public static int downloadFileWithLog(String url, String filePath) {
        File dstFile = new File(filePath);
        if (dstFile.exists()) {
            return 0;
        } else {
            try {
                dstFile.createNewFile();
            } catch (IOException e) {
                return -1;
            }

            InputStream is = null;
            FileOutputStream os = null;

            int result;
            try {
                Request request = (new Request.Builder()).url(url).build();
                Response response = httpClient.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                byte[] buffer = new byte[4096];
                is = response.body().byteStream();
                os = new FileOutputStream(dstFile);

                while(true) {
                    int len;
                    if ((len = is.read(buffer)) == -1) {
                        os.flush();
                        result = 1;
                        return result;
                    }

                    os.write(buffer, 0, len);
                }
            } catch (IOException e) {
                SourceKitLogger.log("qmr", "下载失败");
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }

                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                }

            }

            dstFile.delete();
            result = -1;
            return result;
        }
    }

    static {
        // Runs when the class is first loaded, so httpClient is set before either static method
        // can use it.
        httpClient = (new OkHttpClient.Builder()).connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
    }
}
