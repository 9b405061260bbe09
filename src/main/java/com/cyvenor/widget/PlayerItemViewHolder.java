/*
 * Holds the views of one video row in a horizontal selection list and binds a PlayerVideoBean into
 * them. The constructor looks up the child views and registers the holder as the row's click
 * listener. bind fills in the cover, corner label, name and description, stores the position, then
 * applies the selected state through updateSelected. A click forwards this holder, the bound bean
 * and the stored position to the SelectListener, if one is set.
 */
package com.cyvenor.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.widget.shape.ShapeDrawables;
import com.rallerel.player.bean.PlayerVideoBean;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.live.R;

public class PlayerItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView coverImage;           //封面图片
    private View nowPlayingIndicator;
    private TextView nameText;              //子视频标题
    private TextView descText;              //子视频描述
    private LinearLayout cornerLayout;
    private TextView cornerText;
    private PlayerVideoBean videoBean;
    /**
     * The adapter position saved at bind time and reported on click. It reflects the last bind,
     * not the current layout position.
     */
    private int position;
    private HorizonSelectView.SelectListener selectListener;

    public PlayerItemViewHolder(View itemView) {
        super(itemView);
        // With a null item view, every view field stays null and no click listener is set.
        if(itemView ==null){
            return;
        }
        coverImage = itemView.findViewById(R.id.ivImage);
        nowPlayingIndicator = itemView.findViewById(com.rallerel.player.R.id.ivNowPlaying);
        nameText = itemView.findViewById(com.rallerel.imgo.activity.R.id.tvName);
        descText = itemView.findViewById(com.cyvenor.personalcenter.R.id.tvDesc);
        cornerLayout = itemView.findViewById(com.rallerel.player.R.id.llRightCorner);
        cornerText = itemView.findViewById(com.rallerel.player.R.id.tvRightCorner);
        itemView.setOnClickListener(this);
        // The name colour switches between two colours according to the view's selected state,
        // which updateSelected toggles.
        nameText.setTextColor(ShapeDrawables.createSelectedColorStateList(com.teltenix.R.color.color_888888, com.teltenix.R.color.color_F06000));
    }

    public void bind(PlayerVideoBean videoBean, int position, boolean selected) {
        this.videoBean = videoBean;
        ImageLoader.load(coverImage, this.videoBean.image, com.teltenix.R.drawable.shape_placeholder);
        // The corner label is shown only when the bean carries a style. Otherwise it is set to
        // GONE so it takes no space in the row.
        if(this.videoBean.cornerLabelStyle!=null){
            cornerLayout.setVisibility(View.VISIBLE);
            cornerText.setText(this.videoBean.cornerLabelStyle.font);
            cornerLayout.setBackgroundColor(ColorUtils2.parseColor(this.videoBean.cornerLabelStyle.color,0));
        } else {
            cornerLayout.setVisibility(View.GONE);
        }
        nameText.setText(this.videoBean.name);
        descText.setText(this.videoBean.desc);
        this.position = position;
        updateSelected(selected);

    }

    /** update view only, NOT notify video item changed */
    public void updateSelected(boolean selected) {
        // The now-playing indicator is visible only for the selected row. The name and description
        // carry the same selected flag, so their state-based colours follow it.
        if (selected) {
            nowPlayingIndicator.setVisibility(View.VISIBLE);
        } else {
            nowPlayingIndicator.setVisibility(View.GONE);
        }
        nameText.setSelected(selected);

        descText.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set; otherwise the listener gets the bean and
        // position from the last bind.
        if (selectListener != null) {
            selectListener.onItemSelected(this, videoBean, position);
        }

    }

    /**
     * Returns this so creation and listener wiring can be chained.
     */
    public PlayerItemViewHolder setSelectListener(HorizonSelectView.SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }


}
