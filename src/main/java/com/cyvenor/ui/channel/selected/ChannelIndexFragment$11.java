/*
 * Callback for a paged column request that appends each returned column with data to the
 * fragment's renderDataList. Once columns run out, it moves any items held in renderDataList2
 * after them and starts the feed load. Cache previews are ignored, and success and failure both
 * end with refreshComplete, true or false.
 */
package com.cyvenor.ui.channel.selected;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ListUtil;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ColumBaseEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

class ChannelIndexFragment$11 extends ImgoHttpCallBack<ColumBaseEntity> {
    final ChannelIndexFragment fragment;

    ChannelIndexFragment$11(ChannelIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void previewCache(ColumBaseEntity result) {
        onCachePreview(result);
    }

    public void onCachePreview(ColumBaseEntity result) {

    }

    @Override
    public void success(ColumBaseEntity result) {
        onDataLoaded(result);
    }

    public void onDataLoaded(ColumBaseEntity result) {
        // startIndex is where new rows begin and is also the start of the range reported to the
        // adapter.
        int startIndex = this.fragment.renderDataList.size();
        // A null result or empty data ends column paging without touching the lists or the
        // adapter.
        if (result == null || ListUtil.isEmpty(result.data)) {
            this.fragment.columnHasMore = false;
        } else {
            int renderIndex = startIndex;
            for (ColumBaseEntity.Data dt : result.data) {
                // Entries without zlData are skipped, so positions stay consecutive: with 3 rows
                // present and data [A, empty, B], A gets position 3 and B gets position 4.
                if (dt == null || ListUtil.isEmpty(dt.zlData)) {
                    continue;
                }
                ChannelIndexEntity.DataBean db = new ChannelIndexEntity.DataBean();
                db.moduleId = dt.moduleId;
                db.dataModuleId = dt.dataModuleId;
                db.moduleName = dt.moduleName;
                db.moduleType = dt.moduleType;
                db.zlparam = dt.zlparam;
                db.zlData = dt.zlData;

                RenderData data = new RenderData();
                data.data = db;
                data.position = renderIndex;
                this.fragment.renderDataList.add(data);
                renderIndex++;
            }

            int index = this.fragment.renderDataList.size();
            // This reads columnHasMore as left by the previous response, since it is recomputed
            // only below; renderDataList2's items are appended, renumbered from the list's end,
            // and then cleared so they move once.
            if (!this.fragment.columnHasMore) {
                if (this.fragment.renderDataList2 != null) {
                    for (RenderData data : this.fragment.renderDataList2) {
                        data.position = index;
                        this.fragment.renderDataList.add(data);
                        index++;
                    }
                    this.fragment.renderDataList2.clear();
                }
            }
            if (this.fragment.adapter != null) {
                // The count covers both new columns and moved items: from 3 rows, 2 columns and 1
                // moved item, index is 6, and 3 rows are reported from position 3.
                this.fragment.adapter.notifyItemRangeInserted(startIndex, index - startIndex);
            }
            // A page of fewer than 10 entries ends paging, counting skipped entries too; column
            // mode is then turned off and feed page 1 is loaded.
            this.fragment.columnHasMore = result.data.size() >= 10;
            if (!this.fragment.columnHasMore) {
                this.fragment.columnFeedMode = false;
                this.fragment.loadFeed(1, false);
            }
        }
        this.fragment.refreshComplete(true);
    }

    @Override
    public void failed(@Nullable ColumBaseEntity result, int httpCode, int statusCode, @Nullable String msg, @Nullable Throwable t) {
        onRequestFailed(result, httpCode, statusCode, msg, t);
    }

    public void onRequestFailed(@Nullable ColumBaseEntity result, int httpCode, int statusCode, @Nullable String msg, @Nullable Throwable t) {
        // The base failure handling runs first, then the fragment is told the refresh failed.
        super.failed(result, httpCode, statusCode, msg, t);
        this.fragment.refreshComplete(false);
    }
}
