/*
 * Startup initializer that calls init on the DownloadStartUp singleton and returns it; the empty
 * dependency list means App Startup runs no other initializer before it.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.starter.startup.task.DownloadStartUp;

import java.util.Collections;
import java.util.List;

public class DownloadInitializer extends BaseInitializer<DownloadStartUp> {
    @Override
    public DownloadStartUp createStartUp(Context context) {
        DownloadStartUp.getInstance().init(context);
        return DownloadStartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
