/*
 * Shows a horizontal strip of text cards from listData and manages two quick-locate buttons that
 * jump back to a target item. Items marked selected or related are drawn selected. A trailing item
 * of type 8 is kept in listData but not shown. category.quickLocate chooses no button (0), the
 * left button (1) or the right button (2), and refreshLocate decides visibility from the visible
 * positions. The list view's plain tag holds a Boolean: false lets scrolling refresh the buttons,
 * it becomes true once a button is shown, and it returns to false when scrolling stops. A second
 * tag, keyed by R.id.rvList, keeps the current scroll listener so a later init on the same view
 * can remove it.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.BaseListAdapter;
import com.rallerel.player.widget.CommonViewHolder;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * 文字卡片渲染类
 */
public class TxtCardRender extends PlayerRender {
    /**
     * Shared between init and refreshLocate; it is assigned on each init from the holder.
     */
    PlayerNestRecyclerView recyclerView;

    // 快速定位的两个按钮：向左定位与向右定位
    private LinearLayout locateLeftView;
    private LinearLayout locateRightView;
    /**
     * Reassigned on each init; refreshLocate reads visible positions from it, so init must run
     * before refreshLocate.
     */
    private LinearLayoutManagerWrapper layoutManager;

    public TxtCardRender(Context context, CommonViewHolder holder, PlayerInfoEntity.VideoInfo entity, CategoryBean category, List listData, Callback callback) {
        super(context, holder, entity, category, listData, callback);
    }

    @WithTryCatchRuntime
    @Override
    public void init() {
        if (!isInitDataValid()) {
            return;
        }
        recyclerView = holder.getView(R.id.rvList);
        locateLeftView = holder.getView(R.id.llLocateLeft);
        locateRightView = holder.getView(R.id.llLocateRight);
        // The flag is only created when missing, so a value left on a reused view by an earlier
        // bind is kept.
        if (!(recyclerView.getTag() instanceof  Boolean)) {
            // 初始化快速定位的刷新标记
            recyclerView.setTag(Boolean.valueOf(false));
        }

        layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        BaseListAdapter adapter = new BaseListAdapter(listData) {
            @Override
            public void setUI(CommonViewHolder helper, int position, Object item, @NonNull List payloads) {
                bindItem(helper, position, (PlayerVideoBean) item, payloads);
            }

            @Override
            public int getLayoutRes(int viewType) {
                return R.layout.player_txt_card_item;
            }

            public void bindItem(CommonViewHolder helper, final int position, PlayerVideoBean entity, @NonNull List payloads) {
                // 选中背景
                helper.setSelected(R.id.rlContent, entity.selected || entity.related);
                // 标题
                helper.setText(R.id.tvName, entity.name);
                // 角标
                helper.setCornerIcon(R.id.tvIconStyle,
                        ColorUtils2.parseColor(entity.cornerLabelStyle == null ? "" : entity.cornerLabelStyle.color, 0),
                        entity.cornerLabelStyle == null ? "" : entity.cornerLabelStyle.font);
                // 标题色值
                helper.setSelected(R.id.tvName,  entity.selected || entity.related);
                // 离线标识
                if (PlayerUtil.isLocalVideo(entity.videoId)) {
                    helper.setVisibility(R.id.tvIconLocal, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.tvIconLocal, View.GONE);
                }
                // Called on every bind with the row's position, so the margin is applied again
                // whenever a row is recycled.
                lastRightMargin(position, helper);
            }

            @Override
            public int getItemCount() {
                // 末尾为类型8的条目不展示
                if (listData.size() > 0 && listData.get(listData.size() - 1) instanceof PlayerVideoBean && ((PlayerVideoBean) listData.get(listData.size() - 1)).type == 8) {
                    return super.getItemCount() - 1;
                }
                return super.getItemCount();
            }
        };
        // Inherited click wiring is attached before the adapter is set on the list.
        innerClick(adapter);
        recyclerView.setAdapter(adapter);

        // Removing the listener left by a previous init keeps listeners from piling up on a reused
        // view, where each one would refresh the buttons again.
        Object previousListener = recyclerView.getTag(R.id.rvList);
        if (previousListener instanceof RecyclerView.OnScrollListener) {
            recyclerView.removeOnScrollListener((RecyclerView.OnScrollListener) previousListener);
        }
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Refreshing once at rest catches the final position, and clearing the flag lets
                // the next scroll refresh again while it moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时，重新计算快速定位是否可见
                    refreshLocate();
                    // 清除标记，滑动时重新允许刷新快速定位
                    recyclerView.setTag(Boolean.valueOf(false));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 未打标时，滑动中刷新快速定位
                if (recyclerView.getTag() instanceof  Boolean && !((Boolean)recyclerView.getTag()).booleanValue()) {
                    refreshLocate();
                }
            }
        };
        // Stored under its own key so the Boolean in the plain tag is left untouched.
        recyclerView.setTag(R.id.rvList, scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        // Sets the buttons for the position at bind time, before any scrolling happens.
        refreshLocate();
        // Loading earlier or later items is handed to the inherited loadMoreHandler, which
        // receives this list view.
        recyclerView.setLoadingData(new PlayerNestRecyclerView.LoadingListener() {
            @Override
            public void onLoadPrevious() {
                loadMoreHandler.loadPrevious(recyclerView);
            }

            @Override
            public void onLoadNext() {
                loadMoreHandler.loadNext(recyclerView);
            }
        });

    }

    @Override
    public List getList() {
        return listData;
    }

    /**
     * Needs listData to be non-empty, with PlayerVideoBean at both ends, when quickLocate is 1 or
     * 2. Any other quickLocate value leaves both buttons as they are.
     */
    final void refreshLocate() {
        // 视图当前绑定的不是本卡片时，不处理
        if (holder.getBoundCategory() != category) {
            return;
        }
        // 滑动后，刷新快速定位是否存在
        if (category.quickLocate == 0) {
            // 无快速定位
            locateLeftView.setVisibility(View.GONE);
            locateRightView.setVisibility(View.GONE);
        } else if (category.quickLocate == 1) {
            // 快速定位左
            locateRightView.setVisibility(View.GONE);
            // 首个条目类型不为4时，不展示
            if (((PlayerVideoBean) listData.get(0)).type != 4) {
                locateLeftView.setVisibility(View.GONE);
                return;
            }
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // 如果当前显示item居于最左侧之外，显示快速定位
            if (firstVisibleItem > 0) {
                locateLeftView.setVisibility(View.VISIBLE);
                // 打标后，滑动中不再刷新快速定位
                recyclerView.setTag(Boolean.valueOf(true));
                // The click listener is set again each time the button is shown. A click hides the
                // button and passes holder, category, list and view to callback.clickWatchFilm.
                locateLeftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        locateLeftView.setVisibility(View.GONE);
                        callback.clickWatchFilm(holder, category, listData, recyclerView);
                    }
                });
            } else if (firstVisibleItem == 0) {
                // 已在最左侧，隐藏快速定位
                locateLeftView.setVisibility(View.GONE);
            }
        } else if (category.quickLocate == 2) {
            // 快速定位右
            locateLeftView.setVisibility(View.GONE);
            // 末尾条目类型不为4时，不展示
            if (((PlayerVideoBean) listData.get(listData.size() - 1)).type != 4) {
                locateRightView.setVisibility(View.GONE);
                return;
            }
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // 如果当前显示item居于最右侧之外，显示快速定位
            if (lastVisibleItem > 0 && lastVisibleItem < listData.size() - 1) {
                locateRightView.setVisibility(View.VISIBLE);
                recyclerView.setTag(Boolean.valueOf(true));
                locateRightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        locateRightView.setVisibility(View.GONE);
                        callback.clickWatchFilm(holder, category, listData, recyclerView);
                    }
                });
            } else if (lastVisibleItem == listData.size() - 1) {
                locateRightView.setVisibility(View.GONE);
            }
        }
    }

}
