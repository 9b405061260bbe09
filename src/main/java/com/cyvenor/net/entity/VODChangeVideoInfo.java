/*
 * Carries a videoId and collectionId pair with no other state; toString prints both.
 */
package com.cyvenor.net.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 追剧 - 有新视频更新 - 通知实体
 */
public class VODChangeVideoInfo implements JsonInterface {

    /**
     * 视频id	int	2080438
     * collectionId	int  合集id	3604935
     */
    public int videoId;
    public int collectionId;

    @Override
    public String toString() {
        // The ints are wrapped in single quotes, so videoId 2080438 and collectionId 3604935 print
        // as VODChangeVideoInfo{videoId='2080438', collectionId='3604935'}.
        return "VODChangeVideoInfo{" +
                "videoId='" + videoId + '\'' +
                ", collectionId='" + collectionId + '\'' +
                '}';
    }

}
