/*
 * Binds a VASTChannelAd item into a banner row. setUI casts the generic item and hands it to
 * bindView, which loads the item's static resource URL into a rounded icon, fills the title and
 * subtitle, and shows or hides the tag image. The same layout is returned for every view type.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltenix.R;
import com.teltenix.model.VASTChannelAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import ads.layout.AdViewHolder;
import app.util6.ViewUtils3;

public class BannerHolder extends BaseDynamicAdapter {

    public BannerHolder(Context context) {
        super(context);
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.mgmi_banner_h_holder_layout;
    }

    @Override
    public void setUI(AdViewHolder holder, int position, Object object) {
        // Throws ClassCastException if the item is not a VASTChannelAd.
        bindView(holder, position, (VASTChannelAd) object);
    }
	
    public void bindView(AdViewHolder holder, final int position, final VASTChannelAd data) {
        SimpleDraweeView icon = (SimpleDraweeView) holder.findView(R.id.adicon);
        if (icon != null) {
            // The image loads only when the layout has an icon view, with placeholder 0 and corner
            // radius 15; getCurrentStaticResource() must return non-null.
            ImageLoader.loadUri(icon, Uri.parse(data.getCurrentStaticResource().getUrl()), ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS).setPlaceholder(0).setRoundCorner(true).setCornerRadius(15).build(), null);
        }

        // Unlike the icon, textContent and subtitle are not null-checked, so the layout must
        // contain both.
        TextView textContent = (TextView) holder.findView(R.id.textContent);
        TextView subtitle = (TextView) holder.findView(R.id.subtitle);
        // With no description, the title may use two lines and the subtitle is cleared.
        if (TextUtils.isEmpty(data.getDiscription())) {
            textContent.setMaxLines(2);
            subtitle.setText("");
        } else {
            // Lifts any two-line limit left by an earlier bind of the same views.
            textContent.setMaxLines(Integer.MAX_VALUE);
            subtitle.setText(data.getDiscription());
        }
        textContent.setText(data.getTitle());
        ImageView lableTag = (ImageView) holder.findView(R.id.adtag);
        // The tag is hidden or shown according to the item.
        if (!data.isShowAdLog()) {
            ViewUtils3.setVisibilitySafe(lableTag, View.GONE);
        } else {
            ViewUtils3.setVisibilitySafe(lableTag, View.VISIBLE);
        }
    }
}
