/*
 * Holds two public string fields, seqId and toast, on top of whatever JsonEntity supplies, and
 * adds no logic of its own.
 */
package com.rallerel.oversea.play.velvivex.videoplay.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class FansFollowFantuanAddOrRemoveEntity extends JsonEntity {
    /**
     * Fixes the serialization id so serialized forms stay compatible while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = -745717524594429151L;

    public String seqId;
    public String toast;

}
