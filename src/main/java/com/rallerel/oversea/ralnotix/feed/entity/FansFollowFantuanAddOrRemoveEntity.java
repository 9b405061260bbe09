/*
 * Response holder that extends JsonEntity with two public strings and nothing else.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import com.rallerel.imgo.entity.JsonEntity;

/**
 *  粉丝团-关注/取消梨扩
 */

public class FansFollowFantuanAddOrRemoveEntity extends JsonEntity {

    /**
     * Fixed id, so the serialized form keeps the same id when fields change.
     */
    private static final long serialVersionUID = -745717524594429151L;

    /**
     * 梨扩自动排期id
     */
    public String seqId;

    /**
     * 提示文案
     */
    public String toast;
}
