/*
 * Presents play history: it loads, refreshes, clears and syncs history through PlayCardModel and
 * shows at most ten items on the view. pendingCount counts play requests that onPlayItemsChanged
 * started; messages 4 and 5 each lower it by one, and no new request starts until it is back at
 * zero.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.global.SessionManager;
import com.cyvenor.personalcenter.main.me.bean.PlayHistoryItem;
import com.cyvenor.personalcenter.main.me.handler.CreditsCardHandler;
import com.cyvenor.personalcenter.main.me.handler.MeMessage;
import com.cyvenor.personalcenter.main.me.model.PlayCardModel;
import com.cyvenor.personalcenter.main.me.view.PlayCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放历史卡片Presenter
 */

public class PlayCardPresenter extends BasePresenter<PlayCardView> {
    private final PlayCardModel model;
    private int pendingCount = 0;

    public PlayCardPresenter(Context context, PlayCardView view) {
        super(context, view);

        model = new PlayCardModel(new CreditsCardHandler(this));
    }

    @Override
    public void handlerMessage(int what, MeMessage message) {
        switch (what) {
            case 2:
                // A null message or a non-List obj is ignored; the list is trimmed before it is
                // displayed.
                if (message != null && message.obj != null && (message.obj instanceof List)) {
                    List<PlayHistoryItem> data = (List<PlayHistoryItem>) (message.obj);
                    view.updatePlayHistory(trimHistory(data));
                }
                break;
            case 4:
                // obj must be a non-null Boolean because the cast unboxes it; true means clear and
                // then reload. The count drops either way but never below zero, and case 5 follows
                // the same rule with a refresh.
                if ((boolean) message.obj) {
                    clearHistory();
                    loadHistory();
                }
                if (pendingCount > 0) {
                    pendingCount--;
                }
                break;
            case 5:
                if ((boolean) message.obj) {
                    refreshHistory();
                }
                if (pendingCount > 0) {
                    pendingCount--;
                }
                break;
            case 6:
                onPlayItemsChanged((String[]) (message.obj));
                break;
            default:
                break;
        }
    }

    private static final int MAX_HISTORY_SIZE = 10;

    /**
     * Example: 15 items give a new list of the first 10, a copy detached from the original; ten or
     * fewer items, or null, are returned as the same reference.
     */
    private List<PlayHistoryItem> trimHistory(List<PlayHistoryItem> list) {
        if (list != null && list.size() > MAX_HISTORY_SIZE) {
            return new ArrayList<>(list.subList(0, MAX_HISTORY_SIZE));
        } else {
            return list;
        }
    }

    public void loadHistory() {
        model.loadHistory();
    }

    public void refreshHistory() {
        model.refreshHistory();
    }

    public void clearHistory() {
        model.clearHistory();
    }

    public void requestPlay(String[] ids) {
        // Only a pair is forwarded, the first id as the clip id and the second as the part id; any
        // other length is dropped silently.
        if (ids.length == 2) {
            String lastClipId = ids[0];
            String lastPartId = ids[1];
            model.requestPlay(lastClipId, lastPartId);
        }
    }

    public void syncHistory() {
        if (SessionManager.isLoggedInNow()) {
            model.syncHistory();
        }
    }

    public void onPlayItemsChanged(String[] mContentArgs) {
        // Example: ["a", ""] with nothing pending raises pendingCount to 1 and requests play with
        // both entries; ["", ""] or a wrong length returns early, and while a request is pending,
        // new changes are dropped rather than queued.
        if (mContentArgs == null || mContentArgs.length != 2) return;
        if ((TextUtils.isEmpty(mContentArgs[0])
                && TextUtils.isEmpty(mContentArgs[1]))) {
            return;
        }
        // 没有未完成的请求时才发起新请求
        if (pendingCount == 0) {
            if (!TextUtils.isEmpty(mContentArgs[0])) pendingCount++;
            if (!TextUtils.isEmpty(mContentArgs[1])) pendingCount++;
            requestPlay(mContentArgs);
        }
    }
}
