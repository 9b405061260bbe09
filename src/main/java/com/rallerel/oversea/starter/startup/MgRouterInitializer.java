/*
 * Startup initializer that calls init on the MgRouterStartUp singleton and returns it; it has no
 * dependencies, and the SDK factory and play SDK initializers list it as theirs.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.starter.startup.task.MgRouterStartUp;

import java.util.Collections;
import java.util.List;

public class MgRouterInitializer extends BaseInitializer<MgRouterStartUp> {

    @Override
    public MgRouterStartUp createStartUp(Context context) {
        MgRouterStartUp.getInstance().init(context);
        return MgRouterStartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
