package com.cyvenor.ui.channel.selected;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.listener.LifecycleListener;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.rallerel.mpdt.StatisticsHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ChannelUpgcEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.reporter.data.pv.lob.VodPvLob;
import com.cyvenor.ui.channel.ChannelRenderHolder;
import com.cyvenor.ui.channel.feed.ChannelIndexCallback;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.center.ValueHolder;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.common.render.ZhuiFeedRender;
import com.cyvenor.ui.channel.component.ChannelNewsTabLayout;
import com.cyvenor.ui.channel.feed.render.VfdCardRender;
import com.cyvenor.ui.channel.presenter.ChannelFeedPresenter;
import com.cyvenor.ui.channel.presenter.ChannelIndexPresenter;
import com.cyvenor.ui.channel.refresh.RefreshAdPresenter;
import com.cyvenor.ui.channel.utils.ChannelIndexExposuredHelper;
import com.cyvenor.ui.channel.webview.ChannelWebViewHelper;
import com.cyvenor.widget.ChannelRefreshLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChannelIndexFragment extends BaseFragment2
        implements LifecycleListener, ScrollToTopable, ChannelHost, ChannelIndexCallback{
    public static final String BUNDLE_CHANNEL_FID_KEY = "bundle_channel_fid";
    public static final String BUNDLE_CHANNEL_POSITION_KEY = "bundle_channel_position";
    public static final String CHANNEL_INDEX_FLAG_KEY = "channel_index_flag";

    @Nullable
    LinearLayoutManager layoutManager;
    String channelId;
    @Nullable
    ChannelIndexAdapter adapter;
    @Nullable
    private ChannelWebViewHelper webViewHelper;
    private long cacheTimeMillis;
    private InnerSessionChangedListener sessionChangedListener;
    @Nullable
    private ChannelIndexExposuredHelper exposuredHelper;
    boolean columnFeedMode;
    @BindView(com.rallerel.imgo.activity.R.id.channel_refresh)
    @Nullable
    ChannelRefreshLayout mChannelRefreshLayout;
    @BindView(com.rallerel.imgo.activity.R.id.tabLayout)
    ChannelNewsTabLayout mTabLayout;
    RecyclerView recyclerView;
    private volatile String bgColor = "";
    private volatile String currentTabTag = "";
    AtomicInteger pageCounter = new AtomicInteger(0);
    private AtomicInteger expectedRefreshCount = new AtomicInteger(-1);
    private boolean isDataReady = false;
    private long lastInvisibleTime = -1;
    private volatile boolean h5Mode = false;
    private volatile String h5Url = null;
    private ChannelMessageHandler adapterListener = new ChannelMessageHandler(this);
    private final ChannelFeedPresenter feedPresenter = new ChannelFeedPresenter(this);
    List<RenderData> renderDataList = new ArrayList<>();
    private boolean feedPending = false;
    boolean isDiscoverMode = false;
    int feedPageNum = 0;
    boolean firstLoad = true;
    private HashSet<Integer> exposedIds;
    HashSet<Integer> exposedChannelIds;
    private SparseIntArray positionCache;
    final ChannelIndexPresenter indexPresenter;
    List<RenderData> renderDataList2;
    private RefreshAdPresenter refreshAdPresenter;
    private boolean isAdShown;

    @FieldMeta
    protected boolean hasChannelFocus;

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        indexPresenter.onRenderVisibilityChanged(recyclerView, isVisibleToUser);
        if(isVisibleToUser) {
            //  后台运行的时间超过cache时间，需要主动刷新
            if(isDataReady) {
                notityAutoUpdate();
                long curInvisibleTime = System.currentTimeMillis();
                long deltaMillis = curInvisibleTime - lastInvisibleTime;

                if(lastInvisibleTime != -1 && deltaMillis > cacheTimeMillis) {
                    Logger2.debug(TAG, "over " + deltaMillis / 1000 + " seconds passed,"
                            + " need refresh channel " + channelId);
                    if(h5Mode && webViewHelper != null) {
                        webViewHelper.loadH5Url(h5Url);
                    } else {
                        pageCounter.getAndSet(0);
                        expectedRefreshCount.getAndSet(-1);
                        feedPageNum = 0;
                        firstLoad = true;

                        loadPage(1);
                    }
                }
            }
            isDataReady = true;
        } else {
            exposedIds.clear();
            exposedChannelIds.clear();
            positionCache.clear();
            if(isDataReady){
                lastInvisibleTime = System.currentTimeMillis();
                Logger2.debug(TAG, "channel " + channelId + " invisible to user, lastVisibleTime:" + lastInvisibleTime);
            }
        }

        if(isVisibleToUser && mTabLayout != null && mTabLayout.isEnabled()) {
            if(!isDiscoverMode) {
                StatisticsHelper.setCurrentPage("","");
                ReportManager.getInstance().reportPv("ch_newRec",new BasePvLob());
            } else {
                StatisticsHelper.setCurrentPage("","");
            }
        }
        if(isVisibleToUser && hasChannelFocus && ImgoHttpParams.VALUE_PRE == 0) {
            if(TextUtils.equals(channelId, "68")) {
                StatisticsHelper.setCurrentPage("",channelId);
                VodPvLob pvLob = new VodPvLob();
                pvLob.cpid = channelId;
                pvLob.cid = GlobalState.getInstance().adId;
                ReportManager.getInstance().reportPv("ch_channel",pvLob);
            } else {
                StatisticsHelper.setCurrentPage("",channelId);
                VodPvLob pvLob = new VodPvLob();
                pvLob.cpid = channelId;
                pvLob.cid = GlobalState.getInstance().adId;
                ReportManager.getInstance().reportPv("chvip_secondlist",pvLob);
            }
        }
        if(h5Mode && webViewHelper != null) {
            webViewHelper.onVisibleChanged(isVisibleToUser);
        }

        if (isVisibleToUser) {
            ValueHolder data = new ValueHolder("MSG_MAIN_UI");
            data.stringArray = new String[]{currentTabTag, bgColor};
            handleMsg(data);
            findFocusItemForVideoPreview();
            FeedImageVideoPreviewView.PreviewManager.changePage(hashCode());
            findExposuredItemView();
            enableSecondFloor();
            resetHeaderAlpha(1.0f);
        } else {
            VideoPreviewManager.getInstance().pauseChannel(ParseUtils.parseInt(this.getChannelId(), 0));
        }
        if(adapter != null){
            adapter.dispatchAdsVisibility(isVisibleToUser);
        }
    }

    @WithTryCatchRuntime
    public void enableSecondFloor() {
        SelectedFragment selectedFragment = this.getSelectedFragment();
        if(mChannelRefreshLayout != null && !mChannelRefreshLayout.isSecondFloorEnabled() && refreshAdPresenter.hasAd()
                && selectedFragment != null && !selectedFragment.isAdReady()
                && !h5Mode && (mTabLayout==null || !mTabLayout.isEnabled())) {
            mChannelRefreshLayout.enableSecondFloor();
            mChannelRefreshLayout.setAdPresenter(refreshAdPresenter);
        } else if(mChannelRefreshLayout != null && mChannelRefreshLayout.isSecondFloorEnabled() && (!refreshAdPresenter.hasAd()
                || selectedFragment != null && selectedFragment.isAdReady()
                || h5Mode || mTabLayout!=null && mTabLayout.isEnabled())) {
            mChannelRefreshLayout.disableSecondFloor();
            if(selectedFragment != null) {
                selectedFragment.onHeaderAlpha(1.0f);
                setTopShadowMaskAlpha(1.0f);
            }
        }
        if(mChannelRefreshLayout != null && mChannelRefreshLayout.isSecondFloorEnabled()) {
            mChannelRefreshLayout.setEnableTwoLevel(refreshAdPresenter.hasClickUrl());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        super.onStop();
        VideoPreviewManager.getInstance().stopChannel(ParseUtils.parseInt(this.getChannelId(), 0), false);
        closeSecondFloor();
    }

    @Override
    @WithTryCatchRuntime
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser) {
            VideoPreviewManager.getInstance().stopChannel(ParseUtils.parseInt(this.getChannelId(), 0), false);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden) {
            VideoPreviewManager.getInstance().stopChannel(ParseUtils.parseInt(this.getChannelId(), 0), false);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        switch (message.what) {
            case 1:
                getChannelData();
                break;
            case 2:
                if(webViewHelper != null) {
                    webViewHelper.reload();
                }
                break;
            case 144:
                // replace the data of one item
                Object obj = message.obj;
                if(recyclerView == null || adapter == null || !(obj instanceof ValueHolder)) {
                    break;
                }
                ValueHolder valueHolder = (ValueHolder) obj;
                ChannelIndexEntity rawData = (ChannelIndexEntity) valueHolder.objectValue;
                ChannelIndexEntity.DataBean data = rawData.data.get(0);
                RenderData renderData = renderDataList2.get(valueHolder.intValue);
                renderData.feedData = data;
                renderData.data = data;
                renderData.channelData = rawData.channel;
                DefaultItemAnimator itemAnimator = new DefaultItemAnimator(){
                    @Override
                    public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                        super.onAnimationFinished(viewHolder);
                        if(recyclerView != null) {
                            recyclerView.setItemAnimator(null);
                        }
                    }
                };
                itemAnimator.setChangeDuration(500);
                recyclerView.setItemAnimator(itemAnimator);
                adapter.notifyItemChanged(valueHolder.intValue);
                break;
            case 128:
                // remove one item
                Object data2 = message.obj;
                if(recyclerView == null || adapter == null || !(data2 instanceof ValueHolder)) {
                    break;
                }
                final int position = ((ValueHolder)data2).intValue;
                if(position < 0 || position >= renderDataList2.size()) {
                    break;
                }
                DefaultItemAnimator removeAnimator = new DefaultItemAnimator(){
                    @Override
                    public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                        super.onAnimationFinished(viewHolder);
                        if(recyclerView != null) {
                            recyclerView.setItemAnimator(null);
                        }
                    }
                };
                removeAnimator.setRemoveDuration(500);
                recyclerView.setItemAnimator(removeAnimator);
                renderDataList2.remove(position);
                adapter.notifyItemRemoved(position);
                if (renderDataList2.size() - (position + 1) >= 0) {
                    adapter.notifyItemRangeChanged(position, renderDataList2.size() - position);
                }
                break;
            case 96:
                Object data3 = message.obj;
                if (!(data3 instanceof ValueHolder) || recyclerView == null) {
                    break;
                }
                // remove subposition
                ValueHolder valueHolder2 = (ValueHolder)data3;
                int position2 = valueHolder2.intArray[0];
                int subposition = valueHolder2.intArray[1];
                RecyclerView.ViewHolder viewHolder2 = recyclerView.findViewHolderForAdapterPosition(position2);
                if (viewHolder2 instanceof ChannelRenderHolder) {
                    BaseRender render = ((ChannelRenderHolder) viewHolder2).getRender();
                    if (render instanceof ZhuiFeedRender) {
                        ((ZhuiFeedRender) render).deleteInnerItem(subposition);
                    } else if (render instanceof VfdCardRender) {
                        ((VfdCardRender) render).deleteInnerItem(subposition);
                    }
                }
                break;
            case 112:
                Object data4 = message.obj;
                if (!(data4 instanceof ValueHolder) || recyclerView == null) {
                    break;
                }
                // refresh subposition
                ValueHolder valueHolder4 = (ValueHolder)data4;
                int position4 = valueHolder4.intArray[0];
                int subposition2 = valueHolder4.intArray[1];
                ChannelIndexEntity rawData2 = (ChannelIndexEntity)valueHolder4.objectValue;
                RecyclerView.ViewHolder viewHolder5 = recyclerView.findViewHolderForAdapterPosition(position4);
                if (viewHolder5 instanceof ChannelRenderHolder) {
                    BaseRender render = ((ChannelRenderHolder) viewHolder5).getRender();
                    if (render instanceof VfdCardRender) {
                        ((VfdCardRender) render).refreshInnerItem(subposition2, rawData2.data.get(0).fdModuleData.get(0));
                    }
                }
                break;
            case 32:
                Object data5 = message.obj;
                // retry later while the list is scrolling or not ready
                if (recyclerView == null || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || adapter == null) {
                    sendMessageDelayed(Message.obtain(message), 500);
                    break;
                }
                if (data5 instanceof IndexRange) {
                    IndexRange range = (IndexRange)data5;
                    if (range.isRange()) {
                        adapter.notifyItemRangeChanged(range.start, range.end - range.start + 1);
                    } else {
                        // -2 marks a change of the whole list
                        if (range.start == -2) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemChanged(range.start);
                        }
                    }
                }
                break;
            case 80:
                Object data6 = message.obj;
                if (data6 instanceof IndexRange && adapter != null) {
                    IndexRange range = (IndexRange)data6;
                    if (range.isRange()) {
                        adapter.notifyItemRangeInserted(range.start, range.end - range.start + 1);
                    }
                }
                break;
            case 64:
                if(mChannelRefreshLayout != null && !mChannelRefreshLayout.isRefreshing()) {
                    mChannelRefreshLayout.prepareAutoRefresh();
                    isAdShown = true;
                    mChannelRefreshLayout.autoRefresh();
                }
                break;
            case 100:
                notityAutoUpdate();
                break;
            case -100:
                findExposuredItemView();
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        this.layoutManager = null;
        super.onDestroyView();

        if (this.adapter != null) {
            this.adapter.onDestroyed();
        }
        this.adapter = null;

        if(webViewHelper != null) {
            webViewHelper.destory();
        }

        Logger2.info(TAG,"onDestroyView isDestroyed:" + isActive());
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        if(sessionChangedListener != null) {
            SessionManager.getInstance().removeListener(sessionChangedListener);
            sessionChangedListener = null;
        }
        FeedImageVideoPreviewView.PreviewManager.destroyPage(hashCode());
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1 && resultCode == 1) {
            String accountId = data.getStringExtra("bundle_account_id");
            boolean followed = data.getBooleanExtra("result_follow_state", false);
            if (TextUtils.isEmpty(accountId)) {
                return;
            }
            for (RenderData renderData : renderDataList2) {
                if (renderData.upgc != null && renderData.upgc.data != null && renderData.upgc.data.items != null) {
                    for (ChannelUpgcEntity.DataBean.ItemsBean item : renderData.upgc.data.items) {
                        if (item.uuid.equals(accountId)) {
                            item.followed = followed;
                        }
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @WithTryCatchRuntime
    public void scrollToTop2() {
        if(recyclerView != null && recyclerView.getChildCount() > 0) {
            recyclerView.smoothScrollToPosition(0);

            sendEmptyMessageDelayed(64, 100);
        }
    }
}
