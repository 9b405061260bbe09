/*
 * Shows a user's products page as a vertical list built from two HTTP requests for the uuid taken
 * from the arguments: a works block and a paged video list, with an optional header row at the
 * top. loadData starts both requests. Their success callbacks share listReset, hasData and the two
 * loaded flags, so the first response with rows clears the list and adds the header, and the
 * second appends. Once both have answered, a header event is sent with show set to hasData and the
 * refresh spinner stops. Header events counted in onEventMessage can remove the header for good.
 * Visible video rows are reported as show events, and a pack-watch child fragment can be laid over
 * the list in flFragment.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.R;
import com.cyvenor.event.EventMessage;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.personalhomepage.adapter.PersonalMovieAdapter;
import com.cyvenor.ui.personalhomepage.entity.ProductVideoListEntity;
import com.cyvenor.ui.personalhomepage.entity.VodUPGCVideoEntity;
import com.cyvenor.ui.personalhomepage.entity.VodUPGCWorkEntity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

public class ProductsMovieFragment extends RootFragment {
    @BindView(com.rallerel.imgo.activity.R.id.rvIndex)
    MGRecyclerView mRecyclerView;
    @BindView(com.rallerel.imgo.activity.R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llEmpty)
    RelativeLayout llEmpty;
    @BindView(com.teltenix.R.id.empty_txt)
    TextView mEmptyTxt;
    @BindView(R.id.flFragment)
    FrameLayout flFragment;

    /**
     * Kept so sendShowEventBody can ask which adapter positions are currently visible.
     */
    LinearLayoutManagerWrapper layoutManager;
    private ProductsMoviePackWatchFragment packWatchFragment;

    private String uuid = null;
    private PersonalMovieAdapter adapter = null;
    /**
     * Number of the next video page to request; a refresh sets it back to 1.
     */
    private int pageCount = 1;
    private int pageSource = 0;
    /**
     * Set by the video and works success callbacks. The header event and the spinner stop wait
     * until both are true in the same round.
     */
    private boolean videosLoaded = false, worksLoaded = false;
    private boolean hasData = false;
    /**
     * Sent as stype in show reports: "1" after the fragment becomes visible, "2" when scrolling
     * stops, "3" after a refresh round finishes.
     */
    private String sourceType;
    // 记录头部事件次数
    private int eventCount = 0;
    private boolean isSelf;
    /**
     * While true, items may start with a header row of type 0. Once cleared in onEventMessage it
     * stays false, so later rounds add no header and works go in at index 0.
     */
    private boolean showHeader = true;
    // 记录带数据的头部事件次数
    private int dataEventCount = 0;
    /**
     * Set by whichever callback first clears items in a round, so the other response appends
     * instead of wiping it; loadData resets it.
     */
    private boolean listReset;

    /**
     * Shared with the adapter. Every change made below is followed by a notify call on the
     * adapter.
     */
    private ArrayList<ProductVideoListEntity> items = new ArrayList<>();

    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args) {
        // Builds a join point from the static part set in initJoinPoints, packs this, args and the
        // join point into a closure, and hands it to LibTryCatchRuntimeAspect; anything that
        // escapes is rethrown unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(setArgumentsJoinPoint, this, this, args);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, args, joinPoint};
            aspect.excuteWithTryCatch(new SetArgumentsClosure(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable r) {
            throw rethrow(r);
        }
    }

    /**
     * Stores the bundle through the superclass, then reads uuid under "bundle_uuid", the same key
     * showPackWatch writes for the child. A null bundle leaves uuid null, so the requests go out
     * without a user id.
     */
    static final void setArgumentsBody(ProductsMovieFragment fragment, Bundle args, JoinPoint joinPoint) {
        fragment.superSetArguments(args);
        if (args != null) {
            fragment.uuid = args.getString("bundle_uuid");
        }
    }

    /**
     * Gives the static body a way to reach the superclass setArguments, which it cannot call
     * through super.
     */
    private void superSetArguments(Bundle args) {
        super.setArguments(args);
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_personal_center_products_movie;
    }

    @Override
    protected void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        layoutManager = new LinearLayoutManagerWrapper(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter renders items, the same list the request callbacks change.
        adapter = new PersonalMovieAdapter(mContext, items);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // A null uuid counts as not self. The result reaches the adapter through setAltCpid before
        // the first load.
        isSelf = uuid == null ? false : uuid.equals(DeviceUtil.getUuid());
        mSwipeRefreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts both requests and sends the videos from page 1.
                loadData(true);
            }
        });
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load more fetches only the next video page; the works are not requested again.
                loadVideos(false);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sourceType = "2";
                    sendShowEvent();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the header is removed, scrolling sends no more show or hide events.
                if (!showHeader) return;
                // Moves of 5 px or less either way send nothing. Scrolling down by 12 sends
                // show=false and scrolling up by 12 sends show=true, both with source 3.
                if (dy > 5) {
                    EventMessage event = new EventMessage(36);
                    event.source = 3;
                    event.show = false;
                    sendEvent(event);
                }
                else if (dy < -5) {
                    EventMessage event = new EventMessage(36);
                    event.source = 3;
                    event.show = true;
                    sendEvent(event);
                }
            }
        });

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes touches while a refresh is running, so the list cannot be scrolled or
                // tapped during it.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
        adapter.setMoreListener(new PersonalMovieAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                EventClickData clickData = new EventClickData();
                clickData.setPos("140");
                clickData.setAct("fantuan");
                BigDataReporter2.getInstance().reportClick(clickData);
                showPackWatch();
            }
        });
        adapter.setAltCpid(isSelf);
        // The first load runs only after the listeners and isSelf are set.
        loadData(true);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible && mRecyclerView != null) {
            // Waits one second, then reports the visible rows with stype "1" from both this
            // fragment and the adapter.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sourceType = "1";
                    sendShowEvent();
                    if (adapter != null) {
                        adapter.sendShowEvent(sourceType);
                    }
                }
            }, 1000);
        }
    }

    private void showPackWatch() {
        // Does nothing if the activity is gone or finishing, because a transaction needs a live
        // fragment manager.
        if (getActivity() == null || getActivity().isFinishing()) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) flFragment.getLayoutParams();
        // Uses a 35 dp top margin while the header is shown and none otherwise.
        if (showHeader) {
            lp.setMargins(0, ScreenUtil.dip2px(mContext, 35.0F), 0, 0);
        }
        else {
            lp.setMargins(0, 0, 0, 0);
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // A new child is made on each click. replace swaps out any child already in flFragment,
        // and the close listener removes it and drops the reference.
        packWatchFragment = new ProductsMoviePackWatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_uuid", uuid);
        packWatchFragment.setArguments(bundle);
        packWatchFragment.setListener(new ProductsMoviePackWatchFragment.OnCloseListener() {
            @Override
            public void onClose() {
                hideFragment(packWatchFragment);
                packWatchFragment = null;
            }
        });
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.flFragment, packWatchFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved; the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void loadData(final boolean refresh) {
        // Clears the round state before either request can answer, so no callback sees flags left
        // over from the last round.
        listReset = false;
        videosLoaded = false;
        worksLoaded = false;
        hasData = false;
        loadWorks();
        loadVideos(refresh);
    }

    private void loadVideos(final boolean refresh) {
        HttpTask httpTask = getHttpTask();
        // Without an HttpTask no request is made and videosLoaded stays false for this round.
        if (httpTask == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        if (refresh) {
            pageCount = 1;
        }
        params.put("uuid", uuid);
        // Post-increment: the current page is sent and the counter moves on to the next. A failed
        // load-more steps it back.
        final int requestPage = pageCount++;
        params.put("pageCount", requestPage);
        params.put("pageSorce", pageSource);
        httpTask.setCacheable(true).request("https://mobile.api.media.example/vod/upgc/videos", params, new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object json2Object) {
            }

            @Override
            public void failed(int httpStatus, int code, String message, Throwable throwable) {
                // The counter is restored only on load-more, and only if no later request has
                // moved it. Example: page 3 is sent and the counter becomes 4; on failure it goes
                // back to 3, but if it has already reached 5 it is left alone.
                if (!refresh && pageCount == requestPage + 1) {
                    pageCount = requestPage;
                }
            }

            @Override
            public void success(Object object) {
                VodUPGCVideoEntity entity = (VodUPGCVideoEntity) object;
                // A response without rows changes nothing in the list, even on refresh, but still
                // counts as loaded below.
                if (entity != null && entity.data != null && entity.data.rows != null && entity.data.rows.size() > 0) {
                    // The first refresh response with rows clears the list. Load-more pages skip
                    // this and only append.
                    if (refresh && !listReset) {
                        listReset = true;
                        items.clear();
                        if (showHeader) {
                            items.add(new ProductVideoListEntity(0));
                        }
                    }
                    hasData = true;
                    for (VodUPGCVideoEntity.DataBean.RowsBean rowsBean : entity.data.rows) {
                        // Type 3 marks video rows, the only rows that sendShowEventBody reports.
                        rowsBean.itemType = 3;
                        items.add(rowsBean);
                    }
                    adapter.notifyDataSetChanged();
                }
                videosLoaded = true;
                // Only a refresh round ends here, and only when the works have already answered; a
                // load-more page stops after appending.
                if (refresh && worksLoaded) {
                    EventMessage event = new EventMessage(36);
                    event.source = 1;
                    event.show = hasData;
                    sendEvent(event);
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    sourceType = "3";
                    // The delayed show report is scheduled only while the fragment is visible.
                    if (mVisible) {
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sourceType = "3";
                                sendShowEvent();
                                if (adapter != null) {
                                    adapter.sendShowEvent(sourceType);
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        int eventType = event.getEventCode();
        int moudle = event.getCategory();
        if (moudle == 1507328 && event instanceof EventMessage) {
            EventMessage e = (EventMessage) event;
            if (eventType == 36) {
                if (!showHeader) return;
                eventCount++;
                if (e.show) {
                    dataEventCount++;
                }
                // The check runs on the second counted event. Example: the first event has
                // show=true and the second has show=false, so dataEventCount is 1, below 2, and
                // the header goes. Two events with data keep it.
                if (eventCount == 2 && dataEventCount < 2 && showHeader) {
                    if (!items.isEmpty()) {
                        // Removes index 0, the slot where the callbacks place the header while
                        // showHeader is true.
                        items.remove(0);
                        adapter.notifyDataSetChanged();
                    }
                    showHeader = false;
                }
            }
        }
    }

    private void loadWorks() {
        HttpTask httpTask = getHttpTask();
        if (httpTask == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uuid", uuid);
        httpTask.setCacheable(true).request("https://mobile.api.media.example/vod/upgc/works", params, new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object json2Object) {
            }

            @Override
            public void success(Object object) {
                VodUPGCWorkEntity entity = (VodUPGCWorkEntity) object;
                if (entity != null && entity.data != null && entity.data.rows != null && entity.data.rows.size() > 0) {
                    // Unlike the video callback, this one clears whenever no reset has happened
                    // yet this round, because works are only requested by loadData.
                    if (!listReset) {
                        items.clear();
                        listReset = true;
                        if (showHeader) {
                            items.add(new ProductVideoListEntity(0));
                        }
                    }
                    hasData = true;
                    // Both inserts use the same index, so the title ends up before the works
                    // block. With the header shown the list becomes header at 0, title at 1, works
                    // at 2, then any videos.
                    int insertPos = showHeader ? 1 : 0;
                    entity.data.itemType = 2;
                    items.add(insertPos, entity.data);
                    adapter.notifyItemInserted(insertPos);
                    ProductVideoListEntity title = new ProductVideoListEntity();
                    title.totalCount = entity.data.rows.size();
                    title.itemType = 1;
                    items.add(insertPos, title);
                    adapter.notifyItemInserted(insertPos);
                }
                worksLoaded = true;
                // Also ends the round when the videos answered first; without this, whichever
                // response came second would never send the header event.
                if (videosLoaded) {
                    EventMessage event = new EventMessage(36);
                    event.source = 1;
                    event.show = hasData;
                    sendEvent(event);
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    private static JoinPoint.StaticPart sendShowEventJoinPoint;

    @WithTryCatchRuntime
    public void sendShowEvent() {
        try {
            JoinPoint joinPoint = Factory.makeJP(sendShowEventJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, joinPoint};
            aspect.excuteWithTryCatch(new SendShowEventClosure(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable r) {
            throw rethrow(r);
        }
    }

    /**
     * Logic of sendShowEvent: finds the rows shown on screen and reports each video among them in
     * one joined string.
     */
    static final void sendShowEventBody(ProductsMovieFragment fragment, JoinPoint joinPoint) {
        if (fragment.mActivity == null || fragment.mActivity.isFinishing()) return;
        if (fragment.mRecyclerView == null || fragment.layoutManager == null || fragment.items == null || fragment.items.size() <= 0)
            return;
        int firstCompletelyPos = fragment.layoutManager.findFirstVisibleItemPosition();
        int lastCompletelyPos = fragment.layoutManager.findLastVisibleItemPosition();
        // Visible positions outside items produce no report, so items.get cannot go out of range.
        if (firstCompletelyPos < 0 || lastCompletelyPos >= fragment.items.size()) return;
        StringBuilder sids = new StringBuilder();
        for (int i = firstCompletelyPos; i <= lastCompletelyPos; i++) {
            ProductVideoListEntity entity = fragment.items.get(i);
            if (entity != null && entity.itemType == 3) {
                if (sids.length() != 0) sids.append(",");
                // Example: videos at positions 2 and 3 with stype "2" give
                // "&pos=2&stype=2&smod=25&sids=<id>,&pos=3&stype=2&smod=25&sids=<id>".
                sids.append("&pos=").append(i).append("&stype=").append(fragment.sourceType).append("&smod=25");
                if (entity instanceof VodUPGCVideoEntity.DataBean.RowsBean) {
                    sids.append("&sids=" + ((VodUPGCVideoEntity.DataBean.RowsBean) entity).videoId);
                }
            }
        }
        if (sids.length() != 0) {
            // This test uses the logged-in user's uuid, not the device uuid used for the isSelf
            // field.
            boolean isSelf = UserManager.isLogin() && UserManager.getInstance().getUserInfo() != null
                    && UserManager.getInstance().getUserInfo().uuid != null
                    && TextUtils.equals(fragment.uuid, UserManager.getInstance().getUserInfo().uuid);
            String pageId = isSelf ? "7252" : "7253";
            BigDataReporter3.getInstance(fragment.mActivity)
                    .reportShow(pageId, GlobalConfig3.getInstance().lastFpid, "", "105", sids.toString());
        }
    }

    @WithTryCatchRuntime
    private void hideFragment(@Nullable RootFragment fragment) {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideFragmentJoinPoint, this, this, fragment);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, fragment, joinPoint};
            aspect.excuteWithTryCatch(new HideFragmentClosure(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable r) {
            throw rethrow(r);
        }
    }

    private static JoinPoint.StaticPart hideFragmentJoinPoint;

    /**
     * Logic of hideFragment: returns without a transaction when the child is null, destroyed or
     * not visible, or when the activity is gone or finishing.
     */
    static final void hideFragmentBody(ProductsMovieFragment fragment, RootFragment childFragment, JoinPoint joinPoint) {
        if (childFragment == null
                || childFragment.isDestroyed() || !childFragment.isVisible()) return;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        // Removes the child with the same animation pair used to show it, through the activity's
        // fragment manager that added it.
        transaction.remove(childFragment);
        transaction.commitAllowingStateLoss();
    }

    /*----------------------------  AOP 植入 ----------------------------------------*/
    private static JoinPoint.StaticPart setArgumentsJoinPoint;

    static {
        // Runs once at class load, so the three static parts exist before any wrapped method
        // builds a join point.
        initJoinPoints();
    }

    /**
     * Makes one static part for each wrapped method. Each part records the method name, the
     * declaring class and the parameter types and names.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ProductsMovieFragment.java",
                ProductsMovieFragment.class);

        setArgumentsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setArguments", "com.cyvenor.ui.personalhomepage.fragment.ProductsMovieFragment", "android.os.Bundle", "args", "", "void"), 118);
        sendShowEventJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "sendShowEvent", "com.cyvenor.ui.personalhomepage.fragment.ProductsMovieFragment", "", "", "", "void"), 446);
        hideFragmentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideFragment", "com.cyvenor.ui.personalhomepage.fragment.ProductsMovieFragment", "com.rallerel.imgo.base.RootFragment", "fragment", "", "void"), 489);
    }
}
