/*
 * Finds the ad container view in the bound item and passes it to the AdPlayerController to render
 * into when loadAd is called. setAdListener must come first; with a null holder, a missing or
 * non-RelativeLayout container, or no listener, loadAd does nothing.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.widget.RelativeLayout;

import ads.loader.AdPlayerController;
import app.details.binding.BindableViewHolder;
import app.res.ResourceIds;

public class AdContainerHolder {

	private BindableViewHolder holder;
	private AdPlayerController adListener;
	public AdContainerHolder(BindableViewHolder holder) {
		this.holder=holder;
	}

	public void loadAd(){
		if(holder==null)return;
		if (holder.itemView.findViewById(ResourceIds.ViewIds.ad_container) instanceof RelativeLayout) {
			RelativeLayout adContainer =
					(RelativeLayout) holder.itemView.findViewById(ResourceIds.ViewIds.ad_container);
			if (adListener != null) adListener.onRenderView(adContainer);
		}
	}

	public void setAdListener(AdPlayerController adListener) {
		this.adListener = adListener;
	}
}
