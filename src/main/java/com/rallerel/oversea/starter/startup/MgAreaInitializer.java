/*
 * Startup initializer that calls init on the MgAreaStartUp singleton and returns it; the empty
 * dependency list means nothing is required to run first.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.starter.startup.task.MgAreaStartUp;

import java.util.Collections;
import java.util.List;

public class MgAreaInitializer extends BaseInitializer<MgAreaStartUp> {

    @Override
    public MgAreaStartUp createStartUp(Context context) {
        MgAreaStartUp.getInstance().init(context);
        return MgAreaStartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
