/*
 * Shows a channel's modules as a paged, pull-to-refresh vertical list, using the channel id from
 * the arguments bundle. Loading and redrawing run through the base fragment's message handler,
 * keyed by the four MSG_ constants, which the callback classes also post by raw number.
 * getChannelListPage restarts at page 1 and replaces the rows, while getMore fetches pageNo+1 and
 * appends. The callbacks share pageNo, loading and noMore with the fragment to keep one load-more
 * request in flight and to stop at the end.
 */
package com.cyvenor.ui.channel.selected;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.Logger2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.adapter.ModuleRenderAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.widget.MGRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelListPageFragment extends BaseFragment2 {



    public static final String BUNDLE_CHANNEL_ID = "bundle_channel_id";




    private static final int MSG_LOAD_CHANNEL = 1;
    private static final int MSG_NOTIFY_DATA = 2;
    private static final int MSG_LOAD_MORE = 3;
    private static final int MSG_NOTIFY_MORE = 4;

    public void setTitleCallback(ChannelInfoCallback titleCallback) {
        this.titleCallback = titleCallback;
    }

    /**
     * Receives the channel title from the first-page response; when it is null, the title is
     * skipped.
     */
    ChannelInfoCallback  titleCallback;

    @FieldMeta
    private String channelId;

    @FieldMeta
    int pageNo = 1;
    @FieldMeta
    boolean loading = false;
    @FieldMeta
    boolean noMore = false;

    RecyclerView recyclerView;
    @BindView(R.id.channel_refresh)
    MGRefreshLayout mChannelRefresh;
    /**
     * Shared with the adapter built in onInitializeData; the callbacks mutate this same instance,
     * so it must not be reassigned after that point.
     */
    List<RenderData> renderDataList ;

    private ModuleRenderAdapter adapter;
    private ModuleRenderAdapter.ModuleLastItemListener adapterListener = new ModuleRenderAdapter.ModuleLastItemListener() {
        @Override
        public void onLastItemVisible() {
            sendMessage(MSG_LOAD_MORE);
        }
    };

    private BaseRender.ItemClickListener renderListener = new ChannelListPageFragment$5(this);

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_channel_index;
    }


    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView) {
        // The list view is built in code and handed to the refresh layout as its target, rather
        // than bound from the layout.
        recyclerView = new RecyclerView(context);
        mChannelRefresh.setOnRefreshLoadMoreListener(new ChannelListPageFragment$1(this));
        mChannelRefresh.setTargetView(recyclerView);

    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData() {
        // Uses recyclerView, so this must run after onInitializeUI has created it.
        renderDataList = new ArrayList<>();
        adapter = new ModuleRenderAdapter(getActivity(), renderDataList);
        adapter.setRenderClickListener(renderListener);
        adapter.setOnFooterClickListener(adapterListener);

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManagerWrapper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        Bundle bundle = getArguments();
        // Without arguments, channelId stays null and no load is started.
        if (bundle!=null){
            channelId= bundle.getString(ChannelListPageFragment.BUNDLE_CHANNEL_ID);
            sendMessage(MSG_LOAD_CHANNEL);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what){
            case MSG_LOAD_CHANNEL:
                getChannelListPage();
                break;
            case MSG_NOTIFY_DATA:
                if (adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_NOTIFY_MORE:
                if (adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_LOAD_MORE:
                getMore();
                break;
        }
    }


    @WithTryCatchRuntime
    public void getChannelListPage() {
        // A refresh clears the end-of-list flag and restarts from page 1, so this request always
        // sends pageNo 1.
        noMore = false;
        pageNo = 1;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("vclassId", channelId);
        params.put("timestamp", 0);
        params.put("pageNo", pageNo);
        getHttpManager()
                .setCacheEnabled(true)
                .request("https://api.video.example/odin/c1/channel/listpage", params, new ChannelListPageFragment$2(this));
    }

    @WithTryCatchRuntime
    public void refreshComplete(boolean result) {
        if (mChannelRefresh!=null){
            // Passing false, as the first-page failure does, disables both pull-to-refresh and
            // load-more.
            mChannelRefresh.setRefreshEnabled(result);
            mChannelRefresh.setLoadMoreEnabled(result);
            if (noMore){
                mChannelRefresh.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @WithTryCatchRuntime
    public void getMore() {
        if (loading){
            return;
        }
        if (noMore){
            Logger2.error(tag,"no more ");
            return;
        }
        loading=true;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("vclassId", channelId);
        params.put("timestamp", 0);
        // Asks for the page after pageNo without changing it; the callback increments pageNo only
        // when that page returns rows.
        params.put("pageNo", pageNo+1);
        getHttpManager()
                .setCacheEnabled(true)
                .request("https://api.video.example/odin/c1/channel/listpage", params, new ChannelListPageFragment$3(this));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
