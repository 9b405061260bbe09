/*
 * Shows a vertical, paged list of video works for one uuid and lets the host close it through a
 * callback. The uuid comes from the arguments bundle. UI setup builds an adapter over the shared
 * items list. Data setup wires the close button and load-more, then requests page 1. Each request
 * sends the uuid, page and source to a cached HTTP endpoint, and a successful response appends its
 * rows to items and refreshes the adapter. Tapping a row opens the player route with that row's
 * video, playlist and clip ids.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.widget.CommonViewHolder;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.personalhomepage.entity.VodUPGCWorkEntity;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment only fetches and binds rows; what closing means is left to the OnCloseListener
 * passed in through setListener.
 */
public class ProductsMoviePackWatchFragment extends BaseFragment2 implements View.OnClickListener {
    @BindView(R.id.rvIndex)
    MGRecyclerView mRecyclerView;
    @BindView(com.rallerel.player.R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.rlClose)
    RelativeLayout mRClose;

    private ProductsAdapter adapter;
    /**
     * Stays null unless setArguments gets a bundle holding "bundle_uuid", and it is sent as-is in
     * every request.
     */
    private String uuid = null;
    /**
     * The next 1-based page to request; a refresh resets it to 1 before sending.
     */
    private int pageCount = 1;
    /**
     * Sent under the key "pageSorce" and never changed here, so every request carries 0.
     */
    private int pageSource = 0;
    private ProductsMoviePackWatchFragment.OnCloseListener listener;
    /**
     * The adapter holds this same list, so rows that appendRows adds show up after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    List<VodUPGCWorkEntity.DataBean.RowsBean> items = new ArrayList<>();

    public ProductsMoviePackWatchFragment() {
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_personal_movie_pack_watch;
    }

    @WithTryCatchRuntime
    @Override
    public void setArguments(@Nullable Bundle args) {
        // The uuid is read as soon as arguments are set, so arguments must arrive before
        // onInitializeData triggers the first load.
        super.setArguments(args);
        if (args != null) {
            uuid = args.getString("bundle_uuid");
        }
    }

    public void setListener(ProductsMoviePackWatchFragment.OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter must exist before any load, because success calls
        // adapter.notifyDataSetChanged.
        adapter = new ProductsAdapter(items, LayoutInflater.from(mContext), mContext);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        mRClose.setOnClickListener(this);

        // Load-more continues from the current pageCount instead of resetting it.
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                loadData(false);
            }
        });
        // The first load is a refresh, so it always requests page 1.
        loadData(true);
    }


    @Override
    public void onClick(View v) {
        // Only the close row is handled, and with no listener set the click does nothing.
        if (v.getId() == R.id.rlClose) {
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    private void loadData(boolean isRef) {
        // With no HttpTask the method returns before pageCount is touched, so no page is skipped.
        HttpTask httpTask = getHttpTask();
        if (httpTask == null) return;
        if (isRef) {
            pageCount = 1;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uuid", uuid);
        // Post-increment sends the current page and then advances. For example, a refresh sends 1
        // and leaves pageCount at 2. A failed load-more steps it back.
        final int requestPage = pageCount++;
        params.put("pageCount", requestPage);
        params.put("pageSorce", pageSource);

        ImgoHttpCallBack callBack = new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object data) {
                ignoreEntity((VodUPGCWorkEntity) data);
            }

            @Override
            public void success(Object data) {
                appendRows((VodUPGCWorkEntity) data);
            }

            @Override
            public void failed(int httpStatus, int code, String message, Throwable throwable) {
                // Example: a load-more sends page 3 and leaves pageCount at 4; on failure 4 == 3 +
                // 1, so it drops back to 3 and the next load-more retries page 3. If a later
                // request has already moved pageCount, it is left alone.
                if (!isRef && pageCount == requestPage + 1) {
                    pageCount = requestPage;
                }
            }

            /**
             * 数据处理和展示
             */
            public void appendRows(VodUPGCWorkEntity result) {
                // A null result, null data or empty rows leaves items and the adapter unchanged.
                if (result != null && result.data != null && result.data.rows != null && result.data.rows.size() > 0) {
                    for (VodUPGCWorkEntity.DataBean.RowsBean row : result.data.rows) {
                        items.add(row);

                    }
                    // A full data-set refresh rebinds every visible row, not only the appended
                    // ones.
                    adapter.notifyDataSetChanged();

                }
            }

            public void ignoreEntity(VodUPGCWorkEntity result) {
            }
        };

        // Cached responses are enabled, so cached data arrives through previewCache and fresh data
        // through success.
        httpTask.setCacheEnabled(true).request("https://mobile.api.videoapp.example/vod/upgc/works", params, callBack);

    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Rows come from the items list it is built with, and every row uses the same item layout.
     */
    private class ProductsAdapter extends BaseListAdapter {
        private Context context;

        public ProductsAdapter(List<VodUPGCWorkEntity.DataBean.RowsBean> mDatas, LayoutInflater layoutInflater, Context context) {
            super(mDatas, layoutInflater);
            // This context is kept only to start navigation from a row click.
            this.context = context;
        }

        @Override
        public int obtainLayoutResourceID(int dataItemType) {
            return R.layout.item_personal_fragment_pack_watch;
        }

        @Override
        public void setUI(CommonViewHolder holder, int position, Object item, @NonNull List<Object> payloads) {
            // Every item in the list is a RowsBean, so the cast holds for each position.
            bindItem(holder, position, (VodUPGCWorkEntity.DataBean.RowsBean) item, payloads);
        }

        public void bindItem(CommonViewHolder holder, final int position, final VodUPGCWorkEntity.DataBean.RowsBean item, @NonNull List<Object> payloads) {
            if (item == null) {
                return;
            }
            //视频封面
            if (item.images != null && !TextUtils.isEmpty(item.images.normal)) {
                ImageView videoCover = (ImageView) holder.getView(R.id.video_background);
                ImageLoader.load(videoCover, item.images.normal);
            }

            //视频数
            if (TextUtils.isEmpty(item.desc) || item.playlist == null || TextUtils.isEmpty(item.playlist.plId)) {
                holder.getView(R.id.video_count).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.video_count).setVisibility(View.VISIBLE);
                holder.setText(R.id.video_count, (AppContext.getContext().getString(R.string.offline_count_video, String.valueOf(item.desc))));
            }
            //视频标题
            if (!TextUtils.isEmpty(item.title)) {
                holder.setText(R.id.video_title, item.title);
            }
            //播放数
            if (!TextUtils.isEmpty(item.playNum)) {
                holder.setText(R.id.video_desc, item.playNum);
            }

            holder.setOnClickListener(R.id.videoItem, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转至点播播放页
                    String plId = item.playlist != null ? item.playlist.plId : "";
                    String clipId = item.playlist != null && item.clip != null ? item.clip.clipId : "";
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .withString("videoid", item.videoId)
                            .withString("plid", plId)
                            .withString("clipid", clipId)
                            .build()
                            .navigateFrom(context);
                }
            });

        }

    }

}
