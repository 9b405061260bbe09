/*
 * Response holder pairing a seqid string with data, a VoteInfo whose only field is an int result.
 * Both classes implement Serializable.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class VoteDataEntity extends JsonEntity implements JsonInterface, Serializable {
    public VoteInfo data;
    public String seqid;

    public static class VoteInfo implements JsonInterface,Serializable {
        public int result;
    }
}
