/*
 * Attached to the VIP dialog's content panel by initView, which makes that panel clickable.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

public class ContentClickListener implements View.OnClickListener {
    private final CommonPlayVipDialog dialog;

    public ContentClickListener(CommonPlayVipDialog dialog) {
        this.dialog = dialog;
    }

    // 仅消费点击事件
    @Override
    public void onClick(View view) {
    }
}
