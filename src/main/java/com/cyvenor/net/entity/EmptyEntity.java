/*
 * Maps a response with no data payload, only an optional toast message.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;

public class EmptyEntity extends JsonEntity {
    private static final long serialVersionUID = 6960092970207962248L;
    public String toast;      // toast: 提示信息
}
