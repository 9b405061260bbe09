/*
 * Hosts the scrolling detail list for one video: a vertical RecyclerView of cards, an empty view
 * that turns into a retry page, and a "keep play" bar that slides in and out. The adapter calls
 * matchUI to choose a layout for each view type and render to bind each row; render routes on the
 * item's display type to a static apply helper that builds a render object, registers it with
 * infoData and forwards its clicks to interactiveCallback. infoData is shared by almost every path
 * and must be assigned before setAdapter's listeners fire or any row is bound. The scroll and feed
 * helpers read layoutManager, so setAdapter must run before them. LayerHandler turns posted
 * messages into the show and hide animations of the keep-play bar.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.TimerUtil;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.CategoryMappedBean;
import com.rallerel.player.bean.PlayerAccountBean;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.RecommendMoreBean;
import com.rallerel.player.info.pop.PlayerInfoMoreView;
import com.rallerel.player.info.render.BigPicCardRender;
import com.rallerel.player.info.render.CardHeadRender;
import com.rallerel.player.info.render.FantuanCardRender;
import com.rallerel.player.info.render.ImageCardPlusOneClickListener;
import com.rallerel.player.info.render.ImgTxtCardPackageRender;
import com.rallerel.player.info.render.ImgTxtCardRender;
import com.rallerel.player.info.render.ImgTxtFourRender;
import com.rallerel.player.info.render.ImgTxtMulRender;
import com.rallerel.player.info.render.ImgTxtNineRender;
import com.rallerel.player.info.render.ImgTxtThreeRendar;
import com.rallerel.player.info.render.ImgTxtTitleCardRender;
import com.rallerel.player.info.render.LoadMoreListener;
import com.rallerel.player.info.render.NewFormatRender;
import com.rallerel.player.info.render.NumCardRender;
import com.rallerel.player.info.render.PortPicCardRender;
import com.rallerel.player.info.render.PortPicMulRender;
import com.rallerel.player.info.render.PortPicSixRender;
import com.rallerel.player.info.render.SinHeadRender;
import com.rallerel.player.info.render.TitleRender;
import com.rallerel.player.info.render.TxtCardRender;
import com.rallerel.player.info.render.UidListener;
import com.rallerel.player.info.render.VipEntryRender;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.rallerel.player.widget.PlayerRecyclerViewLoadDataListener;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.feedback.ChannelFeedbackDialog;
import com.cyvenor.ui.player.VodPlayerPageActivity;
import com.cyvenor.ui.player.detail.PlayerInteractiveCallback;
import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;
import com.cyvenor.ui.player.detail.render.FeedRender;
import com.cyvenor.ui.player.detail.render.InfoRender;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

/**
 * Most fields are public or package-private because the static apply helpers below reach them
 * through the layer argument rather than through this.
 */
public class PlayerInfoLayer extends RelativeLayout {
    public static final String KEY_UID = "uid";
    public static final String KEY_TOKEN = "token";
    public static final String EMPTY = "";
    private static final int KEEP_PLAY_HIDE_DELAY = 5000;
    public boolean enabled = true;
    public PlayerNestRecyclerView recyclerView;
    public LinearLayoutManagerWrapper layoutManager;
    /**
     * Created in initView; it carries FLAG_ONE (show the keep-play bar) and FLAG_TWO (hide it),
     * either directly or from KeepPlayTimerTask.
     */
    public LayerHandler handler;
    public boolean collected;
    /**
     * Assigned from outside; the scroll listener, the load-more callbacks and every apply helper
     * dereference it, so it must be set before the adapter binds or the list scrolls.
     */
    public PlayerInfoData infoData;
    public PlayerInfoMoreView moreView;
    /**
     * Built lazily by the first head-card bind and reused with refresh afterwards; showMoreSuccess
     * returns early while it is still null.
     */
    public CardHeadRender cardHeadRender;
    int selectedPosition = -1;
    /**
     * Pushed into the InfoRender each time the info row is bound, so a changed count shows only
     * after that row rebinds.
     */
    int commentNum;
    TimerUtil infoRender;
    TimerTask hideTimer;
    /**
     * pendingScrollPosition is written by the runnables that scrollToItem posts; feedPosition and
     * titlePosition are recorded by applyTitle for title rows of display types 16 and 9.
     */
    int pendingScrollPosition, feedPosition, titlePosition;
    /**
     * Set true by playFeedItem when the matching item is off screen and has to be scrolled into
     * view, and false when playback can start at once.
     */
    boolean pendingValmeVel;
    PlayerInteractiveCallback interactiveCallback;
    private LinearLayout emptyLayout;//加载空视图
    /**
     * Height given to the empty head row by applyEmptyHead; set in initView and replaced by
     * applyEmptyHeadHeight.
     */
    private int headHeight;
    LinearLayout keepPlayLayout;
    private TextView keepPlayTipView, continuePlayView;
    /**
     * Message codes for LayerHandler; compared against msg.what after widening to int.
     */
    private static final byte FLAG_ONE = 1;
    private static final byte FLAG_TWO = 2;

    /**
     * Holds the layer only weakly, so messages still queued do not keep a discarded layer alive;
     * once the layer is collected each message is dropped.
     */
    public static class LayerHandler extends Handler {
        private WeakReference<PlayerInfoLayer> layerRef;

        /**
         * The Handler no-arg constructor binds to the looper of the thread building the view, so
         * messages are handled on that thread.
         */
        public LayerHandler(PlayerInfoLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (layerRef == null) return;
            PlayerInfoLayer layer = layerRef.get();
            if (layer == null) return;
            // Codes other than FLAG_ONE and FLAG_TWO are ignored.
            switch (msg.what) {
                case FLAG_ONE:
                    layer.showKeepPlayAnimation();
                    break;
                case FLAG_TWO:
                    layer.hideKeepPlayLayout();
                    break;
            }
        }
    }

    public PlayerInfoLayer(Context context) {
        this(context, null);
    }

    public PlayerInfoLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so initView runs once per instance.
     */
    public PlayerInfoLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @WithTryCatchRuntime
    private void initView() {
        // Inflating with this as root attaches the layout's children directly under this view,
        // which is why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(com.rallerel.player.R.layout.layout_vod_detail, this);
        setBackgroundColor(getContext().getResources().getColor(com.teltenix.R.color.color_v60_player_bg));
        recyclerView = (PlayerNestRecyclerView) findViewById(com.rallerel.player.R.id.rvDetailList);
        emptyLayout = (LinearLayout) findViewById(com.rallerel.player.R.id.llEmpty);
        keepPlayLayout = (LinearLayout) findViewById(com.rallerel.player.R.id.llKeepPlay);
        keepPlayTipView = (TextView) findViewById(com.teltenix.R.id.tvNotifyTips);
        continuePlayView = (TextView) findViewById(com.cyvenor.live.R.id.tvContinuePlay);
        handler = new LayerHandler(this);
        // Shorter screen side scaled to 9/16, plus 40dp. Example: a 1080 by 2340 px screen at
        // density 3 gives 1080 * 9 / 16 = 607, plus 120, so 727 px.
        headHeight = Math.min(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext())) * 9 / 16 + ScreenUtil.dip2px(getContext(), 40);
        findViewById(com.rallerel.player.R.id.ivNotifyClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a close button that carries a tag reacts; removing any queued FLAG_TWO
                // first keeps the hide animation from running a second time.
                if (view.getTag() != null) {
                    handler.removeMessages(FLAG_TWO);
                    hideKeepPlayLayout();
                }

            }
        });
    }

    @WithTryCatchRuntime
    public int matchUI(int viewType) {
        // Delegates to the static view-type table in resolveLayoutRes.
        return resolveLayoutRes(this, viewType);
    }

    @WithTryCatchRuntime
    public void setAdapter(PlayerRecyclerAdapter adapter) {
        // Each call creates a fresh layout manager, so the scroll and feed helpers must run after
        // this method and use the manager it installs.
        layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With change animations off, notifyItemChanged rebinds a row in place instead of
        // cross-fading an old and a new copy.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // When infoData holds a pending position outside the visible range, jump to it
                // once and clear it to -1. Example: pending 12 with rows 3 to 8 visible calls
                // scrollToPosition(12, false, false); a pending row that is already visible stays
                // pending.
                int pendingPosition = infoData.pendingPosition;
                if (pendingPosition > -1 && layoutManager != null && (pendingPosition < layoutManager.findFirstVisibleItemPosition()
                        || pendingPosition > layoutManager.findLastVisibleItemPosition())) {
                    scrollToPosition(pendingPosition, false, false);
                    infoData.pendingPosition = -1;
                }
            }
        });
        recyclerView.setLoadingData(new PlayerRecyclerViewLoadDataListener() {
            @Override
            public void showMoreFail(RecommendMoreBean data) {
                // A failed page is reported to moreView only when the response's title matches its
                // category's title.
                if (data == null || moreView == null) return;
                CategoryBean categoryBean = data.categoryBean;
                if (!data.recommendTitle.equals(categoryBean.recommendTitle)) return;
                moreView.setData(data.recommendTitle, data.recommendId, false, 0, data.isInvisibleToUser, 1);
            }

            @Override
            public boolean showMoreSuccess(RecommendMoreBean data) {
                // Every path returns true, including the early exits for missing data, a missing
                // head render, a title mismatch or a row that is not laid out.
                if (data == null || data.categoryBean == null
                        || data.categoryBean.recommendItemList == null
                        || cardHeadRender == null) {
                    return true;
                }
                CategoryBean categoryBean = data.categoryBean;
                // Visible range and the category size are read before the new page is appended, so
                // old is the count before the merge.
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                // old == size is passed on as a flag. Example: a category holding 10 items
                // receiving a page of 10 passes true; one holding 12 passes false.
                int old = categoryBean.recommendItemList.size();
                int size = data.recommendItemList.size();
                // The title check comes before any mutation, so a page for a different category
                // changes nothing.
                if (!data.recommendTitle.equals(categoryBean.recommendTitle)) return true;
                String recommendId = data.recommendId;
                String nextPageId = data.nextPageId;
                // The new page is appended to the category's own list and its next-page id
                // replaces the old one.
                categoryBean.recommendItemList.addAll(data.recommendItemList);
                categoryBean.next = data.nextPageId;
                if (!TextUtils.isEmpty(recommendId)) {
                    // With a recommend id the head card's more view is updated; last + 1 - size is
                    // passed along, e.g. last 14 with 5 new items gives 10.
                    cardHeadRender.moreView.setData(data.recommendTitle, recommendId, old == size, last + 1 - size, false, data.recommendSort);
                } else if (!TextUtils.isEmpty(nextPageId)) {
                    // Otherwise the row to extend is located at loadingIndex - (last - first) + 1.
                    // Example: loadingIndex 20 with rows 15 to 19 visible gives 20 - 4 + 1 = 17.
                    PlayerRecyclerViewHolder holder = (PlayerRecyclerViewHolder) recyclerView.findViewHolderForLayoutPosition(infoData.loadingIndex - (last - first) + 1);
                    if (holder == null) return true;
                    // The holder's unique() name selects which render type receives the new items;
                    // any other render type receives none.
                    if (ImgTxtMulRender.class.getSimpleName().equals(holder.unique())) {
                        ((ImgTxtMulRender) holder.render).addItems(data.recommendItemList);
                    } else if (TxtCardRender.class.getSimpleName().equals(holder.unique())) {
                        ((TxtCardRender) holder.render).addTxtCard(data.recommendItemList);
                    } else if (PortPicMulRender.class.getSimpleName().equals(holder.unique())) {
                        ((PortPicMulRender) holder.render).addItems(data.recommendItemList);
                    }
                }
                // Announces the new rows right after loadingIndex and refreshes the row following
                // them. Example: loadingIndex 20 and 5 items insert 21 to 25 and change 26.
                int delta = data.recommendItemList.size();
                recyclerView.getAdapter().notifyItemRangeInserted(infoData.loadingIndex + 1, delta);
                recyclerView.getAdapter().notifyItemChanged(infoData.loadingIndex + delta + 1);
                return true;
            }
        });
        postInitialLayout();
    }

    /**
     * Runs only for live videos: the outer post waits until the layer is attached and infoData is
     * checked, the inner post lets the adapter lay out its rows before scrolling.
     */
    private void postInitialLayout() {
        post(new Runnable() {
            @Override
            public void run() {
                if (infoData == null || infoData.videoInfoEntity == null || !infoData.videoInfoEntity.isLive)
                    return;
                int first = infoData.currentCategoryPosition;
                if (first > -1) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView != null && layoutManager != null && recyclerView.getAdapter() != null) {
                                // Scrolls only when the adapter already has a row at
                                // currentCategoryPosition, leaving it 38dp below the top.
                                if (recyclerView.getAdapter().getItemCount() - 1 >= first) {
                                    layoutManager.scrollToPositionWithOffset(first, ScreenUtil.dip2px(getContext(), 38));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks one of three strategies from the visible range: jump when the target is at or above
     * the first visible row, scroll by a pixel distance when it is already on screen, and scroll
     * by position when it lies below the last visible row.
     */
    static final void scrollToItem(PlayerInfoLayer layer, int pos, boolean isSmooth, boolean exitFullScreenScroll) {
        final int first = layer.layoutManager.findFirstVisibleItemPosition();
        final int last = layer.layoutManager.findLastVisibleItemPosition();
        if (pos <= first) {
            layer.recyclerView.scrollToPosition(pos);
            final int finalPos = pos;
            layer.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (finalPos > first) {
                        layer.recyclerView.smoothScrollBy(0, 0);
                    }
                    // The position is recorded only after the jump has been handed to the list,
                    // and only when the caller asked for it.
                    if (exitFullScreenScroll) {
                        layer.pendingScrollPosition = finalPos;
                    }
                }
            });
        } else if (pos <= last) {
            // Child views are indexed from the first visible row, so pos - first is the target's
            // child index; nothing scrolls if that child is not attached.
            final View view = layer.recyclerView.getChildAt(pos - first);
            if (view != null) {
                // Scroll so the row's top lands 80dp below the list top. Example: at density 3 a
                // row whose top is 900 px scrolls by 900 - 240 = 660 px.
                int top = layer.recyclerView.getChildAt(pos - first).getTop() - ScreenUtil.dip2px(layer.getContext(), 40) * 2;
                if (isSmooth) {
                    layer.recyclerView.smoothScrollBy(0, top);
                } else {
                    layer.recyclerView.scrollBy(0, top);
                }
            }
        } else {
            // After a scroll past the visible range, pendingScrollPosition takes infoData's
            // current category position rather than pos.
            if (isSmooth) {
                layer.recyclerView.smoothScrollToPosition(pos);
                layer.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        layer.pendingScrollPosition = layer.infoData.currentCategoryPosition;
                    }
                });
            } else {
                layer.recyclerView.scrollToPosition(pos);
                layer.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        layer.pendingScrollPosition = layer.infoData.currentCategoryPosition;
                    }
                });
            }
        }
    }

    @WithTryCatchRuntime
    final void scrollToPosition(int pos, boolean isSmooth, boolean exitFullScreenScroll) {
        // Thin entry point for scrollToItem, also used by the scroll listener for pending
        // positions.
        scrollToItem(this, pos, isSmooth, exitFullScreenScroll);
    }

    /**
     * Scans items for the first non-title entry whose category has display type 16 and stops
     * there; if none exists nothing happens and pendingValmeVel keeps its value.
     */
    static final void playFeedItem(PlayerInfoLayer layer) {
        for (int i = 0; i < layer.infoData.items.size(); i++) {
            CategoryMappedBean item = layer.infoData.items.get(i);
            if (item.isTitle) continue;
            if (item.category.displayType == 16) {
                layer.pendingValmeVel = true;
                int startPosition = layer.layoutManager.findFirstVisibleItemPosition();
                int endPosition = layer.layoutManager.findLastVisibleItemPosition();
                // A visible match starts playback right away; otherwise the list jumps to it and
                // pendingValmeVel stays true.
                if (i >= startPosition && i <= endPosition) {
                    layer.pendingValmeVel = false;
                    layer.findFeedToPlay(0, true);
                } else {
                    layer.recyclerView.scrollToPosition(i);
                }
                break;
            }
        }
    }

    @WithTryCatchRuntime
    public void playFeed() {
        playFeedItem(this);
    }

    @WithTryCatchRuntime
    public void findFeedToPlay(int startPosition, boolean out) {
        // Thin entry point for findAndStartFeed, which scans only the rows on screen.
        findAndStartFeed(this, startPosition, out);
    }

    static final void findAndStartFeed(PlayerInfoLayer layer, int startPosition, boolean out) {
        // 沉浸式播放模式下直接播放当前条目
        boolean isImmersive = layer.infoData != null
                && layer.infoData.activityRef != null
                && layer.infoData.activityRef.get() instanceof VodPlayerPageActivity
                && ((VodPlayerPageActivity) layer.infoData.activityRef.get()).playMode == 2;
        // Marks that a candidate feed row was found, even when no playback ends up starting from
        // it, so the player is released only when no candidate is visible.
        boolean hasVid = false;
        int startPosition1 = layer.layoutManager.findFirstVisibleItemPosition();
        // The scan never starts above the first visible row; -1 from the caller also means "start
        // at the first visible row".
        if (startPosition == -1 || startPosition < startPosition1) {
            startPosition = startPosition1;
        }
        int endPosition = layer.layoutManager.findLastVisibleItemPosition();
        // With no visible rows both bounds are -1, so the loop runs once on -1, skips it and falls
        // through to releasePlayer.
        for (int i = startPosition; i <= endPosition; i++) {
            if (i == -1) continue;
            if (i < layer.infoData.items.size()) {
                CategoryMappedBean item = layer.infoData.items.get(i);
                // Only rows with view type 16 and a non-empty data list qualify.
                if (item == null || item.viewType != 16 || item.dataList == null || item.dataList.size() == 0) continue;
                ViewGroup viewGroup = (ViewGroup) layer.layoutManager.findViewByPosition(i);
                if (viewGroup == null) continue;
                // In the immersive mode the row itself plays, whatever its scroll offset.
                if (isImmersive) {
                    PlayerFeedManager.getInstance().startPlay(i, viewGroup, true, out);
                } else {
                    View container = viewGroup.findViewById(com.rallerel.player.R.id.immersive_item_fl_container);
                    if (container != null) {
                        // Threshold is 80dp minus half the player container's height. Example:
                        // density 3 and a 600 px container give 240 - 300 = -60, so a row with top
                        // -50 plays itself and one with top -100 hands playback to the next row if
                        // that row is laid out.
                        int threshold = ScreenUtil.dip2px(layer.getContext(), 40) * 2 - container.getHeight() / 2;
                        if (viewGroup.getTop() >= threshold) {
                            PlayerFeedManager.getInstance().startPlay(i, viewGroup, true, out);
                        } else {
                            ViewGroup viewGroup2 = (ViewGroup) layer.layoutManager.findViewByPosition(i + 1);
                            if (viewGroup2 != null) {
                                PlayerFeedManager.getInstance().startPlay(i + 1, viewGroup2, true, out);
                            }
                        }
                    }
                }
                // The scan stops at the first qualifying row, so at most one feed is started per
                // call.
                hasVid = true;
                break;
            }
        }
        if (!hasVid) {
            PlayerFeedManager.getInstance().releasePlayer();
        }
    }

    /**
     * Items that are null, lack a category or have view type 0 bind nothing; a -7 row also
     * receives the empty-head height and then continues to the title check and the display-type
     * switch.
     */
    static final void dispatchRender(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info, int itemPosition) {
        if (info == null || info.category == null || info.viewType == 0)
            return;
        if (info.viewType == -7) {
            layer.renderEmptyHead(holder);
        }
        // Title rows are bound by renderTitle before the display-type switch, whatever their
        // display type.
        if (info.isTitle) {
            layer.renderTitle(holder, info, itemPosition);
            return;
        }
        // Any display type not listed here binds nothing.
        switch (info.category.displayType) {
            case 1:
                layer.renderImgTxtCard(holder, info);
                break;
            case 2:
                layer.renderNumCard(holder, info);
                break;
            case 3:
                layer.renderImgTxtThree(holder, info);
                break;
            case 4:
                layer.renderImgTxtNine(holder, info);
                break;
            case 5:
                layer.renderTxtCard(holder, info);
                break;
            case 6:
                layer.renderSinHeadCategory(holder, info);
                break;
            case 7:
                layer.renderHeadCard(holder, info);
                break;
            case 8:
                layer.renderImgTxtMul(holder, info);
                break;
            case 9:
                layer.renderPortPicMul(holder, info);
                break;
            case 10:
                layer.renderAd(holder);
                break;
            case 11:
                layer.renderImgTxtTitleCard(holder, info);
                break;
            case 12:
                layer.renderBigPicCard(holder, info);
                break;
            case 13:
                layer.renderPortPicCard(holder, info);
                break;
            case 14:
                layer.renderImgTxtFour(holder, info);
                break;
            case 15:
                layer.renderPortPicSix(holder, info);
                break;
            case 16:
                layer.renderFeed(holder, info, itemPosition);
                break;
            case 17:
                layer.renderVip(holder, info);
                break;
            case 18:
                layer.renderInfo(holder);
                break;
            case 19:
                layer.renderFantuanCardCategory(holder, info);
                break;
            case 22:
                layer.renderNewFormat(holder, info);
                break;
            case 23:
                layer.renderNewPackage(holder, info);
                break;
        }
    }

    @WithTryCatchRuntime
    public void render(PlayerRecyclerViewHolder holder, CategoryMappedBean info, int itemPosition) {
        // Called by the adapter for every bind; the static dispatcher does the routing.
        dispatchRender(this, holder, info, itemPosition);
    }

    /**
     * Shared pattern of the card helpers: skip an empty list, build the render from context,
     * holder, video entity, category, list and render callback, register it with infoData under
     * its category, then forward clicks to interactiveCallback.
     */
    static final void applyImgTxtCard(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        ImgTxtCardRender render = new ImgTxtCardRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        // Each plus-one click passes the item id, this mapped bean and the like flag; nothing
        // happens while no callback is set.
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
        // After binding, infoData runs its two landscape scroll updates; the NumCard, TxtCard and
        // ImgTxtTitleCard helpers do the same.
        layer.infoData.scrollPlayingToScreenLandscape();
        layer.infoData.scrollRelativeToScreenLandscape();
    }

    @WithTryCatchRuntime
    private void renderImgTxtCard(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyImgTxtCard(this, holder, info);
    }

    @WithTryCatchRuntime
    private void renderNumCard(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyNumCard(this, holder, info);
    }

    static final void applyNumCard(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        NumCardRender render = new NumCardRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
        layer.infoData.scrollPlayingToScreenLandscape();
        layer.infoData.scrollRelativeToScreenLandscape();
    }

    @WithTryCatchRuntime
    private void renderImgTxtThree(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyImgTxtThree(this, holder, info);
    }

    /**
     * Besides plus-one clicks this card has a load-more listener; the click type is ignored and
     * the mapped bean is sent with true.
     */
    static final void applyImgTxtThree(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        ImgTxtThreeRendar render = new ImgTxtThreeRendar(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMoreClick(int type) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onLoadMoreClick(info, true);
                }
            }
        });
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void renderImgTxtFour(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyImgTxtFour(this, holder, info);
    }

    /**
     * Same wiring as the three-item card: load-more forwards the mapped bean with true, plus-one
     * forwards id and like flag.
     */
    static final void applyImgTxtFour(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        ImgTxtFourRender render = new ImgTxtFourRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMoreClick(int type) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onLoadMoreClick(info, true);
                }
            }
        });
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void renderImgTxtNine(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyImgTxtNine(this, holder, info);
    }

    /**
     * Same wiring as the three- and four-item cards.
     */
    static final void applyImgTxtNine(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        ImgTxtNineRender render = new ImgTxtNineRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMoreClick(int type) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onLoadMoreClick(info, true);
                }
            }
        });
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void renderImgTxtMul(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyImgTxtMul(this, holder, info);
    }

    /**
     * Registered without listeners; showMoreSuccess later appends items to this render through
     * addItems.
     */
    static final void applyImgTxtMul(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        ImgTxtMulRender render = new ImgTxtMulRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
    }

    @WithTryCatchRuntime
    private void renderTxtCard(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyTxtCard(this, holder, info);
    }

    /**
     * The category is bound to the holder before the render is built; showMoreSuccess can later
     * append to this render through addTxtCard.
     */
    static final void applyTxtCard(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        holder.bindCategory(info.category);
        TxtCardRender render = new TxtCardRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
        layer.infoData.scrollPlayingToScreenLandscape();
        layer.infoData.scrollRelativeToScreenLandscape();
    }

    @WithTryCatchRuntime
    private void renderPortPicMul(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyPortPicMul(this, holder, info);
    }

    /**
     * Like the multi image-text card, it has no listeners and receives later pages through
     * addItems in showMoreSuccess.
     */
    static final void applyPortPicMul(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        PortPicMulRender render = new PortPicMulRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
    }

    @WithTryCatchRuntime
    private void renderImgTxtTitleCard(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyImgTxtTitleCard(this, holder, info);
    }

    /**
     * Plus-one wiring followed by the landscape scroll updates, as in the image-text card.
     */
    static final void applyImgTxtTitleCard(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        ImgTxtTitleCardRender render = new ImgTxtTitleCardRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
        layer.infoData.scrollPlayingToScreenLandscape();
        layer.infoData.scrollRelativeToScreenLandscape();
    }

    @WithTryCatchRuntime
    private void renderBigPicCard(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyBigPicCard(this, holder, info);
    }

    /**
     * Plus-one wiring only, with no load-more and no landscape updates.
     */
    static final void applyBigPicCard(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        BigPicCardRender render = new BigPicCardRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void renderPortPicCard(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyPortPicCard(this, holder, info);
    }

    /**
     * Plus-one wiring only, like the big picture card.
     */
    static final void applyPortPicCard(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        PortPicCardRender render = new PortPicCardRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void renderPortPicSix(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyPortPicSix(this, holder, info);
    }

    /**
     * Load-more and plus-one wiring, like the three-, four- and nine-item cards.
     */
    static final void applyPortPicSix(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        PortPicSixRender render = new PortPicSixRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMoreClick(int type) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onLoadMoreClick(info, true);
                }
            }
        });
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void renderNewFormat(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyNewFormat(this, holder, info);
    }

    /**
     * Unlike the other cards, load-more forwards the click type itself to onNewFormatClick and
     * sends no mapped bean.
     */
    static final void applyNewFormat(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        NewFormatRender render = new NewFormatRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMoreClick(int type) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onNewFormatClick(type);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void renderNewPackage(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyNewPackage(this, holder, info);
    }

    /**
     * Plus-one wiring only.
     */
    static final void applyNewPackage(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        ImgTxtCardPackageRender render = new ImgTxtCardPackageRender(layer.getContext(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
        render.setItemPlusClickListener(new ImageCardPlusOneClickListener() {
            @Override
            public void onImageItemClick(int id, boolean like) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onPlusOneClick(id, info, like);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void renderFeed(PlayerRecyclerViewHolder holder, CategoryMappedBean info, int itemPosition) {
        applyFeed(this, holder, info, itemPosition);
    }

    /**
     * The feed render receives the whole mapped bean, its adapter position and infoData's full
     * item list, not just the category.
     */
    static final void applyFeed(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info, int itemPosition) {
        if (ListUtil.isEmpty(info.dataList)) return;
        FeedRender render = new FeedRender(layer.getContext(),
                holder,
                layer.infoData.videoInfoEntity,
                info,
                info.dataList,
                itemPosition,
                layer.infoData.items,
                layer.infoData.renderCallback);
        layer.infoData.registerRender(info.category, render);
    }

    @WithTryCatchRuntime
    public void showFeedBackNegativeDialog(final String moduleType, final CategoryMappedBean categoryMappedBean,
                                           final PlayerVideoBean infoBean) {
        applyFeedBackDialog(this, moduleType, categoryMappedBean, infoBean);
    }

    /**
     * Shows the negative-feedback dialog over the activity's content view; it needs activityRef to
     * hold a VodPlayerPageActivity and infoBean.extrainfo to be non-null.
     */
    static final void applyFeedBackDialog(final PlayerInfoLayer layer, String moduleType, final CategoryMappedBean feedItem, PlayerVideoBean infoBean) {
        final ChannelFeedbackDialog dialog = new ChannelFeedbackDialog<>();
        dialog.setOnPlayerCallback(new ChannelFeedbackDialog.OnPlayerCallback() {
            @Override
            public void onFeedBackSuccess() {
                // On success the dialog closes, the item leaves the current category and the
                // player resumes if it was not already playing.
                dialog.dismiss();
                layer.infoData.currentCategory.removeFeedItem(feedItem);
                if (!layer.infoData.getVodPlayerStatus().isPlaying()) {
                    layer.infoData.getVodPlayer().play();
                }
            }
        });
        dialog.setFeedbackUrl(infoBean.extrainfo.negativeFeedbackUrl);
        dialog.setModuleType(moduleType);
        dialog.setVideoInfo(infoBean, "");
        dialog.show(android.R.id.content, ((VodPlayerPageActivity) layer.infoData.activityRef.get()).getSupportFragmentManager(), "VodFeedReportOptionDialog");
    }

    @WithTryCatchRuntime
    private void renderHeadCard(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyHeadCard(this, holder, info);
    }

    /**
     * The head render is built once and later refreshed with the new holder and data; its uid
     * listener is attached only when it is built.
     */
    static final void applyHeadCard(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        if (layer.cardHeadRender == null) {
            layer.cardHeadRender = new CardHeadRender(layer.infoData.activityRef.get(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
            layer.cardHeadRender.setUidListener(new UidListener() {
                @Override
                public void onClick(String toUid) {
                    if (layer.interactiveCallback != null) {
                        layer.interactiveCallback.onUidClick(holder, toUid);
                    }
                }
            });
        } else {
            layer.cardHeadRender.refresh(holder, layer.infoData.videoInfoEntity, info.category, info.dataList);
        }
        // When the first element is an account bean its collection count is copied into
        // selectedIndex, and the collection click listener is replaced on every bind.
        if (info.dataList.get(0) instanceof PlayerAccountBean) {
            PlayerAccountBean item = (PlayerAccountBean) info.dataList.get(0);
            layer.infoData.selectedIndex = item.collectionCounts;
            layer.cardHeadRender.setLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMoreClick(int type) {
                    if (layer.interactiveCallback != null) {
                        layer.interactiveCallback.onCollectionClick(item, holder);
                    }
                }
            });
        }
    }

    @WithTryCatchRuntime
    private void renderSinHeadCategory(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applySinHeadCategory(this, holder, info);
    }

    /**
     * The render is built for its constructor's effect; it is neither stored nor registered with
     * infoData.
     */
    static final void applySinHeadCategory(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        new SinHeadRender(layer.infoData.activityRef.get(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
    }

    @WithTryCatchRuntime
    private void renderFantuanCardCategory(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyFantuanCard(this, holder, info);
    }

    static final void applyFantuanCard(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        if (ListUtil.isEmpty(info.dataList)) return;
        // Like the single-head card, built without being stored or registered.
        new FantuanCardRender(layer.infoData.activityRef.get(), holder, layer.infoData.videoInfoEntity, info.category, info.dataList, layer.infoData.renderCallback);
    }

    @WithTryCatchRuntime
    private void renderTitle(PlayerRecyclerViewHolder holder, CategoryMappedBean info, int pos) {
        applyTitle(this, holder, info, pos);
    }

    /**
     * Records the adapter positions of the display-type 9 and 16 titles so other code can find
     * those sections.
     */
    static final void applyTitle(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info, int pos) {
        CategoryBean category = info.category;
        if (category.displayType == 9) {
            layer.titlePosition = pos;
        }

        if (category.displayType == 16) {
            layer.feedPosition = pos;
        }
        TitleRender render = new TitleRender(layer.infoData.activityRef.get(), holder, layer.infoData.videoInfoEntity, category, info.dataList, layer.infoData.renderCallback);
        // Load-more on a title passes the category bean rather than the mapped bean, with true.
        render.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMoreClick(int type) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onLoadMoreClick(category, true);
                }
            }
        });
        render.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMoreClick(int type) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onLoadMoreClick(category, true);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void renderInfo(PlayerRecyclerViewHolder holder) {
        applyInfo(this, holder);
    }

    /**
     * Rebuilds the info render on every bind; the previous one first has its like-plus-one hidden
     * so it does not linger.
     */
    static final void applyInfo(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder) {
        if (layer.infoData.infoRender != null) {
            layer.infoData.infoRender.hideLikePlusOne();
        }
        layer.infoData.infoRender = new InfoRender(layer.infoData.activityRef.get(), holder,
                layer.infoData.videoInfoEntity,
                layer.infoData.dynamicInfo,
                layer.infoData.infoRenderCallback,
                layer);
        // The new render is filled from state held by the layer: comment count, collected flag,
        // and, when a current category exists, its data type and display type.
        layer.infoData.infoRender.refreshVideoDetail();
        layer.infoData.infoRender.setCommentNum(layer.commentNum);
        layer.infoData.infoRender.refreshCollectStatus(layer.collected, false);
        if (layer.infoData.currentCategory != null) {
            layer.infoData.infoRender.setDownloadStatus(layer.infoData.currentCategory.dataType);
            layer.infoData.infoRender.setPlaySource(layer.infoData.currentCategory.displayType);
        }
    }

    @WithTryCatchRuntime
    private void renderEmptyHead(PlayerRecyclerViewHolder holder) {
        applyEmptyHead(this, holder);
    }

    /**
     * Sets the head row's height from headHeight; the cast requires rlHead to be the row's root
     * view, whose params belong to the RecyclerView.
     */
    static final void applyEmptyHead(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.getView(com.rallerel.player.R.id.rlHead).getLayoutParams();
        lp.height = layer.headHeight;
        holder.getView(com.rallerel.player.R.id.rlHead).setLayoutParams(lp);
    }

    // 重设头部高度
    @WithTryCatchRuntime
    public void resetEmptyHeadHeight(int height) {
        applyEmptyHeadHeight(this, height);
    }

    /**
     * Adds 40dp to the given height and rebinds row 0, which is expected to be the empty head.
     * Example: 607 px at density 3 becomes 727 px.
     */
    static final void applyEmptyHeadHeight(PlayerInfoLayer layer, int height) {
        layer.headHeight = height + ScreenUtil.dip2px(layer.getContext(), 40);
        if (layer.recyclerView != null && layer.recyclerView.getAdapter() != null) {
            layer.recyclerView.getAdapter().notifyItemChanged(0);
        }
    }

    @WithTryCatchRuntime
    private void renderVip(PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        applyVip(this, holder, info);
    }

    /**
     * Unlike the other cards there is no empty-list check; load-more clicks go to onVipClick.
     */
    static final void applyVip(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder, CategoryMappedBean info) {
        CategoryBean category = info.category;
        VipEntryRender vipEntryRender = new VipEntryRender(layer.infoData.activityRef.get(), holder, layer.infoData.videoInfoEntity, category, info.dataList, layer.infoData.renderCallback);
        vipEntryRender.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMoreClick(int type) {
                if (layer.interactiveCallback != null) {
                    layer.interactiveCallback.onVipClick();
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void renderAd(PlayerRecyclerViewHolder holder) {
        applyAd(this, holder);
    }

    /**
     * 渲染广告位
     */
    static final void applyAd(PlayerInfoLayer layer, PlayerRecyclerViewHolder holder) {
        // Nothing is bound once the activity is gone or no ad request exists.
        if (layer.infoData.isActivityGone() || layer.infoData.adRequest == null) return;
        if (holder.getView(com.rallerel.imgo.activity.R.id.itemView) instanceof RelativeLayout) {
            RelativeLayout parent = (RelativeLayout) holder.getView(com.rallerel.imgo.activity.R.id.itemView);
            // The container is emptied first and the ad is shown in a later message, after the
            // cleared container has been handled.
            parent.removeAllViews();
            parent.post(new Runnable() {
                @Override
                public void run() {
                    layer.infoData.showDetailAd(parent);
                }
            });
        }
    }

    /**
     * Each show/hide helper only toggles visibility and tolerates the view not being found.
     */
    public void showEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(GONE);
        }
    }

    public void showRecyclerView() {
        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public void hideRecyclerView() {
        if (recyclerView != null) {
            recyclerView.setVisibility(GONE);
        }
    }

    @WithTryCatchRuntime
    public void showRetryPageWhenVideoInfoNull(final String videoId, final String clipId, final String plId, final int dataType, final int type) {
        applyRetryPage(this, videoId, clipId, plId, dataType, type);
    }

    /**
     * Replaces the list with the empty view as a retry page and hides the keep-play bar.
     */
    static final void applyRetryPage(final PlayerInfoLayer layer, final String videoId, final String clipId, final String plId, final int dataType, final int type) {
        layer.hideRecyclerView();
        layer.showEmptyView();
        layer.keepPlayLayout.setVisibility(GONE);
        layer.emptyLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // A tap clears infoData's data, hides the empty view and reloads with the same
                // ids; this handler does not call showRecyclerView.
                layer.infoData.data.clear();
                layer.hideEmptyView();
                layer.infoData.loadData(true, "1", videoId, clipId, plId, dataType, type, 0, "");
            }
        });
    }

    /**
     * Runs on a timer thread, so it only posts FLAG_TWO and the hide animation runs on the
     * handler's thread.
     */
    class KeepPlayTimerTask extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(FLAG_TWO);
        }
    }

    @WithTryCatchRuntime
    public void showKeepPlayAnimation(final boolean isFirstOutSidePlay) {
        applyKeppPlayVisible(this, isFirstOutSidePlay);
    }

    /**
     * When isFirstOutSidePlay is true the bar appears 800 ms later; otherwise the show message is
     * queued at once.
     */
    static final void applyKeppPlayVisible(final PlayerInfoLayer layer, final boolean isFirstOutSidePlay) {
        if (isFirstOutSidePlay) {
            layer.handler.sendEmptyMessageDelayed(FLAG_ONE, 800);
        } else {
            layer.handler.sendEmptyMessage(FLAG_ONE);
        }
    }

    /**
     * Animates keepPlayLayout toward the layer height minus 45dp over 200 ms and makes it visible
     * as the animation starts.
     */
    static final void applyKeppPlayShow(final PlayerInfoLayer layer) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(layer.keepPlayLayout, "", layer.getHeight() - ScreenUtil.dip2px(layer.getContext(), 45));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                layer.keepPlayLayout.setVisibility(VISIBLE);
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    @WithTryCatchRuntime
    public void showKeepPlayAnimation() {
        applyKeppPlayShow(this);
    }

    /**
     * Animates toward the full layer height over 200 ms; visibility is left unchanged.
     */
    public void hideKeepPlayLayout() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(keepPlayLayout, "", getHeight());
        animator.setDuration(200);
        animator.start();
    }

    /**
     * The tip is the last-play string with the watched time, followed by the already-played string
     * only when remainTime is non-empty.
     */
    public void setKeepPlayTip(String hasWatchTime, String remainTime) {
        if (keepPlayTipView != null) {
            String render = getContext().getString(com.rallerel.player.R.string.keep_play_last_play, hasWatchTime)
                    + (TextUtils.isEmpty(remainTime) ? "" : getContext().getString(com.rallerel.player.R.string.keep_play_already_play, remainTime));
            keepPlayTipView.setText(render);
        }
    }

    public void setKeepPlayContinueClickListener(OnClickListener clickListener) {
        if (continuePlayView != null) {
            continuePlayView.setOnClickListener(clickListener);
        }
    }

    @WithTryCatchRuntime
    public void onDestroy() {
        applyDestroy(this);
    }

    /**
     * Releases the TimerUtil, cancels hideTimer when one is set, and releases the feed manager
     * singleton shared across the app.
     */
    static final void applyDestroy(PlayerInfoLayer layer) {
        if (layer.infoRender != null) {
            layer.infoRender.release();
        }
        if (layer.hideTimer != null) {
            layer.hideTimer.cancel();
        }

        PlayerFeedManager.getInstance().release();
    }

    public void setInteractiveCallback(PlayerInteractiveCallback callback) {
        interactiveCallback = callback;
    }

    // 根据条目类型选择布局
    static final int resolveLayoutRes(final PlayerInfoLayer layer, int viewType) {
        int layoutRes;
        switch (viewType) {
            case 51:
                layoutRes = com.rallerel.player.R.layout.player_title;
                break;
            case -8:
                layoutRes = com.rallerel.player.R.layout.item_video_info_footer;
                break;
            case -7:
                layoutRes = com.rallerel.imgo.activity.R.layout.item_player_empty_head;
                break;
            case 1:
            case 2:
            case 6:
            case 9:
            case 11:
            case 12:
            case 13:
            case 19:
            case 22:
            case 23:
                layoutRes = com.rallerel.player.R.layout.player_list;
                break;
            case 3:
            case 4:
            case 14:
            case 15:
                layoutRes = com.rallerel.player.R.layout.player_list_more;
                break;
            case 5:
                layoutRes = com.rallerel.player.R.layout.player_txt_card;
                break;
            case 7:
                layoutRes = com.rallerel.player.R.layout.player_card_head;
                break;
            case 8:
                layoutRes = com.rallerel.imgo.activity.R.layout.player_imgtxt_port_item;
                break;
            case 10:
                layoutRes = com.rallerel.player.R.layout.item_player_detail_advert;
                break;
            case 16:
                layoutRes = com.rallerel.player.R.layout.player_feedvod;
                break;
            case 17:
                layoutRes = com.rallerel.player.R.layout.player_vip_entry;
                break;
            case 18:
                layoutRes = com.rallerel.player.R.layout.player_info;
                break;
            default:
                layoutRes = com.rallerel.player.R.layout.player_none;
                break;
        }
        return layoutRes;
    }

}
