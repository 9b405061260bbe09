/*
 * Toggles a stored net-capture flag and applies it to the HTTP client, the image loader and the
 * player. The two option rows only change the in-memory flag and swap the selected and unselected
 * icons. Nothing takes effect until the submit button calls changeNetCapture, which saves the flag
 * and creates the HTTP client and image loader again.
 */
package com.rallerel.oversea.starter.ui.other;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.starter.AppResources;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpManager;

import app.route2.PlayProvider;

import app.util7.PrefsKeys;
import app.util7.ToastUtils;

@Route(path = "/oversea/BackDoor/NetCaptureActivity")
public class NetCaptureActivity extends RootActivity {

    /**
     * Holds the pending choice; it is loaded from the allpw_net_capture preference and changed by
     * the two rows before being saved.
     */
    public boolean netCaptureEnabled = false;

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.layout.activity_net_capture_layout;
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        CustomizeTitleBar titleBar = (CustomizeTitleBar) findViewById(AppResources.id.titleBar);
        titleBar.setOnComponentClickListener((v, type) -> {
            // A title bar component type of 1 closes the screen.
            if (1 == type) {
                finish();
            }
        });

        LinearLayout openLayout = findViewById(AppResources.id.open_ll);
        LinearLayout closeLayout = findViewById(AppResources.id.close_ll);
        ImageView openIcon = findViewById(AppResources.id.open_icon);
        ImageView closeIcon = findViewById(AppResources.id.close_icon);

        netCaptureEnabled = PrefsKeys.getBooleanOrFalse("allpw_net_capture");
        // The icons start out matching the stored value, so the selected icon shows which option
        // is currently saved.
        if (netCaptureEnabled) {
            openIcon.setImageResource(AppResources.drawable.net_capture_selected_icon);
            closeIcon.setImageResource(AppResources.drawable.net_capture_unselected_icon);
        } else {
            openIcon.setImageResource(AppResources.drawable.net_capture_unselected_icon);
            closeIcon.setImageResource(AppResources.drawable.net_capture_selected_icon);
        }

        // Tapping a row only updates the pending flag and the icons; preferences and clients stay
        // unchanged until submit.
        openLayout.setOnClickListener(v -> {
            netCaptureEnabled = true;
            openIcon.setImageResource(AppResources.drawable.net_capture_selected_icon);
            closeIcon.setImageResource(AppResources.drawable.net_capture_unselected_icon);
        });

        closeLayout.setOnClickListener(v -> {
            netCaptureEnabled = false;
            openIcon.setImageResource(AppResources.drawable.net_capture_unselected_icon);
            closeIcon.setImageResource(AppResources.drawable.net_capture_selected_icon);
        });

        findViewById(AppResources.id.submit_button).setOnClickListener(v -> changeNetCapture());
    }

    @WithTryCatchRuntime
    private void changeNetCapture() {
        // Saved first so the choice is read back the next time this screen opens.
        PrefsKeys.putBoolean("allpw_net_capture", netCaptureEnabled);

        // The current HTTP config is reused with only its logging switched, and a new client is
        // created from it.
        HttpManager.HttpClientConfig config = HttpManager.getConfig();
        config.setLoggingEnabled(netCaptureEnabled);
        HttpManager.createClient(config);

        ImageLoader.ImageLibSource libSource = new ImageLoader.ImageLibSource();
        libSource.setNetCapture(netCaptureEnabled);
        // The image loader is initialized again with the application and a source carrying the
        // flag.
        ImageLoader.init(this.getApplication(), libSource);

        ToastUtils.showLongBottomResourceToast(AppResources.string.backdoor_version_set_success);

        // The play provider is looked up by route when this runs. If it resolves, the player is
        // made visible only while capture is off, so enabling capture passes false. If the route
        // yields null, this step is skipped.
        PlayProvider provider = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
        if (provider != null) {
            provider.setPlayerVisible(!netCaptureEnabled);
        }
    }

}
