/*
 * Response model with a seqid string and a data object carrying a message and an int vote count.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class AvailableVoteDataEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -401621843793778041L;
    public AvailableVotesInfo data;
    public String seqid;

    public static class AvailableVotesInfo implements JsonInterface, Serializable {
        private static final long serialVersionUID = -6330185869793245026L;
        public String msg;
        /**
         * Primitive int, so a missing count reads 0.
         */
        public int votes;
    }
}
