/*
 * Handles the reply to a request that swaps the content of several channel modules at once. On
 * success, each reply row is copied field by field into the matching ChannelIndexEntity.DataBean
 * in val$list, and the page numbers in val$pageRenderData move forward. When the request finishes,
 * onPostExecute asks the presenter to redraw the position of val$firstRenderData, and also that of
 * val$secondRenderData when both are set. Cached previews are ignored.
 */
package com.cyvenor.ui.channel.presenter;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.net.entity.ChannelChangeEntity;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.channel.common.bean.RenderData;

import java.util.List;

class ChannelIndexPresenter$2 extends ImgoHttpCallBack {
    final ChannelIndexPresenter this$0;
    final RenderData val$firstRenderData;
    final List val$list;
    final RenderData val$pageRenderData;
    final RenderData val$secondRenderData;

    ChannelIndexPresenter$2(ChannelIndexPresenter channelindexpresenter, List list, RenderData renderdata, RenderData renderdata1, RenderData renderdata2) {
        super();
        this$0 = channelindexpresenter;
        val$list = list;
        val$pageRenderData = renderdata;
        val$firstRenderData = renderdata1;
        val$secondRenderData = renderdata2;
    }

    public void onCachedChange(ChannelChangeEntity channelchangeentity) {
    }

    public void onChangeSuccess(ChannelChangeEntity channelchangeentity) {
        // A null reply, data or rows list leaves the list and the page numbers untouched.
        if (channelchangeentity != null && channelchangeentity.data != null && channelchangeentity.data.rows != null) {
            // Too few rows aborts silently, and extra rows are ignored. For example, with 3 list
            // entries a reply of 2 rows returns at once, while a reply of 4 rows uses only the
            // first 3.
            if (channelchangeentity.data.rows.size() < val$list.size()) {
                return;
            }
            for (int i = 0; i < val$list.size(); i++) {
                ChannelIndexEntity.DataBean databean = (ChannelIndexEntity.DataBean)val$list.get(i);
                ChannelChangeEntity.DataBean.RowsBean rowsbean = channelchangeentity.data.rows.get(i);
                // Each row must have exactly as many module items as its list entry. Otherwise a
                // toast is shown and the method returns. Entries before index i have already been
                // overwritten by then, while later entries and the page numbers stay as they were.
                if (rowsbean == null || rowsbean.moduleData == null || rowsbean.moduleData.isEmpty() || rowsbean.moduleData.size() != databean.moduleData.size()) {
                    ToastUtils.show("\u6362\u4E00\u6362\u6570\u636E\u9519\u8BEF");
                    return;
                }
                // Fields are copied onto the existing module bean objects, so the list keeps the
                // same instances and only their contents change. Items are paired by index, so
                // order in the reply must match order in the list.
                for (int j = 0; j < databean.moduleData.size(); j++) {
                    ChannelIndexEntity.DataBean.ModuleDataBean moduledatabean = databean.moduleData.get(j);
                    ChannelChangeEntity.DataBean.RowsBean.ModuleDataBean moduledatabean1 = rowsbean.moduleData.get(j);
                    moduledatabean.bgColor = moduledatabean1.bgColor;
                    moduledatabean.childId = moduledatabean1.childId;
                    moduledatabean.filter = moduledatabean1.filter;
                    moduledatabean.fontColor = moduledatabean1.fontColor;
                    moduledatabean.imgHUrl = moduledatabean1.imgHUrl;
                    moduledatabean.imgHVUrl = moduledatabean1.imgHVUrl;
                    moduledatabean.isShare = moduledatabean1.isShare;
                    moduledatabean.jumpId = moduledatabean1.jumpId;
                    moduledatabean.jumpKind = moduledatabean1.jumpKind;
                    moduledatabean.mobileTitle = moduledatabean1.mobileTitle;
                    moduledatabean.name = moduledatabean1.name;
                    moduledatabean.pageUrl = moduledatabean1.pageUrl;
                    moduledatabean.phoneImgUrl = moduledatabean1.phoneImgUrl;
                    moduledatabean.playerType = moduledatabean1.playerType;
                    moduledatabean.rightCorner = moduledatabean1.rightCorner;
                    moduledatabean.sortNo = moduledatabean1.sortNo;
                    moduledatabean.subName = moduledatabean1.subName;
                    moduledatabean.tvChannelId = moduledatabean1.tvChannelId;
                    moduledatabean.updateInfo = moduledatabean1.updateInfo;
                    moduledatabean.videoUrl = moduledatabean1.videoUrl;
                }

            }

            // The page numbers shift only after every row copied cleanly. With cur 1, next 2 and
            // data.next 3, the result is cur 2 and next 3.
            val$pageRenderData.curPageNumber = val$pageRenderData.nextPageNumber;
            val$pageRenderData.nextPageNumber = channelchangeentity.data.next;
        }
    }

    @Override
    public void onPostExecute(Object obj, Object obj1, Throwable throwable) {
        onPostExecute((HttpResponseObject)obj, obj1, throwable);
    }

    @Override
    public void onPostExecute(HttpResponseObject httpresponseobject, Object obj, Throwable throwable) {
        super.onPostExecute(httpresponseobject, obj, throwable);
        // This redraw does not depend on whether onChangeSuccess copied anything or returned
        // early. When both render data are set, both positions go in one call. When only
        // val$secondRenderData is set, nothing is redrawn.
        if (val$firstRenderData != null && val$secondRenderData != null) {
            this$0.sendUpdateMsg(val$firstRenderData.position, val$secondRenderData.position);
            return;
        }
        if (val$firstRenderData != null) {
            this$0.sendUpdateMsg(val$firstRenderData.position);
        }
    }

    @Override
    public void previewCache(Object obj) {
        onCachedChange((ChannelChangeEntity)obj);
    }

    @Override
    public void success(Object obj) {
        onChangeSuccess((ChannelChangeEntity)obj);
    }
}
