/*
 * A base response model holding status and seq; SUCCESS names the status value 0.
 */
package com.rallerel.player.barrage.entity;

public class BarrageJsonEntity extends com.rallerel.imgo.entity.JsonEntity{

    /**
     * "status":
     "seq":
     */

    private static final long serialVersionUID = -7760644168362303267L;

    public int status;
    public String seq;

    public static final int SUCCESS = 0;
}
