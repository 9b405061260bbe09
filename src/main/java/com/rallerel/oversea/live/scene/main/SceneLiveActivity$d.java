/*
 * Runnable bound to a SceneLiveActivity that, when run, shows the notice_skipad_str string
 * resource as a toast through ToastUtils.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.imgo.util.ToastUtils;
import lib.app.module.live.R;

public class SceneLiveActivity$d implements Runnable {
    public SceneLiveActivity$d(SceneLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showResource(R.string.notice_skipad_str);
    }

    public final SceneLiveActivity activity;
}
