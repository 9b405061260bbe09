/*
 * Renders one notification barrage item. The constructor inflates the layout and caches its child
 * views. After that, bind fills those views from a NotifyBarrage and its optional Style. Clicks on
 * the content area go to the listener with the bound item, and setClick can turn that area's
 * clickability on or off. Style drives the text and gradient colors, the button tint and label,
 * and the top and avatar-border images, and each falls back to a bundled drawable or string when
 * its value is empty; the round image comes from the item itself.
 */
package com.teltenix.takeposition.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.bidding.TintUtils;

import app.resource.ResourceIds;

import listener.BarrageListener;


import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.takeposition.model.NotifyBarrage;
import com.teltenix.takeposition.model.Style;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

public class NotifyBarrageWidgetView extends SkinnableFrameLayout{
    public NotifyBarrage barrage;
    public Context context;
    public BarrageListener<NotifyBarrage> listener;
    public SimpleDraweeView circleImage;
    public ViewGroup contentRoot;
    public SimpleDraweeView wishTopImage;
    public SimpleDraweeView avatarImage;
    public TextView contentText;
    public ViewGroup contentLayout;
    public ViewGroup backgroundLayout;
    public ImageView robImage;
    public TextView robText;

    public NotifyBarrageWidgetView(@NonNull Context context, BarrageListener<NotifyBarrage> listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // init must run before bind or setClick, because both use the child views it looks up.
        init(context);
    }

    public void bind(final NotifyBarrage bean) {
        this.barrage = bean;
        // A null item is stored, but every view keeps showing whatever the previous bind set.
        if (this.barrage == null) {
            return;
        }
        // Any exception, such as a failed cast or a failed color parse, is only printed. Views
        // updated before it keep their new values and the rest stay as they were.
        try {
            // The listener captures this call's bean, so each rebind replaces it. Setting a click
            // listener also makes the view clickable again after setClick(false).
            contentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onClick(bean);
                    }
                }
            });
            contentText.setText(bean.getText());
            Style style = bean.getStyle();
            if (style != null) {
                contentText.setTextColor(StringUtils.parseColor(style.getColor()));
                GradientDrawable background = (GradientDrawable) backgroundLayout.getBackground();
                if (background != null) {
                    String bgColorStart = style.getBgColorStart();
                    String bgColorEnd = style.getBgColorEnd();
                    // The gradient is replaced only when both ends are given; with one or neither,
                    // the layout's own colors stay.
                    if (!TextUtils.isEmpty(bgColorStart) && !TextUtils.isEmpty(bgColorEnd)) {
                        background.setColors(new int[]{StringUtils.parseColor(bgColorStart), StringUtils.parseColor(bgColorEnd)});
                    }
                }
                backgroundLayout.setBackground(background);
                String btnColor = style.getBtnColor();
                // One parsed color tints both the arrow icon and the button text.
                if (!TextUtils.isEmpty(btnColor)) {
                    int i = StringUtils.parseColor(btnColor);
                    TintUtils.setImageResourceTint(robImage, ResourceIds.Drawable2.icon_arrow_gray_right,
                            ColorStateList.valueOf(i));
                    robText.setTextColor(i);
                }
                robText.setText(!TextUtils.isEmpty(style.getBtnText()) ? style.getBtnText() : getResources().getString(ResourceIds.StringRes2.mgmi_wish_rob));
                String iconUrl = style.getIcon();
                // A remote icon uses wish_top as its fallback; without a URL, the bundled wish_top
                // is loaded directly.
                if (!TextUtils.isEmpty(iconUrl)) {
                    app.image2.ImageLoader.display(iconUrl, wishTopImage, false, true, ResourceIds.Drawable2.wish_top);
                } else {
                    com.cyvenor.imagelib.ImageLoader.loadResource(wishTopImage, ResourceIds.Drawable2.wish_top,
                            ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_SOURCE)
                                    .withThumbnailMultiplier(1).build(), null);
                }
                String avatarBorder = style.getAvatarBorder();
                // Same pattern as the top icon, with wish_avatar_stroke as the fallback and
                // bundled image.
                if (!TextUtils.isEmpty(avatarBorder)) {
                    app.image2.ImageLoader.display(avatarBorder, avatarImage, true, true, ResourceIds.Drawable2.wish_avatar_stroke);
                } else {
                    com.cyvenor.imagelib.ImageLoader.loadResource(avatarImage, ResourceIds.Drawable2.wish_avatar_stroke,
                            ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_SOURCE)
                                    .withThumbnailMultiplier(1).withKeepAspect(true).build(), null);
                }
            }
            String imgUrl = bean.getImg();
            // Loaded whether or not a style exists; an empty URL leaves the previous image in
            // place.
            if (!TextUtils.isEmpty(imgUrl)) {
                app.image2.ImageLoader.display(imgUrl, circleImage, true, false, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context context) {
        // Passing this view as the root attaches the inflated layout to this frame and makes
        // inflate return the frame itself, so the lookups below search this view's children.
        contentRoot = (ViewGroup) LayoutInflater.from(context)
                .inflate(ResourceIds.Layout2.mgmi_notify_barrage_content, this);
        contentText = (TextView) contentRoot.findViewById(ResourceIds.Id.tv_content);
        contentLayout = (ViewGroup) contentRoot.findViewById(ResourceIds.Id.content);
        backgroundLayout = (ViewGroup) contentRoot.findViewById(ResourceIds.Id.ll_bg);
        circleImage = (SimpleDraweeView) contentRoot.findViewById(ResourceIds.Id.circleImageView);
        avatarImage = (SimpleDraweeView) contentRoot.findViewById(ResourceIds.Id.avatarBorder);
        wishTopImage = (SimpleDraweeView) contentRoot.findViewById(ResourceIds.Id.wish_top);
        robImage = (ImageView) contentRoot.findViewById(ResourceIds.Id.iv_rob);
        robText = (TextView) contentRoot.findViewById(ResourceIds.Id.tv_rob);
    }

    /**
     * Does nothing before init has set contentLayout.
     */
    public void setClick(boolean isClick) {
        if (null != contentLayout) {
            if(isClick)
            {
                contentLayout.setClickable(true);
            }
            else{
                contentLayout.setClickable(false);
            }
        }
    }
}
