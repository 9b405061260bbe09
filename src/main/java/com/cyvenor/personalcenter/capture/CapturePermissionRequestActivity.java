/*
 * Asks the user for camera access before opening the scan screen. The scan type comes from the
 * launching intent, the allow button opens the system permission dialog and the close icon
 * dismisses the screen. When access is granted, the scan type is forwarded to the capture route.
 */
package com.cyvenor.personalcenter.capture;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.util.ToastUtils;
import route.Router;
import com.cyvenor.personalcenter.R;

public class CapturePermissionRequestActivity extends RootActivity {
    Button allowButton;
    ImageView closeButton;

    /**
     * Read once in onCreate and passed unchanged to the capture screen.
     */
    private int scanType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when the launching intent carries no scan type.
        scanType = getIntent().getIntExtra("default_scan_type", 1);
        initViews();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_activity_camera_permission_request;
    }

    private void initViews() {
        allowButton = (Button) findViewById(R.id.request_allow);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestCameraPermission() {
        // The result arrives in onRequestPermissionsResult, which does not check this request
        // code.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as a denial; the
        // screen stays open so the user can tap allow again.
        if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtils.show(getString(R.string.camera_permission_denied_toast));
        } else {
            //授权之后关闭当前页，同时跳转扫一扫页面
            new Router.RouterBuilder()
                    .withPath("/mgtv/MeLoginCaptureActivity")
                    .withInt("default_scan_type", scanType)
                    .build().navigateFrom(CapturePermissionRequestActivity.this);
            finish();
        }
    }
}
