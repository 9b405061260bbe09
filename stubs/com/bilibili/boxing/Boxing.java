/*
 * Stand-in for com.bilibili.boxing.Boxing (Boxing image picker, bilibili; no registry serves it).
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

/**
 * Starts the picker: {@code Boxing.of(config).withIntent(context, BoxingActivity.class)
 * .start(activity, requestCode)}; in onActivityResult, {@link #getResult(Intent)} gives what the
 * user picked.
 */
public final class Boxing {

    /** Result extra: the picked media, an ArrayList of {@link BaseMedia}. */
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
        BoxingManager.getInstance().setBoxingConfig(config);
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public static Boxing of(BoxingConfig.Mode mode) {
        return new Boxing(new BoxingConfig(mode));
    }

    public static Boxing of() {
        return new Boxing(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG));
    }

    /** The picked media from the picker's result, or null when nothing was picked. */
    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getParcelableArrayListExtra(EXTRA_RESULT);
    }

    public BoxingConfig getConfig() {
        return config;
    }

    /** The picker activity to start. */
    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        return this;
    }

    public Intent getIntent() {
        return intent;
    }

    public void start(Activity activity, int requestCode) {
        if (intent == null) {
            throw new IllegalStateException("call withIntent before start");
        }
        BoxingManager.getInstance().setBoxingConfig(config);
        activity.startActivityForResult(intent, requestCode);
    }
}
