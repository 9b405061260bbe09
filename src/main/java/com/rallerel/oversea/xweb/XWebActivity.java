package com.rallerel.oversea.xweb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;

/**
 * The page that shows one web address in an {@link XWebViewFragment}: the intent's extras ("url",
 * "app_id", "isad" ...) become the fragment's arguments. Routed as /xweb/XWebActivity and the
 * /mgtv/WebActivity paths.
 */
@Route(path = "/xweb/XWebActivity")
public class XWebActivity extends RootActivity {

    /**
     * The address asks for a full-screen page (isFullScreen=1): its content starts under the
     * status bar instead of below it.
     */
    public boolean isSpecialUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        String url = arguments.getString("url");
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        isSpecialUrl = uri != null && uri.isHierarchical()
                && "1".equals(uri.getQueryParameter(XWebViewFragment.FULL_SCREEN_PARAM));
        if (savedInstanceState == null) {
            XWebViewFragment fragment = new XWebViewFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }

    /**
     * The page starts its pay activity from this activity (MgPay.pay with REQUEST_CODE_MGPAY): its
     * result goes on to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }
}
