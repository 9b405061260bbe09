/*
 * Keeps one lazily created shared instance that remembers a schema code and checks it against
 * three fixed codes. setSchemaCode stores a code, and handleSchema compares an incoming url with
 * it; on a match it sends the user to the system home screen. Every handleSchema call clears the
 * stored code, so the first check consumes it whether or not it matched.
 */
package com.cyvenor.ui.browser.schema;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * @desc schema管理类
 */
public class HwSchemaManager {
    public static final String SCHEMA_CODE_101 = "g100101";
    public static final String SCHEMA_CODE_102 = "g100102";
    public static final String SCHEMA_CODE_103 = "g100103";

    private static HwSchemaManager instance;
    private String schemaCode;

    /**
     * Created on first call; the check repeated under the class lock keeps two threads from each
     * creating an instance.
     */
    public static HwSchemaManager getInstance() {
        if (instance == null) {
            synchronized (HwSchemaManager.class) {
                if (instance == null) {
                    instance = new HwSchemaManager();
                }
            }
        }
        return instance;
    }

    public void setSchemaCode(String schemaCode) {
        // Empty or null input is ignored, so this cannot clear a stored code; clearSchemaCode does
        // that.
        if (!TextUtils.isEmpty(schemaCode)) {
            this.schemaCode = schemaCode;
        }
    }

    public boolean isKnownSchema() {
        return SCHEMA_CODE_101.equals(schemaCode) ||
                SCHEMA_CODE_102.equals(schemaCode) || SCHEMA_CODE_103.equals(schemaCode);
    }

    public void clearSchemaCode() {
        this.schemaCode = null;
    }


    public void reset() {
        clearSchemaCode();
    }

    public boolean isHomeSchema() {
        return SCHEMA_CODE_101.equals(schemaCode);
    }

    //若处理了schema，则返回true,否则返回false
    public boolean handleSchema(Context context, String url) {
        // Needs exact string equality with the stored code: a url g100101 with that code stored
        // returns true.
        if (!TextUtils.isEmpty(url) && TextUtils.equals(url,schemaCode)) {
            clearSchemaCode();
            gotoSystemLauncher(context);
            return true;
        }
        // Cleared on a miss too, so a repeat call with the same url returns false.
        clearSchemaCode();
        return false;
    }

    //回到系统桌面
    @WithTryCatchRuntime
    private void gotoSystemLauncher(Context context) {
        // A null context skips the launch, yet handleSchema still returns true.
        if (context == null) {
            return;
        }
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets the home intent start from a context that is not an activity.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }

}
