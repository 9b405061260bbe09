/*
 * Click handler for a share card that opens the shared target according to the item type. Type 7
 * opens share.url as a web page, and type 5 opens the video player route with share.url as the
 * video id. Any other type does nothing.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.os.Bundle;
import android.view.View;

import route.Router.RouterBuilder;
import com.cyvenor.ui.browser.WebActivity;

class FantuanRecommendAdapter$66 implements View.OnClickListener {
    final FantuanRecommendAdapter this$0;
    final FantuanRecommendItem val$item;

     FantuanRecommendAdapter$66(FantuanRecommendAdapter this$0, FantuanRecommendItem fantuanRecommendItem) {
        this.this$0 = this$0;
        this.val$item = fantuanRecommendItem;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored unless an itemClickListener exists and the item has both a feed and
        // a share block; here the listener only gates the click.
        if (this.this$0.itemClickListener != null && this.val$item.feed != null && this.val$item.feed.share != null) {
            if (this.val$item.type == 7) {
                // An actionListener takes precedence and receives action 3 with the URL under
                // "url". Without one, the web page is started directly.
                if (this.this$0.actionListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", this.val$item.feed.share.url);
                    this.this$0.actionListener.onAction(3, bundle);
                } else {
                    WebActivity.start(this.this$0.context, this.val$item.feed.share.url);
                }
            } else if (this.val$item.type == 5) {
                // plid and clipid are passed as empty strings.
                new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity").withString("videoid", this.val$item.feed.share.url).withString("plid", "").withString("clipid", "").build().navigateFrom(this.this$0.context);
            }
        }
    }
}
