/*
 * Shows related fantuan entries as rows with an avatar and a name, and loads them page by page
 * from FantuanTopicApi using a stored keyword. Callers set the keyword, then call refresh to load
 * page 1 in place of the current rows, or loadNextPage to add the next page; both send no request
 * while the keyword is empty. A successful response that carries a list either becomes the backing
 * list or is appended with an insert notification, and then the load listener is told. Tapping a
 * row passes that entry's id and account type to the click listener.
 */
package com.cyvenor.ui.fantuan.topic.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.R;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.fantuan.entity.RelateFantuanEntity;
import com.cyvenor.ui.fantuan.topic.FantuanTopicApi;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class RelateFantuanAdapter extends BaseListAdapter<RelateFantuanEntity.RelateFantuanBean> {
    /**
     * Kept so that responses can clear or extend the list in place.
     */
    private List<RelateFantuanEntity.RelateFantuanBean> relateList;
    /**
     * Page size sent with every request.
     */
    private int pageSize = 15;
    /**
     * Page numbers start at 1; refresh resets this and loadNextPage raises it before requesting.
     */
    private int page = 1;
    private String keyword = "";
    RelateClickListener clickListener;
    private OnRelateLoadListener loadListener;

    public RelateFantuanAdapter(List<RelateFantuanEntity.RelateFantuanBean> lists) {
        super(lists);
        this.relateList = lists;
    }

    public void setClickListener(RelateClickListener listener) {
        this.clickListener = listener;
    }

    public void setLoadListener(OnRelateLoadListener listener) {
        this.loadListener = listener;
    }

    // Exceptions thrown while binding are caught by the try-catch aspect.
    @WithTryCatchRuntime
    @Override
    public void setUI(final CommonViewHolder holder, final int position, final RelateFantuanEntity.RelateFantuanBean data, @NonNull List<Object> payLoads) {
        ImageView iv_user_hand = (ImageView) holder.getView(R.id.user_head);
        loadImage(iv_user_hand, data.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
        TextView tv_name = (TextView) holder.getView(R.id.name);
        tv_name.setText(data.fantuanName);
        // The listener is read at tap time, so setting it after binding still takes effect.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRelateClick(data.fantuanId, data.accountType);
                }
            }
        });
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        // Every view type uses this one row layout.
        return com.rallerel.imgo.activity.R.layout.item_fantuan_detail_relate_fantuan;
    }

    public interface RelateClickListener {
        void onRelateClick(String id, int accountType);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void refresh(HttpTask task) {
        this.page = 1;
        if (!TextUtils.isEmpty(keyword)) {
            loadPage(task, keyword, page, true);
        }
    }

    public void loadNextPage(HttpTask task) {
        // The page advances even when no request is sent; after refresh this becomes 2.
        ++this.page;
        if (!TextUtils.isEmpty(keyword)) {
            loadPage(task, keyword, page, false);
        }
    }

    private void loadPage(HttpTask task, String keyword, int page, boolean clear) {
        FantuanTopicApi.getRelateFantuan(task, keyword, page, pageSize, null, new FantuanTopicApi.Callback() {
            @Override
            public void onResult(boolean success, Object obj, Bundle bundle) {
                if (!success) {
                    return;
                }
                // On refresh, the old rows are dropped only after the request succeeds, and before
                // the response type is checked.
                if (clear) {
                    if (relateList != null) {
                        relateList.clear();
                    }
                }
                if (!(obj instanceof RelateFantuanEntity)) {
                    return;
                }
                RelateFantuanEntity entity = (RelateFantuanEntity) obj;
                if (entity.data != null && entity.data.list != null) {
                    // With no list yet, the response list itself is adopted and handed to the base
                    // adapter.
                    if (relateList == null) {
                        relateList = entity.data.list;
                        setDataList(relateList);
                    } else {
                        relateList.addAll(entity.data.list);
                        // The start index is the size before the append; 15 rows plus 15 new ones
                        // notify an insert at 15 with a count of 15.
                        notifyItemRangeInserted(relateList.size() - entity.data.list.size(), entity.data.list.size());
                    }
                    // Reached only when the response held a list, so this always reports true.
                    if (loadListener != null) {
                        loadListener.onLoadFinished(success);
                    }
                }
            }
        });
    }
}
