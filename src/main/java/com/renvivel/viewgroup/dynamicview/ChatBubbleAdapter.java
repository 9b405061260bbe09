/*
 * Shows chat-style bubbles added one at a time, where each AdCreativeBuilder's getTypeCode picks a
 * text, image or two-choice option layout. addItem appends an item, notifies the insert and
 * reports the new index to the listener. Binding the last row also calls onLastItemBound, which
 * lets a caller react as the list reaches its end. Option rows share one adapter-wide
 * mOptionSelected flag, so once either side of any option row is tapped, option rows bound
 * afterwards are drawn dimmed with both sides unclickable.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.mgutil.StringUtils;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import ads.layout.AdCreativeBuilder;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

public class ChatBubbleAdapter extends RecyclerView.Adapter<ChatBubbleAdapter.BubbleViewHolder> {

    /**
     * These three codes must match what AdCreativeBuilder.getTypeCode returns, because
     * onCreateViewHolder and bind both branch on them.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_OPTION = 3;
    public Context mContext;
    public List<AdCreativeBuilder> mItems;
    public OnBubbleActionListener mListener;
    /**
     * Set to false only in the constructor and to true by either option tap, and shared by every
     * option row.
     */
    public boolean mOptionSelected;

    public interface OnBubbleActionListener {
        void onContactClick(AdCreativeBuilder item);
        void onItemAdded(int position);
        void onLeftOptionClick();
        void onRightOptionClick();
        void onLastItemBound();
        void onCloseClick();
    }

    public ChatBubbleAdapter(Context context) {
        this.mContext = context;
        this.mItems = new ArrayList<>();
        this.mOptionSelected = false;
    }

    @Override
    public BubbleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            View view = LayoutInflater.from(mContext).inflate(
                    ResourceIds.Layout2.mgmi_bubble_corner_item,
                    parent, false);
            return new BubbleViewHolder(view);
        } else if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(mContext).inflate(ResourceIds.Layout2.mgmi_image_bubble_corner_item,
                    parent, false);
            return new BubbleViewHolder(view);
        } else if (viewType == TYPE_OPTION) {
            View view = LayoutInflater.from(mContext).inflate(ResourceIds.Layout2.mgmi_option_bubble_item,
                    parent, false);
            return new BubbleViewHolder(view);
        }
        // Any other type code gets null here, so every item's getTypeCode must be one of the three
        // constants.
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public void onViewRecycled(@NonNull BubbleViewHolder holder) {
        super.onViewRecycled(holder);
    }


    @Override
    public void onBindViewHolder(@NonNull BubbleViewHolder holder, int position) {
        holder.bind(position);

        // Runs on every bind of the last row, including rebinds after scrolling, not just once.
        // With 3 items it fires when position 2 is bound.
        if(mListener != null && !mItems.isEmpty() && position ==  mItems.size()- 1){
            mListener.onLastItemBound();
        }
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type code; -1 only comes back if mItems is null.
        return mItems != null ? mItems.get(position).getTypeCode() : -1;
    }

    /**
     * Appends to the end and notifies that single index; a list of 2 becomes 3 and index 2 is both
     * notified and passed to onItemAdded, in that order.
     */
    public void addItem(AdCreativeBuilder item) {
        mItems.add(item);
        notifyItemInserted(mItems.size() - 1);
        if(null != mListener){
            mListener.onItemAdded(mItems.size() - 1);
        }

    }

    public void setListener(OnBubbleActionListener listener) {
        this.mListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * An inner class, so bind can read the adapter's mItems, mListener and mOptionSelected
     * directly.
     */
    public class BubbleViewHolder extends RecyclerView.ViewHolder {
        public View bubbleView;

        public BubbleViewHolder(View itemView) {
            super(itemView);
            bubbleView = itemView;
        }

        public final void playFadeInAnimation(View bubbleView) {
            // Fades the given view from fully transparent to fully opaque over 1000 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(1000);
            bubbleView.startAnimation(alphaAnimation);
        }


        /**
         * The position is captured by the click listeners set here, so a tap reports the item at
         * the index used when the row was bound.
         */
        public void bind(final int position) {
            if (mItems.get(position).getTypeCode() == ChatBubbleAdapter.TYPE_TEXT) {
                TextView content = (TextView) bubbleView.findViewById(ResourceIds.Id.content);
                // Text bubbles show getTextContent as the message and getDescText as the contact
                // title.
                content.setText(mItems.get(position).getTextContent());

                TextView contactTitle = (TextView) bubbleView.findViewById(ResourceIds.Id.contactTitle);
                contactTitle.setText(mItems.get(position).getDescText());

                ImageView contactIcon = (ImageView) bubbleView.findViewById(ResourceIds.Id.contactIcon);
                // getTitleText is parsed as the avatar image URI and drawn as a circle.
                ImageLoader.loadUri(contactIcon, Uri.parse(mItems.get(position).getTitleText()),
                        ImageRequestOptions.newBuilder(ImageLoader.defaultConfig).setCircle(true).setScaleType(1).build(), null);
                bubbleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener) {
                            mListener.onContactClick(mItems.get(position));
                        }
                    }
                });

            } else if (mItems.get(position).getTypeCode() == ChatBubbleAdapter.TYPE_IMAGE) {
                // Image bubbles share the title and avatar setup of text bubbles, but show
                // getImageUrl as the content instead of text.
                TextView contactTitle = (TextView) bubbleView.findViewById(ResourceIds.Id.contactTitle);
                contactTitle.setText(mItems.get(position).getDescText());

                ImageView contactIcon = (ImageView) bubbleView.findViewById(ResourceIds.Id.contactIcon);
                ImageLoader.loadUri(contactIcon, Uri.parse(mItems.get(position).getTitleText()),
                        ImageRequestOptions.newBuilder(ImageLoader.defaultConfig).setCircle(true).setScaleType(1).build(), null);
                SimpleDraweeView contentImage = (SimpleDraweeView) bubbleView.findViewById(ResourceIds.Id.content);

                // A GIF URL gets the same rounded-corner options with setGif(true) added; both
                // choices use corner radius 30 and scale type 0.
                ImageRequestOptions option = StringUtils.isGifUrl(mItems.get(position).getImageUrl()) ? ImageRequestOptions.newBuilder(ImageLoader.defaultConfig).setCornerRadius(30).
                                setRoundCorner(true).setScaleType(0).setGif(true).build() :
                        ImageRequestOptions.newBuilder(ImageLoader.defaultConfig).setCornerRadius(30).
                                setRoundCorner(true).setScaleType(0).build();
                ImageLoader.loadUri(contentImage, Uri.parse(mItems.get(position).getImageUrl()),
                        option, null);

                bubbleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener) {
                            mListener.onContactClick(mItems.get(position));
                        }
                    }
                });

            } else if (mItems.get(position).getTypeCode() == ChatBubbleAdapter.TYPE_OPTION) {
                // The left option's label comes from getClickUrl and the right option's label from
                // getButtonText.
                View leftArea = bubbleView.findViewById(ResourceIds.Id.leftArea);

                final TextView leftText = (TextView) bubbleView.findViewById(ResourceIds.Id.leftText);
                leftText.setText(mItems.get(position).getClickUrl());
                View rightArea = bubbleView.findViewById(ResourceIds.Id.rightArea);
                final TextView rightText = (TextView) bubbleView.findViewById(ResourceIds.Id.rightText);
                rightText.setText(mItems.get(position).getButtonText());
                final View optionItem = bubbleView.findViewById(ResourceIds.Id.bubble_option_item);

                /**
                 * 判断选项框是否已经选择
                 */
                if (mOptionSelected) {
                    // A row bound after a choice was made anywhere in the adapter is only dimmed
                    // to 0.6 alpha and made unclickable; this branch does not set the radio images
                    // or text colors.
                    ViewUtils3.setAlphaSafe(optionItem,  0.6f);
                    leftArea.setClickable(false);
                    rightArea.setClickable(false);
                } else {
                    leftArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sets the shared flag first, so option rows bound afterwards take the
                            // dimmed branch.
                            mOptionSelected = true;

                            ImageView checkImage = (ImageView) BubbleViewHolder.this.bubbleView.findViewById(ResourceIds.Id.leftImage);
                            checkImage.setImageResource(ResourceIds.Drawable2.mgmi_radio_checked);

                            leftText.setTextColor(mContext.getResources().getColor(ResourceIds.ColorRes2.mgmi_bubble_yellow_color));

                            ViewUtils3.setAlphaSafe(optionItem,  0.6f);
                            // Disabling both sides makes the choice final for this row; the
                            // listener is notified last.
                            leftArea.setClickable(false);
                            rightArea.setClickable(false);

                            if (null != mListener) {
                                mListener.onLeftOptionClick();
                            }
                        }
                    });


                    // Mirrors the left handler using the right-side image and text.
                    rightArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOptionSelected = true;

                            ImageView checkImage = (ImageView) BubbleViewHolder.this.bubbleView.findViewById(ResourceIds.Id.rightImage);
                            checkImage.setImageResource(ResourceIds.Drawable2.mgmi_radio_checked);

                            rightText.setTextColor(mContext.getResources().getColor(ResourceIds.ColorRes2.mgmi_bubble_yellow_color));

                            ViewUtils3.setAlphaSafe(optionItem, 0.6f);
                            rightArea.setClickable(false);
                            leftArea.setClickable(false);

                            if (null != mListener) {
                                mListener.onRightOptionClick();
                            }
                        }
                    });
                }


            }
        }
    }

}
