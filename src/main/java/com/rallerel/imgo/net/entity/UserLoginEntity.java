/*
 * Login response type that adds a UserInfo payload, in the public data field, to JsonEntity.
 */
package com.rallerel.imgo.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.entity.UserInfo;

public final class UserLoginEntity extends JsonEntity {
    public UserInfo data;
}
