/*
 * Shows the notice_skipad_str string resource as a toast each time run is invoked.
 */
package com.cyvenor.ui.liveroom.main;

import com.rallerel.player.R;
import com.rallerel.imgo.util.ToastUtil;

class SceneLiveFragment$3
  implements Runnable
{

    final SceneLiveFragment fragment;

    @Override
    public void run()
    {
        ToastUtil.show(R.string.notice_skipad_str);
    }

    SceneLiveFragment$3(SceneLiveFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
}
