/*
 * Click handler that records click event "35" under the "fantuan" page, then calls
 * showFansGuanzhuDialog(true). The parameter string joins the global pageParams, "&fpid=" with the
 * global fpid, and the user's own params with "&". For example, pageParams "a=1", fpid "f" and
 * params "u=2" give "a=1&fpid=f&u=2".
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;

class FantuanUserHomepageFragment$2 implements View.OnClickListener {
  final FantuanUserHomepageFragment fragment;

  FantuanUserHomepageFragment$2(FantuanUserHomepageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // userInfo must already be loaded; if it is null, this line throws before anything is
    // reported.
    String params = GlobalConfig3.getInstance().pageParams + "&fpid=" + GlobalConfig3.getInstance().fpid + "&" + this.fragment.userInfo.params;

    EventClickData data = new EventClickData("fantuan", "35", params);
    BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
    this.fragment.showFansGuanzhuDialog(true);
  }
}
