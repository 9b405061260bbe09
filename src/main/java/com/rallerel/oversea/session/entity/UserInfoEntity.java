/*
 * Serializable JSON model carrying one raw string field, userinfo, with no parsing of its own.
 */
package com.rallerel.oversea.session.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public final class UserInfoEntity implements JsonInterface {

    private static final long serialVersionUID = -4096391672759890194L;

    public String userinfo;
}
