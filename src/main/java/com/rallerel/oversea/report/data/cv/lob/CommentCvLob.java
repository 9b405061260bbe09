/*
 * Reports a comment event with five keys that are always present; ct and status are ints converted
 * with String.valueOf, while plid, vid and source may be null.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 评论相关 CvLob
 */
public class CommentCvLob extends BaseCvLob {
    private static final long serialVersionUID = -4628453844059422884L;

    /**
     * ct 入口类型
     * 1独立播放页评论tab入口 2横屏播放头右侧入口 3横屏底部导航评论入口
     */
    public int ct;

    /**
     * 剧id
     */
    public String plid;

    /**
     * status 是否有新消息
     * 1 有 2 无
     */
    public int status;

    /**
     * 视频id
     */
    public String vid;

    /**
     * 来源
     */
    public String source;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        // An unset int field still appears, as the string 0, which matches none of the documented
        // ct or status codes.
        lobMap.put("ct", String.valueOf(ct));
        lobMap.put("plid", plid);
        lobMap.put("status", String.valueOf(status));
        lobMap.put("vid", vid);
        lobMap.put("source",source);
    }
}
