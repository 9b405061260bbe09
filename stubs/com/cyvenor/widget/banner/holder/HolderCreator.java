/*
 * Stand-in for the MZBannerView banner library's holder factory (MZHolderCreator), which no
 * registry serves; the app's copy of the library sat in com.cyvenor.widget.banner.
 */
package com.cyvenor.widget.banner.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface HolderCreator<VH extends ItemViewHolder> {

    VH createViewHolder();
}
