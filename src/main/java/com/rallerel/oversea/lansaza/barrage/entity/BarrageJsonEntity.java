/*
 * Base entity that adds seq and an int status to JsonEntity, with a SUCCESS constant.
 */
package com.rallerel.oversea.lansaza.barrage.entity;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * Description：弹幕Json实体的超类，使用{@link #status}字段
 */
public class BarrageJsonEntity extends JsonEntity {

    /**
     * SUCCESS is the status value 0, kept as a constant to compare status against.
     */
    public static final int SUCCESS = 0;

    private static final long serialVersionUID = -7760644168362303267L;
    /**
     * 请求流水号
     */
    public String seq;
    public int    status;
}
