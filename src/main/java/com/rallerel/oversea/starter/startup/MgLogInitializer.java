/*
 * Startup initializer that calls init on the MgLogStartUp singleton and returns it; it has no
 * dependencies, and the crash handler and image loader initializers list it as theirs.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.starter.startup.task.MgLogStartUp;

import java.util.Collections;
import java.util.List;

public class MgLogInitializer extends BaseInitializer<MgLogStartUp> {

    @Override
    public MgLogStartUp createStartUp(Context context) {
        MgLogStartUp.getInstance().init(context);
        return MgLogStartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
