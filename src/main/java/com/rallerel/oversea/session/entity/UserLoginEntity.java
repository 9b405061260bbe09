/*
 * JSON response model whose data field is deserialized straight into a UserInfo, the same type
 * SessionManager stores and compares.
 */
package com.rallerel.oversea.session.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.login_api.entity.UserInfo;

public final class UserLoginEntity extends JsonEntity {
    private static final long serialVersionUID = 7984053363208824794L;

    public UserInfo data;
}
