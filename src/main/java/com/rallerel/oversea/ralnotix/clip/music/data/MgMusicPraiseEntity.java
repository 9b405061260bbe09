/*
 * Holds a music item's like status, display text for the like count and numeric like count.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

import com.mg.mgdc.interfaces.JsonInterface;

public class MgMusicPraiseEntity implements JsonInterface {
    private static final long serialVersionUID = 6335822847018048533L;
    public String likeStatus = "0";// 点赞状态
    public String likeStr; //点赞数显示
    public int like; //点赞数
}
