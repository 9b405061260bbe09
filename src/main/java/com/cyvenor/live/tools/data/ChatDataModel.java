/*
 * A public-field holder for one chat entry: content, two names, gift id, name, photo and count,
 * avatar, chat type, grade and role.
 */
package com.cyvenor.live.tools.data;

import com.cyvenor.live.tools.toolkit.common.IProguard;

public class ChatDataModel implements IProguard {
    public String uuid;
    public String content;
    public String name1;
    /**
     * Boxed, so unlike giftId it may be null.
     */
    public Long giftNum;
    public String name2;
    public String giftName;
    public String giftPhoto;
    public String avatar;
    public long giftId;
    public int chatType;
    public int grade;
    public int role;
}
