/*
 * Callbacks for a banner RecyclerView scrolling by dx and for the banner's exposure turning on or
 * off.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface BannerListener {
    void onScrolled(@NonNull RecyclerView recyclerView, int dx);

    void onExposureChanged(boolean exposed);

}
