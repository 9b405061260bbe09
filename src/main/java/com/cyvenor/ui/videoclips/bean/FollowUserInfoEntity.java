/*
 * Wraps a single user profile, reusing FollowUserListEntity.UserEntity as its data type.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class FollowUserInfoEntity extends JsonEntity{


    private static final long serialVersionUID = 7927760824280159094L;
    public FollowUserListEntity.UserEntity data;
}
