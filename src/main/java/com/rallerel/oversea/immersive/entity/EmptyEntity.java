/*
 * A JsonEntity subtype that declares nothing of its own except serialVersionUID.
 */
package com.rallerel.oversea.immersive.entity;

import com.rallerel.imgo.entity.JsonEntity;

public class EmptyEntity extends JsonEntity {
    private static final long serialVersionUID = -2197517473058315282L;
}
