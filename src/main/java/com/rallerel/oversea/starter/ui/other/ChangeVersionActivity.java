/*
 * Lets a user type a version name and apply it to DeviceInfo, keeping it in preferences only when
 * the switch is on. The submit button only applies the version. The back-to-main button also opens
 * the home deep link with pagerefresh=1, but only when the change succeeds.
 */
package com.rallerel.oversea.starter.ui.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.starter.AppResources;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import scheme.dispatch.SchemeOpener;

import app.util7.DeviceInfo;
import app.util7.PrefsKeys;
import app.util7.ToastUtils;

@Route(path = "/oversea/BackDoor/ChangeVersionActivity")
public class ChangeVersionActivity extends RootActivity {

    /**
     * Mirrors the switch and starts false because the switch is forced unchecked on each
     * initialization, so a stored override is removed unless the user turns the switch on.
     */
    public boolean versionSwitchOn;

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.layout.activity_change_version_layout;
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        CustomizeTitleBar titleBar = findViewById(AppResources.id.titleBar);
        titleBar.setOnComponentClickListener((v, type) -> {
            // A component type of 1 closes the screen, and other types are ignored.
            if(1 == type) {
                finish();
            }
        });

        EditText et = findViewById(AppResources.id.version_edit);

        SwitchCompat switchButton = findViewById(AppResources.id.switchButton);

        switchButton.setChecked(false);

        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            versionSwitchOn = isChecked;
        });

        findViewById(AppResources.id.backMain).setOnClickListener((v) -> {
            if (changeVersion(et.getText().toString())) {
                // Navigation happens only when changeVersion returns true, so empty or malformed
                // input keeps the user on this screen.
                SchemeOpener.openInternalUrl(this, "imgotv://home?pagerefresh=1");
            }
        });

        findViewById(AppResources.id.submit).setOnClickListener((v) -> {
            changeVersion(et.getText().toString());
        });
    }

    @WithTryCatchRuntime
    private boolean changeVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            ToastUtils.showLongBottomResourceToast(AppResources.string.noah_writh_comment);
            return false;
        }
        // version must have three dot-separated parts
        if (version.split("\\.").length != 3) {
            ToastUtils.showLongBottomResourceToast(AppResources.string.backdoor_version_name_illegal);
            return false;
        }
        if (versionSwitchOn) {
            PrefsKeys.putString("user_change_version_name", version);
        } else {
            PrefsKeys.removeKey("user_change_version_name");
        }
        // Applied whether or not the switch is on; the switch only decides whether the value is
        // also stored under user_change_version_name.
        DeviceInfo.setVersionName(version);
        ToastUtils.showLongBottomResourceToast(AppResources.string.backdoor_version_set_success);
        return true;
    }
}
