/*
 * Holds a star's vote state under data, next to a top-level seqid: rank, vote count, an
 * added-votes count, and a status code read against the three constants in StarVotesInfo.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * Desc: 明星当前票数
 */
public class StarVotesDataEntity extends JsonEntity implements JsonInterface, Serializable {

    /**
     * seqid : aca6b3a6556b4743876fab7827ef6013
     */
    public String seqid;
    /**
     * status is an int that stays 0 until assigned, and 0 equals ELIMINATION_STATUS, so a
     * StarVotesInfo with no status set reads as eliminated.
     */
    public StarVotesInfo data;


    /**
     * Desc: 当前明星的投票信息
     */
    public static class StarVotesInfo implements JsonInterface, Serializable {

        // 正常状态
        public final static int NORMAL_STATUS = 1;

        // 淘汰状态
        public final static int ELIMINATION_STATUS = 0;

        //等候区非可投票状态
        public final static int NORMAL_UNABLEVOTE_STATUS = 2;

        /**
         * 排名：30
         */
        public int rank;

        /**
         * 状态：1：可用，0：淘汰
         */
        public int status;

        /**
         * 票数：99
         */
        public int votesNum;

        /**
         * 票数加：1
         */
        public int votesAniNum;
    }
}
