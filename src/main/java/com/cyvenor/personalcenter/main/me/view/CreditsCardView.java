/*
 * Shows a profile-page card with a title, an icon, the user's credits count and a carousel of
 * credits-mall goods. initData fills the header from the first module entry, then either asks the
 * presenter to load data or hides every section. refreshCredits, refreshGoods and failed take
 * loaded results and switch sections between visible and gone. The goods list is one list object
 * shared by the card and GoodsAdapter, so it is changed in place and the adapter is then notified.
 * switchAspect picks the carousel mode from the item count: looping with auto-play for three or
 * more goods, static with edge masks otherwise.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.rv2vp.AutoPlayRecyclerView;
import com.rallerel.imgo.rv2vp.CarouselLayoutManager;
import com.rallerel.imgo.rv2vp.ScrollHelper;
import com.rallerel.imgo.rv2vp.ViewPagerLayoutManager;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequester;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.helper.MeJumper;
import com.cyvenor.personalcenter.main.me.model.CreditsGoodsEntity;
import com.cyvenor.personalcenter.main.me.presenter.CreditsCardPresenter;
import com.cyvenor.widget.IndicatorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分入口card
 */
public class CreditsCardView extends BaseCardView {
    private MgFrescoImageView iconView;
    private TextView titleView;
    private TextView rightTitleView;
    private TextView creditTipsView;
    private LinearLayout creditsContainer;
    private TextView creditsNumView;
    private FrameLayout goodsContainer;
    /**
     * Package-visible along with the indicator, goods, layout manager and presenter fields below,
     * unlike the private view fields.
     */
    AutoPlayRecyclerView goodsRecyclerView;
    IndicatorLayout indicatorLayout;
    /**积分获取失败：显示积分提示**/
    public static final int STATE_TIPS = 1;
    /**商品获取失败：隐藏商品布局**/
    public static final int STATE_GOODS = 2;
    /**
     * Private mode used when the card is disabled or the user is not logged in; it hides the tips,
     * credits and goods sections together.
     */
    private static final int STATE_EMPTY = 3;
    /**
     * Created once and handed to GoodsAdapter as the same object, so every clear/addAll here is
     * what the adapter reads.
     */
    @NonNull List<CreditsGoodsEntity.DataBean> goods = new ArrayList<>(3);
    private View rootView;
    @Nullable private GoodsAdapter goodsAdapter;
    @Nullable CarouselLayoutManager carouselLayoutManager;
    @NonNull CreditsCardPresenter presenter;
    private View leftMaskView;
    private View rightMaskView;
    /**
     * Becomes true once initGoodsList has built the layout manager, adapter and item decoration,
     * so that setup happens only on the first non-empty goods result.
     */
    private boolean goodsInitialized;

    /**
     * The presenter gets this view when it is constructed, before initView or bindChildView run.
     */
    CreditsCardView(Context context) {
        super(context);
        presenter = new CreditsCardPresenter(context, this);
    }

    @Override
    @WithTryCatchRuntime
    protected View initView(Context ctx) {
        return LayoutInflater.from(ctx).inflate(R.layout.item_main_me_credits_card, null);
    }

    @Override
    @WithTryCatchRuntime
    protected void bindChildView(View parentView) {
        // The three click targets bound here each carry a tag set in initData, and onClick reads
        // that tag back.
        iconView = parentView.findViewById(R.id.icon);
        titleView = parentView.findViewById(R.id.title);
        rightTitleView = parentView.findViewById(R.id.rightTitle);
        creditTipsView = parentView.findViewById(R.id.tv_credit_tips);
        creditsContainer = parentView.findViewById(R.id.ll_credits_container);
        creditsNumView = parentView.findViewById(R.id.tv_credits_num);
        goodsContainer = parentView.findViewById(R.id.fl_goods_container);
        goodsRecyclerView = parentView.findViewById(R.id.rv_goods);
        indicatorLayout = parentView.findViewById(R.id.il_indicator);
        indicatorLayout.setIndicatorDrawables(R.drawable.main_me_credits_indicator_unselect, R.drawable.main_me_credits_indicator_select);
        leftMaskView = parentView.findViewById(R.id.v_mask_left);
        rightMaskView = parentView.findViewById(R.id.v_mask_right);
        rootView = parentView;
        rootView.setOnClickListener(this);
        creditTipsView.setOnClickListener(this);
        creditsContainer.setOnClickListener(this);
    }

    @Override
    @WithTryCatchRuntime
    public void initData(CardData.CardDataBean dataBean) {
        // With no module data the method returns before any tag is set, so views that are clicked
        // afterwards carry no tag.
        if (dataBean == null || dataBean.moduleData == null || dataBean.moduleData.isEmpty()) return;
        // Only the first module entry is used; any further entries are ignored.
        CardData.CardModuleData moduleData = dataBean.moduleData.get(0);
        rootView.setTag(moduleData);
        creditTipsView.setTag(moduleData);
        creditsContainer.setTag(moduleData);
        titleView.setText(moduleData.name);
        rightTitleView.setText(moduleData.subName);
        iconView.setBackground(null);
        ImageLoader.loadImage(iconView, moduleData.image, R.drawable.icon_oval_credits_receive);
        // disabled comes from the base card. If it is set or no user is logged in, no request is
        // made and the card keeps only its header.
        if (!disabled && UserManager.isLogin()) {
            presenter.getData();
        } else {
            failed(STATE_EMPTY);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        // The jump happens on every click before the report, using the module entry stored as the
        // tag. The branches below differ only in the event code sent.
        MeJumper.jump(context, (CardData.CardModuleData) v.getTag());
        if (v == rootView) {
            BigDataReporter2.getInstance(context).sendClickEvent(new EventClickData("score", "4", ""));
        } else if (v == creditTipsView) {
            BigDataReporter2.getInstance(context).sendClickEvent(new EventClickData("score", "7", ""));
        } else if (v== creditsContainer) {
            BigDataReporter2.getInstance(context).sendClickEvent(new EventClickData("score", "5", ""));
        }

    }

    @WithTryCatchRuntime
    public void refreshCredits(int credits) {
        // Examples: 0 or a negative value shows the tips text. 500 shows "500". 123456 is above
        // 99999 and shows a fixed string resource instead of the number.
        if (credits > 0) {
            creditTipsView.setVisibility(View.GONE);
            creditsContainer.setVisibility(View.VISIBLE);
            if (credits > 99999) {
                creditsNumView.setText(R.string.text_credits_greater_10w);
            } else {
                creditsNumView.setText(String.valueOf(credits));
            }
        } else {
            creditTipsView.setVisibility(View.VISIBLE);
            creditsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 填充积分商城的信息
     */
    @WithTryCatchRuntime
    public void refreshGoods(CreditsGoodsEntity goodData){
        // 如果无数据了就隐藏商品布局
        if(goodData == null || goodData.data == null || goodData.data.isEmpty()){
            // An empty result hides the carousel and empties the shared list. switchAspect then
            // sets the indicator count to zero.
            if (goodsContainer.getVisibility() != View.GONE) {
                goodsContainer.setVisibility(View.GONE);
            }
            goods.clear();
            switchAspect();
            return;
        }
        if(goodsContainer.getVisibility() != View.VISIBLE){
            goodsContainer.setVisibility(View.VISIBLE);
        }

        // First non-empty result: the list is filled before initGoodsList so the new adapter sees
        // the items, and switchAspect runs afterwards because it needs the layout manager.
        if (!goodsInitialized) {
            goods.addAll(goodData.data);
            goodsInitialized = initGoodsList();
            switchAspect();
        } else if (goods.size() != goodData.data.size()) {
            goods.clear();
            goods.addAll(goodData.data);
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
            switchAspect();
            presenter.restoreGoodsPosition();
        } else {
            // Same count: items are compared in order with equals. The first mismatch replaces the
            // whole list and stops the loop. The mode stays as it is because the count is
            // unchanged.
            for (int i = 0; i < goods.size(); i++) {
                if (!goods.get(i).equals(goodData.data.get(i))) {
                    goods.clear();
                    goods.addAll(goodData.data);
                    if (goodsAdapter != null) {
                        goodsAdapter.notifyDataSetChanged();
                    }
                    presenter.restoreGoodsPosition();
                    break;
                }
            }
        }
        // 恢复滚动位置
        presenter.restoreScroll();
    }

    @WithTryCatchRuntime
    public void failed(int which) {
        // STATE_TIPS is for a credits failure and shows the tips instead of the count. STATE_GOODS
        // is for a goods failure and hides only the carousel.
        switch (which) {
            case STATE_TIPS:
                creditTipsView.setVisibility(View.VISIBLE);
                creditsContainer.setVisibility(View.GONE);
                break;
            case STATE_GOODS:
                goodsContainer.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                creditTipsView.setVisibility(View.GONE);
                creditsContainer.setVisibility(View.GONE);
                goodsContainer.setVisibility(View.GONE);
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    public void executeRestoreGoodsPosition() {
        // Before the first goods result there is no layout manager, so this does nothing.
        // Otherwise it scrolls back to the first item.
        if (carouselLayoutManager != null) {
            carouselLayoutManager.smoothScrollToPosition(goodsRecyclerView, null, 0);
        }

    }

    @WithTryCatchRuntime
    public void executeRestoreScroll() {
        // Restarts auto-play, including when switchAspect stopped it for two or fewer items.
        goodsRecyclerView.startAutoPlay();
    }

    @WithTryCatchRuntime
    private boolean initGoodsList() {
        // Horizontal carousel. Page changes move the indicator highlight so it follows swipes and
        // auto-play.
        carouselLayoutManager = new CarouselLayoutManager(context, 0);
        carouselLayoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            @WithTryCatchRuntime
            public void onPageSelected(int position) {
                indicatorLayout.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        goodsRecyclerView.setLayoutManager(carouselLayoutManager);
        goodsAdapter = new GoodsAdapter(context, goods);
        // Stable ids are switched on, but getItemId returns the position, so an id follows the
        // slot and not the item.
        goodsAdapter.setHasStableIds(true);
        goodsAdapter.setItemClickListener(new GoodsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The holder passes getAdapterPosition, which can be NO_POSITION for a view that
                // is being removed.
                if (position == RecyclerView.NO_POSITION) return;
                // Auto-play is stopped so it cannot move the carousel away from the tapped item.
                goodsRecyclerView.stopAutoPlay();
                indicatorLayout.setSelectedIndex(position);
                // In looping mode the adapter position may not match a unique layout slot, so the
                // scroll targets the tapped view itself. In static mode it scrolls by position.
                if (carouselLayoutManager.isInfinite()) {
                    ScrollHelper.smoothScrollToTargetView(goodsRecyclerView, view);
                } else {
                    carouselLayoutManager.smoothScrollToPosition(goodsRecyclerView, null, position);
                }
                // The detail page opens only when the item and its url are both present, but the
                // click event below is reported in every case.
                if (goods.get(position) != null && !TextUtils.isEmpty(goods.get(position).url)) {
                    presenter.jumpToGoodDetailPage(goods.get(position).url);
                }
                BigDataReporter2.getInstance(context).sendClickEvent(new EventClickData("score", "6", ""));
            }
        });
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 3dp on both sides, so two neighbours are 6dp apart. It is added
                // once because initGoodsList runs once.
                outRect.left = outRect.right = ScreenUtil.dip2px(context, 3);
            }
        });
        return true;
    }

    /**
     * 指定横向滚动是循环还是非循环
     * 点示器的显示效果
     * 两侧的遮罩显示效果
     */
    @WithTryCatchRuntime
    private void switchAspect() {
        int goodsCount = goods.size();
        // Done before the null check so the indicator count still matches the list when the
        // carousel has not been built, for example after a first empty result.
        indicatorLayout.setIndicatorCount(goodsCount);

        if (carouselLayoutManager == null) return;

        // Screens with density above 2.25 use 44.5dp for the item spacing and others use 43dp. For
        // example, density 3.0 takes 44.5dp, which dip2px converts to pixels.
        final boolean largeScreen = ScreenUtil.getDensity(context) > 2.25;
        final float itemWidthDp = largeScreen ? 44.5f : 43;
        final int itemWidthPx = ScreenUtil.dip2px(context, itemWidthDp);
        // With 0 to 2 goods the carousel is static at full scale with no extra spacing. The
        // indicator is hidden and the side masks cover the edges.
        if (goodsCount <= 2) {
            // 数据量少就不循环了
            leftMaskView.setVisibility(View.VISIBLE);
            rightMaskView.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.GONE);
            goodsRecyclerView.stopAutoPlay();
            carouselLayoutManager.setItemSpace(0);
            carouselLayoutManager.setMinScale(1.0f);
            carouselLayoutManager.setInfinite(false);
        } else {
            leftMaskView.setVisibility(View.GONE);
            rightMaskView.setVisibility(View.GONE);
            // 增加自动滚动
            goodsRecyclerView.startAutoPlay();
            // With 3 or more goods it loops and auto-plays. Items are spaced by the dp value above
            // and shrink to 80% scale.
            carouselLayoutManager.setItemSpace(itemWidthPx);
            carouselLayoutManager.setMinScale(0.8f);
            carouselLayoutManager.setInfinite(true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void sendShowEvent(int type) {
        // The report is the same for every value of type.
        BigDataReporter3.getInstance(context).report("4", "111", "user_myFeedTabOld");
    }

    static class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodViewHolder> {
        private List<CreditsGoodsEntity.DataBean> goods;
        private ItemClickListener itemClickListener;
        private Context context;


        GoodsAdapter(Context context, List<CreditsGoodsEntity.DataBean> goods) {
            this.context = context;
            this.goods = goods;
        }

        @WithTryCatchRuntime
        @NonNull
        @Override
        public GoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GoodViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_me_credits_goods, parent, false));
        }

        @WithTryCatchRuntime
        @Override
        public void onBindViewHolder(@NonNull GoodViewHolder holder, int position) {
            // The list is the card's shared list, so it reflects its latest clear/addAll once the
            // card has notified the adapter.
            CreditsGoodsEntity.DataBean data = goods.get(position);
            if (data != null) {
                // A new request is built on each bind. It shows a placeholder while loading and
                // uses a zero fade so recycled items switch images without a fade.
                ImageRequester requester = ImageRequester.newBuilder(ImageLoader.defaultOptions).setShowPlaceholder(true).setPlaceholder(R.drawable.shape_placeholder).setFadeDuration(0).build();
                ImageLoader.loadImage(holder.goodImage, data.smallImage, requester, null);
                holder.goodName.setText(data.title);
            }
        }

        @WithTryCatchRuntime
        @Override
        public int getItemCount() {
            // Returns 0 for a null list. In this file the card always passes its non-null goods
            // list.
            return goods == null ? 0 : goods.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        interface ItemClickListener {
            void onItemClick(View view, int position);
        }

        class GoodViewHolder extends RecyclerView.ViewHolder {

            ImageView goodImage;
            TextView goodName;

            GoodViewHolder(@NonNull View itemView) {
                super(itemView);
                goodImage = itemView.findViewById(R.id.iv_good_pic);
                goodName = itemView.findViewById(R.id.tv_good_name);
                // The position is read at click time and not at bind time, so it stays correct
                // after the list changes without rebinding.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, getAdapterPosition());
                        }
                    }
                });
            }
        }
    }
}
