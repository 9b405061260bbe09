/*
 * Click listener that records click event 45 under the fantuan category and opens a fixed web
 * page. When the fragment has a parent callback, the URL is handed to it as page 3 in a bundle
 * under the key url. Otherwise the page opens directly in a WebActivity.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Bundle;
import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.ui.browser.WebActivity;

class FantuanStarHomepageFragment$30 implements View.OnClickListener {
    final FantuanStarHomepageFragment fragment;

    FantuanStarHomepageFragment$30(FantuanStarHomepageFragment starHomepageFragment) {
        this.fragment = starHomepageFragment;
    }

    @Override
    public void onClick(View view) {
        EventClickData eventClickData = new EventClickData("fantuan", "45", null);
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventClickData);
        if (this.fragment.parentCallback != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.video.example/fantuan/rank-hots.html");
            this.fragment.parentCallback.openPage(3, bundle);
            // Returning here keeps the page from also being launched as a separate WebActivity.
            return;
        }
        WebActivity.launch(this.fragment.context, "https://app.video.example/fantuan/rank-hots.html");
    }
}
