/*
 * Loads the station list page by page from ApiUrls.commonListUrl and pushes each page's modules to
 * the view through showCommonList. loadFollowStatus starts over at page 1, and loadNextPage moves
 * one page further. Both share the loading flag and pageNum, so only one request runs at a time.
 * Each request's callback is given MSG_LOAD_PAGE, the code onHandleMessage matches to pass the
 * result to handleFollowStatus, which records totalPage and clears loading.
 */
package com.cyvenor.ui.live.hall.station;

import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ApiUrls;
import com.rallerel.imgo.net.ImgoHttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.live.LiveFollowPresenter;
import com.cyvenor.ui.live.hall.LiveHallContract;
import com.cyvenor.ui.live.hall.entity.template.LiveStationListEntity;
import com.cyvenor.ui.live.hall.presenter.LiveStationListPresenter;

/**
 * 电视台清单接口对象
 */
public class StationListPresenter extends LiveFollowPresenter<LiveHallContract.CommonListView> {

    /** 页面加载消息 */
    private static final int MSG_LOAD_PAGE = 101;

    /** 当前页码 */
    private int pageNum;

    /** 总页数 */
    private int totalPage;

    /** 正在加载 */
    private boolean loading;

    public StationListPresenter(LiveHallContract.CommonListView view) {
        super(view);
    }

    @Override
    protected void onHandleMessage(@NonNull Message message) {
        super.onHandleMessage(message);
        if (MSG_LOAD_PAGE == message.what) {
            // The result is cast unchecked; handleFollowStatus reads it as a LiveStationListEntity
            // result.
            handleFollowStatus((ImgoHttpCallback.Result) message.obj);
        }
    }

    private void handleFollowStatus(ImgoHttpCallback.Result<LiveStationListEntity> data) {
        // Only the first data entry is used; failed, empty or missing results show nothing.
        try {
            if (null == data || !data.isSuccess()) {
                return;
            }
            LiveStationListEntity station = data.getEntity();
            if (null == station || null == station.data || station.data.isEmpty()) {
                return;
            }
            LiveStationListEntity.DataBean item = station.data.get(0);
            if (null == item || null == item.moduleData || item.moduleData.isEmpty()) {
                return;
            }
            totalPage = item.totalPage;
            LiveHallContract.CommonListView view = getView();
            if (null != view) {
                view.showCommonList(item.moduleData);
            }
        } finally {
            // The finally block recycles the result and clears loading on every path, including
            // the early returns, so the next load can start.
            if (null != data) {
                data.recycle();
            }
            loading = false;
        }
    }

    public boolean loadFollowStatus() {
        // While a load is running this does nothing and still returns true. False means there is
        // no task manager.
        if (loading) {
            return true;
        }
        HttpTask taskManager = getTaskManager();
        if (null == taskManager) {
            return false;
        }
        loading = true;
        pageNum = 1;

        ImgoHttpParams params = new ImgoHttpParams();
        // Pads send platform 12; other devices send 10.
        int platform = DeviceInfo.isPad() ? 12 : 10;
        params.put("platform", Integer.valueOf(platform));
        params.put("pageNum", Integer.valueOf(pageNum));
        params.put("moduleType", "rowfcross");
        params.put("listType", Integer.valueOf(1));
        taskManager.setCacheable(true).request(ApiUrls.commonListUrl, params, new LiveStationListPresenter(this, MSG_LOAD_PAGE));
        return loading;
    }

    public boolean loadNextPage() {
        if (loading) {
            return true;
        }
        HttpTask taskManager = getTaskManager();
        if (null == taskManager) {
            return false;
        }
        // Stops after the last page. With totalPage 3, pages 2 and 3 load, then pageNum equals 3
        // and this returns false.
        if (pageNum == totalPage) {
            return false;
        }
        loading = true;
        ++pageNum;

        ImgoHttpParams params = new ImgoHttpParams();
        int platform = DeviceInfo.isPad() ? 12 : 10;
        params.put("platform", Integer.valueOf(platform));
        params.put("pageNum", Integer.valueOf(pageNum));
        params.put("moduleType", "rowfcross");
        params.put("listType", Integer.valueOf(1));
        taskManager.setCacheable(true).request(ApiUrls.commonListUrl, params, new LiveStationListPresenter(this, MSG_LOAD_PAGE));
        return loading;
    }

}
