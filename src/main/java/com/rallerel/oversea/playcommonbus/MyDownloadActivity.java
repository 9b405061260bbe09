/*
 * Activity registered under a route path; its only override returns 0 as the layout resource id.
 */
package com.rallerel.oversea.playcommonbus;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;

/**
 * Define: 我的下载页面
 */
@Route(path = "/zenbeNexBus/MyDownloadActivity")
public class MyDownloadActivity extends RootActivity {

    @Override
    public int obtainLayoutResourceId() {
        return 0;
    }
}
