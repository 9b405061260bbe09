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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a GlideUrl with a blocking OkHttp call and hands the response body stream to Glide.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    public OkHttpClient client;
    public GlideUrl glideUrl;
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
            // execute() blocks the calling thread until the response arrives or fails.
            Response response = client.newCall(request).execute();
            // Kept before the success check so cleanup() can still close the body of a failed
            // response.
            responseBody = response.body();
            if (!response.isSuccessful()){
                throw new IOException("Request failed with code: " + response.code());
            }

        }catch (Exception e){
            // Any failure, including the non-success response above, ends the load here without
            // delivering data.
            callback.onLoadFailed(e);
            return;
        }

        long contentLen = responseBody.contentLength();
        // Wrapping with the declared length makes a short read fail instead of yielding a
        // truncated image.
        responseStream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLen);

        callback.onDataReady(responseStream);
    }

    @Override
    public void cleanup() {
        // The stream is closed before the body. Close errors are ignored so that both closes are
        // always attempted.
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
