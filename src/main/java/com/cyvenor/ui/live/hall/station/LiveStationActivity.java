/*
 * Shows a vertical list of stations with pull-to-refresh and paging. StationListPresenter fetches
 * pages and hands each one to showCommonList, which appends it to StationAdapter. onInitializeUI
 * finds the views and wires the title bar, scroll and refresh listeners. onInitializeData creates
 * the presenter, starts loading page 1 and builds the adapter from the id in the launch intent.
 * Scrolling to the last row asks for the next page, and pulling down empties the list and reloads
 * from page 1. Tapping a row opens its live scene, except the last row, which opens a module page
 * through Jumper.
 */
package com.cyvenor.ui.live.hall.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.mpdt.StatisticsHelper;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.live.LiveRoomHelper;
import com.cyvenor.ui.live.hall.LiveHallContract;
import com.cyvenor.ui.live.hall.entity.LiveHallEntityBase;
import com.cyvenor.ui.live.hall.entity.LiveHallEntityCommon;
import com.cyvenor.ui.liveroom.compat.LiveEntry;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 电视台大厅
 */
public final class LiveStationActivity extends BaseActivity implements LiveHallContract.CommonListView {

    /**
     * Intent extra key under which start stores the station id and initAdapter reads it back.
     */
    private static final String EXTRA_ID_KEY = "extra_id";

    /**
     * 启动电视台页面
     *
     * @param context 上下文
     * @param id      台ID
     * @return 是否启动成功
     */
    public static boolean start(@Nullable Context context, @Nullable String id) {
        // A null context cannot launch anything, so the call reports failure. Otherwise the result
        // is whatever ContextUtils.startActivitySafely reports, and a null id is still put in the
        // intent.
        if (null == context) {
            return false;
        }
        Intent intent = new Intent(context, LiveStationActivity.class);
        intent.putExtra(EXTRA_ID_KEY, id);
        return ContextUtils.startActivitySafely(context, intent);
    }

    /**
     * 导航栏
     */
    @Nullable
    private CustomizeTitleBar titleBar;

    /**
     * 刷新组件
     */
    @Nullable
    private CusPtrFrameLayout ptrFrameLayout;

    /**
     * 电视台清单列表
     */
    @Nullable
    private MGRecyclerView recyclerView;

    /**
     * 列表适配器
     */
    @Nullable
    private StationAdapter adapter;

    /**
     * 电视台ID
     */
    @Nullable
    private String stationId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_station;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View view, byte type) {
                // Only click type 1 closes the page; every other type from the title bar is
                // ignored.
                if (1 == type) {
                    LiveStationActivity.this.finish();
                }
            }
        });

        ptrFrameLayout = findViewById(R.id.ptrFrameLayout);
        recyclerView = findViewById(com.rallerel.player.R.id.recyclerView);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The listeners need recyclerView and ptrFrameLayout to be found already, so this call
        // must stay after the findViewById lines above.
        onLoginRequired();
    }

    /**
     * 绑定列表滚动加载与下拉刷新
     */
    private void onLoginRequired() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (null == lm || !(lm instanceof LinearLayoutManager)) {
                        return;
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
                    int visibleLastPosition = layoutManager.findLastVisibleItemPosition();

                    // The next page is requested only when the very last row is visible and
                    // scrolling has stopped. For example, with 20 rows findLastVisibleItemPosition
                    // must return 19. The presenter itself ignores the call while a load is
                    // running or the last page is reached.
                    if (null != presenter && null != adapter && visibleLastPosition == adapter.getItemCount() - 1) {
                        presenter.loadNextPage();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is scrolled to its top, as decided by the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (null != presenter) {
                    // The list is emptied before reloading because showCommonList only appends.
                    // loadFollowStatus restarts at page 1, so the new first page fills the cleared
                    // list.
                    adapter.clear();
                    presenter.loadFollowStatus();
                }
            }
        });
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    /** 数据接口层对象 */
    StationListPresenter presenter;

    @Override
    protected void onInitializeData(@Nullable Bundle param) {
        super.onInitializeData(param);

        // The presenter is created before the adapter, so its first load starts early;
        // showCommonList skips the append while adapter is still null.
        presenter = new StationListPresenter(this);
        presenter.loadFollowStatus();

        // initAdapter fails when the intent is missing or recyclerView was not found in
        // onInitializeUI. The page cannot show anything then, so it closes.
        if (!initAdapter(getIntent())) {
            finish();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Page views go to two reporters: StatisticsHelper with empty arguments, and ReportManager
        // under the page name live_tvStation with the global channel id and this device's push
        // registration id.
        StatisticsHelper.reportPageView("", "");

        OtherPvLob lob = new OtherPvLob();
        lob.stid = GlobalState.getInstance().channelId;
        lob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
        ReportManager.getInstance().reportPv("live_tvStation", lob);
    }

    @Override
    protected void onDestroy() {
        // Each view and the adapter are released and nulled before super.onDestroy, so later
        // callbacks such as showCommonList find null fields and do nothing.
        if (null != titleBar) {
            titleBar.destroy();
            titleBar = null;
        }
        if (null != recyclerView) {
            recyclerView.setLayoutManager(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (null != adapter) {
            adapter.destroy();
            adapter = null;
        }
        stationId = null;
        super.onDestroy();
    }

    /**
     * 跳转视频模组
     */
    private void openModule(@Nullable LiveHallEntityBase item) {
        // Items that LiveRoomHelper cannot turn into module data are ignored.
        ChannelIndexEntity.DataBean.ModuleDataBean module = LiveRoomHelper.toModuleData(item);
        if (null == module) {
            return;
        }
        // The global city is set to the station id before the jump; a null station id is passed to
        // Jumper as an empty string.
        GlobalState.getInstance().city = stationId;
        Jumper.getInstance().jumpFromChannel(this, module, null == stationId ? "" : stationId);
    }

    /**
     * 初始适配器
     *
     * @return 返回初始化结果
     */
    private boolean initAdapter(@Nullable Intent intent) {
        if (null == intent) {
            return false;
        }
        // stationId is read before the recyclerView check, so it is kept even when adapter setup
        // fails.
        stationId = intent.getStringExtra(EXTRA_ID_KEY);
        if (null == recyclerView) {
            return false;
        }
        if (adapter != null) {
            adapter.destroy();
        }
        adapter = new StationAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (null == adapter) {
                    return;
                }
                LiveHallEntityCommon item = adapter.getItem(position);
                if (null == item) {
                    return;
                }
                // Every row but the last starts a live scene on its tvChannelId; the last row
                // opens a module instead. With 5 rows, positions 0 to 3 go live and position 4
                // calls openModule.
                if (position < adapter.getItemCount() - 1) {
                    LiveEntry.startSceneLive(LiveStationActivity.this, "", item.tvChannelId);
                } else {
                    openModule(item);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return true;
    }

    @Override
    public void showCommonList(List<LiveHallEntityCommon> list) {
        if (null != adapter) {
            // Pages are appended in arrival order, and then the whole list is redrawn.
            adapter.addItemsLast(list);
            adapter.notifyDataSetChanged();
        }
        // Ends the pull-to-refresh spinner once the reloaded page has arrived.
        if (null != ptrFrameLayout && ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }
}
