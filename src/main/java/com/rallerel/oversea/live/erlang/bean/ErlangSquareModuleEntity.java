/*
 * Base JSON entity for square modules, carrying only an integer local type.
 */
package com.rallerel.oversea.live.erlang.bean;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * 广场模块实体类
 */

public class ErlangSquareModuleEntity extends JsonEntity {
    public int SquareLocalType; //局部类型
}
