/*
 * Maps a response whose data object carries a single operation string.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class VertifyEmailEntity extends JsonEntity {

    public DataBean data;

    public static class DataBean implements JsonInterface{

        public String operation;
    }
}
