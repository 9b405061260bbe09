/*
 * Base activity that keeps a snapshot of the last configuration so subclasses get only the changed
 * bits, and that reads a schema-action id from each launching intent and removes that id's cached
 * action when the activity is destroyed. The animation fields are filled by subclasses from intent
 * extras and used when they finish.
 */
package com.mirevio.caltebex;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;

import caltebex.support.SchemaActionCache;

public abstract class BaseActivity extends RootActivity {

    public Configuration lastConfiguration;

    /**
     *  是否使用动画
     */
    public boolean withAnim;

    public int enterAnim;

    public int exitAnim;

    public static final String WITH_ANIM_KEY = "with_anim";

    public static final String enterAnimKey = "enter_anim";

    public static final String exitAnimKey = "exit_anim";

    public static final String schUuidKey = "sch_uuid";

    public String schUuid;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // The mask compares against the snapshot taken in onCreate or at the previous change;
            // any failure is printed and the snapshot is still refreshed below.
            int diff = newConfig.diff(lastConfiguration);
            handleConfigChanges(diff);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Stored as a copy, after handling, so the next change is compared with this one.
        lastConfiguration = new Configuration(newConfig);
    }

    /**
     * Hook with no default behaviour; diff is a Configuration bit mask such as
     * ActivityInfo.CONFIG_LOCALE.
     */
    public void handleConfigChanges(int diff) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set for any setup the parent runs.
        readSchUuid(getIntent());
        super.onCreate(savedInstanceState);
        lastConfiguration = new Configuration(getResources().getConfiguration());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // schUuid is null when the intent carried no id.
        SchemaActionCache.getInstance().removeAction(schUuid);
    }

    @Override
    public void onNewIntent(Intent intent) {
        readSchUuid(intent);
        super.onNewIntent(intent);
    }

    public final void readSchUuid(Intent intent) {
        if (intent == null) {
            return;
        }
        // Overwrites any earlier id, so a new intent without the extra leaves schUuid null.
        schUuid = intent.getStringExtra(schUuidKey);
    }
}
