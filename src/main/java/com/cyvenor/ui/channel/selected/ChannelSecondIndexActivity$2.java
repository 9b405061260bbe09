/*
 * Click listener for the search control shown on the library page: in teen mode it only shows a
 * toast saying search is unavailable, and otherwise it opens the search screen from the host
 * activity.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.search.SearchActivity;

class ChannelSecondIndexActivity$2 implements View.OnClickListener {

    final ChannelSecondIndexActivity activity;

    ChannelSecondIndexActivity$2(ChannelSecondIndexActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Teen mode is read from the shared age model when the tap happens, so a mode change after
        // the page opened still applies.
        if (AgeDataModel.getInstance().isTeenMode()) {
            ToastUtil.show(R.string.age_mode_unavailable_teen);
        } else {
            SearchActivity.start(this.activity);
        }
    }
}
