/*
 * Startup initializer that calls init on the CrashHandlerStartUp singleton with the given context
 * and returns that same instance. dependencies lists MgLogInitializer, so App Startup initializes
 * logging before this one.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.starter.startup.task.CrashHandlerStartUp;

import java.util.ArrayList;
import java.util.List;

public class CrashHandlerInitializer extends BaseInitializer<CrashHandlerStartUp> {

    @Override
    public CrashHandlerStartUp createStartUp(Context context) {
        CrashHandlerStartUp.getInstance().init(context);
        return CrashHandlerStartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        List<Class<? extends Initializer<?>>> list = new ArrayList<>();
        list.add(MgLogInitializer.class);
        return list;
    }
}
