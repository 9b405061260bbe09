package com.rallerel.oversea.live.scene.main;

import app.util.ToastUtils;
import lib.app.module.live.R;

/**
 * Run to show the skip-ad notice toast.
 */
public class SceneLiveActivity$d implements Runnable {
    public SceneLiveActivity$d(SceneLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showRes(R.string.notice_skipad_str);
    }

    public final SceneLiveActivity activity;
}
