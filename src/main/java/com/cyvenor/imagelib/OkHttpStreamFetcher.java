/*
 * Fetches an image URL for Glide with a blocking OkHttp call and hands the response body to Glide
 * as a length-checked stream. loadData copies the GlideUrl's headers onto the request and executes
 * it on the calling thread. On any exception or non-success code it tries the backup hosts listed
 * in ImageLoader.cdnConfig, and the callback gets onLoadFailed only if those fail too.
 * responseBody and responseStream are kept in fields so that cleanup, which Glide calls after the
 * load, can close them.
 */
package com.cyvenor.imagelib;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import cdn.CdnConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    public OkHttpClient client;
    public GlideUrl glideUrl;
    /**
     * Both are set by loadData and closed by cleanup, the stream first.
     */
    public InputStream responseStream;
    public ResponseBody responseBody;

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl glideUrl){
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder()
                .url(glideUrl.toStringUrl());
        for(Map.Entry<String, String> headerEntry:glideUrl.getHeaders().entrySet()){
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        try {
            Response response = client.newCall(request).execute();
            // Stored before the success check so that a body from a failed code is still held, to
            // be closed before a backup attempt or by cleanup.
            responseBody = response.body();
            if (!response.isSuccessful()){
                throw new IOException("Request failed with code: " + response.code());
            }

        }catch (Exception e){
            // Any failure, including the non-success response above, ends the load here without
            // delivering data, unless a backup host of the image's host answers.
            if (!loadFromBackupHost(request)) {
                callback.onLoadFailed(e);
                return;
            }
        }

        // Reached only after a success, from the first try or a backup. The wrapper makes reads
        // fail when the body ends short of the reported content length.
        long contentLen = responseBody.contentLength();
        responseStream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLen);

        callback.onDataReady(responseStream);
    }

    /**
     * Sends the request again to each backup host that the image loader's CDN config names for
     * the request's host, in order, until one answers with success; its body becomes
     * responseBody. False when the retry is off, the host has no backups or none answers.
     */
    private boolean loadFromBackupHost(Request request) {
        CdnConfig config = ImageLoader.cdnConfig;
        // retryOnOff must be exactly 1; any other value turns the backup retry off.
        if (config == null || config.retryOnOff != 1 || config.retryHosts == null) {
            return false;
        }
        String host = request.url().host();
        for (CdnConfig.HostEntry entry : config.retryHosts) {
            // Hosts match by exact string equality, and every matching entry is tried in list
            // order.
            if (entry == null || !host.equals(entry.host) || entry.backup == null) {
                continue;
            }
            for (String backup : entry.backup) {
                // Closing the previous body before each attempt keeps at most one body open, and
                // whatever is left in responseBody belongs to the latest attempt.
                if (responseBody != null) {
                    responseBody.close();
                    responseBody = null;
                }
                try {
                    // Only the host changes; scheme, port, path, query and headers stay as in the
                    // original. An invalid backup host name throws inside the try and is skipped
                    // like a failed call.
                    Request retry = request.newBuilder().url(request.url().newBuilder().host(backup).build()).build();
                    Response response = client.newCall(retry).execute();
                    responseBody = response.body();
                    if (response.isSuccessful()) {
                        return true;
                    }
                } catch (Exception e) {
                    // This backup failed too: the next one is tried.
                }
            }
        }
        return false;
    }

    @Override
    public void cleanup() {
        // Each close swallows its own exception, so a failure closing the stream does not skip
        // closing the body.
        if (responseStream!=null){
            try {
                responseStream.close();
            }catch (Exception e){
            }
        }

        if (responseBody!=null){
            try {
                responseBody.close();
            }catch (Exception e) {

            }
        }

    }

    @Override
    public void cancel(){

    }


    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

}
