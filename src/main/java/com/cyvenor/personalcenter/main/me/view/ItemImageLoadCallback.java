/*
 * Image-load callback that TabsCardView attaches to each grid cell's icon request. It holds the
 * card and the cell's ImageView; on error it does nothing.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.widget.ImageView;

import com.cyvenor.imagelib.callback.ImageLoadCallback;

class ItemImageLoadCallback implements ImageLoadCallback {

    final TabsCardView cardView;
    final ImageView iconView;

    ItemImageLoadCallback(TabsCardView cardView, ImageView iconView) {
        this.cardView = cardView;
        this.iconView = iconView;
    }

    @Override
    public void onSuccess() {
        // Resource id 0 is passed to the icon view when the load succeeds.
        iconView.setImageResource(0);
    }

    @Override
    public void onError() {

    }
}
