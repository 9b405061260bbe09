/*
 * Lists vote options from AdCreative items, where one style fixed at construction picks the row
 * layout and the fields that fill it. Only STYLE_RESULT uses the view type, choosing one layout
 * for active items and another for the rest. In onPostBind the getTitle value loads an avatar,
 * getMediaUrl gives a name or label, getLinkUrl gives a background color string, getWeight gives a
 * percentage or progress value, and isVisible shows or hides the good_best badge. Every row then
 * reports its AdCreative to the vote listener when tapped.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.AdCreative;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import ads.layout.AdViewHolder;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

import java.util.List;

/**
 * 投票Adapter
 */
public class VoteAdapter extends BaseDynamicAdapter<AdCreative> {

    /**
     * Unknown values get the no-icon layout in obtainLayoutResourceID, but onPostBind binds only
     * the click listener for them.
     */
    public int mStyle;
    public OnVoteClickListener mVoteListener;

    public static final int STYLE_NO_ICON = 0;
    public static final int STYLE_ICON = 1;
    public static final int STYLE_RESULT = 2;
    public static final int STYLE_FLOAT = 3;
    public static final int STYLE_FLOAT_RESULT = 4;
    public static final int STYLE_FLOAT_HARSCREEN = 5;
    public static final int STYLE_FLOAT_RESULT_HARSCREEN = 6;


    public VoteAdapter(List<AdCreative> data, Context context, int style) {
        super(data, context);
        mStyle = style;
    }


    @Override
    public int getType(int position) {
        // Returns 1 for an active item and 0 otherwise; the position is a data index because there
        // are no header rows.
        return mData.get(position).isActive() ? 1 : 0;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        switch (mStyle) {
            case STYLE_NO_ICON:
                return ResourceIds.Layout2.vote_sheme_noicon_item;
            case STYLE_ICON:
                return ResourceIds.Layout2.vote_sheme_icon_item;
            case STYLE_RESULT:
                // Under STYLE_RESULT an active item gets vote_sheme_result_item and an inactive
                // one gets vote_sheme_result_item02; every other style ignores the view type.
                if (viewType == 1)
                    return ResourceIds.Layout2.vote_sheme_result_item;
                else
                    return ResourceIds.Layout2.vote_sheme_result_item02;
            case STYLE_FLOAT:
                return ResourceIds.Layout2.vote_float_item;
            case STYLE_FLOAT_RESULT:
                return ResourceIds.Layout2.vote_float_item_result;
            case STYLE_FLOAT_HARSCREEN:
                return ResourceIds.Layout2.vote_float_item_harscreen;
            case STYLE_FLOAT_RESULT_HARSCREEN:
                return ResourceIds.Layout2.vote_float_item_result_harscreen;
            default:
                return ResourceIds.Layout2.vote_sheme_noicon_item;
        }
    }


    @Override
    public void onPostBind(final AdViewHolder holder, int position, final AdCreative data, List<Object> payloads) {
        switch (mStyle) {
            case STYLE_ICON:
                // Null checks let a layout that lacks the avatar or name view bind without
                // failing.
                ImageView icon = (ImageView) holder.findView(ResourceIds.Id.votecontacticon);
                if (icon != null) {
                    ImageLoader.loadUri(icon, Uri.parse(data.getTitle()),
                            ImageRequestOptions.newBuilder(ImageLoader.defaultConfig).setScaleType(0).setCircle(true).build(), null);
                }
                TextView contactname = (TextView) holder.findView(ResourceIds.Id.name);
                if (contactname != null)
                    contactname.setText(data.getMediaUrl());
                break;
            case STYLE_NO_ICON:
                TextView contactname2 = (TextView) holder.findView(ResourceIds.Id.name);
                if (contactname2 != null)
                    contactname2.setText(data.getMediaUrl());
                break;
            case STYLE_FLOAT:
            case STYLE_FLOAT_HARSCREEN:
                ImageView contactIcon = (ImageView) holder.findView(ResourceIds.Id.contactIcon);
                if (contactIcon != null) {
                    ImageLoader.loadUri(contactIcon, Uri.parse(data.getTitle()),
                            ImageRequestOptions.newBuilder(ImageLoader.defaultConfig).setRoundCorner(true).setCornerRadius(15).build(), null);
                }
                TextView contactName = (TextView) holder.findView(ResourceIds.Id.contactname);
                if (contactName != null)
                    contactName.setText(data.getMediaUrl());
                // A color is only applied when getLinkUrl is non-empty. In that case the float
                // layout must contain vote_item_bottom with a GradientDrawable background, because
                // that view is not null-checked.
                if (!TextUtils.isEmpty(data.getLinkUrl())) {
                    TextView voteItemBottom = (TextView) holder.findView(ResourceIds.Id.vote_item_bottom);
                    GradientDrawable drawable = (GradientDrawable) voteItemBottom.getBackground();
                    if (drawable != null) {
                        drawable.setColor(StringUtils.parseColor(data.getLinkUrl()));
                        // An alpha of 230 out of 255 leaves the bar about 90% opaque.
                        drawable.setAlpha(230);
                    }
                }
                break;
            case STYLE_FLOAT_RESULT:
            case STYLE_FLOAT_RESULT_HARSCREEN:
                ImageView contactIcon2 = (ImageView) holder.findView(ResourceIds.Id.contactIcon);
                if (contactIcon2 != null) {
                    ImageLoader.loadUri(contactIcon2, Uri.parse(data.getTitle()),
                            ImageRequestOptions.newBuilder(ImageLoader.defaultConfig).setRoundCorner(true).setCornerRadius(15).build(), null);
                }

                TextView contactCount = (TextView) holder.findView(ResourceIds.Id.contactcount);
                if (contactCount != null)
                    contactCount.setText(data.getWeight() + "%");

                // Looked up unconditionally and used both for the color and the label, so result
                // float layouts must contain it.
                TextView voteItemBottom = (TextView) holder.findView(ResourceIds.Id.vote_item_bottom);
                if (!TextUtils.isEmpty(data.getLinkUrl())) {
                    GradientDrawable drawable = (GradientDrawable) voteItemBottom.getBackground();
                    if (drawable != null) {
                        drawable.setColor(StringUtils.parseColor(data.getLinkUrl()));
                        drawable.setAlpha(230);
                    }
                }

                // The label is replaced only when getMediaUrl is non-empty.
                if (!TextUtils.isEmpty(data.getMediaUrl()))
                    voteItemBottom.setText(data.getMediaUrl());

                ImageView goodBest2 = (ImageView) holder.findView(ResourceIds.Id.good_best);
                if (data.isVisible()) {
                    ViewUtils3.setVisibilitySafe(goodBest2, View.VISIBLE);
                } else {
                    ViewUtils3.setVisibilitySafe(goodBest2, View.GONE);
                }
                break;
            case STYLE_RESULT:
                TextView contactname3 = (TextView) holder.findView(ResourceIds.Id.name);
                if (contactname3 != null && !TextUtils.isEmpty(data.getMediaUrl()))
                    contactname3.setText(data.getMediaUrl());
                ImageView goodBest = (ImageView) holder.findView(ResourceIds.Id.good_best);
                if (data.isVisible()) {
                    ViewUtils3.setVisibilitySafe(goodBest, View.VISIBLE);
                } else {
                    ViewUtils3.setVisibilitySafe(goodBest, View.GONE);
                }
                // Not null-checked, so the result layouts must contain a VoteProgressBar; its
                // progress is set from getWeight.
                VoteProgressBar progressBar = (VoteProgressBar)holder.findView(ResourceIds.Id.voteprogressbar);
                progressBar.setProgress(data.getWeight());
                break;
        }

        if (holder.getItemView() != null) {
            // The listener is read at tap time and gets the item captured in this bind.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mVoteListener != null) {
                        mVoteListener.onVoteClick(data);
                    }
                }
            });
        }
    }


    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getHeaderType(int position) {
        return 0;
    }


    public void setVoteListener(OnVoteClickListener listener) {
        this.mVoteListener = listener;
    }

    public interface OnVoteClickListener {
        void onVoteClick(AdCreative data);
    }


}
