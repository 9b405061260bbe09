/*
 * Shows a star sign badge: a count on a button and one or two circular avatars loaded through
 * Glide. The constructor inflates the layout and looks up its three child views, so bindData can
 * be called right after creation. bindData chooses the visible avatars from the size of the star
 * list and returns false when it binds nothing.
 */
package com.rallerel.player.barrage.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rallerel.imgo.util.CollectionUtils;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.rallerel.player.R;
import com.rallerel.player.barrage.parser.MgtvStarDanmakuItemList;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

public class BarrageStarSignView extends FrameLayout {
    private GlideCircleImageView foreImage;
    private GlideCircleImageView backImage;
    private RoundRectCheckButton countButton;

    public BarrageStarSignView(@NonNull Context context) {
        this(context, null);
    }

    public BarrageStarSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageStarSignView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.layout_barrage_star_sign_view, this);
        foreImage = (GlideCircleImageView) findViewById(R.id.ivFore);
        backImage = (GlideCircleImageView) findViewById(R.id.ivBack);
        countButton = (RoundRectCheckButton) findViewById(R.id.btnCount);
    }

    /**
     * Returns false and leaves the views untouched when CollectionUtils.isEmpty reports the list
     * empty. One star fills the front image and hides the back one. Two or more fill both images
     * from the first two entries and make both visible; three stars, for example, bind only
     * entries 0 and 1.
     */
    public boolean bindData(@NonNull MgtvStarDanmakuItemList.Data data) {
        List<MgtvStarDanmakuItemList.Star> stars = data.stars;
        if (CollectionUtils.isEmpty(stars)) {
            return false;
        }
        // The shown count comes from data.count, not from the list size.
        countButton.setTextUnCheck(String.valueOf(data.count));
        if (stars.size() == 1) {
            MgtvStarDanmakuItemList.Star star = stars.get(0);
            // A null avatar is replaced with an empty string before loading.
            loadAvatar(ContextUtils.isNull(star.avatar) ? "" : star.avatar, foreImage);
            backImage.setVisibility(GONE);
            return true;
        } else if (stars.size() >= 2) {
            MgtvStarDanmakuItemList.Star star0 = stars.get(0);
            loadAvatar(ContextUtils.isNull(star0.avatar) ? "" : star0.avatar, foreImage);
            MgtvStarDanmakuItemList.Star star1 = stars.get(1);
            loadAvatar(ContextUtils.isNull(star1.avatar) ? "" : star1.avatar, backImage);
            foreImage.setVisibility(VISIBLE);
            backImage.setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Loads the image as a bitmap and applies RoundedCornersTransformation with a 60 px corner
     * radius and no margin.
     */
    private void loadAvatar(String avatar, ImageView imageView) {
        Glide.with(getContext())
                .asBitmap()
                .load(avatar)
                .transform(new RoundedCornersTransformation(60, 0))
                .into(imageView);
    }
}
