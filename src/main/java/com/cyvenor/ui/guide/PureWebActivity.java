/*
 * Shows a fixed privacy agreement page in a web view under a custom title bar, and closes itself
 * when the title bar reports a click at location 1.
 */
package com.cyvenor.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;

public class PureWebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pure_web);
        WebView webView = (WebView) findViewById(R.id.webView);
        CustomizeTitleBar titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);
        // The URL is fixed, so nothing from the launching intent changes which page loads.
        String enPrivacyUrl = "https://app.videoapp.example/protocol/zh-CHS/privacy-agreement.html";
        webView.loadUrl(enPrivacyUrl);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View v, byte location) {
                // Clicks at any other location are ignored.
                if (location == 1) {
                    finish();
                }
            }
        });
    }
}
