/*
 * Serializable JSON entity adding an integer status, whose success value is SUCCESS (0), and a
 * string seq.
 */
package com.rallerel.oversea.live.scene.barrage;

import com.rallerel.imgo.entity.JsonEntity;

public class BarrageJsonEntity extends JsonEntity {

    public static final int SUCCESS = 0;
    private static final long serialVersionUID = -7760644168362303267L;

    public int status;
    public String seq;
}
