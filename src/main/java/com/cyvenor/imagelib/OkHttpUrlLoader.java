/*
 * Plugs OkHttp into Glide as the loader for GlideUrl models. The Factory holds one OkHttpClient
 * and builds loaders that share it, and each buildLoadData call wraps the URL in a new
 * OkHttpStreamFetcher. handles logs every GlideUrl and accepts all of them, so this loader never
 * declines a model.
 */
package com.cyvenor.imagelib;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    public OkHttpClient client;

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl) {
        Log.d("hegui", "OkHttpUrlLoader.handles(), glideUrl = " + glideUrl);

        return true;
    }

    public OkHttpUrlLoader(OkHttpClient client){
        this.client = client;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl, int width, int height, @NonNull Options options) {
        // The GlideUrl serves as the cache key. Width, height and options are ignored, so every
        // size requested for one URL fetches the same bytes.
        return new LoadData<>(glideUrl, new OkHttpStreamFetcher(client, glideUrl));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream>{

        public OkHttpClient client;

        public Factory(OkHttpClient client){
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory unused) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
        }

    }

}
