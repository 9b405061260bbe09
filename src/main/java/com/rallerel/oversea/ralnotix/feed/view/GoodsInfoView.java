/*
 * Card view that shows one goods item from a feed entry, with its image, text, tags, price,
 * promotion and an optional buy button. bindData fills the child views, then refreshUI sets up the
 * price area, measures the name, price and promotion text to size the tag row, and hides the buy
 * button when too little width remains. When the card becomes the visible layer, onLayerSelected
 * either shows the price container at once or starts a delayed CardShowHandler message that slides
 * it in through cardAnimShow. onLayerUnSelected cancels that timer. goodsItem.isCardShow, set by
 * the animation listener, and imageWidth, set in bindData, are shared by these steps.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.widget.flex.VerticalFlexLayout;
import com.cyvenor.widget.flex.ViewMeasure;

import app.util7.CollectionUtils;
import app.util7.ScreenUtil;
import scheme.dispatch.SchemeOpener;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * 商品信息展示卡片
 */
public class GoodsInfoView extends SkinnableFrameLayout implements View.OnClickListener {

    public static final String TAG = "goodsInfoView";

    public ConstraintLayout rootView;            // 根容器，负责处理点击事件
    public RelativeLayout priceContainer;        // 价格展示容器
    public ImageView productImg;                 // 商品图片
    public TextView productName;                 // 商品名称
    public TextView desc;                        // 商品描述
    public TextView source;                      // 商品来源
    public VerticalFlexLayout tagContainer;      // 标签容器
    public TextView productPrice;                // 商品价格
    public TextView productPromotion;            // 商品营销
    public ConstraintLayout buyContainer;        // 购买按钮容器
    public TextView buyText;                     // 购买按钮文字
    public View divider;                         // 价格和购买容器之间的分割线
    /**
     * 用于埋点上报的FeedItem
     */
    public FeedItem feedItem;
    /**
     * 商品信息item
     */
    public FeedItem.GoodsItem goodsItem;

    /**
     * Height of each tag view, 16dp, set once in init.
     */
    public int tagHeight = 0;
    /**
     * Width of the image column: 131dp when the item has an image and 50dp when it has none.
     * bindData sets it, and every width check subtracts it from the screen width.
     */
    public int imageWidth = 0;
    /**
     * Width of 60dp that must remain beside the content for the buy button to show; the tag row
     * also uses it in its fallback width.
     */
    public int reservedWidth = 0;
    public final ViewMeasure locationHelper = new ViewMeasure();
    public CardShowHandler handler;

    public GoodsInfoView(@NonNull Context context) {
        this(context, null);
    }

    public GoodsInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout into this view and attaches it, so the findViewById lookups below
        // resolve inside the inflated content.
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.layout_goods_info_new, this, true);
        rootView = findViewById(AppResources.IdRes2.root_view);
        handler = new CardShowHandler(this);

        priceContainer = findViewById(AppResources.IdRes2.price_container);
        productImg = findViewById(AppResources.IdRes2.product_img);
        productName = findViewById(AppResources.IdRes2.product_name);
        desc = findViewById(AppResources.IdRes2.desc);
        source = findViewById(AppResources.IdRes2.source);
        tagContainer = findViewById(AppResources.IdRes2.product_tag_container);
        productPrice = findViewById(AppResources.IdRes2.product_price);
        productPromotion = findViewById(AppResources.IdRes2.product_promotion);
        buyContainer = findViewById(AppResources.IdRes2.buy_container);
        buyText = findViewById(AppResources.IdRes2.buy_text);
        divider = findViewById(AppResources.IdRes2.divider);

        tagHeight = ScreenUtil.dpToPx(getContext(), 16);
        reservedWidth = ScreenUtil.dpToPx(getContext(), 60);
    }

    /**
     * 绑定商品信息数据
     *
     * @param feedItem {@link FeedItem}
     */
    @WithTryCatchRuntime
    public void bindData(FeedItem feedItem) {
        // A null entry, or one without goods data, is ignored and leaves the previous binding in
        // place.
        if (feedItem == null || feedItem.getGoodsItem() == null) {
            return;
        }
        this.feedItem = feedItem;
        this.goodsItem = feedItem.getGoodsItem();
        // imageWidth is chosen here before refreshUI runs below, because all of refreshUI's width
        // calculations depend on it.
        if (TextUtils.isEmpty(this.goodsItem.goodsImg)) {
            imageWidth = ScreenUtil.dpToPx(getContext(), 50);
            productImg.setVisibility(GONE);
        } else {
            imageWidth = ScreenUtil.dpToPx(getContext(), 131);
            productImg.setVisibility(VISIBLE);
            ImageLoader.loadImage(productImg, this.goodsItem.goodsImg);
        }
        source.setVisibility(TextUtils.isEmpty(this.goodsItem.xmName) ? GONE : VISIBLE);
        source.setText(this.goodsItem.xmName);
        desc.setVisibility(TextUtils.isEmpty(this.goodsItem.cmsDesc) ? GONE : VISIBLE);
        desc.setText(this.goodsItem.cmsDesc);

        // The name is hidden first so a reused card does not keep the previous item's name when
        // the new name is empty.
        productName.setVisibility(GONE);
        if (!TextUtils.isEmpty(this.goodsItem.name)) {
            productName.setVisibility(VISIBLE);
            productName.setText(this.goodsItem.name);
        }
        // Every rebind starts with the price container hidden; onLayerSelected or the slide-in
        // animation reveals it later.
        priceContainer.setVisibility(GONE);
        refreshUI();
    }

    public ImageRequestOptions getImageConfig() {
        int radius = ScreenUtil.dpToPx(getContext(), 6);
        return ImageRequestOptions.toBuilder(ImageLoader.defaultConfig)
                .withHeight(0)
                .withRoundingParams(RoundingParams.fromCornersRadii(radius, radius, radius, radius))
                .withFitCenter(false)
                .build();
    }

    /**
     * 当前Item成为可视区域时展示价格卡片
     */
    @WithTryCatchRuntime
    public void onLayerSelected() {
        // A missing item, or one whose card was already shown, reveals the price container at once
        // without replaying the animation.
        if (goodsItem == null || goodsItem.isCardShow) {
            // 已经显示过了
            priceContainer.setVisibility(VISIBLE);
            return;
        }
        if (goodsItem.cardInterval == 0) {
            // 不需要延迟显示
            if (priceContainer != null) {
                priceContainer.setVisibility(VISIBLE);
            }
            return;
        }
        // The interval is in seconds, so 3 becomes a 3000 ms delay, computed in long arithmetic.
        // Pending messages are cleared first, so a repeated selection restarts one timer instead
        // of queuing several. A negative interval schedules nothing and leaves the container
        // hidden.
        if (goodsItem.cardInterval > 0) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(CardShowHandler.MSG_CARD_TIMER, goodsItem.cardInterval * 1000L);
        }
    }

    /**
     * 当前Item成为不可视区域销毁定时任务
     */
    @WithTryCatchRuntime
    public void onLayerUnSelected() {
        // 清除消息
        if (handler != null) {
            // Cancels a pending reveal so the animation cannot start while the card is off screen;
            // the next selection starts the full interval again.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 折叠屏适配
     */
    @WithTryCatchRuntime
    public void refreshFoldDeviceState() {
        refreshUI();
    }

    /**
     * 左滑展示价格卡片
     */
    @WithTryCatchRuntime
    private void cardAnimShow() {
        if (priceContainer == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the container in the layout while it is hidden.
        // CardShowListener switches it to VISIBLE when the animation starts.
        priceContainer.setVisibility(INVISIBLE);
        int x = locationHelper.measure(priceContainer).x;
        int offset = x + ScreenUtil.dpToPx(getContext(), 15);
        // The container starts shifted left by its measured x plus 15dp and moves back to its
        // resting position over 500 ms, speeding up as it goes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(priceContainer, "translationX", -offset, 0);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new CardShowListener(this));
        animator.start();
    }

    @WithTryCatchRuntime
    private void refreshUI() {
        // This runs first because it sets the buy container's visibility and the price and
        // promotion text that the lines below measure and read.
        updatePriceContainer();
        int maxWidth = getMaxLimitWidth();
        updateTagContainer(maxWidth);

        // 剩余宽度不足预留宽度时隐藏购买按钮
        int maxPriceContainerWidth = ScreenUtil.getScreenWidth(getContext()) - imageWidth - maxWidth;
        // Example: a 1080 px screen, a 393 px image column and 600 px of content leave 87 px,
        // which is below a 180 px reserved width, so the buy button and divider are hidden. They
        // also stay hidden when updatePriceContainer already hid them for lack of a jump URL.
        setBuyTextVisible(maxPriceContainerWidth >= reservedWidth && buyContainer.getVisibility() == VISIBLE);
    }

    /**
     * 更新价格view
     */
    @WithTryCatchRuntime
    private void updatePriceContainer() {
        if (goodsItem == null) {
            return;
        }
        boolean textGone = true;
        // The buy button is offered only when the bottom section exists and has a non-empty jump
        // URL. Its label falls back to a string resource when the bottom font text is empty, and
        // the whole card becomes the tap target.
        if (goodsItem.bottom != null && !TextUtils.isEmpty(goodsItem.bottom.jumpUrl)) {
            textGone = false;
        }
        buyContainer.setVisibility(textGone ? GONE : VISIBLE);
        divider.setVisibility(textGone ? GONE : VISIBLE);
        if (!textGone) {
            String text = TextUtils.isEmpty(goodsItem.bottom.font) ? getContext().getString(AppResources.StringRes2.
                    jbp_goods_buy_now) :
                    goodsItem.bottom.font;
            buyText.setText(text);
            rootView.setOnClickListener(this::onBuyClick);
        } else {
            // setOnClickListener(null) leaves the root clickable, so taps would stop here.
            rootView.setOnClickListener(null);
            rootView.setClickable(false);
        }

        // Price and promotion each stay hidden unless their list has entries. Both are formatted
        // by CouponController, with false passed for the price and true for the promotion.
        productPrice.setVisibility(GONE);
        if (!CollectionUtils.isEmpty(goodsItem.price)) {
            productPrice.setVisibility(VISIBLE);
            productPrice.setText(CouponController.buildPriceText(goodsItem.price, false));
        }
        int size = CollectionUtils.isEmpty(goodsItem.promotion) ? 0 : goodsItem.promotion.size();
        productPromotion.setVisibility(size == 0 ? GONE : VISIBLE);
        if (size > 0) {
            productPromotion.setText(CouponController.buildPriceText(goodsItem.promotion, true));
        }
    }

    private void setBuyTextVisible(boolean show) {
        if (buyContainer != null) {
            buyContainer.setVisibility(show ? VISIBLE : GONE);
        }
        if (divider != null) {
            divider.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @WithTryCatchRuntime
    private void updateTagContainer(int maxWidth) {
        // Old tags are removed and the overflow flag is reset, so each refresh rebuilds the row
        // from scratch.
        tagContainer.removeAllViews();
        tagContainer.setExceedMaxWidth(false);
        // A content width of zero falls back to the screen width minus the image column and the
        // reserved buy width.
        if (maxWidth == 0) {
            maxWidth = ScreenUtil.getScreenWidth(getContext()) - imageWidth - reservedWidth;
        }
        tagContainer.setMaxWidth(maxWidth);

        int tagSize = 0;
        if (goodsItem != null && goodsItem.labels != null) {
            tagSize = goodsItem.labels.size();
        }
        tagContainer.setVisibility(tagSize == 0 ? GONE : VISIBLE);
        if (tagSize == 0) {
            return;
        }
        int width = ScreenUtil.dpToPx(getContext(), 666F);
        tagContainer.enableLineLimit(width);
        View tagItem;
        if (tagSize > 0) {
            // Each non-empty label becomes a view with wrapping width, the tag height and a 4dp
            // right margin. createTagView returns null for empty labels, so they are skipped.
            for (int i = 0; i < tagSize; i++) {
                tagItem = createTagView(goodsItem.labels.get(i));
                if (tagItem != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                     tagHeight);
                    params.rightMargin = ScreenUtil.dpToPx(getContext(), 4);
                    tagContainer.addViewToLine(tagItem, params);
                }
            }
        }
    }

    @Nullable
    public final TextView createTagView(@Nullable String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        View v = View.inflate(getContext(), AppResources.LayoutRes2.layout_goods_tag_item, null);
        TextView tvName = v.findViewById(AppResources.IdRes2.tvName);
        tvName.setText(tag);
        return tvName;
    }

    /**
     * The text column's width is the larger of two values: the name width capped at the screen
     * width minus the image column, or the promotion width plus a 4dp gap plus the price width.
     * Example: name 500, room 687, price 200, promotion 150 and gap 12 give max(500, 362) = 500.
     */
    private int getMaxLimitWidth() {
        int productWidth = 0;
        int tagWidth;
        int priceWidth = 0;
        int promotionWidth = 0;
        if (productName != null) {
            productWidth = locationHelper.measure(productName).x;
        }
        int maxTagContainerWidth = ScreenUtil.getScreenWidth(getContext()) - imageWidth;
        tagWidth = maxTagContainerWidth < productWidth ? maxTagContainerWidth : productWidth;
        if (productPrice != null) {
            priceWidth = locationHelper.measure(productPrice).x;
        }
        if (productPromotion != null) {
            promotionWidth = locationHelper.measure(productPromotion).x;
        }
        // 标签容器动态宽度
        return Math.max(tagWidth, promotionWidth + ScreenUtil.dpToPx(getContext(), 4) + priceWidth);
    }

    @Override
    public void onClick(View v) {
    }

    public static final class CardShowHandler extends Handler {
        public static final int MSG_CARD_TIMER = 1;
        /**
         * The view is held weakly so a delayed message does not keep a detached card reachable;
         * once the view is collected, the timer message does nothing.
         */
        public final WeakReference<GoodsInfoView> viewRef;

        public CardShowHandler(GoodsInfoView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what != MSG_CARD_TIMER) {
                return;
            }
            if (viewRef.get() != null) {
                viewRef.get().cardAnimShow();
            }
        }
    }

    /**
     * This is registered only when the bottom jump URL is non-empty, so goodsItem.bottom is set
     * here. The cast requires the view's context to be an Activity. The URL is encoded before
     * being opened as an internal link, and then event "9" is reported with the bound feed entry.
     */
    public final void onBuyClick(View v) {
        SchemeOpener.openInternalUrl((Activity) getContext(), URLEncoder.encode(goodsItem.bottom.jumpUrl));
        RalnotixReporter.reportFeedEventWith("9", feedItem, "");
    }
}
