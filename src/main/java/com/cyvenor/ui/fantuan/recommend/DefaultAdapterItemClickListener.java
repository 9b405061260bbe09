/*
 * Routes taps on recommendation-list components to per-component click providers and reports each
 * handled tap as a click event. setClickAction fills a SparseArray from component id to the
 * provider the action object returns, and it must run before taps can produce anything. Both
 * onItemClick overloads end in doItemClickImpl. That method asks the mapped provider for a click
 * id and, if one comes back, builds an event parameter string from global config, the provider's
 * action params, the item and the list position. A null tag, an unmapped id or an empty click id
 * ends the tap with no report.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.text.TextUtils;
import android.util.SparseArray;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.helper.FantuanPlayerHelper;

public class DefaultAdapterItemClickListener implements ItemClickListener {

    /**
     * Keyed by component id, and several ids share one provider (1 and 2, 3 and 4, 42 and 43). It
     * stays empty until setClickAction is given a non-null action.
     */
    private SparseArray<FantuanAdapterItemClickAction.MagnifierVideoProvider> mClickMap = new SparseArray<>();

    /**
     * A null action leaves the map as it was, so taps keep using any earlier mappings or stay
     * ignored.
     */
    public void setClickAction(FantuanAdapterItemClickAction action) {
        if (action != null) {
            initClickMapList(action);
        }
    }

    @WithTryCatchRuntime
    private void initClickMapList(FantuanAdapterItemClickAction action) {
        // Each put replaces any earlier entry for its key, so a second call rebinds every id to
        // the new action. A provider returned here may be null, which doItemClickImpl tolerates.
        mClickMap.put(1, action.pasterAction());
        mClickMap.put(2, action.pasterAction());
        mClickMap.put(3, action.peopleOpenAction());
        mClickMap.put(4, action.peopleOpenAction());
        mClickMap.put(5, action.shakeAction());
        mClickMap.put(6, action.magnifierVideo());
        mClickMap.put(7, action.scienceAction());
        mClickMap.put(22, action.scienceShakeAction());
        mClickMap.put(8, action.tapeAction());
        mClickMap.put(9, action.magicCookiesAction());
        mClickMap.put(10, action.recommendAction());
        mClickMap.put(11, action.cookiesOpenAllAction());
        mClickMap.put(12, action.cookiesOpenPicAction());
        mClickMap.put(23, action.magicCookiesShakeAction());
        mClickMap.put(13, action.recommendCookiesForwardAction());
        mClickMap.put(24, action.cookiesForwardAction());
        mClickMap.put(27, action.rabbitHoleAction());
        mClickMap.put(28, action.recommendForwardAction());

        mClickMap.put(41, action.scoreMatchAction());
        mClickMap.put(42, action.scoreMatchStoAction());
        mClickMap.put(43, action.scoreMatchStoAction());

        mClickMap.put(51, action.onlineQuizAction());
        mClickMap.put(53, action.musicAlbumAction());
        mClickMap.put(50, action.textLinkAction());

    }

    @Override
    public void onItemClick(int componentId, int position, FantuanRecommendItem tag, int description) {
        // This overload has no view holder, and its last argument travels on as childPosition.
        doItemClickImpl(componentId, null, position, tag, description);
    }

    @Override
    public void onItemClick(int componentId, CommonViewHolder holder, int position, FantuanRecommendItem tag, int childPosition) {
        doItemClickImpl(componentId, holder, position, tag, childPosition);
    }

    @WithTryCatchRuntime
    private void doItemClickImpl(int componentId, CommonViewHolder holder, int position, FantuanRecommendItem tag, int childPosition) {
        if (tag == null) {
            return;
        }

        if (mClickMap.indexOfKey(componentId) == -1) {
            return;
        }

        String clickId = null;
        // An id whose provider is null leaves clickId null, and the empty check below turns that
        // into an early return.
        if (mClickMap.get(componentId) != null) {
            clickId = mClickMap.get(componentId).handleClick(componentId, holder, position, tag, childPosition);
        }
        if (TextUtils.isEmpty(clickId)) {
            return;
        }

        // Base parameters are the fpn value followed by "&fpid="; with fpn "a" and fpid "b" this
        // gives "a&fpid=b".
        String eventParam = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;

        // Only component 24 carries the item's url in the event.
        if (componentId == 24) {
            eventParam = eventParam + "&furl=" + tag.url;
        }

        // Action params derived from the click id and the item's report info are appended with "&"
        // only when non-empty.
        String actionCat = FantuanPlayerHelper.getInstance().getActionParams(clickId, tag.reportInfo, new String[0]);
        if (!TextUtils.isEmpty(actionCat)) {
            eventParam = eventParam + "&" + actionCat;
        }
        // For click id "113", item type 8 adds act=1, type 9 adds act=2, and any other type adds
        // nothing.
        if (clickId.equals("113")) {
            if (tag.itemType == 8) {
                eventParam = eventParam + "&act=1";
            } else if (tag.itemType == 9) {
                eventParam = eventParam + "&act=2";
            }
        }
        // 加入位置信息标识
        eventParam = eventParam + "&dpos=" + position;
        // When reportInfo exists its params go last, e.g. "a&fpid=b&dpos=3&" plus those params;
        // otherwise the string ends at dpos.
        EventClickData data = new EventClickData(
                "fantuan", clickId,
                tag.reportInfo != null ? eventParam + "&" + tag.reportInfo.params : eventParam);
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
    }
}
