/*
 * Handler for the HDR intro's action button when the definition-101 source needs payment. It hides
 * the intro via the control layer, then opens /xweb/XWebActivity from the host context with the
 * URL built by HDRIntroduceView's VIP jump logic.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

import route.Router;

/**
     * 类描述：点击事件
     */
public class VipActionClickListener implements View.OnClickListener {

        public final HDRIntroduceView view;

        public VipActionClickListener(HDRIntroduceView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            HDRIntroduceView.getControlLayer(view).hideHDRIntroduceView(view.hideOnAction);
            new Router.RouterBuilder().withPath("/xweb/XWebActivity")
                    .withString("url", HDRIntroduceView.getVipJumpUrl(view))
                    .build()
                    .navigateFrom(HDRIntroduceView.getHostContext(view));
        }
}
