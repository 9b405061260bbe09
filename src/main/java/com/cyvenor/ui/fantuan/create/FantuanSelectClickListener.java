/*
 * Handles clicks on the search background and the cancel button, then reports every click. Search
 * opens the search screen with the current search text: through parentCallback navigation code 1
 * with a bundle when a parent callback is set, or FantuanSearchActivity directly otherwise. Cancel
 * cancels the fragment's pending httpTask, if one is recorded, and then leaves the screen. After
 * the switch, a click event with a per-button code and the current page name and id is reported
 * for every click, matched or not.
 */
package com.cyvenor.ui.fantuan.create;

import android.os.Bundle;
import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.fantuan.search.FantuanSearchActivity;

class FantuanSelectClickListener implements View.OnClickListener {
    final FantuanSelectFragment fragment;

    FantuanSelectClickListener(FantuanSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // For view ids not handled below, pre stays null and the event is still reported with it.
        String pre = null;
        switch (v.getId()) {
            case R.id.rlSearchBg:
                pre = "4";
                String hint = null;
                // hint stays null when the search view has no text, and a null keyword is passed
                // on.
                if (fragment.searchView.getText() != null) {
                    hint = fragment.searchView.getText().toString();
                }
                if(fragment.parentCallback != null){
                    Bundle args = new Bundle();
                    args.putString("jump_search_keyword", hint);
                    // Select mode and clearing the list are always requested; share mode follows
                    // the fragment.
                    args.putBoolean("jump_select_mode", true);
                    args.putBoolean("share_2_fantuan",fragment.isShareMode);
                    args.putBoolean("is_clear_list", true);
                    fragment.parentCallback.onNavigate(1,args);
                } else {
                    FantuanSearchActivity.start(fragment.searchContext, hint, true, fragment.isShareMode);
                }
                break;
            case com.teltenix.R.id.tvCancel:
                pre = "30";
                if (fragment.httpTask != null) {
                    // If the fragment has no HttpTask, a new one is built only to issue the cancel
                    // for the recorded request.
                    HttpTask task = fragment.getHttpTask();
                    if (task == null)
                        task = new HttpTask(fragment.httpContext, new HttpExecutor(), fragment.getLoadingDialog());
                    task.cancel(fragment.httpTask);
                }
                // Inside MainActivity the activity stays open and navigation code 0 goes to the
                // parent instead.
                if (!(fragment.getActivity() instanceof MainActivity)){
                    fragment.getActivity().finish();
                }else if(fragment.parentCallback != null){
                    fragment.parentCallback.onNavigate(0,null);
                }
                break;
        }
        // Position format: "fpn=<pageName>&fpid=<pageId>", read from the global config at click
        // time.
        String pos = "fpn=" + GlobalConfig3.getInstance().pageName + "&fpid=" + GlobalConfig3.getInstance().pageId;
        EventClickData data = new EventClickData("fantuan", pre, pos);
        BigDataReporter2.getInstance(AppContext.getInstance()).report(data);
    }
}
