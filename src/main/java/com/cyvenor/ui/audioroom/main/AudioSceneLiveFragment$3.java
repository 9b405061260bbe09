/*
 * A Runnable that shows a toast with the notice_skipad_str string resource when run; it keeps the
 * AudioSceneLiveFragment that created it.
 */
package com.cyvenor.ui.audioroom.main;

import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.player.R;

class AudioSceneLiveFragment$3 implements Runnable {
    final AudioSceneLiveFragment fragment;

    AudioSceneLiveFragment$3(AudioSceneLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtil.show(R.string.notice_skipad_str);
    }
}
