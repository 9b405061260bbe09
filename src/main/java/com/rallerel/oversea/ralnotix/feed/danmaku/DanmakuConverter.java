/*
 * Turns a list of MgtvDanmakusEntity.ItemInfo into TextConfig objects, one per item and in the
 * same order, each given type 1001 and the item's time; an empty input gives an empty list.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import danmaku.text.TextConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 弹幕数据转换层
 */

public class DanmakuConverter {

    public static List<TextConfig> convert(@NonNull List<MgtvDanmakusEntity.ItemInfo> barrageItemList) {
        //1.转化数据
        List<TextConfig> danmakuList = new ArrayList<>();
        for (MgtvDanmakusEntity.ItemInfo item : barrageItemList) {
            TextConfig newDanmaku = new TextConfig();
            String username = item.uname;
            String content = item.content;
            // Example: uname "Ann" with content "hi" gives "Ann : hi"; a null or empty uname
            // leaves content as is, and a null content with a name becomes "Ann : null".
            if (!TextUtils.isEmpty(username)) {
                content = username + " : " + content;//格式：用户名 : 正文
            }
            newDanmaku.setText(content);//弹幕文字内容
            newDanmaku.setType(1001);//弹幕类型
            newDanmaku.setTime(item.time);//弹幕发送时间点
            danmakuList.add(newDanmaku);
        }
        return danmakuList;
    }
}
