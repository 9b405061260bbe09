/*
 * Stand-in for the MZBannerView banner library's page holder (MZViewHolder), which no registry
 * serves; the app's copy of the library sat in com.cyvenor.widget.banner.
 */
package com.cyvenor.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: its view is made once, then bound to the item at its position.
 */
public interface ItemViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
