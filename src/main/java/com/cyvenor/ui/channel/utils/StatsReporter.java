/*
 * Builds and sends view and click statistics for feed video items through EventReporter.
 * reportViews batches the items of a list that are not yet reported into one request, joins each
 * field across those items with commas in the same item order, and marks them reported. parseRdata
 * turns an item's rdata query string into a key-value map, and its keys become extra request
 * fields. reportClick sends one request per item and stores a new token on VideoClipsReporter.
 */
package com.cyvenor.ui.channel.utils;

import android.text.TextUtils;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.DateParseUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.UrlPatterns;
import com.rallerel.mpdt.statistics.recommend.EventReporter;
import com.cyvenor.net.entity.ChannelSvideofeedEntity;
import com.cyvenor.ui.videoclips.report.VideoClipsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 统计信息上报控制器
 */
public class StatsReporter {
    /**
     * 传入针对视频曝光上报
     *
     * @param feedEntityList 可见列表
     */
    public static void reportViews(List<ChannelSvideofeedEntity.ChannelSvideofeedVsIItemEntity> feedEntityList) {
        // A null or empty list sends nothing.
        if (feedEntityList == null || feedEntityList.isEmpty()) {
            return;
        }
        RequestParams params = new RequestParams();
        Map<String, Map<String, String>> rdataMaps = new HashMap<>();
        Set<String> keys = new HashSet<>();
        List<String> vids = new ArrayList<>();
        StringBuffer vidBuffer = new StringBuffer();
        StringBuffer actBuffer = new StringBuffer();
        // One sid for the whole batch, repeated once per item so the sid list lines up with the
        // vid list.
        String sid = UUID.randomUUID().toString();
        StringBuffer sidBuffer = new StringBuffer();
        //查找可用的视频个数和参数，避免没有地曝光上报
        for (ChannelSvideofeedEntity.ChannelSvideofeedVsIItemEntity feedEntity : feedEntityList) {
            // mIsView is set on the caller's objects, so an item is sent in only one view report,
            // and later calls with the same items skip it.
            if (!feedEntity.mIsView) {
                feedEntity.mIsView = true;
                Map<String, String> rdataMap = parseRdata(feedEntity);
                // Keyed by vid, so if two new items share a vid the later map replaces the earlier
                // one, and both entries in vids then read that later map.
                rdataMaps.put(feedEntity.vid, rdataMap);
                keys.addAll(rdataMap.keySet());
                vids.add(feedEntity.vid);
                vidBuffer.append(feedEntity.vid + ",");
                // Each item takes its own timestamp, in the same position as its vid.
                actBuffer.append(DateParseUtil.formatTime(System.currentTimeMillis()) + ",");
                sidBuffer.append(sid + ",");
            }
        }
        // Adding to vids always appends to vidBuffer too, so the two checks agree, and every
        // buffer ends with one comma to remove.
        if (vids.size() > 0 && vidBuffer.length() > 0) {
            //删除结尾逗号
            vidBuffer.deleteCharAt(vidBuffer.length() - 1);
            actBuffer.deleteCharAt(actBuffer.length() - 1);
            sidBuffer.deleteCharAt(sidBuffer.length() - 1);
            // Every key gets one slot per vid, left empty when an item lacks that key, so the
            // columns stay aligned. For example, item A with rdata "a=1&b=2" and item B with "a=3"
            // give a="1,3" and b="2,".
            for (String key : keys) {
                StringBuffer valBuf = new StringBuffer();
                for (String vid : vids) {
                    String value = rdataMaps.get(vid).get(key);
                    if (value != null) {
                        valBuf.append(value);
                    }
                    valBuf.append(",");
                }
                // vids is not empty here, so valBuf always ends with a comma to strip.
                if (valBuf.length() > 0) {
                    //删除末尾逗号
                    valBuf.deleteCharAt(valBuf.length() - 1);
                }
                params.put(key, valBuf.toString());
            }
            params.put("vid", vidBuffer.toString());
            params.put("sid", sidBuffer.toString());
            params.put("action", "view");
            params.put("uuid ", DeviceInfo.getUuid());
            params.put("did", DeviceInfo.getDid());
            params.put("oaid", DeviceInfo.getOaid());
            params.put("time", DateParseUtil.formatTime(System.currentTimeMillis()));
            params.put("cpn", "6");
            params.put("ver", DeviceInfo.getVersion());
            params.put("pf", "android");
            params.put("src", "mgtv");
            params.put("mf", DeviceInfo.getManufacturer());
            params.put("mod", DeviceInfo.getModel());
            params.put("vtime", actBuffer.toString());
            EventReporter.create(AppContextHolder.getContext())
                    .report(params);
        }

    }

    /**
     * Returns an empty map for a null item or empty rdata. Otherwise it splits on & and then on =,
     * keeping the first two parts: "a=1" gives a to 1, "b" gives b to "", and "c=2=3" gives c to
     * 2. With a repeated key, the last value wins.
     */
    private static Map<String, String> parseRdata(ChannelSvideofeedEntity.ChannelSvideofeedVsIItemEntity feedEntity) {
        Map<String, String> rdataMap = new HashMap<>();
        if (feedEntity == null || TextUtils.isEmpty(feedEntity.rdata)) {
            return rdataMap;
        }
        String[] pairs = TextUtils.split(feedEntity.rdata, UrlPatterns.AMPERSAND_PATTERN);
        if (pairs != null && pairs.length > 0) {
            for (String pair : pairs) {
                if (!TextUtils.isEmpty(pair)) {
                    String[] itemData = TextUtils.split(pair, UrlPatterns.EQUALS_PATTERN);
                    // Skips a pair that splits into nothing, so itemData[0] is never read from an
                    // empty array.
                    if (itemData == null || itemData.length <= 0) {
                        continue;
                    }
                    rdataMap.put(itemData[0], (itemData.length == 1) ? "" : itemData[1]);
                }
            }
        }
        return rdataMap;
    }

    /**
     * 点击上报
     *
     * @param entity 点击项
     */
    public static void reportClick(ChannelSvideofeedEntity.ChannelSvideofeedVsIItemEntity entity) {
        if (entity == null)
            return;
        EventReporter reporter = EventReporter.create(AppContextHolder.getContext());
        RequestParams params = new RequestParams();
        params.put("action", "click");
        params.put("uuid ", DeviceInfo.getUuid());
        params.put("did", DeviceInfo.getDid());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("time", DateParseUtil.formatTime(System.currentTimeMillis()));
        // Each click gets its own sid, unlike the shared sid of a view batch.
        params.put("sid", UUID.randomUUID().toString());
        params.put("vid", entity.vid);
        params.put("cpn", "6");
        params.put("ver", DeviceInfo.getVersion());
        params.put("pf", "android");
        params.put("src", "mgtv");
        params.put("mf", DeviceInfo.getManufacturer());
        params.put("mod", DeviceInfo.getModel());
        params.put("vtime", DateParseUtil.formatTime(System.currentTimeMillis()));
        // The same fresh token is stored on the VideoClipsReporter singleton and sent as tk, so
        // both hold one value per click. Clicks do not read or set mIsView.
        String tk = UUID.randomUUID().toString();
        VideoClipsReporter.getInstance().setTk(tk);
        params.put("tk", tk);
        reporter.report(params);
    }
}
