/*
 * Sends a plain GET and looks for marker text in the response, counting the check as passed
 * without any request when AppConstants.sDecodeType is 0 or when the URL or the match text is
 * empty. openConnection sets up each connection. isSniffMatched follows 301 and 302 redirects by
 * hand, reads the whole final body into memory and searches it. An I/O failure, a missing Location
 * or a final status other than 200 or 206 all count as no match.
 */
package com.rallerel.oversea.lansaza.net;

import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.ApiUrls;
import com.cyvenor.task.http.HttpManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.util7.Logger2;

/**
 * Tests whether fetching the ApiUrls sniff URL returns a body containing
 * AppConstants.SNIFF_MATCH_TEXT.
 */
public class NetSniffer2 {

    /**
     * Used for both the connect and the read timeout. Each connection can wait up to 4 seconds to
     * connect and up to 4 seconds for each read, and every redirect hop gets a new pair.
     */
    public static final int TIMEOUT_MS = 4000;

    /**
     * Returns null when HttpManager gives no connection, and isSniffMatched treats that as no
     * match. The method is set to GET before any response is requested.
     */
    public static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = HttpManager.openUrlConnection(url);
        if (connection == null) {
            return null;
        }
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setRequestMethod("GET");
        return connection;
    }

    public boolean isSniffMatched() {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        int matchPos;
        // A decode type of 0 skips the network check and reports a match.
        if (AppConstants.sDecodeType == 0) {
            return true;
        }
        // With no URL or no match text there is nothing to test, so the check passes here as well.
        if (TextUtils.isEmpty(ApiUrls.BAIDU_MOBILE) || TextUtils.isEmpty(AppConstants.SNIFF_MATCH_TEXT)) {
            return true;
        }
        try {
            urlConnection = openConnection(ApiUrls.BAIDU_MOBILE);
            if (urlConnection == null) {
                return false;
            }
            int rspCode = urlConnection.getResponseCode();
            // Only 301 and 302 repeat this loop, opening a new connection for each Location. For
            // example, a 302 that leads to a URL answering 200 goes on to read that body, while a
            // 303 or 307 falls to the status check below and returns false. The chain is followed
            // for as long as it continues.
            while (rspCode == HttpURLConnection.HTTP_MOVED_TEMP || rspCode == HttpURLConnection.HTTP_MOVED_PERM) {
                String locationUrl = urlConnection.getHeaderField("Location");
                Logger2.debug("jqx", "netsniffer return 302,redirect url is:" + locationUrl);
                // A redirect without a Location header can't be followed, so it counts as no
                // match.
                if (locationUrl == null) {
                    if (urlConnection != null) {
                        try {
                            urlConnection.disconnect();
                        } catch (Exception e3) {
                        }
                    }
                    return false;
                }
                try {
                    // The previous connection is released before the next one opens, so only one
                    // is held at a time.
                    urlConnection.disconnect();
                } catch (Exception e6) {
                }
                urlConnection = openConnection(locationUrl);
                if (urlConnection == null) {
                    if (urlConnection != null) {
                        try {
                            urlConnection.disconnect();
                        } catch (Exception e2) {
                        }
                    }
                    return false;
                }
                rspCode = urlConnection.getResponseCode();
            }
            // 206 Partial Content is accepted along with 200; any other final status fails.
            if (rspCode != 200 && rspCode != 206) {
                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e5) {
                    }
                }
                return false;
            }
            in = urlConnection.getInputStream();
            // Reads in 4096-byte chunks until read returns -1, keeping the full body in memory
            // before searching it.
            byte[] tmpStr = new byte[4096];
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            while (true) {
                int n = in.read(tmpStr);
                if (n == -1) {
                    break;
                }
                bout.write(tmpStr, 0, n);
            }
            // ByteArrayOutputStream.toString decodes with the platform default charset, so the
            // match text must appear in that decoding.
            String result = bout.toString();
            if (!TextUtils.isEmpty(result)) {
                matchPos = result.indexOf(AppConstants.SNIFF_MATCH_TEXT);
                if (matchPos > -1) {
                    if (urlConnection != null) {
                        try {
                            urlConnection.disconnect();
                        } catch (Exception e) {
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                        }
                    }
                    return true;
                }
            }
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e2) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e3) {
                }
            }
            return false;
        } catch (IOException e4) {
            e4.printStackTrace();
            return false;
        } finally {
            // Runs on every exit, including the early returns above, releasing the connection and
            // the stream. Each call is wrapped so that a failure while releasing is ignored.
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e5) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e5) {
                }
            }
        }
    }
}
