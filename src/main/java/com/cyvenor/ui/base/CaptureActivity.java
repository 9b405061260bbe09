/*
 * Hosts a barcode-scanning screen and provides the static helper that launches it. startScan
 * configures a scan request aimed at this class or a subclass. onCreate wires the title bar,
 * builds a capture manager over the scan layout, starts decoding, and then calls the subclass
 * hooks. Later lifecycle, saved-state and permission callbacks are all forwarded to that manager,
 * so none of them may run before onCreate has created it. Camera failures open a dialog that leads
 * either to the app's settings page or out of the screen.
 */
package com.cyvenor.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.ImgoAlertDialog;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.zxing.CaptureLayoutControl;
import com.zxing.ZxingCaptureLayout;
import com.zxing.ZxingCaptureManager;

public class CaptureActivity extends BaseActivity implements ZxingCaptureManager.OnBarcodeResultListener {

    private CustomizeTitleBar titleBar;
    private ZxingCaptureLayout captureLayout;
    private CameraErrorCaptureManager captureManager;

    public static boolean startScan(Activity activity) {
        return startScan(activity, CaptureActivity.class);
    }

    /**
     * Returns true only when the activity is non-null and not finishing and clazz is non-null;
     * true means the scan request was issued, not that the camera actually opened.
     */
    public static boolean startScan(Activity activity, Class<? extends CaptureActivity> clazz) {
        boolean canOpenCamera = false;
        if (null != activity && !activity.isFinishing() && null != clazz) {
            canOpenCamera = true;
            CaptureIntentIntegrator scan = new CaptureIntentIntegrator(activity);
            scan.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            scan.setOrientationLocked(true);
            scan.setCameraId(0);
            scan.setBeepEnabled(false);
            scan.setBarcodeImageEnabled(false);
            // Using the given class as the capture activity lets subclasses reuse this same setup
            // while changing the screen that is opened.
            scan.setCaptureActivity(clazz);
            scan.initiateScan();
        }
        return canOpenCamera;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_capture;
    }

    @Override
    protected final void initData() {
        // Intentionally empty
    }

    @Override
    protected void initListeners() {
        // Intentionally empty
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Intentionally empty
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View component, byte id) {
                // Only component id 1 closes the screen; clicks on any other title bar component
                // are ignored.
                if (1 == id) {
                    finish();
                }
            }
        });

        captureLayout = (ZxingCaptureLayout) findViewById(R.id.captureLayout);
        captureManager = new CameraErrorCaptureManager(this, captureLayout);
        // Reads the scan settings that startScan put on the launching intent, together with any
        // restored state, before decoding starts.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.setOnBarcodeResultListener(this);
        captureManager.decode();

        // The hooks run after decoding has started, so subclasses receive fully wired views.
        onTitleBarReady(titleBar);
        onCaptureLayoutReady(captureLayout);
    }

    /**
     * Restarts capture through the manager, so it may only be called after onCreate.
     */
    protected final void useLocalConfig() {
        captureManager.restartCapture();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity as the result listener before the manager is destroyed, so
        // results produced after this point are not delivered to it.
        captureManager.setOnBarcodeResultListener((ZxingCaptureManager.OnBarcodeResultListener) null);
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scan layout sees each key first; only keys it does not consume fall through to the
        // default handling.
        return captureLayout.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Empty here; subclasses override it to act on decoded codes.
     */
    @Override
    public void onBarcodeResult(BarcodeResult result) {
    }

    protected void onTitleBarReady(@NonNull CustomizeTitleBar titleBar) {
        // Intentionally empty
    }

    protected void onCaptureLayoutReady(@NonNull ZxingCaptureLayout captureLayout) {
        // Intentionally empty
    }

    /**
     * Non-static so the dialog can start the settings screen from the enclosing activity.
     */
    private final class CameraErrorCaptureManager extends ZxingCaptureManager {

        public CameraErrorCaptureManager(Activity activity, CaptureLayoutControl captureLayout) {
            super(activity, captureLayout);
        }

        @Override
        protected void showCameraErrorDialog(@NonNull final Activity activity) {
            final ImgoAlertDialog dialog = new ImgoAlertDialog(activity);
            // The dialog cannot be dismissed by back or by an outside touch, so the user must pick
            // one of the two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent(R.string.capture_camera_error_content);
            dialog.setPositiveButton(R.string.dialog_custom_bottom_config, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Builds a package URI from the application's package name, which opens this
                    // app's details page, where camera permission can be changed.
                    Uri uri = Uri.fromParts("package", ImgoApplication.getContext().getPackageName(), null);
                    intent.setData(uri);
                    CaptureActivity.this.startActivity(intent);
                    // The scanner screen is closed with either button, so it is not left showing a
                    // failed camera.
                    activity.finish();
                }
            });
            dialog.setNegativeButton(R.string.dialog_custom_bottom_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            dialog.show();
        }
    }
}
