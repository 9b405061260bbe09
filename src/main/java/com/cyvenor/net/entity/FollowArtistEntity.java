package com.cyvenor.net.entity;

import com.rallerel.imgo.util.ParseUtils;
import com.mg.mgdc.interfaces.JsonInterface;

public final class FollowArtistEntity implements JsonInterface {

    private static final long serialVersionUID = -8532677642373924976L;
    public String uid;                // uid: 用户标识
    public String accountType;        // accountType: 1普通用户 2 v一等 3 v二等 4 v三等 5 明星
    public String photo;              // photo: 头像
    public String nickName;           // nickName: 昵称
    public int onLineCount;           // onLineCount: 在线人数, 小于等于0时不显示
    public String isLiving;           // isLiving: 是否正在直播, 0-没有, 1-在直播
    public int fans;                  // fans: 粉丝数
    public String isDyUpdate;         // isDyUpdate: 是否有动态正在更新，0-没有，1-有，小红点显示与否
    public String lastDynamicId;      // lastDynamicId: 最新动态id，需要判断对应群是否存在，不存在则显示大默认图

    /**
     * Only a value that parses to 1 counts as live; 0 and any other number give false.
     */
    public boolean isLiving() {
        return (1 == ParseUtils.parseInt(isLiving));
    }

    public boolean isDyUpdate() {
        return (1 == ParseUtils.parseInt(isDyUpdate));
    }

    /**
     * Writes "1" or "0", so isDyUpdate then returns the flag just set.
     */
    public void setDyUpdate(boolean update) {
        isDyUpdate = (update ? "1" : "0");
    }
}
