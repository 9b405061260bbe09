/*
 * Startup initializer that calls init on the MgdbStartUp singleton and returns it; the empty
 * dependency list means App Startup runs nothing before it.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.starter.startup.task.MgdbStartUp;

import java.util.Collections;
import java.util.List;

public class MgdbInitializer extends BaseInitializer<MgdbStartUp> {

    @Override
    public MgdbStartUp createStartUp(Context context) {
        MgdbStartUp.getInstance().init(context);
        return MgdbStartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
