/*
 * Response that carries only a toast text on top of the inherited code and msg, which toString
 * prints together.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class EmptyEntity extends JsonEntity
{
    /**
     * toast : 系统提醒
     */
    private static final long serialVersionUID = 6960092970207962248L;
    public String toast;

    @Override
    public String toString() {
        return "EmptyEntity{" +
                "toast='" + toast + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
