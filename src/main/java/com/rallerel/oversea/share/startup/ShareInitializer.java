/*
 * Serves as the androidx.startup entry for the share module: creating the startup object
 * initializes the share SDKs through ShareStartUp, and the empty dependency list declares no
 * initializer that must run first.
 */
package com.rallerel.oversea.share.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;

import java.util.Collections;
import java.util.List;

public class ShareInitializer extends BaseInitializer<ShareStartUp> {

    @Override
    public ShareStartUp createStartUp(Context context) {
        // init runs before the instance is returned, so the returned object has already set up the
        // SDKs.
        ShareStartUp.getInstance().init(context);
        return ShareStartUp.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
