/*
 * Shows a horizontal list of the fantuan groups a user has joined, with a count and a link to the
 * full follow list. Callers must call setCurrentUuid, and normally setReportParams, before
 * initView, because initView computes isSelf and sends the first request. getFantuanList loads
 * page 1 into dataList, and showExistFantuanList then switches between the list and an empty-state
 * tip. Scrolling to the end calls getMoreFantuanList, which advances page and appends items. On
 * the user's own page the view registers on MGEventBus and updates the list from follow and
 * unfollow events, so its owner must call unregisterEventBus.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.MGEventListener;
import com.rallerel.imgo.mgevent.bus.MGEventBus;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.ui.fantuan.userhomepage.adapter.FantuanUserHomePageHorizontalFollowListAdapter;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 他（她） 加入的团列表
 */
public class FantuanUserHomepageExistFantuanView extends FrameLayout implements MGEventListener {

    /**
     * These views stay null until initView runs.
     */
    ImageView rightArrowView;
    TextView existFantuanNumView;
    RelativeLayout myFollowsFrame;
    MGRecyclerView fantuanListView;
    TextView noneFollowTipsView;

    /**
     * The constructor casts context, so this view can only be created with a BaseActivity.
     */
    BaseActivity activity;

    private FantuanUserHomePageHorizontalFollowListAdapter followListAdapter;

    String currentUuid; //当前uuid
    private boolean isSelf; //是否自己的首页

    String reportParams;    //埋点参数

    /**
     * The adapter gets this exact list in initView, and the list is only changed in place, so
     * every change shows up after the matching notify call.
     */
    List<FantuanFollowEntity.DataBean.ListBean> dataList = new ArrayList<>();

    /**
     * hasMore is true after any non-empty page and false while a load-more request is running,
     * which blocks duplicate requests. For example, page 1 returns 10 items and hasMore becomes
     * true; load-more moves to page 2 and clears it; if page 2 comes back empty, loading stops.
     */
    boolean hasMore = false;
    private int page = 1;
    /**
     * Starts as the server's total, then follow events raise it and unfollow events lower it.
     */
    private int totalCount = 0;

    public FantuanUserHomepageExistFantuanView(@NonNull Context context) {
        super(context);
        activity = (BaseActivity) context;
        View.inflate(context, R.layout.layout_fantuan_homepage_exist_fantuan, this);
    }

    @WithTryCatchRuntime
    public void initView() {
        rightArrowView = (ImageView) findViewById(R.id.right_arrow);
        existFantuanNumView = (TextView) findViewById(R.id.exist_fantuan_num);
        myFollowsFrame = (RelativeLayout) findViewById(R.id.myfollows_frame);
        fantuanListView = (MGRecyclerView) findViewById(R.id.fantuan_list);
        noneFollowTipsView = (TextView) findViewById(R.id.none_follow_tips);

        // Compares the device uuid with currentUuid, so a null currentUuid makes isSelf false.
        isSelf = DeviceUtil.getUuid().equals(currentUuid);

        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(activity);
        linearLayoutManagerWrapper.setOrientation(LinearLayoutManager.HORIZONTAL);
        fantuanListView.setLayoutManager(linearLayoutManagerWrapper);
        followListAdapter = new FantuanUserHomePageHorizontalFollowListAdapter(activity, dataList);
        fantuanListView.setAdapter(followListAdapter);

        // Requests the next page only when hasMore is set, after the super call has run.
        fantuanListView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (hasMore) {
                    getMoreFantuanList();
                }
            }
        });

        // Registration uses the same isSelf test as unregisterEventBus, so the two match as long
        // as currentUuid is not changed in between.
        if (isSelf) {
            MGEventBus.register(this);
        }

        getFantuanList();
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    public void setCurrentUuid(String currentUuid) {
        this.currentUuid = currentUuid;
    }

    /**
     * 获取关注粉团列表
     */
    private void getFantuanList() {
        // When logged out, no request is sent and showExistFantuanList is never called, so the
        // views keep their layout defaults.
        if (!UserManager.isLogin()) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        // uid is the device user and taUid is the user being viewed; isSelf picks the endpoint.
        params.put("uid", DeviceUtil.getUuid());
        params.put("taUid", currentUuid);
        params.put("page", page);

        // The cache is enabled, but previewCache is left empty, so cached data is never shown.
        activity.getTaskStarter().setHttpCache(true).startTask(isSelf ? "https://feed.api.example/fantuan/myFantuans" : "https://feed.api.example/fantuan/taFantuans", params, new ImgoHttpCallBack<FantuanFollowEntity>() {
            @Override
            public void previewCache(FantuanFollowEntity entity) {
            }

            @Override
            public void success(FantuanFollowEntity entity) {
                // A missing or empty list leaves dataList, totalCount and hasMore as they were, so
                // the empty state is shown.
                if (!(entity.data == null || entity.data.list == null || entity.data.list.size() == 0)) {
                    totalCount = entity.data.total;
                    dataList.addAll(entity.data.list);
                    // hasMore is not compared with totalCount, so loading stops only after a page
                    // comes back empty or fails.
                    hasMore = true;
                }

                showExistFantuanList();
            }

            @Override
            public void failed(@Nullable FantuanFollowEntity errData, int code, int errCode, @Nullable String msg, @Nullable Throwable tr) {
                super.failed(errData, code, errCode, msg, tr);
                String url = getRequest() != null ? getRequest().getUrl() : null;
                BigDataErrorReporter.getInstance().reportRequestError(msg, url, String.valueOf(errCode), String.valueOf(code));
                // A failed load still updates the views, so the empty tip appears.
                showExistFantuanList();
            }
        });
    }

    /**
     * 获取更多
     */
    final void getMoreFantuanList() {
        if (!UserManager.isLogin()) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        // page moves forward before the request. If it fails, page stays advanced and hasMore
        // stays false, so no more pages are requested.
        ++page;
        hasMore = false;

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uid", DeviceUtil.getUuid());
        params.put("taUid", currentUuid);
        params.put("page", page);

        activity.getTaskStarter().setHttpCache(true).startTask(isSelf ? "https://feed.api.example/fantuan/myFantuans" : "https://feed.api.example/fantuan/taFantuans", params, new ImgoHttpCallBack<FantuanFollowEntity>() {
            @Override
            public void previewCache(FantuanFollowEntity entity) {
            }

            @Override
            public void success(FantuanFollowEntity entity) {
                if (!(entity.data == null || entity.data.list == null || entity.data.list.size() == 0)) {
                    // position is the old size; with 10 items loaded and 5 new ones, the insert
                    // range is positions 10 to 14.
                    int position = dataList.size();
                    dataList.addAll(entity.data.list);

                    followListAdapter.notifyItemRangeInserted(position, entity.data.list.size());
                    hasMore = true;
                }
            }

            @Override
            public void failed(@Nullable FantuanFollowEntity errData, int code, int errCode, @Nullable String msg, @Nullable Throwable tr) {
                super.failed(errData, code, errCode, msg, tr);
                String url = getRequest() != null ? getRequest().getUrl() : null;
                BigDataErrorReporter.getInstance().reportRequestError(msg, url, String.valueOf(errCode), String.valueOf(code));
            }
        });
    }

    @WithTryCatchRuntime
    private void showExistFantuanList() {
        if (!(dataList == null || dataList.size() == 0)) {
            // A full refresh, because the first page or an event may have replaced the empty
            // state.
            followListAdapter.notifyDataSetChanged();

            existFantuanNumView.setVisibility(VISIBLE);
            existFantuanNumView.setText(String.valueOf(totalCount));
            existFantuanNumView.setVisibility(VISIBLE);

            rightArrowView.setVisibility(VISIBLE);
            noneFollowTipsView.setVisibility(GONE);
            fantuanListView.setVisibility(VISIBLE);

            // Listeners are set again on each call. An item opens that user's homepage through the
            // account-type routing, with from null and tab 0.
            followListAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    GlobalConfig3.getInstance().fromCode = "510";
                    FantuanUserHomepageActivity.startHomepageSimple(activity, dataList.get(position).uid, dataList.get(position).accountType, null);
                }
            });

            myFollowsFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FantuanUserFollowListActivity.start(activity, currentUuid);

                    // Builds the report string as fpn=<pageName>&fpid=<pageId>&<reportParams>.
                    StringBuilder builder = new StringBuilder("fpn=");
                    builder.append(GlobalConfig3.getInstance().pageName);
                    builder.append("&fpid=");
                    builder.append(GlobalConfig3.getInstance().pageId);
                    builder.append("&");
                    builder.append(reportParams);
                    EventClickData data = new EventClickData("fantuan", "26", builder.toString());
                    BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
                }
            });
        } else {
            noneFollowTipsView.setVisibility(VISIBLE);
            if (isSelf) {
                noneFollowTipsView.setText(R.string.fantuan_me_none_follows);
            } else {
                noneFollowTipsView.setText(R.string.fantuan_none_follows);
            }
            fantuanListView.setVisibility(GONE);

            existFantuanNumView.setVisibility(GONE);
            rightArrowView.setVisibility(GONE);
            // Removing the listener means a tap on the frame no longer opens the follow list in
            // the empty state.
            myFollowsFrame.setOnClickListener(null);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull BaseEvent event) {
        int eventType = event.getEventCode();
        // Only EventMessage instances with this category and event code 4 change the list; all
        // other events are ignored.
        switch (event.getCategory()) {
            case 1507328:
                if (event instanceof EventMessage) {
                    EventMessage eventMessage = (EventMessage) event;

                    if (eventType != 4) {
                        return;
                    }
                    String curruUid = eventMessage.uid;
                    boolean isFollow = eventMessage.follow;

                    // On unfollow, the first entry with that uid is removed and the count drops,
                    // e.g. count 3 with a match at index 1 gives count 2 and notifyItemRemoved(1).
                    // When the count reaches 0, the empty state is redrawn instead.
                    if (!isFollow) {
                        int index = -1;
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).uid.equals(curruUid)) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            --totalCount;
                            existFantuanNumView.setText(String.valueOf(totalCount));
                            dataList.remove(index);
                            if (totalCount == 0) {
                                showExistFantuanList();
                            } else {
                                followListAdapter.notifyItemRemoved(index);
                            }
                        }
                        return;
                    }

                    // On follow, a bean built from the event goes to the front without a duplicate
                    // check. A count moving from 0 to 1 switches from the empty tip to the list;
                    // otherwise only item 0 is announced.
                    FantuanFollowEntity.DataBean.ListBean bean = new FantuanFollowEntity.DataBean.ListBean();
                    bean.nickName = eventMessage.nickName;
                    bean.photo = eventMessage.photo;
                    bean.uid = eventMessage.uid;
                    dataList.add(0, bean);

                    ++totalCount;
                    if (totalCount == 1) {
                        showExistFantuanList();
                    } else {
                        existFantuanNumView.setText(String.valueOf(totalCount));
                        followListAdapter.notifyItemInserted(0);
                    }
                }
        }
    }

    /**
     * Pairs with the registration in initView and is gated by the same isSelf check.
     */
    public void unregisterEventBus() {
        if (isSelf) {
            MGEventBus.unregister(this);
        }
    }
}
