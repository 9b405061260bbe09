/*
 * Startup initializer that calls init on the PlaySDKStartUp singleton and returns it. dependencies
 * lists MgRouterInitializer, so App Startup initializes the router before this initializer runs.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.starter.startup.task.PlaySDKStartUp;

import java.util.ArrayList;
import java.util.List;

public class PlaySDKInitializer extends BaseInitializer<PlaySDKStartUp> {

    @Override
    public PlaySDKStartUp createStartUp(Context context) {
        PlaySDKStartUp.getInstance().init(context);
        return PlaySDKStartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        List<Class<? extends Initializer<?>>> list = new ArrayList<>();
        list.add(MgRouterInitializer.class);
        return list;
    }
}
