/*
 * Callback for the search recommendation request. On success it reads the word list for the
 * request's pageType, stores the first word and the joined list in preferences, updates the hot
 * word manager and posts message 1 to the model's handler. On failure it clears the stored single
 * word.
 */
package com.cyvenor.ui.channel.list.model;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.PrefUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import json.JsonUtils;
import com.cyvenor.net.entity.SearchDefaultRecommendEntity;
import com.cyvenor.ui.channel.list.message.ChannelListMessage;
import com.cyvenor.ui.search.SearchHotWordManager;

import java.lang.reflect.Type;

class ChannelListModel$1 extends ImgoHttpCallBack<SearchDefaultRecommendEntity> {
    final String pageType;
    final ChannelListModel model;

    ChannelListModel$1(ChannelListModel model, String pageType) {
        super();
        this.model = model;
        this.pageType = pageType;
    }

    @Override
    public void previewCache(SearchDefaultRecommendEntity resultData) {
    }

    @Override
    @WithTryCatchRuntime
    public void success(SearchDefaultRecommendEntity resultData) {
        // A response with no entry for this pageType changes nothing, not even the throttle time.
        if (resultData == null || resultData.defaultX == null || !resultData.defaultX.has(pageType)) {
            return;
        }
        // Sets the time before which requestSearchRecommend returns early; an interval of 60 gives
        // now plus 60000 ms.
        model.nextRequestTime = System.currentTimeMillis() + resultData.interval * 1000;
        String[] strings = (String[]) JsonUtils.fromJson(resultData.defaultX.get(pageType), (Type) String[].class);
        if (strings == null || strings.length == 0) {
            return;
        }
        String firstString = strings[0];
        String cache = "";
        // Each word gets a trailing separator, so ["a", "b"] is stored as "a,b,".
        for (String str : strings) {
            cache = cache.concat(str).concat(ChannelListModel.SEPARATOR);
        }
        PrefUtils.putString("search_hot_word", firstString);
        PrefUtils.putString(ChannelListModel.HOT_WORDS_KEY, cache);
        SearchHotWordManager.getInstance().setHotWord(firstString);
        // The message carries the pageType and the full word array.
        model.postToHandler(1, ChannelListMessage.of(new Object[]{String.valueOf(pageType), strings}));
    }

    @Override
    public void failed(@Nullable SearchDefaultRecommendEntity resultData, int errType, int errCode, @Nullable String errMsg, @Nullable Throwable throwable) {
        super.failed(resultData, errType, errCode, errMsg, throwable);
        PrefUtils.putString("search_hot_word", "");
    }
}
