/*
 * Startup initializer that calls init on the MguiStartUp singleton and returns it; the empty
 * dependency list means App Startup runs nothing before it.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.starter.startup.task.MguiStartUp;

import java.util.Collections;
import java.util.List;

public class MguiInitializer extends BaseInitializer<MguiStartUp> {

    @Override
    public MguiStartUp createStartUp(Context context) {
        MguiStartUp.getInstance().init(context);
        return MguiStartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
