/*
 * Fragment that shows the live hall list and acts as the view for LiveHallPresenter. A pull on the
 * refresh frame calls presenter.loadData() and posts a PlatformEvent; the presenter then feeds
 * results back through the HallView methods, which forward them to LiveHallAdapter, and
 * onLoadingStateChanged(false) ends the refresh animation. Item clicks are dispatched by item type
 * and then by viewType into jumps to entities or accounts, or into subscription toggles. initView
 * must run before initData, because initData's scrollToTop uses the recycler and refresh frame.
 * onDestroyView releases and nulls the frame, recycler, adapter and presenter, so every callback
 * checks them for null first.
 */
package com.cyvenor.ui.live.hall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.event.EventListener;
import com.rallerel.imgo.event.bus.EventBus;
import com.rallerel.imgo.event.entity.Event;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.login.LoginLauncher;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.teltenix.platform.event.PlatformEventParams;
import com.teltenix.platform.event.model.PlatformEvent;
import com.cyvenor.aop.apm.FrameDetectAnnotation;
import com.cyvenor.common.jump.JumpManager;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.live.LiveHallConverter;
import com.cyvenor.ui.live.follow.entity.LiveFollowEntity;
import com.cyvenor.ui.live.hall.item.LiveHallAdItem;
import com.cyvenor.ui.live.hall.item.LiveHallBannerItem;
import com.cyvenor.ui.live.hall.item.LiveHallCardItem;
import com.cyvenor.ui.live.hall.item.LiveHallGridItem;
import com.cyvenor.ui.live.hall.item.LiveHallItem;
import com.cyvenor.ui.live.hall.item.LiveHallLiveItem;
import com.cyvenor.ui.live.hall.item.LiveHallSection;
import com.cyvenor.ui.live.hall.item.LiveHallStationItem;
import com.cyvenor.ui.live.hall.item.LiveHallTagItem;
import com.cyvenor.ui.live.hall.item.LiveHallTopBanner;
import com.cyvenor.ui.live.hall.entity.LiveHallEntityBanner;
import com.cyvenor.ui.live.hall.entity.LiveHallEntityBase;
import com.cyvenor.ui.live.hall.entity.LiveHallEntityCommon;
import com.cyvenor.ui.live.hall.station.LiveStationActivity;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.DragContainerLayout;
import com.cyvenor.widget.LiveTipManager;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * The reportId matches the page id string that this fragment passes to reportPageView and
 * LiveTipManager.showTip.
 */
@FrameDetectAnnotation(reportId = "7100")
public final class LiveHallFragment extends BaseFragment implements LiveHallContract.HallView {

    /**
     * Nullable because onDestroyView clears it; any code that can run after the view is destroyed
     * must check it first.
     */
    @Nullable
    private CusPtrFrameLayout ptrFrame;

    @Nullable
    private MGRecyclerView recycler;

    @Nullable
    private LiveHallAdapter adapter;

    /**
     * Created in initData rather than initView, so click handlers and refreshes that run before
     * initData see null and do nothing.
     */
    @Nullable
    private LiveHallPresenter presenter;

    private DragContainerLayout dragLayout;
    private ImageView answerIcon;

    /**
     * Makes onResume skip the resume report on its first call, so reportResume only fires when the
     * page is returned to.
     */
    private boolean firstResume = true;

    /**
     * Created in initData and removed in onDestroyView; it holds the fragment only weakly.
     */
    private FragmentEventListener eventListener;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_hall;
    }

    @Override
    protected void initView(View contentView, @Nullable Bundle savedInstanceState) {
        super.initView(contentView, savedInstanceState);
        ptrFrame = contentView.findViewById(R.id.ptrFrameLayout);
        recycler = contentView.findViewById(R.id.recyclerView);
        ptrFrame.setRefreshEnabled(true);
        // checkCanDoRefresh delegates to the library's default check, so a pull starts a refresh
        // only when the content can be pulled down.
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
                // Each refresh also posts a type 3 PlatformEvent with empty params to the shared
                // EventBus, after the load request has been sent.
                final PlatformEvent event = new PlatformEvent(3);
                event.setParams(new PlatformEventParams("", ""));
                EventBus.getInstance().post(event);
            }
        });

        final LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        adapter = new LiveHallAdapter(getContext());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, int viewType, @Nullable Object extObj) {
                // Clicks can arrive after onDestroyView has nulled the presenter or adapter, so
                // they are dropped here.
                if (presenter == null || adapter == null) {
                    return;
                }
                LiveHallItem item = adapter.getItem(pos);
                if (item == null) {
                    return;
                }
                // 按条目类型分发点击事件
                switch (item.getType()) {
                    // Each case casts to the item subclass for that type code; if getType() and
                    // the item class ever disagree, the cast throws ClassCastException.
                    case 2: {
                        handleCardClick((LiveHallCardItem) item, viewType);
                        break;
                    }
                    case 3: {
                        handleLiveClick((LiveHallLiveItem) item, viewType);
                        break;
                    }
                    case 4: {
                        handleTagClick((LiveHallTagItem) item, viewType);
                        break;
                    }
                    case 5: {
                        final LiveHallGridItem gridItem = (LiveHallGridItem) item;
                        // For grid items extObj carries the clicked cell index as an Integer; any
                        // other value becomes -1, which is passed on to getCell.
                        final int index = extObj != null && (extObj instanceof Integer) ? (int) extObj : -1;
                        handleGridClick(gridItem, index, viewType);
                        break;
                    }
                    case 6: {
                        final LiveHallStationItem stationItem = (LiveHallStationItem) item;
                        // For station items, viewType 4 opens LiveStationActivity with the whole
                        // entity list, but only when that list is non-empty. Other viewTypes
                        // expect the clicked entity in extObj and fall back to null.
                        if (4 == viewType) {
                            final List<LiveHallEntityCommon> list = stationItem.getEntityList();
                            if (list != null && !list.isEmpty()) {
                                LiveStationActivity.start(getContext(), String.valueOf(stationItem.getModuleId()), list);
                            }
                        } else {
                            final LiveHallEntityCommon entityCommon = extObj != null && extObj instanceof LiveHallEntityCommon ? (LiveHallEntityCommon) extObj : null;
                            jumpToEntity(String.valueOf(stationItem.getModuleId()), entityCommon);
                        }
                        break;
                    }
                    case 7: {
                        final LiveHallBannerItem bannerItem = (LiveHallBannerItem) item;
                        // The banner index uses the same Integer-or-minus-one rule as grid cells,
                        // and getBanner decides what a -1 index returns.
                        final LiveHallEntityBanner entityBanner = bannerItem.getBanner(extObj != null && (extObj instanceof Integer) ?
                                (int) extObj : -1);
                        jumpToEntity(String.valueOf(bannerItem.getModuleId()), entityBanner);
                        break;
                    }
                    case 8: {
                        LiveHallAdItem adItem = (LiveHallAdItem) item;
                        // For ads, extObj is the banner entity itself, or null; jumpToEntity then
                        // relies on toModuleData returning null to skip the jump.
                        final LiveHallEntityBanner entityBanner = extObj != null && (extObj instanceof LiveHallEntityBanner) ?
                                (LiveHallEntityBanner) extObj : null;
                        jumpToEntity(String.valueOf(adItem.getModuleId()), entityBanner);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // The adapter is attached only after its click listener is set, so clicks never reach an
        // adapter without a listener.
        recycler.setAdapter(adapter);
        dragLayout = contentView.findViewById(R.id.dragContainer);
        answerIcon = contentView.findViewById(R.id.ivAnswerIcon);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new LiveHallPresenter(this);
        // scrollToTop also starts the first refresh, so the initial load goes through the same
        // pull-to-refresh path as a manual pull.
        scrollToTop();
        registerEventListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            // Only resumes after the first one are reported to LiveHallConverter.
            LiveHallConverter.reportResume(1);
        }
        LiveTipManager.refreshTip();
    }

    @Override
    public void onDestroyView() {
        // Views and adapter are released first, then the presenter, then the event listener, all
        // before super.onDestroyView.
        if (ptrFrame != null) {
            ptrFrame.destroy();
            ptrFrame = null;
        }
        recycler = null;
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        unregisterEventListener();
        super.onDestroyView();
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            // A page view is reported each time the fragment becomes visible, not once per
            // creation.
            reportPageView("7100", "", "");
        }
    }

    @Override
    public void scrollToTop() {
        if (recycler != null) {
            recycler.scrollToPosition(0);
            // startRefresh is posted to the recycler's queue so it runs after the scroll to
            // position 0 has been queued; ptrFrame is checked again because the view may have been
            // destroyed by then.
            recycler.post(new Runnable() {
                @Override
                public void run() {
                    if (ptrFrame != null) {
                        ptrFrame.startRefresh();
                    }
                }
            });
        }
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            // The adapter is reset before notifyDataSetChanged so the rebind sees the cleared
            // state.
            adapter.reset();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItemState(@Nullable String entityID, int newState) {
        if (adapter != null) {
            // A newState of 2 also shows a tip before the adapter is updated; the tip is skipped
            // when the fragment has no context.
            if (2 == newState && getContext() != null) {
                LiveTipManager.getInstance().showTip(mContext, 1, "7100");
            }
            adapter.updateState(entityID, newState);
        }
    }

    @Override
    public void updateItemCount(@Nullable String entityID, int newCnt) {
        if (adapter != null) {
            adapter.updateCount(entityID, newCnt);
        }
    }

    @Override
    public void setFollowList(@Nullable List<LiveFollowEntity> list) {
        if (adapter != null) {
            adapter.setFollowList(list);
        }
    }

    @Override
    public void updateTopBanner(@Nullable LiveHallTopBanner topBanner) {
        if (adapter != null) {
            adapter.setTopBanner(topBanner);
        }
    }

    @Override
    public void updateModules(@Nullable LiveHallSection section, @Nullable List<LiveHallItem> subItems) {
        if (adapter != null) {
            adapter.updateSection(section, subItems);
        }
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        // Only the end of loading is acted on; a true value leaves the refresh frame as it is.
        if (!loading) {
            stopRefresh();
        }
    }

    /**
     * The same reportFPA value is sent under both "report_fpa" and "moduleid"; for module id 12
     * both keys carry "12". When there is no context, or toModuleData returns null, no jump is
     * made.
     */
    private void jumpToEntity(@Nullable String reportFPA, @Nullable LiveHallEntityBase entity) {
        final Context cx = getContext();
        if (cx == null) {
            return;
        }
        final ChannelIndexEntity.DataBean.ModuleDataBean moduleData = LiveHallConverter.toModuleData(entity);
        if (moduleData != null) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("report_fpa", reportFPA);
            map.put("moduleid", reportFPA);
            JumpManager.getInstance().jump(cx, moduleData, map);
        }
    }

    /**
     * For cards, viewType 1 opens the account page and viewType 3 toggles subscription; other
     * viewTypes are ignored. After a successful toggle the state is set to 0, so a repeated click
     * is rejected in handleOperation until the item is rebuilt.
     */
    private void handleCardClick(@Nullable LiveHallCardItem item, int viewType) {
        final LiveHallEntityCommon entityCommon = item == null ? null : item.getCommonEntity();
        if (entityCommon == null) {
            return;
        }
        final Context cx = getContext();
        if (cx == null || presenter == null || adapter == null) {
            return;
        }
        if (1 == viewType) {
            // Account type and jump id come from the common entity, not from the card item itself.
            presenter.jumpToAccount(cx, entityCommon.accountType, entityCommon.jumpId);
        } else if (3 == viewType) {
            boolean changed = handleOperation(item.getJumpId(), item.getSubscribeState());
            if (changed) {
                item.setSubscribeState(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * For live items, viewType 1 jumps to the entity, 2 opens the account page and 3 toggles
     * subscription, with the same reset to 0 after success.
     */
    private void handleLiveClick(@Nullable LiveHallLiveItem item, int viewType) {
        final LiveHallEntityCommon entityCommon = item == null ? null : item.getEntity();
        if (entityCommon == null) {
            return;
        }
        final Context cx = getContext();
        if (cx == null || presenter == null || adapter == null) {
            return;
        }
        if (1 == viewType) {
            jumpToEntity(String.valueOf(item.getModuleId()), entityCommon);
        } else if (2 == viewType) {
            presenter.jumpToAccount(cx, entityCommon.accountType, entityCommon.jumpId);
        } else if (3 == viewType) {
            boolean changed = handleOperation(item.getJumpId(), item.getSubscribeState());
            if (changed) {
                item.setSubscribeState(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tag items follow exactly the same viewType mapping as live items.
     */
    private void handleTagClick(@Nullable LiveHallTagItem item, int viewType) {
        final LiveHallEntityCommon entityCommon = item == null ? null : item.getEntity();
        if (entityCommon == null) {
            return;
        }
        final Context cx = getContext();
        if (cx == null || presenter == null || adapter == null) {
            return;
        }
        if (1 == viewType) {
            jumpToEntity(String.valueOf(item.getModuleId()), entityCommon);
        } else if (2 == viewType) {
            presenter.jumpToAccount(cx, entityCommon.accountType, entityCommon.jumpId);
        } else if (3 == viewType) {
            boolean changed = handleOperation(item.getJumpId(), item.getSubscribeState());
            if (changed) {
                item.setSubscribeState(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * itemIdx may be -1 from the click dispatch; getCell then decides whether a cell is returned.
     * With viewType 1, a missing cell or a cell without an entity goes to
     * presenter.handleEmptyCellClick instead of jumping.
     */
    private void handleGridClick(@Nullable LiveHallGridItem item, int itemIdx, int viewType) {
        if (item == null) {
            return;
        }
        final Context cx = getContext();
        if (cx == null || presenter == null || adapter == null) {
            return;
        }
        final LiveHallGridItem.GridCell cell = item.getCell(itemIdx);
        if (1 == viewType) {
            if (cell == null || cell.entity == null) {
                presenter.handleEmptyCellClick(cx);
            } else {
                jumpToEntity(String.valueOf(item.getModuleId()), cell.entity);
            }
        } else if (2 == viewType) {
            if (cell != null && cell.entity == null) {
                // 宫格单元的角标点击不做处理
            }
        } else if (3 == viewType) {
            // Subscription uses the cell's own state and entity jumpId, and a successful change
            // resets only that cell's state.
            if (cell != null && cell.entity != null) {
                boolean changed = handleOperation(cell.entity.jumpId, cell.subscribeState);
                if (changed) {
                    cell.subscribeState = 0;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A user who is not logged in is sent to login and nothing changes. Otherwise state 2 calls
     * changeSubscribe(tvId, false) and state 1 calls changeSubscribe(tvId, true); for example,
     * state 1 with tvId "abc" returns presenter.changeSubscribe("abc", true). State 0, any other
     * state, or an empty id returns false.
     */
    private boolean handleOperation(@Nullable String tvId, int liveState) {
        if (!UserManager.isLogin()) {
            LoginLauncher.launch(getContext(), 7100);
            return false;
        }
        // State 0 is also the value the click handlers write after a successful change, which is
        // what makes repeat clicks no-ops.
        if (presenter == null || liveState == 0 || TextUtils.isEmpty(tvId)) {
            return false;
        }
        if (2 == liveState) {
            return presenter.changeSubscribe(tvId, false);
        } else if (1 == liveState) {
            return presenter.changeSubscribe(tvId, true);
        }
        return false;
    }

    private void refreshData() {
        if (presenter != null) {
            // The presenter reports completion through onLoadingStateChanged, which is what stops
            // the refresh frame.
            presenter.loadData();
        }
    }

    private void stopRefresh() {
        if (ptrFrame != null) {
            // Called only when loading has ended; it does nothing once the frame has been
            // destroyed.
            ptrFrame.finishRefresh();
        }
    }

    private void registerEventListener() {
        // The bus holds the listener, and the listener holds the fragment only weakly, so
        // registration alone does not keep the fragment reachable.
        this.eventListener = new FragmentEventListener(this);
        EventBus.getInstance().register(this.eventListener);
    }

    private void unregisterEventListener() {
        if (eventListener != null) {
            // Unregistering comes before clearing the reference, so any event delivered in between
            // still finds a valid, null-checked reference.
            EventBus.getInstance().unregister(eventListener);
            eventListener.clearFragment();
            eventListener = null;
        }
    }

    /**
     * Static nested class, so it carries no implicit reference to the enclosing fragment.
     */
    private static final class FragmentEventListener implements EventListener {
        private Reference<LiveHallFragment> fragmentRef;

        public FragmentEventListener(LiveHallFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onEvent(@NonNull Event event) {
            // Events are ignored once the fragment has been collected, cleared, or is not the
            // active page.
            final LiveHallFragment fragment = fragmentRef == null ? null : fragmentRef.get();
            if (fragment == null || !fragment.isPageActive()) {
                return;
            }
        }

        /**
         * Clears and drops the weak reference so later onEvent calls return at the null check.
         */
        public void clearFragment() {
            if (fragmentRef != null) {
                fragmentRef.clear();
                fragmentRef = null;
            }
        }
    }
}
