/*
 * Shows a rotating ad card of two or three pages inside a host container, made of a banner pager,
 * round indicator icons, title, content and detail texts, a small icon, and like and close
 * buttons. The caller first stores the host and margin params through createCornerView and may
 * also set animations, a style and an event listener. bindAd or bindData then adds the view, wires
 * its clicks, builds the indicators, shows page 0 and starts rotation. Every page change goes
 * through showItem, which shares currentIndex and itemStates with the click and like handlers.
 * Clicks and closes end in setLoading, which stops rotation and removes the view from the host.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.util.ThreadManager;
import com.renvivel.viewgroup.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import ad.reporter.AdEventReporter;
import resource.R;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import util.ViewUtils;
import app.view.AdSlotView;
import app.view.ViewHolderFactory;
import com.teltenix.model.AdGroup;
import com.teltenix.model.AdMediaInfo2;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import listener.OnItemClickListener;

/**
 * 介绍：循环播放的scheme view
 */
public class LoopSchemeView extends SkinnableRelativeLayout implements CornerSchemeView {

    // 引用的卡片实体
    public AdGroup adData;
    /**
     * Assigned in bindData and null until the first accepted bind, which is why startLoop and
     * stopLoop check it.
     */
    public ConvenientBanner banner;
    /**
     * Created in init for every instance; it receives the exposure, click, like and close reports
     * for single items.
     */
    public AdEventReporter statistics;
    /**
     * setVisible sets this to true and setLoading sets it to false. While it is true, bindData
     * ignores new data.
     */
    public boolean shown = false;
    public Animation showAnimation, hideAnimation;
    /**
     * createCornerView supplies this together with container; setVisible uses both to add this
     * view to the host, and setLoading removes it from that container.
     */
    public ViewGroup.MarginLayoutParams layoutParams;
    public ViewGroup container;
    public SchemeStyle style = SchemeStyle.Center;
    public BubbleView.BubbleViewEventAdapter eventListener;
    public TextView detailText;
    public RelativeLayout allFrameLayout;
    public TextView titleText;
    public TextView contentText;
    public ImageView smallIcon;
    public ImageView likeButton;
    /**
     * Index of the page whose texts and indicator are active. bindData resets it to 0, showItem
     * moves it, and the click and like handlers read it.
     */
    public int currentIndex = 0;
    /**
     * Page holder created by the banner's factory. createView inflates the page and keeps its
     * image view, then bindData loads that page's image into it. Every other callback does
     * nothing, and isShowing always returns false.
     */
    public class BannerImageHolder implements AdSlotView<AdMediaInfo2> {
        public SimpleDraweeView image;

        @Override
        public void onHide() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void bindData(Context context, int position, AdMediaInfo2 data) {
            // Items with no app id leave the image untouched. The app id string is parsed as the
            // image URI. Only an all-lowercase or all-uppercase "gif" suffix turns on animated
            // loading, so a mixed-case suffix loads as a still image.
            if (data != null && !TextUtils.isEmpty(data.getAppId())) {
                String appId = data.getAppId();
                if (appId.endsWith("gif") || appId.endsWith("GIF")) {
                    ImageLoader.loadUri(image, Uri.parse(data.getAppId()), ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).setScaleType(0).setGif(true).build(), null);
                } else {
                    ImageLoader.loadUri(image, Uri.parse(data.getAppId()), ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).setScaleType(0).build(), null);
                }
            }
        }

        @Override
        public View createView(Context context, AdMediaInfo2 data) {
            // The page is inflated without a parent, so the layout's root params are not applied
            // here.
            View view = LayoutInflater.from(context).inflate(R.layout.loopscheme_item, null);
            image = (SimpleDraweeView) view.findViewById(R.id.itemimage);
            return view;
        }

        @Override
        public void setSlot(int type) {

        }

        @Override
        public void show() {

        }

        @Override
        public boolean isShowing() {
            return false;
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void dismiss() {

        }
    }

    /**
     * Per-page state kept in itemStates at the page's position: its indicator icon, whether its
     * exposure was reported, and whether it was liked. The setters return the item so they can be
     * chained.
     */
    public static final class IndicatorItem{
        public ImageView imageView;
        public boolean exposed;
        public boolean liked = false;
        public IndicatorItem setImageView(ImageView imageView){
            this.imageView = imageView;
            return this;
        }

        public boolean isExposed() {
            return exposed;
        }

        public IndicatorItem setExposed(boolean exposed) {
            this.exposed = exposed;
            return this;
        }
    }
    /**
     * Rebuilt on every bind with one entry per page, in page order, and indexed by page position.
     */
    public List<IndicatorItem> itemStates;
    public LoopSchemeView(Context context) {
        super(context);
        init();
    }

    public LoopSchemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoopSchemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoopSchemeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Only a non-null group holding exactly two or three items is accepted, and only while the
     * view is not shown. setVisible adds the view to the host before the child views are looked
     * up. The indicators must exist before showItem(0), because showItem indexes itemStates.
     */
    public void bindData(AdGroup data) {
        if ((data != null) && ((data.getItems() != null) && ((data.getItems().size() == 2) || (data.getItems().size() == 3)))) {
            if (!isShowing()) {
                currentIndex = 0;
                this.adData = data;
                // setVisible also calls startLoop. On a first bind the banner is still null, so
                // the startLoop at the end of this method is what starts rotation.
                setVisible(true);
                layoutForStyle();
                banner = findViewById(R.id.convenientBanner);
                banner.setCanLoop(true);
                banner.setManualPageable(true);
                // Each page gets a new holder, and the group's items serve as the page data.
                banner.setPages(new ViewHolderFactory() {
                    @Override
                    public Object createHolder(int index) {
                        return new BannerImageHolder();
                    }
                }, adData.getItems());
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        onAdClicked();
                    }
                });
                detailText = (TextView)findViewById(R.id.tvAdDetail);
                detailText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdClicked();
                    }
                });
                // The detail text starts hidden at 0.9 alpha; showItem reveals it for items whose
                // isEnabled() is false.
                ViewUtils.setAlphaSafe(detailText,0.9f);
                ViewUtils.setVisibilitySafe(detailText,View.GONE);
                ViewUtils.setVisibilitySafe(likeButton,View.GONE);
                allFrameLayout = findViewById(R.id.allFrame);
                if(null != allFrameLayout) {
                    allFrameLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onAdClicked();
                        }
                    });
                }
                // The like button is hidden here; showItem shows it together with the detail text.
                likeButton = (ImageButton) findViewById(R.id.dianzanButton);
                ViewUtils.setVisibilitySafe(likeButton,View.GONE);
                if(null != likeButton){
                    likeButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onLikeClicked();
                        }
                    });
                }
                ImageView closeImg = findViewById(R.id.schemeClose);
                if(null != closeImg){
                    closeImg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onCloseClicked();
                        }
                    });
                }

                titleText = (TextView)findViewById(R.id.title);
                contentText = (TextView)findViewById(R.id.content);
                smallIcon = findViewById(R.id.small_icon);

                // Every page the pager selects is routed through showItem, so texts, highlight and
                // exposure follow the visible page.
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i2) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        showItem(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

                // Indicators from an earlier bind are removed from the bar and from itemStates, so
                // both hold exactly one entry per current page.
                ViewGroup indicatorLayout = (ViewGroup)findViewById(R.id.logbar);
                for (IndicatorItem item : itemStates) {
                    indicatorLayout.removeView(item.imageView);
                }
                itemStates.clear();

                // Indicators are added in page order, so each indicator's index equals its page
                // index.
                if( adData.getItems().size() == 3 ) {
                    addIndicator(indicatorLayout,0);
                    addIndicator(indicatorLayout,1);
                    addIndicator(indicatorLayout,2);
                }else{
                    addIndicator(indicatorLayout,0);
                    addIndicator(indicatorLayout,1);
                }
                // Fills page 0's texts, lights indicator 0 and reports page 0's exposure without
                // waiting for a page change.
                showItem(0);

                startLoop();
            }
        }
    }

    public boolean isBannerPlaying() {
        return banner.isTurning();
    }

    /**
     * The Center style keeps the layout's own sizes. Right and Left make the banner a square half
     * the screen width, give the content block the same width, and set the small icon's top margin
     * to the banner height minus 20 dp; Left also sets the left margin to the width minus 20 dp.
     * Example: a 1080 px wide screen gives a 540 px banner, and if 20 dp is 60 px, the top margin
     * is 480 px.
     */
    private void layoutForStyle() {
        if (style == SchemeStyle.Right) {
            Point point = DeviceUtils.getScreenSize(getContext());
            ConvenientBanner bannerTemp = findViewById(R.id.convenientBanner);
            LayoutParams bannerlayoutParams = (LayoutParams) bannerTemp.getLayoutParams();
            bannerlayoutParams.width = bannerlayoutParams.height = (int) (point.x * 0.5);
            LayoutParams smallIconlayoutParams = (LayoutParams) ((ImageView) findViewById(R.id.small_icon)).getLayoutParams();
            smallIconlayoutParams.topMargin = bannerlayoutParams.height - DensityUtils.dpToPx(getContext(), 20.0F);
            LayoutParams contentParams = (LayoutParams) findViewById(R.id.contentLayout).getLayoutParams();
            contentParams.width = bannerlayoutParams.width;
        } else if (style == SchemeStyle.Left) {
            Point point = DeviceUtils.getScreenSize(getContext());
            ConvenientBanner bannerTemp = findViewById(R.id.convenientBanner);
            LayoutParams bannerlayoutParams = (LayoutParams) bannerTemp.getLayoutParams();
            bannerlayoutParams.width = bannerlayoutParams.height = (int) (point.x * 0.5);
            LayoutParams smallIconlayoutParams = (LayoutParams) ((ImageView) findViewById(R.id.small_icon)).getLayoutParams();
            smallIconlayoutParams.topMargin = bannerlayoutParams.height - DensityUtils.dpToPx(getContext(), 20.0F);
            smallIconlayoutParams.leftMargin = bannerlayoutParams.width - DensityUtils.dpToPx(getContext(), 20.0F);
            LayoutParams contentParams = (LayoutParams) findViewById(R.id.contentLayout).getLayoutParams();
            contentParams.width = bannerlayoutParams.width;
        }
    }

    /**
     * Index must be a valid position in both the items and itemStates. Example: with currentIndex
     * 0 and index 2, indicator 0 drops to 0.4 alpha, indicator 2 rises to 1.0, and currentIndex
     * becomes 2.
     */
    public final void showItem(int index) {
        if(null != titleText){
            titleText.setText(adData.getItems().get(index).getName());
        }
        // Detail text and like button are revealed only for items whose isEnabled() is false;
        // nothing here hides them again on later pages.
        if(null != detailText && !adData.getItems().get(index).isEnabled()){
            ViewUtils.setVisibilitySafe(likeButton,View.VISIBLE);
            ViewUtils.setVisibilitySafe(detailText,View.VISIBLE);
            detailText.setText(adData.getItems().get(index).getCover());
        }
        if(null != contentText){
            contentText.setText(adData.getItems().get(index).getDesc());
        }
        if( null != smallIcon ) {
            if(adData.getItems().get(index) != null && !TextUtils.isEmpty(adData.getItems().get(index).getSubtitle())) {
                ImageLoader.loadUri(smallIcon, Uri.parse(adData.getItems().get(index).getSubtitle()), ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).setCircle(true).setScaleType(1).build(), null);
            }
        }
        // On the first call after a bind both values are 0, so this is skipped and page 0 is lit
        // without first being dimmed.
        if(index != currentIndex) {
            ViewUtils.setAlphaSafe(itemStates.get(currentIndex).imageView,0.4f);
        }
        ViewUtils.setAlphaSafe(itemStates.get(index).imageView,1.0f);
        currentIndex = index;

        // Exposure is reported at most once per page per bind, because addIndicator creates every
        // entry with exposed set to false and each bind rebuilds itemStates.
        if(itemStates != null && index < itemStates.size()) {
            // 如果当前banner是没显示，就tracker出去吧
            if (!itemStates.get(index).exposed) {
                itemStates.get(index).exposed = true;
                statistics.reportStart(adData.getItems().get(index));
            }
            //只要没"赞"过 不论左右跳到哪里 都会恢复可点赞的状态
            if (!itemStates.get(index).liked) {
                if (likeButton != null) {
                    likeButton.setClickable(true);
                    likeButton.setImageResource(R.drawable.dianzan_nor);
                }
            }
        }
    }

    /**
     * Turns the page every 5000 ms; before bindData has found the banner, this does nothing.
     */
    public void startLoop() {
        if(null != banner) {
            banner.startTurning(5000L);
        }
    }

    /**
     * Shared by page taps, the detail text and the whole frame. It removes the view through
     * setLoading(false) with no animation, reports a click for the current page and passes that
     * page's index to onSeek.
     */
    public final void onAdClicked() {
        setLoading(false);
        statistics.reportClick(adData.getItems().get(currentIndex));
        if (eventListener != null) {
            eventListener.onSeek(currentIndex);
        }
    }

    /**
     * Takes the hide path of setLoading, which plays the hide animation when one is set.
     */
    public final void onCloseClicked() {
        setLoading(true);
    }

    /**
     * Reports a like for the current page on each call. The button then shows the pressed image
     * and stops taking taps, and the page's liked flag stops showItem from re-enabling it when
     * that page returns.
     */
    public final void onLikeClicked() {
        //要把点赞，改成一次性的东西
        statistics.reportFavor(adData.getItems().get(currentIndex));
        if(itemStates != null && currentIndex < itemStates.size()) {
            //换状态
            itemStates.get(currentIndex).liked = true;
        }
        if(likeButton != null){
            likeButton.setImageResource(R.drawable.dianzan_press);
            likeButton.setClickable(false);
        }

    }

    /**
     * Every constructor calls this, so itemStates and statistics exist before any bind.
     */
    public final void init() {
        itemStates = new ArrayList<>();
        statistics = new AdEventReporter(getContext());
    }

    public void stopLoop() {
        if(null != banner) {
            banner.stopTurning();
        }
    }

    /**
     * Dismissing the scheme stops its rotation.
     */
    @Override
    public void dismiss() {
        stopLoop();
    }

    /**
     * Releasing the scheme stops its rotation.
     */
    @Override
    public void release() {
        stopLoop();
    }

    @Override
    public void bindAd(Object data) {
        bindData((AdGroup) data);
    }

    /**
     * Marks the view not shown and stops rotation, then removes the view from the container. When
     * hide is true and a hide animation is set, removal waits for the animation's end, where a
     * close is reported for the first item and onClose is called. Otherwise the removal is posted
     * through ThreadManager and no close is reported.
     */
    @Override
    public void setLoading(boolean hide) {
        shown = false;
        if (isBannerPlaying()) {
            stopLoop();
        }
        if (hide) {
            if (hideAnimation != null) {
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Calling again with false does the actual removal after the animation.
                        setLoading(false);
                        statistics.reportClose(adData.getItems().get(0));
                        if (eventListener != null) {
                            eventListener.onClose();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(hideAnimation);
            } else {
                ThreadManager.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.removeChildView(container, LoopSchemeView.this);
                    }
                });
            }
        } else {
            ThreadManager.post(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.removeChildView(container, LoopSchemeView.this);
                }
            });
        }
    }

    /**
     * Uses the container and params stored by createCornerView. The show animation plays only when
     * show is true and an animation is set; rotation is started in either case.
     */
    @Override
    public void setVisible(boolean show) {
        // 根据当时的参数 添加视图
        ViewUtils.addViewWithParams(container, LoopSchemeView.this, layoutParams);
        shown = true;
        if (show && showAnimation != null) {
            startAnimation(showAnimation);
        }
        startLoop();
    }

    @Override
    public LoopSchemeView getSchemeView() {
        return this;
    }

    public SchemeStyle getStyle() {
        return style;
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    /**
     * Returns this for chaining. A null show animation skips the entry animation, and a null hide
     * animation makes setLoading(true) remove the view at once.
     */
    @Override
    public BubbleView setAnimations(Animation show, Animation hide) {
        this.showAnimation = show;
        this.hideAnimation = hide;
        return this;
    }

    /**
     * Stores the host used by setVisible and setLoading and returns this instance, so a later call
     * replaces the earlier host.
     */
    @Override
    public CornerSchemeView createCornerView(ViewGroup container, MarginLayoutParams params) {
        this.container = container;
        this.layoutParams = params;
        return this;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter eventListener) {
        this.eventListener = eventListener;
    }

    public void setStyle(SchemeStyle style) {
        this.style = style;
    }


    /**
     * Appends an equally weighted icon to the bar and a matching IndicatorItem with exposed set to
     * false. It must be called in page order so that itemStates positions match pages. Icons start
     * at 0.4 alpha and are centred horizontally when the group's getRepeat() is 1, vertically
     * otherwise. Tapping an icon moves the banner to its page.
     */
    public final void addIndicator(ViewGroup logbar,final int index){
        Context context = getContext();
        ImageView imageView = new SkinnableImageView(context);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1);
        if(adData.getRepeat() == 1){
            indicatorParams.gravity = Gravity.CENTER_HORIZONTAL;
        }else{
            indicatorParams.gravity = Gravity.CENTER_VERTICAL;
        }
        ViewUtils.setAlphaSafe(imageView,0.4f);
        logbar.addView(imageView,indicatorParams);
        itemStates.add(new IndicatorItem().setExposed(false).setImageView(imageView));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(banner != null){
                    banner.setcurrentitem(index);
                }
            }
        });
        // The icon loads the item's app id as a circular image; an item without one keeps a blank
        // icon.
        if(adData.getItems().get(index) != null && !TextUtils.isEmpty(adData.getItems().get(index).getAppId())) {
            ImageLoader.loadUri(imageView, Uri.parse(adData.getItems().get(index).getAppId()), ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).setCircle(true).setScaleType(1).build(), null);
        }
    }
}
