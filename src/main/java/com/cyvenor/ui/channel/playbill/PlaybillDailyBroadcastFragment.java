/*
 * Lists one day's broadcast items and lets the user collect or uncollect each one. The activity
 * hands the list over through setDataList, and the adapter built in onInitializeUI draws rows from
 * it. Tapping the collect icon goes through collectOnline when logged in and through collectLocal
 * otherwise. On success, both paths flip the item's isKd flag in place, refresh the row and post a
 * CollectEvent with code 2. onEventMessage applies such events to matching items, and a logout
 * clears every flag through a handler message.
 */
package com.cyvenor.ui.channel.playbill;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.event.CollectEvent;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.net.entity.PlaybillDailyBroadcastEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.rallerel.imgo.AppContext;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.net.URLEncoder;
import java.util.List;

/**
 * 节目单-今日直播 列表
 */
public class PlaybillDailyBroadcastFragment extends BaseFragment2 {
    /**
     * Handler message code that clears all collect marks after a logout.
     */
    private static final int MSG_RESET_COLLECT = 1;

    @BindView(R.id.rvList)
    public MGRecyclerView mRecyclerView;

    /**
     * The same list object the activity's entry holds, so isKd changes made here are visible
     * through that entry too.
     */
    @TrackedField
    private List<PlaybillDailyBroadcastEntity.DataBean.DataListBean> dataList;

    //adapter
    private BaseListAdapter<PlaybillDailyBroadcastEntity.DataBean.DataListBean> adapter;
    //listener
    private UserManager.UserInfoListener userInfoListener;

    //大数据统计
    private BigDataReporter2 statistics;

    public void setDataList(List<PlaybillDailyBroadcastEntity.DataBean.DataListBean> dataList) {
        // The list is stored as given; the adapter only picks it up if this runs before
        // onInitializeUI.
        this.dataList = dataList;
        //若未登录，则从本地收藏中去获取是否已被收藏
        if (!UserManager.isUserLogined() && dataList != null && !dataList.isEmpty()) {
            for (PlaybillDailyBroadcastEntity.DataBean.DataListBean data : dataList) {
                CollectRecord record = new CollectRecord();
                record.dataType = data.dataType;
                record.aid = data.aid;
                if (CollectManager.getInstance().isCollected(record)) {
                    data.isKd = 1;
                } else {
                    data.isKd = 0;
                }
            }
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_playbill_daily_broadcast;
    }

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        // Without change animations, notifyItemChanged after a collect toggle redraws the row
        // without a cross-fade.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        // The adapter receives whatever list the field holds right now; a later setDataList
        // changes the field but not this adapter's list.
        adapter = new BaseListAdapter<PlaybillDailyBroadcastEntity.DataBean.DataListBean>(dataList) {

            @Override
            public void setUI(CommonViewHolder holder, int position, PlaybillDailyBroadcastEntity.DataBean.DataListBean item, @NonNull List<Object> payloads) {
                holder.setText(R.id.tvBeginTime, item.beginTime);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, item.title);
                // Each optional text is hidden when empty, so missing fields take no space.
                holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tvInfo, item.info);
                holder.setVisibility(R.id.tvInfo, TextUtils.isEmpty(item.info) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tvSeries, item.series);
                holder.setVisibility(R.id.tvSeries, TextUtils.isEmpty(item.series) ? View.GONE : View.VISIBLE);
                TextView tvLabel = (TextView) holder.getView(R.id.tvLabel);
                // The label shows only when rightTop exists and has both a color and a text; the
                // color resource is passed to the parser as its default.
                if (item.rightTop != null && !TextUtils.isEmpty(item.rightTop.color) && !TextUtils.isEmpty(item.rightTop.text)) {
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setText(item.rightTop.text);
                    tvLabel.setBackgroundColor(ColorUtils.parseColor(item.rightTop.color, PlaybillDailyBroadcastFragment.this.mContext.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500)));
                } else {
                    tvLabel.setVisibility(View.GONE);
                }
                ImageView ivCollect = (ImageView) holder.getView(R.id.ivCollect);
                // The collect icon is shown only for buttonType 2, and its image follows isKd.
                ivCollect.setVisibility(item.buttonType != 2 ? View.GONE : View.VISIBLE);
                if (1 == item.isKd) {
                    ivCollect.setImageResource(R.drawable.icon_playbill_broadcast_collect_selected);
                } else {
                    ivCollect.setImageResource(R.drawable.icon_playbill_broadcast_collect_normal);
                }
                MgFrescoImageView ivImage = (MgFrescoImageView) holder.getView(com.cyvenor.live.R.id.ivImage);
                // A recycled view is reloaded only when its tag differs from this item's image
                // URL, so rebinding the same row after a collect toggle does not reload the
                // picture.
                if (ivImage.getTag() == null || !ivImage.getTag().equals(item.img)) {
                    holder.setImageByUrl(PlaybillDailyBroadcastFragment.this.mContext, com.cyvenor.live.R.id.ivImage, item.img, com.teltenix.R.drawable.shape_placeholder);
                    ivImage.setTag(item.img);
                }
                holder.setOnClickListener(R.id.ivCollect, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When offline, a toast is shown and neither the item nor the statistics
                        // change.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            //网络不可用
                            ToastUtils.showResource(com.teltenix.R.string.network_unavailable);
                            return;
                        }
                        // Captured before any toggle: status 2 is sent when the item was collected
                        // before the tap, and status 1 when it was not. For example, isKd 1 gives
                        // status=2, encoded as status%3D2.
                        boolean collect = 1 == item.isKd;
                        //收藏接口调用
                        //登陆，则调用在线收藏接口
                        if (UserManager.isUserLogined()) {
                            collectOnline(position);
                        } else {
                            //未登录，则保存到本地数据库
                            collectLocal(position);
                        }
                        // 大数据统计
                        String content = URLEncoder.encode(String.format("status=%1$s", collect ? 2 : 1));
                        EventClickData eventClickData = new EventClickData("btclick", "1", content);
                        // The reporter is fetched on the first tap and kept for later taps.
                        if (statistics == null) {
                            statistics = BigDataReporter2.getInstance();
                        }
                        statistics.sendClickEvent(eventClickData);
                    }
                });
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position was captured at bind time, so it is checked against the
                        // current list before use.
                        if (dataList == null || dataList.isEmpty() || position < 0 || position >= dataList.size()) {
                            return;
                        }
                        PlaybillDailyBroadcastEntity.DataBean.DataListBean dataListBean = dataList.get(position);
                        // Copies the item's jump fields into a channel module object so the shared
                        // channel jump routine can open it; jumpKind is turned into a string.
                        ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
                        moduleDataBean.childId = dataListBean.childId;
                        moduleDataBean.pageUrl = dataListBean.jumpUrl;
                        moduleDataBean.jumpKind = String.valueOf(dataListBean.jumpKind);
                        moduleDataBean.jumpId = dataListBean.jumpId;
                        moduleDataBean.tvChannelId = dataListBean.tvChannelId;
                        Jumper.getInstance().jumpFromChannel(getActivity(), moduleDataBean, null);
                    }
                });
            }

            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.item_template_playbill_daily_broadcast;
            }

        };
        mRecyclerView.setAdapter(adapter);
        // Only a null user or a logged-out user triggers the reset; logging in does nothing here.
        userInfoListener = new UserManager.UserInfoListener() {
            @Override
            public void onUserInfoChanged(@Nullable UserInfo userInfo) {
                if (null == userInfo || !userInfo.isLogined()) {
                    sendHandlerMessage(MSG_RESET_COLLECT);
                }
            }
        };
        UserManager.getInstance().addUserInfoListener(userInfoListener);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == MSG_RESET_COLLECT) {
            // Every item is marked uncollected and the whole list is redrawn.
            if (dataList != null && dataList.size() > 0) {
                for (PlaybillDailyBroadcastEntity.DataBean.DataListBean data : dataList) {
                    data.isKd = 0;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        int type = event.getEventCode();
        // Only CollectEvents with code 2 are handled; this is the code both collect paths post, so
        // changes made here also come back through this method.
        if (event instanceof CollectEvent) {
            CollectEvent collectEvent = (CollectEvent) event;
            if (type == 2) {
                if (dataList == null || dataList.isEmpty()) {
                    return;
                }
                boolean needRefresh = false;
                for (PlaybillDailyBroadcastEntity.DataBean.DataListBean data : dataList) {
                    // Every item with a non-empty aid equal to the event's aid and the same
                    // dataType takes the event's state, including repeated entries for the same
                    // aid.
                    if (!TextUtils.isEmpty(data.aid)
                            && TextUtils.equals(data.aid, collectEvent.aid)
                            && data.dataType == collectEvent.dataType) {
                        data.isKd = collectEvent.collected ? 1 : 0;
                        needRefresh = true;
                    }
                }
                if (needRefresh && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the logout listener registered in onInitializeUI.
        if (userInfoListener != null) {
            UserManager.getInstance().removeUserInfoListener(userInfoListener);
            userInfoListener = null;
        }
        super.onDestroy();
    }

    /**
     * 在线收藏
     */
    private void collectOnline(final int position) {
        // Without a task starter, the tap is silently ignored.
        if (getTaskStarter() == null) {
            return;
        }
        if (dataList == null || dataList.isEmpty() || position < 0 || position >= dataList.size()) {
            return;
        }
        final PlaybillDailyBroadcastEntity.DataBean.DataListBean item = dataList.get(position);
        String url;
        // The endpoint is chosen from the state before the tap: a collected item is removed and
        // any other item is added.
        if (1 == item.isKd) {
            //取消收藏
            url = "https://collect.bz.videoapp.example/collect/remove";
        } else {
            //去收藏
            url = "https://collect.bz.videoapp.example/collect/add";
        }
        ImgoHttpParams params = new ImgoHttpParams();
        // Only the item's aid is sent.
        params.put("", item.aid);
        getTaskStarter().setCacheEnabled(true).startRequest(url, params, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void previewCache(EmptyEntity emptyEntity) {
                onPreviewCache(emptyEntity);
            }

            @Override
            public void success(EmptyEntity emptyEntity) {
                onCollectSuccess(emptyEntity);
            }

            @Override
            public void failed(@Nullable @org.jetbrains.annotations.Nullable EmptyEntity emptyEntity, int errorType, int errorCode, @Nullable @org.jetbrains.annotations.Nullable String errorMsg, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {
                onCollectFailed(emptyEntity, errorType, errorCode, errorMsg, throwable);
            }

            @Override
            public void onPostExecute(@Nullable @org.jetbrains.annotations.Nullable HttpResponseObject responseObject, @Nullable @org.jetbrains.annotations.Nullable Object t, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {
                super.onPostExecute(responseObject, t, throwable);
            }

            private void onPreviewCache(EmptyEntity t) {
            }

            private void onCollectSuccess(EmptyEntity t) {
                // The flag flips only after the server accepts the change, mirroring the endpoint
                // chosen from the earlier state.
                if (0 == item.isKd) {
                    item.isKd = 1;
                } else {
                    item.isKd = 0;
                }
                // The row is refreshed only if the position still fits the adapter.
                if (adapter != null && position < adapter.getItemCount()) {
                    adapter.notifyItemChanged(position);
                }
                //发送广播
                CollectEvent collectEvent = new CollectEvent(2);
                // The event carries the new state, so other receivers can match the item by aid
                // and dataType.
                collectEvent.aid = item.aid;
                collectEvent.dataType = item.dataType;
                collectEvent.collected = 1 == item.isKd;
                EventBus.post(collectEvent);
                ToastUtils.showResource(1 == item.isKd ? com.rallerel.player.R.string.video_add_collect_success : com.rallerel.player.R.string.video_remove_collect_success);
            }

            private void onCollectFailed(@Nullable EmptyEntity t, int errorType, int errorCode, String errMsg, Throwable reason) {
                // After the inherited failure handling, the error message is shown and isKd stays
                // unchanged.
                super.failed(t, errorType, errorCode, errMsg, reason);
                ToastUtils.showMessage(errMsg);
            }

        });
    }

    /**
     * 本地收藏
     */
    private void collectLocal(final int position) {
        // Same bounds guard as collectOnline; the local path does not need a task starter.
        if (dataList == null || dataList.isEmpty() || position < 0 || position >= dataList.size()) {
            return;
        }
        final PlaybillDailyBroadcastEntity.DataBean.DataListBean item = dataList.get(position);
        CollectRecord record = new CollectRecord();
        record.dataType = item.dataType;
        record.aid = item.aid;
        // Removal from the local store is applied and reported at once.
        if (1 == item.isKd) {
            CollectManager.getInstance().removeCollect(record);
            item.isKd = 0;
            if (adapter != null && position < adapter.getItemCount()) {
                adapter.notifyItemChanged(position);
            }
            //发送广播
            CollectEvent collectEvent = new CollectEvent(2);
            collectEvent.aid = item.aid;
            collectEvent.dataType = item.dataType;
            collectEvent.collected = false;
            EventBus.post(collectEvent);
            ToastUtils.showResource(com.rallerel.player.R.string.video_remove_collect_success);
        } else {
            // Adding waits for the store's callback; isKd, the row and the event change only
            // inside onCollected.
            CollectManager.getInstance().addCollect(record, new CollectManager.CollectCallback() {
                @Override
                public void onCollected() {
                    item.isKd = 1;
                    if (adapter != null && position < adapter.getItemCount()) {
                        adapter.notifyItemChanged(position);
                    }
                    //发送广播
                    CollectEvent collectEvent = new CollectEvent(2);
                    collectEvent.aid = item.aid;
                    collectEvent.dataType = item.dataType;
                    collectEvent.collected = true;
                    EventBus.post(collectEvent);
                    ToastUtils.showResource(com.rallerel.player.R.string.video_add_collect_success);
                }
            });
        }
    }

}
