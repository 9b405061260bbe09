/*
 * Response holder whose data carries a single int commentId; an unset value reads as 0.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class VodWriteCommentEntity extends JsonEntity implements JsonInterface {

    public DataBean data;

    public static class DataBean implements JsonInterface {
        public int commentId;
    }
}
