/*
 * Lays out the free service dialog. It sizes the dialog's container to the given width and height
 * and places the H5 WebView as its first child, 50 dp plus one pixel shorter.
 */
package com.rallerel.player.player;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.player.view.FreeServiceDialog;

class PlayerLayer$4 implements FreeServiceDialog.LayoutCallback {
   final PlayerLayer this$0;

   PlayerLayer$4(PlayerLayer layer) {
      this.this$0 = layer;
   }

   @Override
   public void onLayout(FreeServiceDialog dialog, Window window, int width, int height) {
      LinearLayout layout = (LinearLayout)window.findViewById(R.id.llFreeDialog);
      layout.setLayoutParams(new LayoutParams(width, height));
      // Example: with height 1000 px and 50 dp equal to 150 px, the WebView gets 1000 - 150 - 1 =
      // 849 px.
      LayoutParams params = new LayoutParams(width, height - ScreenUtil.dpToPx((Context)this.this$0.playCenter.provideContext(), 50.0F) - 1);
      WebView webView = (WebView)this.this$0.h5Callback;
      // A view can have only one parent, so the WebView is detached from any earlier parent first;
      // otherwise addView would throw.
      if(webView.getParent() instanceof ViewGroup) {
         ((ViewGroup)webView.getParent()).removeView(webView);
      }

      layout.addView(webView, 0, params);
   }
}
