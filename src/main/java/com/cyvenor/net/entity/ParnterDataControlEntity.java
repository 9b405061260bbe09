/*
 * Plain response holder with an int rcode and a time string, with no logic.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * 中央控制
 * 
 */
public class ParnterDataControlEntity extends JsonEntity {

    private static final long serialVersionUID = -4605349054622068180L;
	public int rcode;
    public String time;

}
