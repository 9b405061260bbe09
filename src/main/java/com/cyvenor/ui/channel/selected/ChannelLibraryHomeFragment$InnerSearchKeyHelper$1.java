/*
 * Handles a tap on a row of the search-keyword list. In teen mode it only shows a toast; otherwise
 * it opens the search screen with the tapped keyword, read from the helper's adapter.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.search.SearchActivity;
import com.cyvenor.widget.CommonRecyclerAdapter;

class ChannelLibraryHomeFragment$InnerSearchKeyHelper$1 implements CommonRecyclerAdapter.OnItemClickListener {
    /**
     * Owning helper, read on each click so the current searchKeyAdapter is used rather than one
     * captured at construction.
     */
    final ChannelLibraryHomeFragment.InnerSearchKeyHelper helper;

    ChannelLibraryHomeFragment$InnerSearchKeyHelper$1(ChannelLibraryHomeFragment.InnerSearchKeyHelper helper) {
        this.helper = helper;
    }

    @Override
    @WithTryCatchRuntime
    public void onItemClick(View view, int i) {
        if (AgeDataModel.getInstance().isTeenMode()) {
            ToastUtil.show(R.string.age_mode_unavailable_teen);
        } else if (i != 0 && helper.searchKeyAdapter != null) {
            String content = helper.searchKeyAdapter.getItemData(i);
            SearchActivity.startWithKeyword(AppContextHolder.getContext(), content, 57);
        }
    }
}
