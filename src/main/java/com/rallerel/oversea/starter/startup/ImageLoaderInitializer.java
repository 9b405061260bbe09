/*
 * Startup initializer that calls init on the ImageLoaderStartUp singleton and returns it.
 * dependencies lists MgLogInitializer, so App Startup initializes logging before image loading.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.starter.startup.task.ImageLoaderStartUp;

import java.util.ArrayList;
import java.util.List;

public class ImageLoaderInitializer extends BaseInitializer<ImageLoaderStartUp> {

    @Override
    public ImageLoaderStartUp createStartUp(Context context) {
        ImageLoaderStartUp.getInstance().init(context);
        return ImageLoaderStartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        List<Class<? extends Initializer<?>>> list = new ArrayList<>();
        list.add(MgLogInitializer.class);
        return list;
    }
}
