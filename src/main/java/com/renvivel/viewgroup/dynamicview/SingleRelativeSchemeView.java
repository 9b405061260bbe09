/*
 * Shows one ad item as a RelativeLayout that adds itself to a host container and removes itself
 * again. createCornerView must run first to supply the container and params that setVisible hands
 * to ViewUtils3.addViewWithParams. bindModel then takes the group's first item, attaches the view
 * if it is hidden, sizes it for the Left or Right style, fills in text and images, and wires the
 * clicks. Content clicks, the like button and closing report through AdEventReporter, and content
 * clicks and closing also call the BubbleViewEventAdapter.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.util.ThreadManager;
import com.teltenix.model.AdGroup;
import com.teltenix.model.AdMediaInfo2;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import ad.reporter.AdEventReporter;
import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.ViewUtils3;

/**
 * 特型样式Scheme 包括：中间层，左侧层 右侧层
 */
public class SingleRelativeSchemeView extends SkinnableRelativeLayout implements CornerSchemeView {
    /**
     * Host container and params supplied by createCornerView. setVisible and setLoading use them
     * to add and remove this view.
     */
    private ViewGroup parentContainer;
    /**
     * Set by setVisible and cleared by setLoading. bindModel attaches the view only while it is
     * false.
     */
    private boolean shown = false;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private ViewGroup.MarginLayoutParams containerParams;
    private AdEventReporter statisticsHelper;
    private AdGroup schemeModel;
    /**
     * Only Left and Right change sizes in adjustLayoutForStyle. Center keeps the current sizes.
     */
    private SchemeStyle style = SchemeStyle.Center;//默认样式
    private BubbleView.BubbleViewEventAdapter eventListener;

    public SingleRelativeSchemeView(@NonNull Context context) {
        super(context);
        initStatistics();
    }

    public SingleRelativeSchemeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStatistics();
    }

    public SingleRelativeSchemeView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        initStatistics();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SingleRelativeSchemeView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initStatistics();
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void release() {

    }

    @Override
    public void bindAd(Object obj) {
        this.bindModel((AdGroup) obj);
    }

    /**
     * Reports the first item through reportFavor. It is reached only from the like button, after
     * bindModel has stored a non-empty model.
     */
    private void reportExposure() {
        statisticsHelper.reportFavor(schemeModel.getItems().get(0));
    }

    /**
     * Every constructor calls this, so statisticsHelper is set before any bind or click.
     */
    private void initStatistics() {
        statisticsHelper = new AdEventReporter(getContext());
    }

    /**
     * Sizes the large image from the screen width: height is 0.47 of the width, and width is 1.42
     * times that height. On a 1080-pixel-wide screen, height = (int) 507.6 = 507 and width = (int)
     * 719.94 = 719. The icon's top margin is height minus 25 dp, which is 507 - 75 = 432 at
     * density 3. The content frame gets the image width. findViewById results are used without
     * null checks, so these views must exist.
     */
    private void adjustLayoutForStyle() {
        if (style == SchemeStyle.Right) {
            Point screenSize = DeviceUtils.getScreenSize(getContext());
            SimpleDraweeView contentImage = findViewById(ResourceIds.Id.largeimage);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentImage.getLayoutParams();
            int topHeight = (int) (screenSize.x * 0.47);
            int leftWidth = (int) (topHeight * 1.42);
            params.height = topHeight;
            params.width = leftWidth;
            ImageView logoView = findViewById(ResourceIds.Id.small_icon);
            RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
            int iconHeight = topHeight - DensityUtils.dpToPx(getContext(), 25.0F);
            logoParams.topMargin = iconHeight;
            View frameView = findViewById(ResourceIds.Id.contentFrame);
            RelativeLayout.LayoutParams frameParam = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
            frameParam.width = leftWidth;
        } else if (style == SchemeStyle.Left) {
            Point screenSize = DeviceUtils.getScreenSize(getContext());
            SimpleDraweeView contentImage = findViewById(ResourceIds.Id.largeimage);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentImage.getLayoutParams();
            int topHeight = (int) (screenSize.x * 0.47);
            int leftWidth = (int) (topHeight * 1.42);
            params.height = topHeight;
            params.width = leftWidth;
            ImageView logoView = findViewById(ResourceIds.Id.small_icon);
            RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
            int iconHeight = topHeight - DensityUtils.dpToPx(getContext(), 25.0F);
            logoParams.topMargin = iconHeight;
            // Only the Left style also sets the icon's left margin, to width minus 25 dp, which is
            // 719 - 75 = 644 at density 3.
            int iconWidth = leftWidth - DensityUtils.dpToPx(getContext(), 25.0F);
            logoParams.leftMargin = iconWidth;
            View frameView = findViewById(ResourceIds.Id.contentFrame);
            RelativeLayout.LayoutParams frameParam = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
            frameParam.width = leftWidth;
        }
    }

    /**
     * Hides the view, and shown is cleared at once in both cases. With animated true and an exit
     * animation set, it plays the animation; when the animation ends, the view is removed, the
     * close is reported for the first item and onClose is called. Otherwise only the removal is
     * posted, with no report or callback.
     */
    @Override
    public void setLoading(boolean animated) {
        shown = false;
        if (animated && exitAnimation != null) {
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The non-animated call does the removal. The close report needs schemeModel
                    // to be bound.
                    setLoading(false);
                    statisticsHelper.reportClose(
                            schemeModel.getItems().get(0));
                    if (eventListener != null) {
                        eventListener.onClose();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(exitAnimation);
        } else {
            // Removal goes through ThreadManager.post, not inline, so the view can still be
            // attached briefly after shown has become false.
            ThreadManager.post(new Runnable() {
                @Override
                public void run() {
                    ViewUtils3.removeChildView(parentContainer, SingleRelativeSchemeView.this);
                }
            });
        }
    }

    @Override
    public void setVisible(boolean animated) {
        // Attaches this view to the container from createCornerView using its params. The enter
        // animation plays only when requested and one has been set.
        ViewUtils3.addViewWithParams(parentContainer, this, containerParams);
        shown = true;
        if (animated && null != enterAnimation) {
            startAnimation(enterAnimation);
        }
    }

    @Override
    public SingleRelativeSchemeView getSchemeView() {
        return null;
    }

    public SchemeStyle getStyle() {
        return style;
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    /**
     * setVisible(true), setLoading(true) and bindModel use these animations. Returns this so calls
     * can be chained.
     */
    @Override
    public BubbleView setAnimations(Animation enterAnimation, Animation exitAnimation) {
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
        return this;
    }

    /**
     * Only records the container and params. Nothing is attached until setVisible or bindModel.
     */
    @Override
    public CornerSchemeView createCornerView(ViewGroup container, ViewGroup.MarginLayoutParams params) {
        parentContainer = container;
        containerParams = params;
        return this;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter eventListener) {
        this.eventListener = eventListener;
    }

    public void setStyle(SchemeStyle style) {
        this.style = style;
    }

    public void bindModel(AdGroup group) {
        // A null group, a null or empty item list, or a null first item leaves the view untouched.
        // Otherwise only the first item is used.
        if (null != group && null != group.getItems() && group.getItems().size() > 0 && null != group.getItems().get(0)) {
            this.schemeModel = group;
            // Attaches without animation when hidden. The enter animation, if set, starts at the
            // end of this method instead.
            if (!isShowing()) {
                setVisible(false);
            }
            // Layout is adjusted on every bind, so a style set after an earlier bind takes effect
            // on the next one.
            adjustLayoutForStyle();

            //上报统计
            statisticsHelper.reportStart(
                    group.getItems().get(0));
            AdMediaInfo2 mediaInfo = group.getItems().get(0);
            // An empty name or description leaves the previous text in place.
            if (!TextUtils.isEmpty(mediaInfo.getName())) {
                TextView adTitleView = (TextView) this.findViewById(ResourceIds.Id.title);
                adTitleView.setText(mediaInfo.getName());
            }
            if (!TextUtils.isEmpty(mediaInfo.getDesc())) {
                TextView contentView = (TextView) findViewById(ResourceIds.Id.contentText);
                contentView.setText(mediaInfo.getDesc());
            }

            RelativeLayout container = findViewById(ResourceIds.Id.contentFrame);
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClicked();
                }
            });

            // This container is optional in the layout. When present, it is another click target
            // for the ad.
            RelativeLayout congtent = (RelativeLayout) findViewById(ResourceIds.Id.congtentView);
            if (congtent != null) {
                congtent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onAdClicked();
                    }
                });
            }
            ImageButton likeButton = findViewById(ResourceIds.Id.dianzanButton);
            // The like button switches to its pressed image, stops taking clicks and reports
            // through reportExposure, so it reports at most once per bind.
            likeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeButton != null) {
                        likeButton.setImageResource(ResourceIds.Drawable2.dianzan_press);
                        likeButton.setClickable(false);
                    }
                    reportExposure();
                }
            });

            TextView tvAdDetail = findViewById(ResourceIds.Id.tvAdDetail);
            // The detail text and the like button are shown only when the item has cover text and
            // isEnabled is false. The detail text then shows the cover text and becomes a click
            // target.
            if (!TextUtils.isEmpty(mediaInfo.getCover()) && !mediaInfo.isEnabled()) {
                ViewUtils3.setVisibilitySafe(tvAdDetail, View.VISIBLE);
                ViewUtils3.setVisibilitySafe(likeButton, View.VISIBLE);
                tvAdDetail.setText(mediaInfo.getCover());
                tvAdDetail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdClicked();
                    }
                });
            } else {
                ViewUtils3.setVisibilitySafe(tvAdDetail, View.GONE);
                ViewUtils3.setVisibilitySafe(likeButton, View.GONE);
            }

            ImageView closeBtn = (ImageView) findViewById(ResourceIds.Id.schemeClose);
            if (null != closeBtn) {
                closeBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissWithAnimation();
                    }
                });
            }
            SimpleDraweeView imageView = (SimpleDraweeView) findViewById(ResourceIds.Id.largeimage);
            // The large image URL comes from getAppId. A URL ending in gif or GIF loads as an
            // animated image, and any other ending, including other letter cases, loads as a
            // still. Both use the shared placeholder and scale type 1.
            if (!TextUtils.isEmpty(mediaInfo.getAppId())) {
                String share_image_url = mediaInfo.getAppId();
                if (share_image_url.endsWith("gif") || share_image_url.endsWith("GIF")) {
                    ImageLoader.loadUri(imageView, Uri.parse(mediaInfo.getAppId()),
                            ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS).setScaleType(1).setGif(true).setPlaceholder(ResourceIds.Drawable2.mgmi_shape_placeholder).build(), null);

                } else {
                    ImageRequestOptions options = ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS).
                            setScaleType(1).setPlaceholder(ResourceIds.Drawable2.mgmi_shape_placeholder).build();
                    ImageLoader.loadUri(imageView, Uri.parse(mediaInfo.getAppId()),
                            options, null);
                }
            }

            // The small icon is loaded as a circle from the subtitle URL only when the group's
            // repeat value is 2 or 3 and a subtitle is present.
            if ((group.getRepeat() == 2 || group.getRepeat() == 3) && !TextUtils.isEmpty(mediaInfo.getSubtitle())) {
                ImageView tvmaker = (ImageView) findViewById(ResourceIds.Id.small_icon);
                if (null != tvmaker) {
                    ImageLoader.loadUri(tvmaker, Uri.parse(mediaInfo.getSubtitle()),
                            ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS).setCircle(true).setScaleType(1).build(), null);

                }
            }
            if (enterAnimation != null) {
                startAnimation(enterAnimation);
            }

        }
    }

    /**
     * Removes the view at once, without the exit animation or a close report. It reports a click
     * for the first item when a model is bound, then calls onSeek(0) on the listener.
     */
    private void onAdClicked() {
        setLoading(false);
        if (null != statisticsHelper) {
            if (null != schemeModel && null != schemeModel.getItems() && schemeModel.getItems().size() > 0) {
                statisticsHelper.reportClick(
                        schemeModel.getItems().get(0));
            }

        }
        if (eventListener != null) {
            eventListener.onSeek(0);
        }
    }

    /**
     * Close-button path. It hides with animation, which reports the close and calls onClose when
     * the exit animation ends. Without an exit animation, the view is only removed.
     */
    private void dismissWithAnimation() {
        setLoading(true);
    }
}
